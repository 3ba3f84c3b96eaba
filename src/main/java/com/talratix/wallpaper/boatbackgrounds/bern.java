/*
 * Builds a prompt screen whose texts, button labels and link prefixes all come from the "river"
 * preferences, and which offers either a rating flow or a plain exit depending on stored counters.
 * onCreate reads those values into fields, parses the JSON under "scholarly" into a lodge, and
 * compares shantinath counters against limits held in lisp objects built from its judaism31 and
 * judaism32 strings. The three click listeners and onResume reuse the same fields. Every path that
 * may leave the screen writes a marker under "watched", which onResume reads on the next return to
 * decide whether the activity stays open.
 */
package com.talratix.wallpaper.boatbackgrounds;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class bern extends Activity {
    String linkFlagsDefault;
    String immediateName;
    String deferredName;
    String preRollMarker;
    String adShownMarker;
    String promotionMarker;
    String allPlacements;
    String congressOnEvenUses;
    String congressAlways;
    String storePackage;
    String empty;
    String errorSuffix;
    String imageType;
    String fileInfix;
    String sharanValue;
    String pathSeparator;
    String extensionSuffix;
    String fileExtension;
    String storeLinkPrefix;
    String webLinkPrefix;
    String promotionLinkPrefix;
    String bulbValue;
    String burdenRuleMatch;
    /**
     * Mirror of the "workplace" counter, incremented together with it when the first button
     * launches openLink, so that the button's next check sees the new value without rereading
     * preferences.
     */
    long storeLinkOpens;
    /**
     * Mirror of the "ekavir" counter, bumped together with it whenever the second button is
     * hidden; the rating branch and the first button's first branch run only while it is below 5.
     */
    long buttonHidings;
    /**
     * Counts onResume calls since onCreate reset it to 0; the resume that follows creation is
     * skipped, so only later returns are examined.
     */
    long resumeCount;
    /**
     * Raw intent flags added to the link opened by the first button's second branch.
     */
    int linkFlags;
    Button firstButton, secondButton;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    /**
     * Marker written under "watched" on create, destroy and every examined resume, so a later
     * onResume can tell whether the user came straight back to this screen.
     */
    String screenMarker;


    lodge settings;
    /**
     * launchWallpaperSets and launchSaves are only used as a sum: it is compared with ads.burden
     * and with 1, and tested for evenness in the first button's listener.
     */
    long launchWallpaperSets;
    long launchSaves;
    long totalWallpaperSets;
    /**
     * totalWallpaperSets and totalSaves are also only summed; a sum above 15, together with
     * launchWallpaperSets plus launchSaves above 1, hides the second button whatever the other
     * conditions are.
     */
    long totalSaves;
    long launches;
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        resumeCount = 0;
        settings = new lodge();

        prefs = getSharedPreferences("river", Context.MODE_PRIVATE);


        screenMarker = prefs.getString("subset", "");
        immediateName = prefs.getString("farms", "");
        deferredName = prefs.getString("poly", "");
        preRollMarker = prefs.getString("suffix", "");
        adShownMarker = prefs.getString("galway", "");
        promotionMarker = prefs.getString("thiruvalluvar", "");
        allPlacements = prefs.getString("yadaspati", "");
        congressOnEvenUses = prefs.getString("possesses", "");
        congressAlways = prefs.getString("orphan", "");
        storePackage = prefs.getString("positions", "");

        empty = "";
        errorSuffix = prefs.getString("artists", "");
        imageType = prefs.getString("license", "");
        fileInfix = prefs.getString("stuffed", "");
        sharanValue = prefs.getString("sharan", "");
        pathSeparator = prefs.getString("deletion", "");
        extensionSuffix = prefs.getString("troubles", "");
        fileExtension = prefs.getString("bulldogs", "");
        storeLinkPrefix = prefs.getString("uniforms", "");
        webLinkPrefix = prefs.getString("java", "");
        promotionLinkPrefix = prefs.getString("teddy", "");
        bulbValue = prefs.getString("bulb", "");
        linkFlagsDefault = prefs.getString("linn", "");
        burdenRuleMatch = prefs.getString("inferior", "");

        // parseInt needs an integer string, either under "piyush" or, when that key is absent, in
        // the "linn" value used as the default.
        linkFlags = Integer.parseInt(prefs.getString("piyush", linkFlagsDefault));


        // Marks this screen as the last one shown before any branch below can start another
        // activity.
        SharedPreferences.Editor markerEditor = getSharedPreferences("river", Context.MODE_PRIVATE).edit();
        markerEditor.putString("watched", screenMarker
        );
        markerEditor.apply();


        // The limits and match strings live in the "scholarly" JSON; it is parsed again at each
        // use instead of being kept, so each read sees the value stored at that moment.
        lodge ads = new Gson().fromJson(prefs.getString("scholarly", ""), lodge.class);


        launchWallpaperSets = prefs.getLong("wise", 0);
        launchSaves = prefs.getLong("abhinatha", 0);

        totalWallpaperSets = prefs.getLong("hugh", 0);

        totalSaves = prefs.getLong("invented", 0);

        launches = prefs.getLong("owned", 0);

        storeLinkOpens = prefs.getLong("workplace", 0);

        buttonHidings = prefs.getLong("ekavir", 0);


        setContentView(R.layout.timberland);
        firstButton = findViewById(R.id.trekking);
        firstButton.setText(prefs.getString("kunran", ""));
        secondButton = findViewById(R.id.seemingly);
        secondButton.setText(prefs.getString("horse", ""));

        firstButton.setOnClickListener(new FirstButtonListener(this));
        secondButton.setOnClickListener(new SecondButtonListener(this));

        Button closeButton = findViewById(R.id.jujhar);
        RatingBar ratingBar = findViewById(R.id.haas);

        // The rating bar starts hidden and is shown only in the rating branch below.
        ratingBar.setVisibility(View.GONE);


        closeButton.setOnClickListener(new CloseButtonListener(this));
        // Null strings are replaced with empty ones so the lisp constructor always receives a
        // string.
        if (ads.judaism31 == null) ads.judaism31 = "";
        shantinath.init(this);
        lisp immediate = new lisp(ads.judaism31);


        // showImmediate is true only when all five gates pass: both shantinath counters for
        // immediateName are under the lisp limits, "workplace" is still 0, "trades" is set, and
        // activation returns true.
        boolean showImmediate = false;
        if ((shantinath.viewsToday(this, immediateName) < immediate.viewLimit) && (shantinath.clicksToday(this, immediateName) < immediate.clickLimit) && (prefs.getLong("workplace", 0) < 1) && (prefs.getBoolean("trades", false) == true) && shantinath.activation(this, immediateName, immediate.interval, immediate.offset, immediate.maxPerDay
        ) == true)
            showImmediate = true;

        // The rating branch needs viewsToday for allPlacements to be 0, showImmediate to be false,
        // no launch from the first button yet (storeLinkOpens 0) and fewer than five hidings
        // (buttonHidings 0 to 4); otherwise the "bethlehem" text is shown instead.
        if ((shantinath.viewsToday(this, allPlacements) == 0) && showImmediate == false && (storeLinkOpens < 1) && (buttonHidings < 5)) {
            ((TextView) findViewById(R.id.employment)).setText(prefs.getString("indemnity", ""));
            ratingBar.setVisibility(View.VISIBLE);

            ads = new Gson().fromJson(prefs.getString("scholarly", ""), lodge.class);


            if (ads.judaism32 == null) ads.judaism32 = "";
            new lisp(ads.judaism32);


            // Hides the second button in two cases. The first needs "trades" off or viewsToday for
            // allPlacements equal to 0 (the enclosing test already required the latter), plus
            // launchWallpaperSets+launchSaves above ads.burden and bhadranidhi equal to
            // burdenRuleMatch. The second needs totalWallpaperSets+totalSaves above 15 and
            // launchWallpaperSets+launchSaves above 1. For example, totalWallpaperSets 10,
            // totalSaves 6, launchWallpaperSets 2 and launchSaves 0 give 16 > 15 and 2 > 1, so the
            // button is hidden.
            if ((((prefs.getBoolean("trades", false) == false) || (shantinath.viewsToday(this, allPlacements) == 0)) && (((launchWallpaperSets + launchSaves) > ads.burden) && ads.bhadranidhi.equals(burdenRuleMatch))) || (((totalWallpaperSets + totalSaves) > 15) && (launchWallpaperSets + launchSaves) > 1)) {

                // Hide the second button and centre the first one
                findViewById(R.id.seemingly).setVisibility(View.GONE);
                Button button = findViewById(R.id.trekking);
                // Passing 0 removes the right-alignment rule, so only the centring rule added next
                // positions the remaining button.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) button.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                button.setLayoutParams(params);


                editor = prefs.edit();
                // Counts the hidings; once five are recorded, the rating branch and the first
                // button's rating launch stop being offered.
                editor.putLong("ekavir", prefs.getLong("ekavir", 0) + 1);
                editor.apply();
                prefs = getSharedPreferences("river", Context.MODE_PRIVATE);
                // The field is bumped with the stored value so later checks on this screen agree
                // with it.
                buttonHidings = buttonHidings + 1;


            }


        } else {
            ((TextView) findViewById(R.id.employment)).setText(prefs.getString("bethlehem", ""));


        }


        ((TextView) findViewById(R.id.kapil)).setText(prefs.getString("alibris", ""));
        ((TextView) findViewById(R.id.extractor)).setText(prefs.getString("deductible", ""));


        // setNetwork and loadImmediate run only when the full showImmediate gate passed above.
        if (showImmediate == true) {
            shantinath.setNetwork(immediate.network);
            shantinath.loadImmediate(immediate.unit, this, immediate.delay, immediateName);

        }


        // ads is either the first parse or the copy re-parsed in the rating branch; judaism32 is
        // defaulted again because the first parse never had it set.
        if (ads.judaism32 == null) ads.judaism32 = "";
        lisp deferred = new lisp(ads.judaism32);


        // The same gate as showImmediate but without activation, using deferredName and the
        // judaism32 limits.
        if ((shantinath.viewsToday(this, deferredName) < deferred.viewLimit) && (shantinath.clicksToday(this, deferredName) < deferred.clickLimit) && (prefs.getLong("workplace", 0) < 1) && (prefs.getBoolean("trades", false) == true)) {
            shantinath.setNetwork(deferred.network);
            shantinath.loadDeferred(deferred.unit, this, deferredName);

        }


    }

    @Override
    protected void onDestroy() {
        // Leaves "watched" set to screenMarker when this screen goes away.
        SharedPreferences.Editor markerEditor = getSharedPreferences("river", Context.MODE_PRIVATE).edit();
        markerEditor.putString("watched", screenMarker
        );
        markerEditor.apply();

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();


        // The first resume follows onCreate and is ignored; a count above 1 means the user came
        // back from another screen.
        resumeCount = resumeCount + 1;

        if (resumeCount > 1) {
            boolean stay = false;


            // Stay only when returning from one of the expected screens
            if (resumeCount > 1) {
                // A "watched" value equal to preRollMarker or to screenMarker keeps the screen.
                // Returning from find keeps it, because find stores the "suffix" value, which is what
                // preRollMarker holds. grab stores "interpro", and the first button's link stores
                // promotionMarker, so those returns close the screen unless the stored strings happen to match.
                if (getSharedPreferences("river", Context.MODE_PRIVATE).getString("watched", "").equals(preRollMarker)) {
                    stay = true;

                } else if (getSharedPreferences("river", Context.MODE_PRIVATE).getString("watched", "").equals(adShownMarker)) {
                    // With adShownMarker the decision depends on shantinath.shownPlacement:
                    // immediateName keeps the screen, while deferredName or any other value leaves stay false.
                    if (shantinath.shownPlacement.equals(immediateName)) {
                        stay = true;

                    } else if (shantinath.shownPlacement.equals(deferredName)) {
                        stay = false;

                    }

                } else if (getSharedPreferences("river", Context.MODE_PRIVATE).getString("watched", "").equals(screenMarker)) {
                    stay = true;


                } else {
                    stay = false;

                }
            }


            // When staying, the deferredName gate from onCreate is tried again; if isDeferredReady
            // is true, release, setNetwork and loadDeferred run only while deferredPlacement
            // differs from deferredName.
            if (stay) {

                lodge config = new Gson().fromJson(prefs.getString("scholarly", ""), lodge.class);
                if (config.judaism32 == null) config.judaism32 = "";
                lisp deferred = new lisp(config.judaism32);


                if ((shantinath.viewsToday(this, deferredName) < deferred.viewLimit) && (shantinath.clicksToday(this, deferredName) < deferred.clickLimit) && (prefs.getLong("workplace", 0) < 1) && (prefs.getBoolean("trades", false) == true)) {


                    if (shantinath.isDeferredReady(this) == true) {
                        if (!shantinath.deferredPlacement.equals(deferredName)) {
                            shantinath.release(this);

                            shantinath.setNetwork(deferred.network);
                            shantinath.loadDeferred(deferred.unit, this, deferredName);
                        }
                    } else {

                        shantinath.setNetwork(deferred.network);
                        shantinath.loadDeferred(deferred.unit, this, deferredName);
                    }


                }


            }

            // Either way "watched" is reset to screenMarker so the next resume starts from this
            // screen's own marker; only a non-matching return closes the screen.
            if (!stay) {
                SharedPreferences.Editor markerEditor = getSharedPreferences("river", Context.MODE_PRIVATE).edit();
                markerEditor.putString("watched", screenMarker
                );
                markerEditor.apply();

                finish();

            } else {

                SharedPreferences.Editor markerEditor = getSharedPreferences("river", Context.MODE_PRIVATE).edit();
                markerEditor.putString("watched", screenMarker
                );
                markerEditor.apply();


            }


        }


    }


    // Opens the link in the preferred app package if installed, otherwise via the fallback URL
    public void openLink(Context context, String suffix) {
        // Becomes 1 when the preferred package was launched; the loop breaks on the first match,
        // so it never exceeds 1.
        int launched = 0;
        // The primary link is storeLinkPrefix followed by the given suffix, and only activities
        // that can view it are searched for one whose package equals storePackage.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeLinkPrefix + suffix));

        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> matches = packageManager.queryIntentActivities(intent, 0);

        for (ResolveInfo target : matches) {
            String packageName = target.activityInfo.applicationInfo.packageName;
            if (packageName.equals(storePackage)) {
                ActivityInfo info = target.activityInfo;
                ComponentName component = new ComponentName(info.applicationInfo.packageName, info.name);

                // NEW_TASK is required because context may be any Context, and starting an
                // activity from a non-Activity context needs it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(component);
                context.startActivity(intent);
                launched++;
                break;
            }

        }

        // The fallback uses webLinkPrefix plus the same suffix with no explicit component. If
        // nothing handles it, startActivity throws ActivityNotFoundException, which the first button's
        // listener catches by finishing.
        if (launched == 0) {

            Intent fallback = new Intent(Intent.ACTION_VIEW, Uri.parse(webLinkPrefix + suffix));
            context.startActivity(fallback);


        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every result is passed unchanged to shantinath.onActivityResult.
        shantinath.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Listener for the second button. When the deferredName gate with activation passes and
     * isDeferredReady is true, showDeferred is called and the screen stays open; in every other
     * case the activity finishes.
     */
    class SecondButtonListener implements View.OnClickListener {
        final bern activity;

        SecondButtonListener(bern activity) {
            this.activity = activity;

        }


        @Override
        public void onClick(View v) {

            lodge config = new Gson().fromJson(prefs.getString("scholarly", ""), lodge.class);

            if (config.judaism32 == null) config.judaism32 = "";


            lisp deferred = new lisp(config.judaism32);
            if (shantinath.viewsToday(activity, deferredName) < deferred.viewLimit && shantinath.clicksToday(activity, deferredName) < deferred.clickLimit && prefs.getLong("workplace", 0) < 1 && prefs.getBoolean("trades", false) == true && shantinath.activation(activity, deferredName, deferred.interval, deferred.offset, deferred.maxPerDay) == true) {

                if (shantinath.isDeferredReady(activity) == true) {


                    shantinath.showDeferred(activity, deferred.delay, deferredName);


                } else {
                    activity.finish();
                }


            } else {
                activity.finish();

            }


        }
    }


    /**
     * Listener for the extra button, which always closes the screen.
     */
    class CloseButtonListener implements View.OnClickListener {
        final bern activity;

        CloseButtonListener(bern activity) {
            this.activity = activity;
        }


        @Override
        public void onClick(View v) {

            activity.finish();

        }
    }


    /**
     * Listener for the first button, choosing in order between a rating launch, an external link
     * and the grab screen.
     */
    class FirstButtonListener implements View.OnClickListener {

        /**
         * Parsed once, when the listener is built in onCreate, so its link branch ignores later
         * changes to "scholarly".
         */
        lodge config = new Gson().fromJson(prefs.getString("scholarly", ""), lodge.class);
        final bern activity;


        FirstButtonListener(bern activity) {
            this.activity = activity;


        }


        @Override
        public void onClick(View v) {

            // Same counters as the rating branch in onCreate, without showImmediate; after one
            // successful launch storeLinkOpens becomes 1 and this branch is skipped from then on.
            if ((shantinath.viewsToday(activity, allPlacements) == 0) && (activity.storeLinkOpens < 1) && (activity.buttonHidings < 5)) {

                try {
                    // Passes this app's package name as the suffix, and "workplace" is incremented
                    // only if openLink returns without throwing.
                    openLink(bern.this, activity.getPackageName());
                    editor = activity.prefs.edit();
                    editor.putLong("workplace", 1 + activity.prefs.getLong("workplace", 0));
                    editor.apply();
                    prefs = bern.this.getSharedPreferences("river", Context.MODE_PRIVATE);
                    storeLinkOpens = storeLinkOpens + 1;
                } catch (ActivityNotFoundException e) {
                    activity.finish();
                }


            } else if (((launchWallpaperSets + launchSaves) % 2 == 0 && config.congress.toLowerCase().equals(congressOnEvenUses)) || (config.congress.toLowerCase().equals(congressAlways))) {


                // Reached when congress in lowercase equals congressAlways, or equals
                // congressOnEvenUses while launchWallpaperSets+launchSaves is even. For example,
                // launchWallpaperSets 3 and launchSaves 1 give 4, which is even, so a
                // congressOnEvenUses match opens the link; with launchSaves 0 the sum is 3 and only
                // congressAlways matches.
                Uri link = Uri.parse(promotionLinkPrefix + activity.prefs.getString("promotion", ""));
                Intent promotion = new Intent(Intent.ACTION_VIEW, link);

                // The flags parsed from "piyush" are applied as they are.
                promotion.addFlags(linkFlags);
                try {

                    // "watched" is set to promotionMarker before leaving, so on return onResume keeps
                    // the screen only if promotionMarker matches one of its accepted values.
                    bern.this.getSharedPreferences("river", Context.MODE_PRIVATE).edit().putString("watched", promotionMarker
                    ).apply();


                    activity.startActivity(promotion);
                } catch (ActivityNotFoundException e) {
                    activity.finish();
                }

            } else {

                // The default branch stays inside the app by opening grab.
                activity.startActivity(new Intent(activity, grab.class));


            }
        }


    }


}
