package com.talratix.wallpaper.boatbackgrounds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Static holder for one interstitial ad session shared across activities. It routes to AdMob,
 * Facebook or Unity by comparing network against three identifiers kept in the "river"
 * preferences. All state is static, so a second load replaces the first one's ads and listeners.
 */
public class shantinath {
    private static String dash;
    private static InterstitialAd fbInterstitial;
    private static InterstitialAd fbInterstitialTime;
    private static String empty;
    private static String errorSuffix;
    private static int requestCode;
    private static String network;
    private static String admobNetwork;
    private static String facebookNetwork;
    private static String unityNetwork;
    private static com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public static com.google.android.gms.ads.InterstitialAd subaru;
    private static String donationDefault;
    private static int callCount;
    private static Activity viewerActivity;
    private static Activity currentActivity;
    private static Context appContext;
    private static SharedPreferences prefs;
    public static String houses;
    private static Context context;
    public static String hamid;
    public static String ninety;
    private static boolean immediate;
    private static com.google.android.gms.ads.AdRequest adRequest;
    public static String metal = "";
    public static String cognitive = "";
    public static String problems = "";
    public static String didrex = "";
    public static String appraiser;

    /**
     * The network must be set before skilled, time, flashlight or heart. Those call network.equals
     * without a null check, and their catch blocks swallow the resulting exception. Lowercasing
     * means the stored network ids must be lowercase to match.
     */
    public static void serve(String network_){
        network = network_.toLowerCase();
    }

    /**
     * One-time setup guarded by facebookNetwork. After the first call, later calls keep the old
     * values even if preferences change. An empty "hammond" value still counts as initialized.
     */
    public static void lolitas(final Activity activity){
        if(facebookNetwork != null) return;
        prefs = activity.getSharedPreferences("river", 0);
        callCount = 0;
        empty = "";
        errorSuffix = prefs.getString("artists", empty);
        donationDefault = prefs.getString("firefox", empty);
        facebookNetwork = prefs.getString("hammond", empty); //fb
        admobNetwork = prefs.getString("datta", empty); // admob
        unityNetwork = prefs.getString("raider", empty); // unity
        // parseInt throws NumberFormatException when both "donation" and "firefox" are missing or
        // not numeric. This aborts setup after facebookNetwork is already set, so setup is never
        // retried.
        requestCode = Integer.parseInt(prefs.getString("donation",donationDefault));
        dash = "-";
    }
    public static long subhan(Activity activity,String facebook){

        // The key is "peas" plus today's date from java.sql.Date with dashes removed, so counts
        // reset each day. For example, 2021-03-05 gives "peas20210305", and the suffix names the
        // counter. Each read depends on lolitas having set dash and empty, or replace throws
        // NullPointerException.
        String k =  "peas" + new Date(System.currentTimeMillis()).toString().replace(dash, empty);
        String k1 =  k + facebook;
        prefs = activity.getSharedPreferences("river", 0);
        return prefs.getLong(k1,0);
    }
    public static long ecuador(Activity activity,String facebook){

        // This reads the per-day "mediator" counter, which the click, leave-app and Unity finish
        // callbacks increment. It returns 0 when nothing was recorded today.
        String k =  "mediator" + new Date(System.currentTimeMillis()).toString().replace(dash, empty);
        String k1 =  k + facebook;
        prefs = activity.getSharedPreferences("river", 0);

        return prefs.getLong(k1,0);
    }
    /**
     * Decides whether the m-th trigger should show an ad. It increments a persistent "projector"+m
     * counter before testing, so every call counts even when it returns false.
     */
    public static Boolean activation(Activity activity,String m, Long  interval, Long offset, Long maxPerDay){
        prefs = activity.getSharedPreferences("river", 0);
        SharedPreferences.Editor editor = prefs.edit();
        String key = "projector" + m;
        Long thisCount = prefs.getLong(key,0) + 1;
        editor.putLong(key, thisCount);
        editor.apply();
        prefs = activity.getSharedPreferences("river", 0);
        Long count = prefs.getLong("parin" + m,0);
        // diff counts calls past the first eligible one. With interval 3 and offset 2, calls 4, 6,
        // 8 qualify, since diff is 0, 2, 4. An offset of 0 throws ArithmeticException on the
        // modulo.
        Long diff = thisCount - interval - 1;

        // No ad is allowed until the counter exceeds interval. With interval 3, calls 1 to 3
        // return false.
        if(!(thisCount > interval)){
            return false;
        }
        if(!(diff % offset == 0)){
            return false;
        }
        // The daily cap reads "parin"+m, which is not date-keyed here, so its reset depends on
        // whoever writes it.
        if(!(count < maxPerDay)){
            return false;
        }
        return true;

    }

