/*
 * Loads and shows interstitial ads from one of three networks, AdMob, Facebook or Unity. The
 * network is chosen by matching the lowercased id from setNetwork against three ids that init
 * reads from the "river" SharedPreferences file. All state is static. init must run first. Then
 * setNetwork picks the network. loadImmediate loads an ad and shows it as soon as it loads, while
 * loadDeferred only preloads one, which isDeferredReady polls and showDeferred later displays. The
 * actual display happens in showAd, either directly or through onActivityResult after the find
 * activity returns. Date-keyed counters in the same file count views ("peas") and clicks or
 * finishes ("mediator"), per placement and under a second key read from "yadaspati".
 */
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

public class shantinath {
    /**
     * Set in init and used with empty to strip dashes from date strings when building counter
     * keys. Until init runs it is null, and every String.replace call that builds a key throws
     * NullPointerException.
     */
    private static String dash;
    /**
     * The immediate Facebook ad. Each loadImmediate call replaces it. It is shown by its own
     * onAdLoaded, or by showAd when immediate is true.
     */
    private static InterstitialAd fbInterstitial;
    private static InterstitialAd fbDeferred;
    private static String empty;
    private static String errorSuffix;
    /**
     * Parsed in init from the "donation" pref, falling back to the "firefox" pref. It is the
     * request code passed to startActivityForResult, and onActivityResult must see it again before
     * it shows the ad.
     */
    private static int requestCode;
    /**
     * Holds the lowercased id from setNetwork. It is null until setNetwork runs. The load and show
     * methods compare it with equals, and release checks it for null first.
     */
    private static String network;
    private static String admobNetwork;
    private static String facebookNetwork;
    private static String unityNetwork;
    private static com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public static com.google.android.gms.ads.InterstitialAd admobDeferred;
    private static String donationDefault;
    /**
     * Counts load calls since init. isDeferredReady returns false while it is zero.
     */
    private static int callCount;
    /**
     * Set by showDeferred and compared with currentActivity by local class name.
     */
    private static Activity viewerActivity;
    /**
     * The activity of the most recent load call. Listeners attached by earlier loads read it when
     * they fire, so a later load redirects their shows and pref writes.
     */
    private static Activity currentActivity;
    /**
     * Set only in showDeferred from the viewer activity's application context. isDeferredReady,
     * showDeferred and showAd pass it to their toasts.
     */
    private static Context appContext;
    /**
     * The "river" preference file, shared by every method and listener. Most methods refetch it at
     * entry and again after each write. showAd has no activity of its own, so it uses whatever
     * instance an earlier call left here.
     */
    private static SharedPreferences prefs;
    public static String immediatePlacement;
    /**
     * The activity of the last load call, used as the Context for listener toasts and for the find
     * intent in showImmediate.
     */
    private static Context context;
    public static String deferredPlacement;
    public static String lastPlacement;
    /**
     * showImmediate sets this to true and showDeferred sets it to false. showAd reads it to choose
     * between the immediate and deferred ad of the current network.
     */
    private static boolean immediate;
    /**
     * A fresh request is built on every AdMob load and shared by the immediate and deferred paths.
     */
    private static com.google.android.gms.ads.AdRequest adRequest;
    /**
     * Unity ids for the immediate placement, split out of platformId by loadImmediate and cleared
     * by isDeferredReady.
     */
    public static String unityGameId = "";
    public static String unityPlacementId = "";
    /**
     * Unity ids for the deferred placement, set only by loadDeferred and shown by showAd when
     * immediate is false.
     */
    public static String unityDeferredGameId = "";
    public static String unityDeferredPlacementId = "";
    /**
     * The placement passed to the last showDeferred or showImmediate call, stored before that call
     * writes its counters.
     */
    public static String shownPlacement;

    /**
     * The network must be set before loadImmediate, loadDeferred, isDeferredReady or showAd. Those
     * call network.equals without a null check, and their catch blocks swallow the resulting exception. Lowercasing
     * means the stored network ids must be lowercase to match.
     */
    public static void setNetwork(String network_){
        network = network_.toLowerCase();
    }

