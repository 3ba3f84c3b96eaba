/*
 * Shows eight entries whose texts and link suffixes all come from the "river" preferences. Tapping
 * an entry's image opens storeLinkPrefix plus its suffix in the app whose package is
 * storePackage, or webLinkPrefix plus the suffix otherwise. On creation it stores "interpro" under
 * "watched", which bern.onResume checks when the user returns there. After the list is built it
 * checks the same kind of shantinath gate as bern, using immediateName and the judaism41 limits,
 * and the share menu sends webLinkPrefix followed by this app's package name.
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
    String screenMarker;
    String immediateName;
    String storeLinkPrefix;
    String webLinkPrefix;
    String promotionLinkPrefix;
    String bulbValue;
    String storePackage;
    String shareType;
    String mediaPrefix;
    String empty;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;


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
        findViewById(R.id.comeback).setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View view) {
                exits(view);
            }
        });
        prefs = getSharedPreferences("river", Context.MODE_PRIVATE);

        empty = "";
        // empty is only the empty default passed to every read.
        screenMarker = prefs.getString("interpro", empty);
        immediateName = prefs.getString("consume", empty);
        storeLinkPrefix = prefs.getString("uniforms", empty);
        webLinkPrefix = prefs.getString("java", empty);
        promotionLinkPrefix = prefs.getString("teddy", empty);
        bulbValue = prefs.getString("bulb", empty);
        storePackage = prefs.getString("positions", empty);
        shareType = prefs.getString("explosive", empty);
        mediaPrefix = prefs.getString("person", empty);

        // Written before any row or gate below can start another activity.
        getSharedPreferences("river", Context.MODE_PRIVATE).edit().putString("watched", screenMarker).apply();

        ((TextView) (findViewById(R.id.janice))).setText(prefs.getString("victor", empty));
        ((TextView) (findViewById(R.id.pravin))).setText(prefs.getString("milun", empty));


        // Each of the eight rows pairs a title key with the shared "comment" text and an image
        // whose tap passes its own key's value to openLink.
        ImageView image1 = findViewById(R.id.striving);
        ((TextView) (findViewById(R.id.range))).setText(prefs.getString("comment", empty));

        image1.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The suffix is read at tap time rather than when the row is built, so it reflects
                // the value stored at that moment.
                openLink(grab.this, (prefs.getString("plastic", empty)));
            }

        });


        ((TextView) (findViewById(R.id.creating))).setText(prefs.getString("leads", empty));
        ImageView image2 = findViewById(R.id.postcode);

        ((TextView) (findViewById(R.id.excerpts))).setText(prefs.getString("comment", empty));

        image2.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(grab.this, (prefs.getString("coupe", empty)));
            }

        });


        ((TextView) (findViewById(R.id.shutter))).setText(prefs.getString("initially", empty));
        ImageView image3 = findViewById(R.id.tutorial);

        ((TextView) (findViewById(R.id.talents))).setText(prefs.getString("comment", empty));

        image3.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(grab.this, (prefs.getString("roommate", empty)));
            }

        });

        ((TextView) (findViewById(R.id.upto))).setText(prefs.getString("together", empty));
        ImageView image4 = findViewById(R.id.ishat);

        ((TextView) (findViewById(R.id.rebates))).setText(prefs.getString("comment", empty));

        image4.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(grab.this, (prefs.getString("estates", empty)));
            }

        });
        ((TextView) (findViewById(R.id.marie))).setText(prefs.getString("stellar", empty));
        ImageView image5 = findViewById(R.id.wastes);

        ((TextView) (findViewById(R.id.empower))).setText(prefs.getString("comment", empty));

        image5.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(grab.this, (prefs.getString("seite", empty)));
            }

        });


        ((TextView) (findViewById(R.id.flooding))).setText(prefs.getString("worth", empty));
        ImageView image6 = findViewById(R.id.indians);

        ((TextView) (findViewById(R.id.atreya))).setText(prefs.getString("comment", empty));

        image6.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(grab.this, (prefs.getString("first", empty)));
            }

        });


        ((TextView) (findViewById(R.id.unsigned))).setText(prefs.getString("conscious", empty));
        ImageView image7 = findViewById(R.id.producers);

        ((TextView) (findViewById(R.id.gprs))).setText(prefs.getString("comment", empty));

        image7.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(grab.this, (prefs.getString("tanay", empty)));
            }

        });
        ((TextView) (findViewById(R.id.shear))).setText(prefs.getString("helsinki", empty));
        ImageView image8 = findViewById(R.id.covering);

        ((TextView) (findViewById(R.id.cried))).setText(prefs.getString("comment", empty));

        image8.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(grab.this, (prefs.getString("income", empty)));
            }

        });

        RelativeLayout mainLL = findViewById(R.id.mainLL);
        // The root layout is painted black in code instead of in the layout resource.
        mainLL.setBackgroundColor(Color.BLACK);


        // Parsed from "scholarly" as in bern; judaism41 is defaulted to empty before lisp is built
        // from it.
        lodge config = new Gson().fromJson(prefs.getString("scholarly", ""), lodge.class);

        if (config.judaism41 == null) config.judaism41 = "";

        // init runs before the gate below, in the same order bern uses.
        shantinath.init(this);
        lisp immediate = new lisp(config.judaism41);

        // All five conditions must hold: both counters for immediateName below the lisp limits,
        // "workplace" still 0 (bern's first button has not yet launched openLink), "trades" set,
        // and activation returning true.
        if (shantinath.viewsToday(this, immediateName) < immediate.viewLimit && shantinath.clicksToday(grab.this, immediateName) < immediate.clickLimit && prefs.getLong("workplace", 0) < 1 && prefs.getBoolean("trades", false) == true && shantinath.activation(this, immediateName, immediate.interval, immediate.offset, immediate.maxPerDay) == true) {

            shantinath.setNetwork(immediate.network);

            shantinath.loadImmediate(immediate.unit, grab.this, immediate.delay, immediateName);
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


            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // The shared text takes the same form as openLink's fallback link, with this app's
            // package name as the suffix.
            intent.putExtra(Intent.EXTRA_TEXT, webLinkPrefix + getPackageName());

            // The stored "explosive" value is used as the MIME type, so only targets accepting it
            // are offered.
            intent.setType(shareType);


            startActivity(intent);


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
    public void openLink(Context context, String suffix) {
        // Same lookup as bern.openLink, using this screen's storeLinkPrefix, webLinkPrefix and
        // storePackage, which are read from the same keys, so both screens build identical links for the same suffix.
        int launched = 0;
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeLinkPrefix + suffix));

        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> matches = packageManager.queryIntentActivities(intent, 0);

        for (ResolveInfo target : matches) {
            String packageName = target.activityInfo.applicationInfo.packageName;
            if (packageName.equals(storePackage)) {
                ActivityInfo info = target.activityInfo;
                ComponentName component = new ComponentName(info.applicationInfo.packageName, info.name);

                // NEW_TASK is required because context may be a non-Activity Context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(component);
                context.startActivity(intent);
                launched++;
                break;
            }

        }

        // Without a match in storePackage's package, the link is opened through webLinkPrefix with
        // no explicit component.
        if (launched == 0) {

            Intent fallback = new Intent(Intent.ACTION_VIEW, Uri.parse(webLinkPrefix + suffix));
            context.startActivity(fallback);


        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results go unchanged to shantinath.onActivityResult, as in bern.
        shantinath.onActivityResult(requestCode, resultCode, data);

    }


}