    /**
     * Loads the "immediate" interstitial. On AdMob it calls briefs right away on load. On Facebook
     * and Unity it shows as soon as the ad is ready. The interval argument is forwarded to briefs
     * as its request code, so a nonzero value routes through the find activity first.
     */
    public static void skilled(final String platformId, final Activity activity, final Long interval, final String m){
        prefs = activity.getSharedPreferences("river", 0);
        try {
            currentActivity = activity;
            context = activity;
            houses = m;
            ninety = m;
            callCount ++;

            // If network matches none of the three ids, nothing loads and the call still counts in
            // callCount.
            if(network.equals(admobNetwork)){

                admobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
                admobInterstitial.setAdUnitId(platformId);
                adRequest = new AdRequest.Builder().build();
                admobInterstitial.setAdListener(new AdListener(){
                    @Override
                    public void onAdLoaded(){
                        if(admobInterstitial != null){
                            briefs(currentActivity, interval, m);
                        }
                    }

                    @Override
                    public void onAdOpened(){}
                    @Override
                    public void onAdClosed(){}
                    @Override
                    public void onAdFailedToLoad(int i){
                        System.out.println(i + errorSuffix);
                        if(prefs.getBoolean("thats",false)){
                            Toast.makeText(context, i + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLeftApplication(){
                        SharedPreferences.Editor editor = prefs.edit();
                        String k = "mediator" + new Date(System.currentTimeMillis()).toString().replace(dash, empty);
                        // Click counters go under today's "mediator" key, once for this placement
                        // and once for the shared "yadaspati" total.
                        String k1 = k + houses;
                        editor.putLong(k1,1 + prefs.getLong(k1, 0));
                        String k2 =  k + prefs.getString("yadaspati", empty);
                        editor.putLong(k2,1 + prefs.getLong(k2,0));
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("river", 0);
                    }
                });
                admobInterstitial.loadAd(adRequest);

            } else if(network.equals(facebookNetwork)){

                fbInterstitial = new InterstitialAd(activity, platformId);
                fbInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {}

                    @Override
                    public void onInterstitialDismissed(Ad ad) {}

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if(prefs.getBoolean("thats",false)){
                            Toast.makeText(context, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if(fbInterstitial != null){
                            fbInterstitial.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String k = "mediator" + new Date(System.currentTimeMillis()).toString().replace(dash, empty);
                        String k1 = k + houses;
                        editor.putLong(k1,1 + prefs.getLong(k1, 0));
                        String k2 =  k + prefs.getString("yadaspati", empty);
                        editor.putLong(k2,1 + prefs.getLong(k2,0));
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("river", 0);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {}
                });
                fbInterstitial.loadAd();
            } else if(network.equals(unityNetwork)){
                // platformId holds "gameId#placementId"
                String[] vars = platformId.split("#");
                metal = "";
                cognitive = "";
                if(vars.length == 2){
                    metal = vars[0];
                    cognitive = vars[1];
                    // If the placement is already ready, initialize is skipped and no listener is
                    // attached. The ad then waits for a later heart call.
                    if(!UnityAds.isReady(cognitive)){
                        UnityAds.initialize(currentActivity, metal, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                                // Unity reports readiness per placement, so only this call's
                                // placement is shown.
                                if (placementId.equals(cognitive)) {
                                    UnityAds.show(currentActivity, cognitive);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String s) {}

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String k = "mediator" + new Date(System.currentTimeMillis()).toString().replace(dash, empty);
                                    String k1 = k + houses;
                                    editor.putLong(k1,1+prefs.getLong(k1, 0));
                                    String k2 =  k + prefs.getString("yadaspati", empty);
                                    editor.putLong(k2,1+prefs.getLong(k2,0));
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("river", 0);
                                } else if (finishState == UnityAds.FinishState.SKIPPED){
                                } else if (finishState == UnityAds.FinishState.ERROR){
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String k = "mediator" + new Date(System.currentTimeMillis()).toString().replace(dash, empty);
                                    String k1 = k + houses;
                                    editor.putLong(k1,1+prefs.getLong(k1, 0));
                                    String k2 =  k + prefs.getString("yadaspati", empty);
                                    editor.putLong(k2,1+prefs.getLong(k2,0));
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("river", 0);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
                                System.out.println(message);
                                if(prefs.getBoolean("thats",false)){
                                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("thats",false) );
                    }
                } else {
                    if(prefs.getBoolean("thats",false)){
                        Toast.makeText(context, prefs.getString("faculty",empty), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e){
            System.out.println(e.getMessage());
            if(prefs.getBoolean("thats",false)){
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Preloads the deferred interstitial without showing it. flashlight reports readiness, and
     * angola later displays it.
     */
    public static void time(String platformId, final Activity activity, final String m){

        prefs = activity.getSharedPreferences("river", 0);
        try {
            currentActivity = activity;
            context = activity;
            hamid = m;
            ninety = m;
            callCount ++;

            if(network.equals(admobNetwork)){
                subaru = new com.google.android.gms.ads.InterstitialAd(activity);
                subaru.setAdUnitId(platformId);
                adRequest  = new AdRequest.Builder().build();
                subaru.setAdListener(new AdListener(){
                    @Override
                    public void onAdLoaded(){}

                    @Override
                    public void onAdOpened(){}
                    @Override
                    public void onAdClosed(){}
                    @Override
                    public void onAdFailedToLoad(int i){
                        Log.e("adlog", i + errorSuffix);
                        if(prefs.getBoolean("thats",false)){
                            Toast.makeText(context, i + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLeftApplication(){
                        SharedPreferences.Editor editor = prefs.edit();
                        String k = "mediator" + new Date(System.currentTimeMillis()).toString().replace(dash, empty);
                        String k1 = k + hamid;
                        editor.putLong(k1,1+prefs.getLong(k1, 0));
                        String k2 =  k + prefs.getString("yadaspati", empty);
                        editor.putLong(k2,1+prefs.getLong(k2,0));
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("river", 0);
                    }
                });
                subaru.loadAd(adRequest);
            } else if(network.equals(facebookNetwork)){
                fbInterstitialTime = new InterstitialAd(activity, platformId);
                fbInterstitialTime.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {}

                    @Override
                    public void onInterstitialDismissed(Ad ad) {}

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("adlog", adError.getErrorMessage() + errorSuffix);
                        if(prefs.getBoolean("thats",false)){
                            Toast.makeText(context, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }


                    @Override
                    public void onAdClicked(Ad ad) {

                        SharedPreferences.Editor editor = prefs.edit();
                        String k = "mediator" + new Date(System.currentTimeMillis()).toString().replace(dash, empty);
                        String k1 = k + hamid;
                        editor.putLong(k1,1+prefs.getLong(k1, 0));
                        String k2 =  k + prefs.getString("yadaspati", empty);
                        editor.putLong(k2,1+prefs.getLong(k2,0));
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("river", 0);

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {}
                });
                fbInterstitialTime.loadAd();
            } else if(network.equals(unityNetwork)){
                // platformId holds "gameId#placementId"
                String[] vars = platformId.split("#");
                problems = "";
                didrex = "";
                if(vars.length == 2){
                    problems = vars[0];
                    didrex = vars[1];
                    // This Unity listener never shows on ready, and heart shows didrex later. The
                    // finish callback records under hamid, like the other deferred listeners.
                    if(!UnityAds.isReady(didrex)){
                        UnityAds.initialize(currentActivity, problems, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {}

                            @Override
                            public void onUnityAdsStart(String s) {}

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String k = "mediator" + new Date(System.currentTimeMillis()).toString().replace(dash, empty);
                                    String k1 = k + hamid;
                                    editor.putLong(k1,1+prefs.getLong(k1, 0));
                                    String k2 =  k + prefs.getString("yadaspati", empty);
                                    editor.putLong(k2,1+prefs.getLong(k2,0));
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("river", 0);
                                } else if (finishState == UnityAds.FinishState.SKIPPED){

                                } else if (finishState == UnityAds.FinishState.ERROR){
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String k = "mediator" + new Date(System.currentTimeMillis()).toString().replace(dash, empty);
                                    String k1 = k + hamid;
                                    editor.putLong(k1,1+prefs.getLong(k1, 0));
                                    String k2 =  k + prefs.getString("yadaspati", empty);
                                    editor.putLong(k2,1+prefs.getLong(k2,0));
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("river", 0);
                                }
                            }
                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
                                System.out.println(message);
                                if(prefs.getBoolean("thats",false)){
                                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                                }
                            }


                        }, prefs.getBoolean("thats",false));
                    }
                }
            } else {
                if(prefs.getBoolean("thats",false)){
                    // This local prefs shadows the static field for the faculty lookup only.
                    SharedPreferences prefs = context.getSharedPreferences("river", 0);
                    Toast.makeText(context, prefs.getString("faculty",empty), Toast.LENGTH_LONG).show();
                }
            }

        } catch (Exception e){
            System.out.println(e.getMessage());
            Log.e("adlog", e.getMessage() + errorSuffix);
            if(prefs.getBoolean("thats",false)){
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Reports whether a deferred ad from time is ready for this same activity. It returns false
     * before any load, after a different activity loaded it, or on any error.
     */
    public static boolean flashlight(Activity activity){


        if(currentActivity == null){
            return false;
        }
        if(activity == null){
            return false;
        }

        prefs = activity.getSharedPreferences("river", 0);
        // The comparison is by local class name, so another instance of the same activity class
        // still matches.
        if(!currentActivity.getLocalClassName().equals(activity.getLocalClassName())){
            return false;
        }
        try {
            if(callCount == 0){return false;}
            if(network.equals(admobNetwork)){
                if(subaru == null) return false;
                return subaru.isLoaded();
            } else if(network.equals(facebookNetwork)){
                if(fbInterstitialTime == null) return false;
                return fbInterstitialTime.isAdLoaded();
            } else if(network.equals(unityNetwork)){
                // This clears the immediate placement ids, so a later immediate Unity heart shows
                // an empty placement.
                metal = "";
                cognitive = "";
                return  UnityAds.isReady(didrex);
            } else {
                if(prefs.getBoolean("thats",false)){
                    Toast.makeText(appContext, prefs.getString("faculty",empty), Toast.LENGTH_LONG).show();
                }
            }

        } catch (Exception e){
            Log.e("adlog", e.getMessage() + errorSuffix);
            if(prefs.getBoolean("thats",false)){
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        return false;
    }

    /**
     * Shows the deferred ad for activity. The caller must match the activity that called time, and
     * currentActivity must be non-null, or the NullPointerException is caught and only logged. It
     * records today's "peas" view counters before showing.
     */
    public static void angola (final Activity activity, final long requestCode1, final String m)
    {
        prefs = activity.getSharedPreferences("river", 0);

        immediate = false;
        try
        {
            viewerActivity = activity;
            appContext = activity.getApplicationContext();
            if(!currentActivity.getLocalClassName().equals(viewerActivity.getLocalClassName())){
                if(prefs.getBoolean("thats",false)){
                    Toast.makeText(appContext, prefs.getString("hotspot",empty), Toast.LENGTH_LONG).show();
                }
                return;
            }
            appraiser = m;

            SharedPreferences.Editor editor = prefs.edit();
            String k = "peas" + new Date(System.currentTimeMillis()).toString().replace(dash, empty);
            String k1 = k + m;
            editor.putLong(k1,1+prefs.getLong(k1, 0));
            String k2 =  k + prefs.getString("yadaspati", empty);
            editor.putLong(k2,1+prefs.getLong(k2,0));
            editor.apply();
            prefs = activity.getSharedPreferences("river", 0);
            // A nonzero requestCode1 first opens the find activity. The ad is shown only when
            // raghav receives RESULT_OK with the stored requestCode. Zero shows it immediately.
            if(requestCode1 != 0){
                Intent intent = new Intent(appContext, find.class);
                intent.putExtra("bangladesh",requestCode1);
                intent.putExtra("rhymes",prefs.getString("rhymes",empty));
                viewerActivity.startActivityForResult(intent, requestCode);
            }  else {
                heart();
            }
        }
        catch(Exception e){
            Log.e("adlog", e.getMessage() + errorSuffix);
            if(prefs.getBoolean("thats",false)){
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Immediate path used by skilled's AdMob load callback. It sets immediate so heart picks
     * admobInterstitial or fbInterstitial. It launches from currentActivity, not the activity
     * argument.
     */
    public static void briefs (Activity activity, long requestCode1, String m)
    {
        prefs = activity.getSharedPreferences("river", 0);
        immediate = true;

        try
        {
            appraiser = m;

            SharedPreferences.Editor editor = prefs.edit();
            String k = "peas" + new Date(System.currentTimeMillis()).toString().replace(dash, empty);
            String k1 = k + m;
            editor.putLong(k1,1+prefs.getLong(k1, 0));
            String k2 =  k + prefs.getString("yadaspati", empty);
            editor.putLong(k2,1+prefs.getLong(k2,0));
            editor.apply();
            prefs = activity.getSharedPreferences("river", 0);
            if(requestCode1 != 0){
                // On the find route, "watched" is set from "suffix" now, and heart overwrites it
                // with "galway" when shown.
                prefs.edit().putString("watched",prefs.getString("suffix",empty)).apply();
                Intent intent = new Intent(context, find.class);
                intent.putExtra("bangladesh",requestCode1);
                intent.putExtra("rhymes",prefs.getString("rhymes",empty));
                currentActivity.startActivityForResult(intent, requestCode);
            } else {
                heart();
            }
        }
        catch(Exception e){
            if(prefs.getBoolean("thats",false)){
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Releases ads for the current network. AdMob references are just dropped. Facebook ads are
     * destroyed but their fields stay non-null, so flashlight may still call into a destroyed ad.
     */
    public static void plan(Activity activity){
        try  {

            if(network == null){
                return;
            } else if(network.equals(admobNetwork)){
                if(subaru != null){
                    subaru = null;
                }
                if(admobInterstitial != null){
                    admobInterstitial = null;
                }
            }else if(network.equals(facebookNetwork)){
                if(fbInterstitialTime  != null){
                    fbInterstitialTime.destroy();
                }
                if(fbInterstitial != null)
                    fbInterstitial.destroy();
            }else if(network.equals(unityNetwork)){
            } else {
                if(prefs.getBoolean("thats",false)){
                    Toast.makeText(activity,prefs.getString("faculty",empty),Toast.LENGTH_LONG).show();
                }
            }
        } catch(Exception e){
            Log.e("adlog", e.getMessage());
            if(prefs.getBoolean("thats",false)){
                Toast.makeText(activity,e.getMessage(),Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * This must be forwarded from the host's onActivityResult. Only the requestCode read in
     * lolitas and RESULT_OK trigger the ad.
     */
    static void raghav (int arg1, int arg2, Intent arg3){
        if(arg1 == requestCode && arg2 == Activity.RESULT_OK){
            heart();
        }
    }

    /**
     * Shows whichever ad the last angola or briefs selected through immediate. It relies on prefs
     * having been set by an earlier call, and writes "watched" before each show attempt.
     */
    static void heart(){
        try  {
            String suffix = prefs.getString("galway",empty);
            if(network.equals(admobNetwork)){
                if(immediate){
                    if(admobInterstitial != null){
                        prefs.edit().putString("watched",suffix).apply();
                        admobInterstitial.show();
                    }
                }else{
                    if(subaru != null){
                        prefs.edit().putString("watched",suffix).apply();
                        subaru.show();
                    }
                }
            } else if(network.equals(facebookNetwork)){
                if(immediate){
                    if(fbInterstitial != null){
                        prefs.edit().putString("watched",suffix).apply();
                        fbInterstitial.show();
                    }
                }else{
                    if(fbInterstitialTime != null){
                        prefs.edit().putString("watched",suffix).apply();
                        fbInterstitialTime.show();
                    }
                }
            } else if(network.equals(unityNetwork)){
                // Unity shows without a readiness check, unlike the other networks, which
                // null-check their ad.
                if(immediate) {
                    prefs.edit().putString("watched",suffix).apply();
                    UnityAds.show(currentActivity, cognitive);
                }else{
                    prefs.edit().putString("watched",suffix).apply();
                    UnityAds.show(currentActivity, didrex);
                }
            } else {
                if(prefs.getBoolean("thats",false)){
                    Toast.makeText(appContext,prefs.getString("faculty",empty),Toast.LENGTH_LONG).show();
                }
            }
        } catch(Exception e){
            Log.e("adlog", e.getMessage());
            if(prefs.getBoolean("thats",false)){
                Toast.makeText(appContext,e.getMessage(),Toast.LENGTH_LONG).show();
            }
        }
    };
}
