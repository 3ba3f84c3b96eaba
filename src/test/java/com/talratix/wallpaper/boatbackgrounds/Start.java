/*
 * Starts the app the way Android does, under Robolectric: the manifest's launcher activity is
 * launched, the main looper settles, and what the screen shows is printed. Run it with the
 * README's start command.
 */
package com.talratix.wallpaper.boatbackgrounds;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.ThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Prints the visible view tree of the launcher screen after start-up has settled, so a run
     * shows what the app displays.
     */
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager derives this from the manifest's launcher entry; its component names
        // the activity class.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the launch intent gives the activity the same intent the launcher would send.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        settle();
        System.out.println("Screen of " + launcher.getSimpleName() + ":");
        print(activity.getWindow().getDecorView(), "  ");
    }

    /** Runs the main looper until it and the background tasks it started have nothing left to do. */
    static void settle() throws InterruptedException {
        // The platform's AsyncTask pool is a ThreadPoolExecutor, which exposes the task counts the
        // loop compares.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Idles first so posted work can submit background tasks before the counts are read.
        do {
            main.idle();
            // Gives pool threads time to run and post results back to the main looper.
            Thread.sleep(10);
        } while (pool.getTaskCount() != pool.getCompletedTaskCount() || !main.isIdle());
    }

    private static void print(View view, String indent) {
        // Invisible and gone views are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Only positive ids are looked up, since getResourceEntryName throws for an id with no
        // resource name.
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        // Adapter views show their item count, and their children are not walked below.
        if (view instanceof AdapterView) {
            line.append(" items=").append(((AdapterView<?>) view).getCount());
        }
        if (view instanceof ImageView) {
            line.append(((ImageView) view).getDrawable() != null ? " (shows an image)" : " (empty)");
        }
        System.out.println(line);
        // Recurses one indent level deeper into every other group.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