    public static void init(final Activity activity){
        // Runs only once. After the first call, facebookNetwork is non-null because getString
        // falls back to empty, so any later call returns here.
        if(facebookNetwork != null) return;
        prefs = activity.getSharedPreferences("river", Context.MODE_PRIVATE);
        callCount = 0;
        empty = "";
        // Every value here is read from prefs with empty as the default. When a key is missing,
        // the field becomes "", so a missing network id only matches a network set to "".
        errorSuffix = prefs.getString("artists", empty);
        donationDefault = prefs.getString("firefox", empty);
        facebookNetwork = prefs.getString("hammond", empty); //fb
        admobNetwork = prefs.getString("datta", empty); // admob
        unityNetwork = prefs.getString("raider", empty); // unity
        // Integer.parseInt throws NumberFormatException when neither "donation" nor "firefox"
        // holds an integer, including when both are absent. init has no catch, so the exception
        // reaches the caller. By then facebookNetwork is already set, so a retry returns early
        // with requestCode left at 0 and dash still null.
        requestCode = Integer.parseInt(prefs.getString("donation",donationDefault));
        dash = "-";
    }
    /**
     * Returns today's view count for placement, as written by showDeferred and showImmediate, or 0
     * when none is stored for today.
     */
    public static long viewsToday(Activity activity,String placement){

        // The key is "peas" plus today's date from java.sql.Date with dashes removed, so counts
        // reset each day. For example, 2021-03-05 gives "peas20210305", and the suffix names the
        // counter. Each read depends on init having set dash and empty, or replace throws
        // NullPointerException.
        String k =  "peas" + new Date(System.currentTimeMillis()).toString().replace(dash, empty);
        String k1 =  k + placement;
        prefs = activity.getSharedPreferences("river", Context.MODE_PRIVATE);
        return prefs.getLong(k1,0);
    }
    /**
     * Returns today's "mediator" count for placement, or 0 if none. The AdMob left-application
     * callbacks, the Facebook click callbacks and the Unity COMPLETED or ERROR finishes increment
     * it.
     */
    public static long clicksToday(Activity activity,String placement){

        // Same date suffix as viewsToday with a different prefix, so on 2021-03-05 clicks for
        // "home" live under "mediator20210305home", apart from the views.
        String k =  "mediator" + new Date(System.currentTimeMillis()).toString().replace(dash, empty);
        String k1 =  k + placement;
        prefs = activity.getSharedPreferences("river", Context.MODE_PRIVATE);

        return prefs.getLong(k1,0);
    }
    /**
     * Decides whether the placement's next trigger should show an ad. It increments a persistent
     * "projector"+placement counter before testing, so every call counts even when it returns false.
     */
    public static Boolean activation(Activity activity,String placement, Long  interval, Long offset, Long maxPerDay){
        prefs = activity.getSharedPreferences("river", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String key = "projector" + placement;
        // getLong returns 0 the first time, so the first call stores and tests 1.
        Long thisCount = prefs.getLong(key,0) + 1;
        editor.putLong(key, thisCount);
        // apply writes to disk asynchronously but updates the in-memory map at once, so the next
        // getLong sees the new count.
        editor.apply();
        prefs = activity.getSharedPreferences("river", Context.MODE_PRIVATE);
        Long count = prefs.getLong("parin" + placement,0);
        // With interval 3 and offset 2, calls 1 to 3 fail the next test. Call 4 gives diff 0 and
        // passes, call 5 gives diff 1 and fails, and call 6 gives diff 2 and passes. So after the
        // first interval calls, every offset-th call qualifies.
        Long diff = thisCount - interval - 1;

        if(!(thisCount > interval)){
            return false;
        }
        // offset is unboxed to long here, so zero throws ArithmeticException and null throws
        // NullPointerException. Neither is caught in this method.
        if(!(diff % offset == 0)){
            return false;
        }
        // The daily cap reads "parin"+placement, which is not date-keyed here, so its reset depends on
        // whoever writes it.
        if(!(count < maxPerDay)){
            return false;
        }
        return true;

    }

    /**
     * Loads the "immediate" interstitial. On AdMob it calls showImmediate right away on load. On
     * Facebook and Unity it shows as soon as the ad is ready. The delay argument is forwarded to
     * showImmediate, so a nonzero value routes through the find activity first.
     */
    public static void loadImmediate(final String platformId, final Activity activity, final Long delay, final String placement){
        // Fetched before the try so the catch block can read the "thats" flag even when the try
        // fails on its first statement.
        prefs = activity.getSharedPreferences("river", Context.MODE_PRIVATE);
        try {
            currentActivity = activity;
            context = activity;
            immediatePlacement = placement;
            lastPlacement = placement;
            // Any nonzero count lets isDeferredReady get past its callCount check, even though
            // this count also includes immediate loads.
            callCount ++;

            if(network.equals(admobNetwork)){

                // A new AdMob object replaces any earlier immediate ad. The listener below reads
                // the static field, not this local instance.
                admobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
                admobInterstitial.setAdUnitId(platformId);
                adRequest = new AdRequest.Builder().build();
                admobInterstitial.setAdListener(new AdListener(){
                    @Override
                    public void onAdLoaded(){
                        if(admobInterstitial != null){
                            // Passes currentActivity as it stands when the load finishes. If
                            // another load ran in between, that is the newer activity.
                            showImmediate(currentActivity, delay, placement);
                        }
                    }

                    @Override
                    public void onAdOpened(){}
                    @Override
                    public void onAdClosed(){}
                    @Override
                    public void onAdFailedToLoad(int i){
                        // The AdMob error code is printed with errorSuffix appended, and it is
                        // toasted only when "thats" is true.
                        System.out.println(i + errorSuffix);
                        if(prefs.getBoolean("thats",false)){
                            Toast.makeText(context, i + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLeftApplication(){
                        // Counts a click twice: once under today's key for immediatePlacement as
                        // it is when the callback fires, and once under today's key plus the
                        // "yadaspati" value. If that value is empty, the second key is the bare
                        // date key.
                        SharedPreferences.Editor editor = prefs.edit();
                        String k = "mediator" + new Date(System.currentTimeMillis()).toString().replace(dash, empty);
                        String k1 = k + immediatePlacement;
                        editor.putLong(k1,1 + prefs.getLong(k1, 0));
                        String k2 =  k + prefs.getString("yadaspati", empty);
                        editor.putLong(k2,1 + prefs.getLong(k2,0));
                        editor.apply();
                        // Refetches prefs from currentActivity after the write, so later reads go
                        // through that activity.
                        prefs = currentActivity.getSharedPreferences("river", Context.MODE_PRIVATE);
                    }
                });
                admobInterstitial.loadAd(adRequest);

            } else if(network.equals(facebookNetwork)){

                // The Facebook ad is shown directly from onAdLoaded and does not pass through
                // showImmediate. No "peas" view is counted, "watched" is not written, and
                // immediate is left as it was.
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
                            // Checks the static field, which a later loadImmediate may have
                            // replaced with a newer ad.
                            fbInterstitial.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String k = "mediator" + new Date(System.currentTimeMillis()).toString().replace(dash, empty);
                        String k1 = k + immediatePlacement;
                        editor.putLong(k1,1 + prefs.getLong(k1, 0));
                        String k2 =  k + prefs.getString("yadaspati", empty);
                        editor.putLong(k2,1 + prefs.getLong(k2,0));
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("river", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {}
                });
                fbInterstitial.loadAd();
            } else if(network.equals(unityNetwork)){
                // platformId holds "gameId#placementId"
                String[] vars = platformId.split("#");
                // Cleared before parsing, so a malformed platformId leaves both ids empty instead
                // of holding the previous values.
                unityGameId = "";
                unityPlacementId = "";
                // split drops trailing empty strings, so "g#" yields one element and "a#b#c"
                // yields three. Both go to the "faculty" toast below.
                if(vars.length == 2){
                    unityGameId = vars[0];
                    unityPlacementId = vars[1];
                    // If the placement is already ready, initialize is skipped and no listener is
                    // attached. The ad then waits for a later showAd call.
                    if(!UnityAds.isReady(unityPlacementId)){
                        // The last argument also passes the "thats" flag as Unity's test-mode
                        // setting. The listener is only attached through this call.
                        UnityAds.initialize(currentActivity, unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                                if (placementId.equals(unityPlacementId)) {
                                    // This shows directly and skips showImmediate, so no view
                                    // counter or "watched" value is written on this path.
                                    UnityAds.show(currentActivity, unityPlacementId);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String s) {}

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                // COMPLETED and ERROR both add to the "mediator" counters. SKIPPED
                                // records nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String k = "mediator" + new Date(System.currentTimeMillis()).toString().replace(dash, empty);
                                    String k1 = k + immediatePlacement;
                                    editor.putLong(k1,1+prefs.getLong(k1, 0));
                                    String k2 =  k + prefs.getString("yadaspati", empty);
                                    editor.putLong(k2,1+prefs.getLong(k2,0));
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("river", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED){
                                } else if (finishState == UnityAds.FinishState.ERROR){
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String k = "mediator" + new Date(System.currentTimeMillis()).toString().replace(dash, empty);
                                    String k1 = k + immediatePlacement;
                                    editor.putLong(k1,1+prefs.getLong(k1, 0));
                                    String k2 =  k + prefs.getString("yadaspati", empty);
                                    editor.putLong(k2,1+prefs.getLong(k2,0));
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("river", Context.MODE_PRIVATE);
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
                    // Reached only for a Unity id without exactly one '#'. A network matching none
                    // of the three ids falls through loadImmediate silently.
                    if(prefs.getBoolean("thats",false)){
                        Toast.makeText(context, prefs.getString("faculty",empty), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e){
            // Catches, among other things, the NullPointerException thrown when setNetwork has not
            // run. The exception message is printed and, if "thats" is true, toasted.
            System.out.println(e.getMessage());
            if(prefs.getBoolean("thats",false)){
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Preloads the deferred interstitial without showing it. isDeferredReady reports readiness, and
     * showDeferred later displays it.
     */
    public static void loadDeferred(String platformId, final Activity activity, final String placement){

        // Read before the try so the catch can check "thats".
        prefs = activity.getSharedPreferences("river", Context.MODE_PRIVATE);
        try {
            currentActivity = activity;
            context = activity;
            deferredPlacement = placement;
            lastPlacement = placement;
            callCount ++;

            if(network.equals(admobNetwork)){
                // Replaces any earlier deferred AdMob ad. Its onAdLoaded below is empty, so
                // nothing shows until showAd calls show.
                admobDeferred = new com.google.android.gms.ads.InterstitialAd(activity);
                admobDeferred.setAdUnitId(platformId);
                adRequest  = new AdRequest.Builder().build();
                admobDeferred.setAdListener(new AdListener(){
                    @Override
                    public void onAdLoaded(){}

                    @Override
                    public void onAdOpened(){}
                    @Override
                    public void onAdClosed(){}
                    @Override
                    public void onAdFailedToLoad(int i){
                        // Deferred errors go to Log.e under the tag "adlog" instead of standard
                        // output.
                        Log.e("adlog", i + errorSuffix);
                        if(prefs.getBoolean("thats",false)){
                            Toast.makeText(context, i + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLeftApplication(){
                        // Same double counting as the immediate listener, keyed by
                        // deferredPlacement as it stands when the click is reported.
                        SharedPreferences.Editor editor = prefs.edit();
                        String k = "mediator" + new Date(System.currentTimeMillis()).toString().replace(dash, empty);
                        String k1 = k + deferredPlacement;
                        editor.putLong(k1,1+prefs.getLong(k1, 0));
                        String k2 =  k + prefs.getString("yadaspati", empty);
                        editor.putLong(k2,1+prefs.getLong(k2,0));
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("river", Context.MODE_PRIVATE);
                    }
                });
                admobDeferred.loadAd(adRequest);
            } else if(network.equals(facebookNetwork)){
                // Replaces any earlier deferred Facebook ad without destroying it.
                fbDeferred = new InterstitialAd(activity, platformId);
                fbDeferred.setAdListener(new InterstitialAdListener() {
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

                    // Left empty. Readiness is polled through isAdLoaded in isDeferredReady.
                    @Override
                    public void onAdLoaded(Ad ad) {
                    }


                    @Override
                    public void onAdClicked(Ad ad) {

                        SharedPreferences.Editor editor = prefs.edit();
                        String k = "mediator" + new Date(System.currentTimeMillis()).toString().replace(dash, empty);
                        String k1 = k + deferredPlacement;
                        editor.putLong(k1,1+prefs.getLong(k1, 0));
                        String k2 =  k + prefs.getString("yadaspati", empty);
                        editor.putLong(k2,1+prefs.getLong(k2,0));
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("river", Context.MODE_PRIVATE);

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {}
                });
                fbDeferred.loadAd();
            } else if(network.equals(unityNetwork)){
                // platformId holds "gameId#placementId"
                String[] vars = platformId.split("#");
                unityDeferredGameId = "";
                unityDeferredPlacementId = "";
                // When the split does not give exactly two parts, both deferred ids stay empty and
                // nothing is reported, unlike loadImmediate, which toasts "faculty".
                if(vars.length == 2){
                    unityDeferredGameId = vars[0];
                    unityDeferredPlacementId = vars[1];
                    // This Unity listener never shows on ready, and showAd shows
                    // unityDeferredPlacementId later. The finish callback records under
                    // deferredPlacement, like the other deferred listeners.
                    if(!UnityAds.isReady(unityDeferredPlacementId)){
                        // As on the immediate path, "thats" is also passed as Unity's test-mode
                        // flag.
                        UnityAds.initialize(currentActivity, unityDeferredGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {}

                            @Override
                            public void onUnityAdsStart(String s) {}

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                // Completed and errored plays both count as a "mediator" event for
                                // deferredPlacement. Skipped plays are ignored.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String k = "mediator" + new Date(System.currentTimeMillis()).toString().replace(dash, empty);
                                    String k1 = k + deferredPlacement;
                                    editor.putLong(k1,1+prefs.getLong(k1, 0));
                                    String k2 =  k + prefs.getString("yadaspati", empty);
                                    editor.putLong(k2,1+prefs.getLong(k2,0));
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("river", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED){

                                } else if (finishState == UnityAds.FinishState.ERROR){
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String k = "mediator" + new Date(System.currentTimeMillis()).toString().replace(dash, empty);
                                    String k1 = k + deferredPlacement;
                                    editor.putLong(k1,1+prefs.getLong(k1, 0));
                                    String k2 =  k + prefs.getString("yadaspati", empty);
                                    editor.putLong(k2,1+prefs.getLong(k2,0));
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("river", Context.MODE_PRIVATE);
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
                    // A local variable shadows the static prefs. It is read through context, which
                    // was set to activity at the top of the try.
                    SharedPreferences prefs = context.getSharedPreferences("river", Context.MODE_PRIVATE);
                    Toast.makeText(context, prefs.getString("faculty",empty), Toast.LENGTH_LONG).show();
                }
            }

        } catch (Exception e){
            // Writes the exception message both to standard output and to Log.e with errorSuffix
            // appended.
            System.out.println(e.getMessage());
            Log.e("adlog", e.getMessage() + errorSuffix);
            if(prefs.getBoolean("thats",false)){
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Reports whether a deferred ad from loadDeferred is ready for this same activity. It returns false
     * before any load, after a different activity loaded it, or on any error.
     */
    public static boolean isDeferredReady(Activity activity){


        // Both null checks come before getLocalClassName, which would otherwise throw outside the
        // try.
        if(currentActivity == null){
            return false;
        }
        if(activity == null){
            return false;
        }

        prefs = activity.getSharedPreferences("river", Context.MODE_PRIVATE);
        // Compares activities by local class name only, so a new instance of the same activity
        // class counts as a match.
        if(!currentActivity.getLocalClassName().equals(activity.getLocalClassName())){
            return false;
        }
        try {
            // Returns false when no load has run since init.
            if(callCount == 0){return false;}
            if(network.equals(admobNetwork)){
                if(admobDeferred == null) return false;
                // Reports whether the AdMob deferred ad has finished loading. Before loading
                // completes, or after a load failure, this is false.
                return admobDeferred.isLoaded();
            } else if(network.equals(facebookNetwork)){
                if(fbDeferred == null) return false;
                // A Facebook ad destroyed by release keeps this field non-null, so readiness is
                // asked of the destroyed object.
                return fbDeferred.isAdLoaded();
            } else if(network.equals(unityNetwork)){
                // This clears the immediate placement ids, so a later immediate Unity showAd shows
                // an empty placement.
                unityGameId = "";
                unityPlacementId = "";
                return  UnityAds.isReady(unityDeferredPlacementId);
            } else {
                // A network matching none of the three ids toasts "faculty" when "thats" is set
                // and then falls through to false.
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
        // Reached for an unknown network or for any caught exception.
        return false;
    }

    /**
     * Shows the deferred ad for activity. The caller must match the activity that called
     * loadDeferred, and currentActivity must be non-null, or the NullPointerException is caught and only logged. It
     * records today's "peas" view counters before showing.
     */
    public static void showDeferred (final Activity activity, final long delay, final String placement)
    {
        // Fetched before the try so the catch can read "thats".
        prefs = activity.getSharedPreferences("river", Context.MODE_PRIVATE);

        // Set before the activity check, so even a rejected call switches the next showAd to the
        // deferred ad.
        immediate = false;
        try
        {
            viewerActivity = activity;
            appContext = activity.getApplicationContext();
            // On a mismatch, the "hotspot" message is toasted when enabled and nothing is counted
            // or shown.
            if(!currentActivity.getLocalClassName().equals(viewerActivity.getLocalClassName())){
                if(prefs.getBoolean("thats",false)){
                    Toast.makeText(appContext, prefs.getString("hotspot",empty), Toast.LENGTH_LONG).show();
                }
                return;
            }
            shownPlacement = placement;

            // Counts a view before anything is shown. If placement is "home" on 2021-03-05, this
            // increments "peas20210305home" and the "peas20210305" key suffixed with the
            // "yadaspati" value. The count happens even if showAd later finds no ad.
            SharedPreferences.Editor editor = prefs.edit();
            String k = "peas" + new Date(System.currentTimeMillis()).toString().replace(dash, empty);
            String k1 = k + placement;
            editor.putLong(k1,1+prefs.getLong(k1, 0));
            String k2 =  k + prefs.getString("yadaspati", empty);
            editor.putLong(k2,1+prefs.getLong(k2,0));
            editor.apply();
            prefs = activity.getSharedPreferences("river", Context.MODE_PRIVATE);
            // A nonzero delay first opens the find activity. The ad is shown only when
            // onActivityResult receives RESULT_OK with the stored requestCode. Zero shows it
            // immediately.
            if(delay != 0){
                Intent intent = new Intent(appContext, find.class);
                // The find activity receives the delay as "bangladesh" and the "rhymes" pref
                // string. What it does with them is decided there.
                intent.putExtra("bangladesh",delay);
                intent.putExtra("rhymes",prefs.getString("rhymes",empty));
                // Started from the viewer activity, so that activity's onActivityResult must
                // forward to this class's onActivityResult.
                viewerActivity.startActivityForResult(intent, requestCode);
            }  else {
                // showAd reads the immediate flag set above and the prefs refetched above.
                showAd();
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
     * Immediate path used by loadImmediate's AdMob load callback. It sets immediate so showAd picks
     * admobInterstitial or fbInterstitial. It launches from currentActivity, not the activity
     * argument.
     */
    public static void showImmediate (Activity activity, long delay, String placement)
    {
        prefs = activity.getSharedPreferences("river", Context.MODE_PRIVATE);
        // Set before the try, so showAd picks the immediate ad even if the counting below throws.
        immediate = true;

        try
        {
            shownPlacement = placement;

            // Same double view count as showDeferred. It happens before the ad is shown, so it
            // counts even when showAd finds no ad.
            SharedPreferences.Editor editor = prefs.edit();
            String k = "peas" + new Date(System.currentTimeMillis()).toString().replace(dash, empty);
            String k1 = k + placement;
            editor.putLong(k1,1+prefs.getLong(k1, 0));
            String k2 =  k + prefs.getString("yadaspati", empty);
            editor.putLong(k2,1+prefs.getLong(k2,0));
            editor.apply();
            prefs = activity.getSharedPreferences("river", Context.MODE_PRIVATE);
            if(delay != 0){
                // On the find route, "watched" is set from "suffix" now, and showAd overwrites it
                // with "galway" when shown.
                prefs.edit().putString("watched",prefs.getString("suffix",empty)).apply();
                // The intent is built with context, the activity of the last load, rather than the
                // activity argument.
                Intent intent = new Intent(context, find.class);
                intent.putExtra("bangladesh",delay);
                intent.putExtra("rhymes",prefs.getString("rhymes",empty));
                currentActivity.startActivityForResult(intent, requestCode);
            } else {
                showAd();
            }
        }
        catch(Exception e){
            // Unlike the other catch blocks, this one only toasts and writes nothing to standard
            // output or the log.
            if(prefs.getBoolean("thats",false)){
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Releases ads for the current network. AdMob references are just dropped. Facebook ads are
     * destroyed but their fields stay non-null, so isDeferredReady may still call into a destroyed
     * ad.
     */
    public static void release(Activity activity){
        try  {

            // The null check comes first, so release is harmless before setNetwork, and equals is
            // never called on null.
            if(network == null){
                return;
            } else if(network.equals(admobNetwork)){
                if(admobDeferred != null){
                    // Once the AdMob references are dropped, isDeferredReady returns false and
                    // showAd skips the show for that slot.
                    admobDeferred = null;
                }
                if(admobInterstitial != null){
                    admobInterstitial = null;
                }
            }else if(network.equals(facebookNetwork)){
                if(fbDeferred  != null){
                    fbDeferred.destroy();
                }
                // Destroys the immediate Facebook ad if one was loaded. The field keeps its
                // reference.
                if(fbInterstitial != null)
                    fbInterstitial.destroy();
            }else if(network.equals(unityNetwork)){
            } else {
                // Unity has nothing to release. An unknown id toasts "faculty" with the given
                // activity as context.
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
     * init and RESULT_OK trigger the ad.
     */
    static void onActivityResult (int code, int resultCode, Intent data){
        // Ignores cancelled results and other request codes. Before init, requestCode is 0, so
        // only code 0 matches.
        if(code == requestCode && resultCode == Activity.RESULT_OK){
            showAd();
        }
    }

    /**
     * Shows whichever ad the last showDeferred or showImmediate selected through immediate. It
     * relies on prefs having been set by an earlier call, and writes "watched" before each show attempt.
     */
    static void showAd(){
        try  {
            // The "galway" value is read once and stored as "watched" just before each show call.
            String suffix = prefs.getString("galway",empty);
            if(network.equals(admobNetwork)){
                if(immediate){
                    // AdMob and Facebook check only for a non-null object, not whether it has
                    // loaded.
                    if(admobInterstitial != null){
                        prefs.edit().putString("watched",suffix).apply();
                        admobInterstitial.show();
                    }
                }else{
                    if(admobDeferred != null){
                        prefs.edit().putString("watched",suffix).apply();
                        admobDeferred.show();
                    }
                }
            } else if(network.equals(facebookNetwork)){
                if(immediate){
                    if(fbInterstitial != null){
                        prefs.edit().putString("watched",suffix).apply();
                        fbInterstitial.show();
                    }
                }else{
                    if(fbDeferred != null){
                        prefs.edit().putString("watched",suffix).apply();
                        fbDeferred.show();
                    }
                }
            } else if(network.equals(unityNetwork)){
                // The Unity branches show the stored placement id without a readiness check. After
                // isDeferredReady has cleared the immediate id, that id is empty.
                if(immediate) {
                    prefs.edit().putString("watched",suffix).apply();
                    UnityAds.show(currentActivity, unityPlacementId);
                }else{
                    prefs.edit().putString("watched",suffix).apply();
                    UnityAds.show(currentActivity, unityDeferredPlacementId);
                }
            } else {
                // None of the three networks matched: the "faculty" message is toasted through
                // appContext when enabled.
                if(prefs.getBoolean("thats",false)){
                    Toast.makeText(appContext,prefs.getString("faculty",empty),Toast.LENGTH_LONG).show();
                }
            }
        } catch(Exception e){
            // Catches failures such as a null prefs or network when showAd runs before any load or
            // show call.
            Log.e("adlog", e.getMessage());
            if(prefs.getBoolean("thats",false)){
                Toast.makeText(appContext,e.getMessage(),Toast.LENGTH_LONG).show();
            }
        }
    };
}
