/*
 * Shows a full-screen, title-less view with one centred line of text taken from the "rhymes"
 * extra. When the "bangladesh" extra is positive, it closes itself after that many milliseconds
 * with RESULT_OK. On creation it stores the "suffix" preference under "watched", the same value
 * bern holds in preRollMarker, so bern.onResume keeps its own screen open when the user returns
 * from here.
 */
package com.talratix.wallpaper.boatbackgrounds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class find extends Activity {
    long delay;
    String message;
    Bundle extras;
    SharedPreferences prefs;
    String resultKey;
    CountDownTimer closing;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without extras the delay is 0 and the text is empty, so no timer starts and the screen
        // stays until it is closed.
        extras = getIntent().getExtras();
        if (extras == null) {
            delay = 0;
            message = "";
        } else {
            delay = extras.getLong("bangladesh");
            message = extras.getString("rhymes");
        }
        prefs = getSharedPreferences("river", Context.MODE_PRIVATE);


        // The result extra's key is read once here, before the timer can fire.
        resultKey = prefs.getString("denies", "");

        prefs.edit().putString("watched", prefs.getString("suffix", "")).apply();

        // requestWindowFeature has to run before setContentView, which is why it comes before the
        // layout is built.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        RelativeLayout layout = new RelativeLayout(this);


        TextView tv = new TextView(this);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

        tv.setText(message);

        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setTextColor(Color.WHITE);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);


        layout.addView(tv, params);
        setContentView(layout);


        // Close with a result once the given time has passed
        if (delay > 0) {
            // The delay serves as both the total time and the tick interval, and the tick handler
            // does nothing, so only onFinish matters.
            closing = new CountDownTimer(delay, delay) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    Intent result = new Intent();

                    // The caller receives the key stored under "denies" with an empty value,
                    // together with RESULT_OK.
                    result.putExtra(resultKey, "");
                    setResult(RESULT_OK, result);


                    find.this.finish();
                }
            }.start();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen left or recreated before the delay must not be closed by its old timer.
        if (closing != null) closing.cancel();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }


}
