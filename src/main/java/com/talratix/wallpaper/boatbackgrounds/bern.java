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
    String calendar;
    String listener;
    String emergence;
    String prithvi;
    String lauderdale;
    String lending;
    String farm;
    String needles;
    String select;
    String dated;
    String cereal;
    String brasil;
    String janis;
    String islands;
    String corp;
    String counselor;
    String relay;
    String thangasami;
    String natural;
    String delta;
    String egaiarasu;
    String predicts;
    String pravir;
    /**
     * Mirror of the "workplace" counter, incremented together with it when the first button
     * launches alphabet, so that listener's next check sees the new value without rereading
     * preferences.
     */
    long ripunjya;
    /**
     * Mirror of the "ekavir" counter, bumped together with it whenever the second button is
     * hidden; the rating branch and the first button's first branch run only while it is below 5.
     */
    long example;
    /**
     * Counts onResume calls since onCreate reset it to 0; the resume that follows creation is
     * skipped, so only later returns are examined.
     */
    long thirteen;
    /**
     * Raw intent flags added to the link opened by the first button's second branch.
     */
    int arena;
    Button laurel, closed;
    SharedPreferences capture;
    SharedPreferences.Editor chittaranjan;

    /**
     * Marker written under "watched" on create, destroy and every examined resume, so a later
     * onResume can tell whether the user came straight back to this screen.
     */
    String subs;


    lodge settings;
    /**
     * dispersion and moore are only used as a sum: it is compared with ads.burden and with 1, and
     * tested for evenness in the first button's listener.
     */
    long dispersion;
    long moore;
    long grad;
    /**
     * grad and incest are also only summed; a sum above 15, together with dispersion plus moore
     * above 1, hides the second button whatever the other conditions are.
     */
    long incest;
    long downtown;
    private InterstitialAd accredited;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        thirteen = 0;
        settings = new lodge();

        capture = getSharedPreferences("river", Context.MODE_PRIVATE);


        subs = capture.getString("subset", "");
        listener = capture.getString("farms", "");
        emergence = capture.getString("poly", "");
        prithvi = capture.getString("suffix", "");
        lauderdale = capture.getString("galway", "");
        lending = capture.getString("thiruvalluvar", "");
        farm = capture.getString("yadaspati", "");
        needles = capture.getString("possesses", "");
        select = capture.getString("orphan", "");
        dated = capture.getString("positions", "");

        cereal = "";
        brasil = capture.getString("artists", "");
        janis = capture.getString("license", "");
        islands = capture.getString("stuffed", "");
        corp = capture.getString("sharan", "");
        counselor = capture.getString("deletion", "");
        relay = capture.getString("troubles", "");
        thangasami = capture.getString("bulldogs", "");
        natural = capture.getString("uniforms", "");
        delta = capture.getString("java", "");
        egaiarasu = capture.getString("teddy", "");
        predicts = capture.getString("bulb", "");
        calendar = capture.getString("linn", "");
        pravir = capture.getString("inferior", "");

        // parseInt needs an integer string, either under "piyush" or, when that key is absent, in
        // the "linn" value used as the default.
        arena = Integer.parseInt(capture.getString("piyush", calendar));


        // Marks this screen as the last one shown before any branch below can start another
        // activity.
        SharedPreferences.Editor editppresent = getSharedPreferences("river", Context.MODE_PRIVATE).edit();
        editppresent.putString("watched", subs
        );
        editppresent.apply();


        // The limits and match strings live in the "scholarly" JSON; it is parsed again at each
        // use instead of being kept, so each read sees the value stored at that moment.
        lodge ads = new Gson().fromJson(capture.getString("scholarly", ""), lodge.class);


        dispersion = capture.getLong("wise", 0);
        moore = capture.getLong("abhinatha", 0);

        grad = capture.getLong("hugh", 0);

        incest = capture.getLong("invented", 0);

        downtown = capture.getLong("owned", 0);

        ripunjya = capture.getLong("workplace", 0);

        example = capture.getLong("ekavir", 0);


        setContentView(R.layout.timberland);
        laurel = (Button) findViewById(R.id.trekking);
        laurel.setText(capture.getString("kunran", ""));
        closed = (Button) findViewById(R.id.seemingly);
        closed.setText(capture.getString("horse", ""));

        laurel.setOnClickListener(new manonith(this));
        closed.setOnClickListener(new timeshare(this));

        Button button_place = (Button) findViewById(R.id.jujhar);
        RatingBar ratingBar_place = ((RatingBar) findViewById(R.id.haas));

        // The rating bar starts hidden and is shown only in the rating branch below.
        ratingBar_place.setVisibility(View.GONE);


        button_place.setOnClickListener(new from(this));
        // Null strings are replaced with empty ones so the lisp constructor always receives a
        // string.
        if (ads.judaism31 == null) ads.judaism31 = "";
        shantinath.init(this);
        lisp to = new lisp(ads.judaism31);


        // foremost is true only when all five gates pass: both shantinath counters for listener
        // are under the lisp limits, "workplace" is still 0, "trades" is set, and activation
        // returns true.
        boolean foremost = false;
        if ((shantinath.viewsToday(this, listener) < to.viewLimit) && (shantinath.clicksToday(this, listener) < to.clickLimit) && (capture.getLong("workplace", 0) < 1) && (capture.getBoolean("trades", false) == true) && shantinath.activation(this, listener, to.interval, to.offset, to.maxPerDay
        ) == true)
            foremost = true;

        // The rating branch needs subhan for farm to be 0, foremost to be false, no launch from
        // the first button yet (ripunjya 0) and fewer than five hidings (example 0 to 4);
        // otherwise the "bethlehem" text is shown instead.
        if ((shantinath.viewsToday(this, farm) == 0) && foremost == false && (ripunjya < 1) && (example < 5)) {
            ((TextView) findViewById(R.id.employment)).setText(capture.getString("indemnity", ""));
            ratingBar_place.setVisibility(View.VISIBLE);

            ads = new Gson().fromJson(capture.getString("scholarly", ""), lodge.class);


            if (ads.judaism32 == null) ads.judaism32 = "";
            new lisp(ads.judaism32);


            // Hides the second button in two cases. The first needs "trades" off or subhan for
            // farm equal to 0 (the enclosing test already required the latter), plus
            // dispersion+moore above ads.burden and bhadranidhi equal to pravir. The second needs
            // grad+incest above 15 and dispersion+moore above 1. For example, grad 10, incest 6,
            // dispersion 2 and moore 0 give 16 > 15 and 2 > 1, so the button is hidden.
            if ((((capture.getBoolean("trades", false) == false) || (shantinath.viewsToday(this, farm) == 0)) && (((dispersion + moore) > ads.burden) && ads.bhadranidhi.equals(pravir))) || (((grad + incest) > 15) && (dispersion + moore) > 1)) {

                // Hide the second button and centre the first one
                ((Button) findViewById(R.id.seemingly)).setVisibility(View.GONE);
                Button animbutton = (Button) findViewById(R.id.trekking);
                // Passing 0 removes the right-alignment rule, so only the centring rule added next
                // positions the remaining button.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) animbutton.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                animbutton.setLayoutParams(params);


                chittaranjan = capture.edit();
                // Counts the hidings; once five are recorded, the rating branch and the first
                // button's rating launch stop being offered.
                chittaranjan.putLong("ekavir", capture.getLong("ekavir", 0) + 1);
                chittaranjan.apply();
                capture = getSharedPreferences("river", Context.MODE_PRIVATE);
                // The field is bumped with the stored value so later checks on this screen agree
                // with it.
                example = example + 1;


            }


        } else {
            ((TextView) findViewById(R.id.employment)).setText(capture.getString("bethlehem", ""));


        }


        ((TextView) findViewById(R.id.kapil)).setText(capture.getString("alibris", ""));
        ((TextView) findViewById(R.id.extractor)).setText(capture.getString("deductible", ""));


        // serve and skilled run only when the full foremost gate passed above.
        if (foremost == true) {
            shantinath.setNetwork(to.network);
            shantinath.loadImmediate(to.unit, this, to.delay, listener);

        }


        // ads is either the first parse or the copy re-parsed in the rating branch; judaism32 is
        // defaulted again because the first parse never had it set.
        if (ads.judaism32 == null) ads.judaism32 = "";
        lisp presentinto = new lisp(ads.judaism32);


        // The same gate as foremost but without activation, using emergence and the judaism32
        // limits.
        if ((shantinath.viewsToday(this, emergence) < presentinto.viewLimit) && (shantinath.clicksToday(this, emergence) < presentinto.clickLimit) && (capture.getLong("workplace", 0) < 1) && (capture.getBoolean("trades", false) == true)) {
            shantinath.setNetwork(presentinto.network);
            shantinath.loadDeferred(presentinto.unit, this, emergence);

        }


    }

    @Override
    protected void onDestroy() {
        // Leaves "watched" set to subs when this screen goes away.
        SharedPreferences.Editor editppresent = getSharedPreferences("river", Context.MODE_PRIVATE).edit();
        editppresent.putString("watched", subs
        );
        editppresent.apply();

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();


        // The first resume follows onCreate and is ignored; a count above 1 means the user came
        // back from another screen.
        thirteen = thirteen + 1;

        if (thirteen > 1) {
            boolean suppress = false;


            // Stay only when returning from one of the expected screens
            if (thirteen > 1) {
                // A "watched" value equal to prithvi or to subs keeps the screen. Returning from
                // find keeps it, because find stores the "suffix" value, which is what prithvi
                // holds. grab stores "interpro", and the first button's link stores lending, so
                // those returns close the screen unless the stored strings happen to match.
                if (getSharedPreferences("river", Context.MODE_PRIVATE).getString("watched", "").equals(prithvi)) {
                    suppress = true;

                } else if (getSharedPreferences("river", Context.MODE_PRIVATE).getString("watched", "").equals(lauderdale)) {
                    // With lauderdale the decision depends on shantinath.appraiser: listener keeps
                    // the screen, while emergence or any other value leaves suppress false.
                    if (shantinath.shownPlacement.equals(listener)) {
                        suppress = true;

                    } else if (shantinath.shownPlacement.equals(emergence)) {
                        suppress = false;

                    }

                } else if (getSharedPreferences("river", Context.MODE_PRIVATE).getString("watched", "").equals(subs)) {
                    suppress = true;


                } else {
                    suppress = false;

                }
            }


            // When staying, the emergence gate from onCreate is tried again; if flashlight is
            // true, plan, serve and time run only while hamid differs from emergence.
            if (suppress) {

                lodge highlight = new Gson().fromJson(capture.getString("scholarly", ""), lodge.class);
                if (highlight.judaism32 == null) highlight.judaism32 = "";
                lisp presentinto = new lisp(highlight.judaism32);


                if ((shantinath.viewsToday(this, emergence) < presentinto.viewLimit) && (shantinath.clicksToday(this, emergence) < presentinto.clickLimit) && (capture.getLong("workplace", 0) < 1) && (capture.getBoolean("trades", false) == true)) {


                    if (shantinath.isDeferredReady(this) == true) {
                        if (!shantinath.deferredPlacement.equals(emergence)) {
                            shantinath.release(this);

                            shantinath.setNetwork(presentinto.network);
                            shantinath.loadDeferred(presentinto.unit, this, emergence);
                        }
                    } else {

                        shantinath.setNetwork(presentinto.network);
                        shantinath.loadDeferred(presentinto.unit, this, emergence);
                    }


                }


            }

            // Either way "watched" is reset to subs so the next resume starts from this screen's
            // own marker; only a non-matching return closes the screen.
            if (!suppress) {
                SharedPreferences.Editor editppresent = getSharedPreferences("river", Context.MODE_PRIVATE).edit();
                editppresent.putString("watched", subs
                );
                editppresent.apply();

                finish();

            } else {

                SharedPreferences.Editor editppresent = getSharedPreferences("river", Context.MODE_PRIVATE).edit();
                editppresent.putString("watched", subs
                );
                editppresent.apply();


            }


        }


    }


    // Opens the link in the preferred app package if installed, otherwise via the fallback URL
    public void alphabet(Context shallow, String surname) {
        // Becomes 1 when the preferred package was launched; the loop breaks on the first match,
        // so it never exceeds 1.
        int consortium = 0;
        // The primary link is natural followed by the given suffix, and only activities that can
        // view it are searched for one whose package equals dated.
        final Intent grateful = new Intent(Intent.ACTION_VIEW, Uri.parse(natural + surname));

        final PackageManager traditions = shallow.getPackageManager();
        List<ResolveInfo> forty = traditions.queryIntentActivities(grateful, 0);

        for (ResolveInfo target : forty) {
            String victoria = target.activityInfo.applicationInfo.packageName;
            if (victoria.equals(dated)) {
                ActivityInfo exercise = target.activityInfo;
                ComponentName turbo = new ComponentName(exercise.applicationInfo.packageName, exercise.name);

                // NEW_TASK is required because shallow may be any Context, and starting an
                // activity from a non-Activity context needs it.
                grateful.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                grateful.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                grateful.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                grateful.setComponent(turbo);
                shallow.startActivity(grateful);
                consortium++;
                break;
            }

        }

        // The fallback uses delta plus the same suffix with no explicit component. If nothing
        // handles it, startActivity throws ActivityNotFoundException, which the first button's
        // listener catches by finishing.
        if (consortium == 0) {

            Intent trip = new Intent(Intent.ACTION_VIEW, Uri.parse(delta + surname));
            shallow.startActivity(trip);


        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every result is passed unchanged to shantinath.raghav.
        shantinath.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Listener for the second button. When the emergence gate with activation passes and
     * flashlight is true, angola is called and the screen stays open; in every other case the
     * activity finishes.
     */
    class timeshare implements View.OnClickListener {
        final bern activity;

        timeshare(bern swiss) {
            this.activity = swiss;

        }


        @Override
        public void onClick(View v) {

            lodge presses = new Gson().fromJson(capture.getString("scholarly", ""), lodge.class);

            if (presses.judaism32 == null) presses.judaism32 = "";


            lisp suppress = new lisp(presses.judaism32);
            if (shantinath.viewsToday(activity, emergence) < suppress.viewLimit && shantinath.clicksToday(activity, emergence) < suppress.clickLimit && capture.getLong("workplace", 0) < 1 && capture.getBoolean("trades", false) == true && shantinath.activation(activity, emergence, suppress.interval, suppress.offset, suppress.maxPerDay) == true) {

                if (shantinath.isDeferredReady(activity) == true) {


                    shantinath.showDeferred(activity, suppress.delay, emergence);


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
    class from implements View.OnClickListener {
        final bern activity;

        from(bern deutsch) {
            this.activity = deutsch;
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
    class manonith implements View.OnClickListener {

        /**
         * Parsed once, when the listener is built in onCreate, so its link branch ignores later
         * changes to "scholarly".
         */
        lodge foliage = new Gson().fromJson(capture.getString("scholarly", ""), lodge.class);
        final bern stomach;


        manonith(bern nerve) {
            this.stomach = nerve;


        }


        @Override
        public void onClick(View v) {

            // Same counters as the rating branch in onCreate, without foremost; after one
            // successful launch ripunjya becomes 1 and this branch is skipped from then on.
            if ((shantinath.viewsToday(stomach, farm) == 0) && (stomach.ripunjya < 1) && (stomach.example < 5)) {

                try {
                    // Passes this app's package name as the suffix, and "workplace" is incremented
                    // only if alphabet returns without throwing.
                    alphabet(bern.this, stomach.getPackageName());
                    chittaranjan = stomach.capture.edit();
                    chittaranjan.putLong("workplace", 1 + stomach.capture.getLong("workplace", 0));
                    chittaranjan.apply();
                    capture = bern.this.getSharedPreferences("river", Context.MODE_PRIVATE);
                    ripunjya = ripunjya + 1;
                } catch (ActivityNotFoundException femme) {
                    stomach.finish();
                }


            } else if (((dispersion + moore) % 2 == 0 && foliage.congress.toLowerCase().equals(needles)) || (foliage.congress.toLowerCase().equals(select))) {


                // Reached when congress in lowercase equals select, or equals needles while
                // dispersion+moore is even. For example, dispersion 3 and moore 1 give 4, which is
                // even, so a needles match opens the link; with moore 0 the sum is 3 and only
                // select matches.
                Uri judgment = Uri.parse(egaiarasu + stomach.capture.getString("promotion", ""));
                Intent wait = new Intent(Intent.ACTION_VIEW, judgment);

                // The flags parsed from "piyush" are applied as they are.
                wait.addFlags(arena);
                try {

                    // "watched" is set to lending before leaving, so on return onResume keeps the
                    // screen only if lending matches one of its accepted values.
                    bern.this.getSharedPreferences("river", Context.MODE_PRIVATE).edit().putString("watched", lending
                    ).apply();


                    stomach.startActivity(wait);
                } catch (ActivityNotFoundException femme) {
                    stomach.finish();
                }

            } else {

                // The default branch stays inside the app by opening grab.
                stomach.startActivity(new Intent(stomach, grab.class));


            }
        }


    }


}
