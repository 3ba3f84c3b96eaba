/*
 * Shows eight entries whose texts and link suffixes all come from the "river" preferences. Tapping
 * an entry's image opens natural plus its suffix in the app whose package is dated, or delta plus
 * the suffix otherwise. On creation it stores "interpro" under "watched", which bern.onResume
 * checks when the user returns there. After the list is built it checks the same kind of
 * shantinath gate as bern, using terra and the judaism41 limits, and the share menu sends delta
 * followed by this app's package name.
 */
package com.talratix.wallpaper.boatbackgrounds;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class grab extends Activity {
    String amalesh;
    String terra;
    String natural;
    String delta;
    String egaiarasu;
    String predicts;
    String dated;
    String extensions;
    String nails;
    String cereal;
    SharedPreferences capture;
    SharedPreferences.Editor chittaranjan;


    /**
     * Closes the screen. When bern started it, the return makes bern.onResume read "interpro"
     * under "watched", which also closes bern unless that string equals one bern accepts.
     */
    public void exits(View view) {
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        setContentView(R.layout.grills);
        ((Button) (findViewById(R.id.comeback))).setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View view) {
                exits(view);
            }
        });
        capture = getSharedPreferences("river", Context.MODE_PRIVATE);

        cereal = "";
        // cereal is only the empty default passed to every read.
        amalesh = capture.getString("interpro", cereal);
        terra = capture.getString("consume", cereal);
        natural = capture.getString("uniforms", cereal);
        delta = capture.getString("java", cereal);
        egaiarasu = capture.getString("teddy", cereal);
        predicts = capture.getString("bulb", cereal);
        dated = capture.getString("positions", cereal);
        extensions = capture.getString("explosive", cereal);
        nails = capture.getString("person", cereal);

        // Written before any row or gate below can start another activity.
        getSharedPreferences("river", Context.MODE_PRIVATE).edit().putString("watched", amalesh).apply();

        ((TextView) (findViewById(R.id.janice))).setText(capture.getString("victor", cereal));
        ((TextView) (findViewById(R.id.pravin))).setText(capture.getString("milun", cereal));


        // Each of the eight rows pairs a title key with the shared "comment" text and an image
        // whose tap passes its own key's value to alphabet.
        ImageView risq_ezt = (ImageView) findViewById(R.id.striving);
        ((TextView) (findViewById(R.id.range))).setText(capture.getString("comment", cereal));

        risq_ezt.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View tray_x) {
                // The suffix is read at tap time rather than when the row is built, so it reflects
                // the value stored at that moment.
                alphabet(grab.this, (capture.getString("plastic", cereal)));
            }

        });


        ((TextView) (findViewById(R.id.creating))).setText(capture.getString("leads", cereal));
        ImageView bkj = (ImageView) findViewById(R.id.postcode);

        ((TextView) (findViewById(R.id.excerpts))).setText(capture.getString("comment", cereal));

        bkj.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View tray_x) {
                alphabet(grab.this, (capture.getString("coupe", cereal)));
            }

        });


        ((TextView) (findViewById(R.id.shutter))).setText(capture.getString("initially", cereal));
        ImageView hnj = (ImageView) findViewById(R.id.tutorial);

        ((TextView) (findViewById(R.id.talents))).setText(capture.getString("comment", cereal));

        hnj.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View tray_x) {
                alphabet(grab.this, (capture.getString("roommate", cereal)));
            }

        });

        ((TextView) (findViewById(R.id.upto))).setText(capture.getString("together", cereal));
        ImageView frx = (ImageView) findViewById(R.id.ishat);

        ((TextView) (findViewById(R.id.rebates))).setText(capture.getString("comment", cereal));

        frx.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View tray_x) {
                alphabet(grab.this, (capture.getString("estates", cereal)));
            }

        });
        ((TextView) (findViewById(R.id.marie))).setText(capture.getString("stellar", cereal));
        ImageView bkjh = (ImageView) findViewById(R.id.wastes);

        ((TextView) (findViewById(R.id.empower))).setText(capture.getString("comment", cereal));

        bkjh.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View tray_x) {
                alphabet(grab.this, (capture.getString("seite", cereal)));
            }

        });


        ((TextView) (findViewById(R.id.flooding))).setText(capture.getString("worth", cereal));
        ImageView dvj = (ImageView) findViewById(R.id.indians);

        ((TextView) (findViewById(R.id.atreya))).setText(capture.getString("comment", cereal));

        dvj.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View tray_x) {
                alphabet(grab.this, (capture.getString("first", cereal)));
            }

        });


        ((TextView) (findViewById(R.id.unsigned))).setText(capture.getString("conscious", cereal));
        ImageView bhvg = (ImageView) findViewById(R.id.producers);

        ((TextView) (findViewById(R.id.gprs))).setText(capture.getString("comment", cereal));

        bhvg.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View tray_x) {
                alphabet(grab.this, (capture.getString("tanay", cereal)));
            }

        });
        ((TextView) (findViewById(R.id.shear))).setText(capture.getString("helsinki", cereal));
        ImageView jbc = (ImageView) findViewById(R.id.covering);

        ((TextView) (findViewById(R.id.cried))).setText(capture.getString("comment", cereal));

        jbc.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View tray_x) {
                alphabet(grab.this, (capture.getString("income", cereal)));
            }

        });

        RelativeLayout mainLL = findViewById(R.id.mainLL);
        // The root layout is painted black in code instead of in the layout resource.
        mainLL.setBackgroundColor(Color.rgb(0, 0, 0));


        // Parsed from "scholarly" as in bern; judaism41 is defaulted to empty before lisp is built
        // from it.
        lodge promotion1 = new Gson().fromJson(capture.getString("scholarly", ""), lodge.class);

        if (promotion1.judaism41 == null) promotion1.judaism41 = "";

        // lolitas runs before the gate below, in the same order bern uses.
        shantinath.init(this);
        lisp promotion2 = new lisp(promotion1.judaism41);

        // All five conditions must hold: both counters for terra below the lisp limits,
        // "workplace" still 0 (bern's first button has not yet launched alphabet), "trades" set,
        // and activation returning true.
        if (shantinath.viewsToday(this, terra) < promotion2.viewLimit && shantinath.clicksToday(grab.this, terra) < promotion2.clickLimit && capture.getLong("workplace", 0) < 1 && capture.getBoolean("trades", false) == true && shantinath.activation(this, terra, promotion2.interval, promotion2.offset, promotion2.maxPerDay) == true) {

            shantinath.setNetwork(promotion2.network);

            shantinath.loadImmediate(promotion2.unit, grab.this, promotion2.delay, terra);
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.stopping, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        if (id == R.id.action_share) {


            Intent _intent = new Intent();
            _intent.setAction(Intent.ACTION_SEND);
            // The shared text takes the same form as alphabet's fallback link, with this app's
            // package name as the suffix.
            _intent.putExtra(Intent.EXTRA_TEXT, delta + getPackageName());

            // The stored "explosive" value is used as the MIME type, so only targets accepting it
            // are offered.
            _intent.setType(extensions);


            startActivity(_intent);


            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onPause() {

        super.onPause();


    }


    @Override
    protected void onResume() {
        super.onResume();

    }


    // Opens the link in the preferred app package if installed, otherwise via the fallback URL
    public void alphabet(Context shallow, String surname) {
        // Same lookup as bern.alphabet, using this screen's natural, delta and dated, which are
        // read from the same keys, so both screens build identical links for the same suffix.
        int consortium = 0;
        final Intent grateful = new Intent(Intent.ACTION_VIEW, Uri.parse(natural + surname));

        final PackageManager traditions = shallow.getPackageManager();
        List<ResolveInfo> forty = traditions.queryIntentActivities(grateful, 0);

        for (ResolveInfo target : forty) {
            String victoria = target.activityInfo.applicationInfo.packageName;
            if (victoria.equals(dated)) {
                ActivityInfo exercise = target.activityInfo;
                ComponentName turbo = new ComponentName(exercise.applicationInfo.packageName, exercise.name);

                // NEW_TASK is required because shallow may be a non-Activity Context.
                grateful.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                grateful.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                grateful.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                grateful.setComponent(turbo);
                shallow.startActivity(grateful);
                consortium++;
                break;
            }

        }

        // Without a match in dated's package, the link is opened through delta with no explicit
        // component.
        if (consortium == 0) {

            Intent trip = new Intent(Intent.ACTION_VIEW, Uri.parse(delta + surname));
            shallow.startActivity(trip);


        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results go unchanged to shantinath.raghav, as in bern.
        shantinath.onActivityResult(requestCode, resultCode, data);

    }


}
