/*
 * Checks how ad placements gate and count views and clicks. publishPlacement launches once so a
 * stored record exists, changes one judaismNN field to an eight-value placement string, and
 * publishes it under a new tend. The next launch downloads and applies it. Counters are read back
 * through shantinath and the "river" preferences. The cases are an immediate placement with a
 * pre-roll screen, deferred placements shown by the prompt's second button, interval and daily
 * limits, and a string one value short.
 */
package com.talratix.wallpaper.boatbackgrounds;

import static com.talratix.wallpaper.boatbackgrounds.GalleryTest.launch;
import static com.talratix.wallpaper.boatbackgrounds.GalleryTest.river;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlacementTest {
    @Before
    public void setUp() {
        GalleryTest.clearRemote();
    }

    /**
     * Publishes the default record with one placement set, the way the remote config is changed,
     * after a first launch has loaded the bundled settings.
     */
    static void publishPlacement(String field, String network, String rest) throws Exception {
        // The first launch stores the default record, which stored() then reads as the base to
        // change.
        launch();
        lodge config = SyncTest.stored();
        // Both are set to 1000 in every published record these tests use.
        config.creditor = 1000;
        config.braves = 1000;
        // Reflection sets the named field to the network value plus the rest; the network makes
        // one value and the rest must supply seven, e.g. "unit-now,5,5,0,1,1000,1500" gives unit,
        // views 5, clicks 5, interval 0, offset 1, daily cap 1000, delay 1500.
        lodge.class.getField(field).set(config, river().getString(network, "") + "," + rest);
        // Published under tend 2, a different tend from the one stored, so the following launch
        // takes the record.
        SyncTest.publish(2, config);
    }

    /** Opens the screen after a launch has synced the published record, once its ads have loaded. */
    static <T extends Activity> T openAfterLaunch(Class<T> screen) throws Exception {
        // This launch downloads and applies the published record before the screen is built.
        launch();
        T activity = Robolectric.buildActivity(screen).setup().get();
        // Settles again so the screen's ad loading, which starts during setup, completes before
        // assertions.
        Start.settle();
        return activity;
    }

    @Test
    public void theImmediatePlacementLoadsAndShowsAfterThePreRoll() throws Exception {
        publishPlacement("judaism21", "datta", "unit-now,5,5,0,1,1000,1500");
        pavitra gallery = launch();
        String placement = river().getString("values", "");
        // The launch itself triggered the placement, so one view is already counted for today.
        assertEquals(1L, shantinath.viewsToday(gallery, placement));

        // The gallery opens find for a result, with the request code kept under donation.
        ShadowActivity.IntentForResult preroll = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(find.class.getName(), preroll.intent.getComponent().getClassName());
        assertEquals(Integer.parseInt(river().getString("donation", "")), preroll.requestCode);
        find screen = Robolectric.buildActivity(find.class, preroll.intent).setup().get();
        // Advancing by 1500 ms, the delay value, lets the pre-roll screen finish with RESULT_OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // Handing the result back to the gallery records the watched value.
        shadowOf(gallery).callOnActivityResult(preroll.requestCode, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertEquals(river().getString("galway", null), river().getString("watched", ""));
    }

    @Test
    public void theDeferredPlacementPreloadsAndThePromptsSecondButtonShowsIt() throws Exception {
        // Delay 0 here; judaism32 is the deferred slot, which the prompt preloads instead of
        // showing at once.
        publishPlacement("judaism32", "hammond", "unit-later,5,5,0,1,1000,0");
        bern prompt = openAfterLaunch(bern.class);
        // Preloaded as soon as the prompt opens.
        assertTrue(shantinath.isDeferredReady(prompt));

        // The second button shows the preloaded ad, counting one view and leaving the prompt open.
        prompt.findViewById(R.id.seemingly).performClick();
        assertEquals(1L, shantinath.viewsToday(prompt, river().getString("poly", "")));
        assertEquals(river().getString("galway", null), river().getString("watched", ""));
        assertFalse(prompt.isFinishing());
        // Showing consumes the preload, so it is no longer ready.
        assertFalse(shantinath.isDeferredReady(prompt));
    }

    @Test
    public void aUnityPlacementShowsWhenItsPlacementIsReady() throws Exception {
        publishPlacement("judaism41", "raider", "game-1#video,5,5,0,1,1000,0");
        grab more = openAfterLaunch(grab.class);
        // The stand-in reports a completed view, which the mediator counts like a click.
        assertEquals(1L, shantinath.clicksToday(more, river().getString("consume", "")));
    }

    @Test
    public void aDeferredUnityViewCountsForItsOwnPlacement() throws Exception {
        publishPlacement("judaism32", "raider", "game-1#rewarded,5,5,0,1,1000,0");
        bern prompt = openAfterLaunch(bern.class);
        prompt.findViewById(R.id.seemingly).performClick();
        // The deferred view is counted as a click under the poly placement, not the immediate one.
        assertEquals(1L, shantinath.clicksToday(prompt, river().getString("poly", "")));
    }

    @Test
    public void aPlacementIsHeldBackByItsIntervalAndDailyLimit() throws Exception {
        // Views limit 1, interval 1: the first trigger is skipped, the second shows, then none.
        publishPlacement("judaism21", "datta", "unit-now,1,5,1,1,1000,0");
        String placement = river().getString("values", "");
        Activity gallery = launch();
        // Fourth value 1 is the interval, so the first launch after publishing skips it.
        assertEquals(0L, shantinath.viewsToday(gallery, placement));
        gallery = launch();
        assertEquals(1L, shantinath.viewsToday(gallery, placement));
        assertEquals(river().getString("galway", null), river().getString("watched", ""));
        gallery = launch();
        // Views limit 1 was reached, so the third launch adds nothing.
        assertEquals(1L, shantinath.viewsToday(gallery, placement));
        // The counter keyed by projector plus the placement reads 2 after these three launches.
        assertEquals(2L, river().getLong("projector" + placement, 0));
    }

    @Test
    public void aPlacementWithoutAllEightValuesIsNotOffered() throws Exception {
        // Only seven values after the network, so lisp keeps its 0 and "" defaults and no gate
        // passes.
        publishPlacement("judaism21", "datta", "unit-now,5,5,0,1,1000");
        pavitra gallery = launch();
        assertEquals(0L, shantinath.viewsToday(gallery, river().getString("values", "")));
        // Nothing is started, unlike the eight-value case that opens find.
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }
}
