/*
 * Checks the prompt screen bern that follows setting a wallpaper. Its texts come from the "river"
 * preferences. The second button shows or hides depending on the wise and hugh counters, the
 * burden value and bhadranidhi in the stored record. The first button opens a store link, the
 * more-apps screen or a promotion, depending on the workplace counter, a registered store handler
 * and congress. Tests change the stored record by writing Gson JSON under scholarly, and open()
 * presets counters before the prompt is built, since the prompt reads them when it is created.
 */
package com.talratix.wallpaper.boatbackgrounds;

import static com.talratix.wallpaper.boatbackgrounds.GalleryTest.launch;
import static com.talratix.wallpaper.boatbackgrounds.GalleryTest.river;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PromptTest {
    @Before
    public void setUp() {
        GalleryTest.clearRemote();
    }

    /**
     * Shared with MoreAppsTest; the view must be a TextView or the cast fails.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Installs the "positions" store app as the handler of the given link. */
    static void installStore(String link) {
        // A minimal ResolveInfo is enough for Robolectric's package manager to resolve the intent.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        // Only a label; the checks use the package name, not the activity name.
        store.activityInfo.name = "Details";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        // Both package fields get the store package, so a resolved intent targets it either way.
        store.activityInfo.packageName = store.activityInfo.applicationInfo.packageName = river().getString("positions", "");
        // Only an ACTION_VIEW intent for this exact URI resolves to the store.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), store);
    }

    /**
     * Counters are written before the build, since the prompt reads them while it is created.
     */
    static bern open(long wise, long hugh) {
        // apply() updates the in-memory preferences at once, so the prompt built next sees these
        // values.
        river().edit().putLong("wise", wise).putLong("hugh", hugh).apply();
        return Robolectric.buildActivity(bern.class).setup().get();
    }

    @Test
    public void thePromptShowsTheConfigTextsAndTheRatingBranch() throws Exception {
        pavitra gallery = launch();
        // Setting the wallpaper is what opens the prompt, so its intent is taken from the gallery.
        gallery.findViewById(R.id.proquest).performClick();
        bern prompt = Robolectric.buildActivity(bern.class, shadowOf(gallery).getNextStartedActivity()).setup().get();

        assertEquals(river().getString("kunran", null), text(prompt, R.id.trekking));
        assertEquals(river().getString("horse", null), text(prompt, R.id.seemingly));
        assertEquals(river().getString("indemnity", null), text(prompt, R.id.employment));
        assertEquals(river().getString("alibris", null), text(prompt, R.id.kapil));
        assertEquals(river().getString("faucet", null), text(prompt, R.id.extractor));
        // With fresh counters both the haas view and the second button are visible.
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.haas).getVisibility());
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.seemingly).getVisibility());

        // The jujhar button only closes the prompt.
        prompt.findViewById(R.id.jujhar).performClick();
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void theSecondButtonIsHiddenByTheBurdenOrTheFifteenRule() throws Exception {
        launch();
        // Read from the stored record so the cases below sit just at and just above it.
        long burden = SyncTest.stored().burden;
        // Two uses, not above burden, and 15 set wallpapers: kept.
        assertEquals(View.VISIBLE, open(2, 15).findViewById(R.id.seemingly).getVisibility());
        // The same uses with 16: hidden, and the first button centred.
        bern prompt = open(2, 16);
        // Past 15 set wallpapers the second button is gone.
        assertEquals(View.GONE, prompt.findViewById(R.id.seemingly).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) prompt.findViewById(R.id.trekking).getLayoutParams()).getRules();
        // 0 means the right-alignment rule was cleared.
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        // RelativeLayout.TRUE marks the rule as set, so the first button is centred alone.
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        // The ekavir counter records that the button was hidden.
        assertEquals(1L, river().getLong("ekavir", 0));
        // Uses above burden: hidden while bhadranidhi matches "inferior", kept otherwise.
        assertEquals(View.GONE, open(burden + 1, 0).findViewById(R.id.seemingly).getVisibility());
        lodge config = SyncTest.stored();
        // Appending text makes bhadranidhi differ from the value it is compared with.
        config.bhadranidhi = config.bhadranidhi + "-other";
        // Writing the JSON directly changes the record without a sync.
        river().edit().putString("scholarly", new Gson().toJson(config)).apply();
        assertEquals(View.VISIBLE, open(burden + 1, 0).findViewById(R.id.seemingly).getVisibility());
    }

    @Test
    public void theFirstButtonOpensTheStoreLinkThenTheMoreAppsScreen() throws Exception {
        launch();
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        bern prompt = Robolectric.buildActivity(bern.class).setup().get();
        prompt.findViewById(R.id.trekking).performClick();
        // With no store handler and workplace 0, the first click opens the web fallback of java
        // plus the package name.
        Intent fallback = shadowOf(prompt).getNextStartedActivity();
        assertEquals(river().getString("java", "") + packageName, fallback.getDataString());
        assertNull(fallback.getComponent());
        // The click raises workplace to 1, which changes the next click's target.
        assertEquals(1L, river().getLong("workplace", 0));

        // With workplace at 1 the same button opens the more-apps screen instead.
        prompt.findViewById(R.id.trekking).performClick();
        assertEquals(grab.class.getName(), shadowOf(prompt).getNextStartedActivity().getComponent().getClassName());

        // Resetting workplace and registering a store for the link sends a fresh prompt's click to
        // the store package.
        installStore(river().getString("uniforms", "") + packageName);
        river().edit().putLong("workplace", 0).apply();
        prompt = Robolectric.buildActivity(bern.class).setup().get();
        prompt.findViewById(R.id.trekking).performClick();
        Intent store = shadowOf(prompt).getNextStartedActivity();
        assertEquals(river().getString("uniforms", "") + packageName, store.getDataString());
        assertEquals(river().getString("positions", ""), store.getComponent().getPackageName());
    }

    @Test
    public void theFirstButtonOpensThePromotionWhenCongressMatches() throws Exception {
        launch();
        lodge config = SyncTest.stored();
        // The upper-case form still opens the promotion, so the comparison with congress ignores
        // case.
        config.congress = river().getString("orphan", "").toUpperCase();
        // workplace is preset to 1 together with the changed record.
        river().edit().putString("scholarly", new Gson().toJson(config)).putLong("workplace", 1).apply();
        bern prompt = Robolectric.buildActivity(bern.class).setup().get();
        prompt.findViewById(R.id.trekking).performClick();

        Intent promotion = shadowOf(prompt).getNextStartedActivity();
        // The promotion link is teddy plus promotion, and the watched value records it.
        assertEquals(river().getString("teddy", "") + river().getString("promotion", ""), promotion.getDataString());
        assertEquals(river().getString("thiruvalluvar", null), river().getString("watched", ""));
    }

    @Test
    public void returningKeepsThePromptOnlyFromAnExpectedScreen() throws Exception {
        launch();
        ActivityController<bern> prompt = Robolectric.buildActivity(bern.class).setup();
        // Pausing first makes the next screen the one the prompt returns from.
        prompt.pause();
        Robolectric.buildActivity(find.class).setup();
        prompt.resume();
        // Coming back from find keeps the prompt open.
        assertFalse(prompt.get().isFinishing());

        prompt.pause();
        Robolectric.buildActivity(grab.class).setup();
        prompt.resume();
        // Coming back from grab closes the prompt.
        assertTrue(prompt.get().isFinishing());
    }
}
