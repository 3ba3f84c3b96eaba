/*
 * Checks the more-apps screen grab after a launch has stored its config: the header and eight
 * title and comment pairs come from the "river" preferences, and two buttons open links. Each link
 * goes either to a plain web fallback or, once a store handler is registered through
 * PromptTest.installStore, to that store's package. The second test covers the share menu item and
 * the close button.
 */
package com.talratix.wallpaper.boatbackgrounds;

import static com.talratix.wallpaper.boatbackgrounds.GalleryTest.launch;
import static com.talratix.wallpaper.boatbackgrounds.GalleryTest.river;
import static com.talratix.wallpaper.boatbackgrounds.PromptTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    @Before
    public void setUp() {
        GalleryTest.clearRemote();
    }

    @Test
    public void theScreenShowsEightEntriesAndOpensTheirLinks() throws Exception {
        launch();
        // Built after launch() so the stored config and preference values the screen reads are
        // already in place.
        grab more = Robolectric.buildActivity(grab.class).setup().get();
        assertEquals(river().getString("victor", null), text(more, R.id.janice));
        // Each pair holds a title view and its comment view, in screen order.
        int[][] entries = {{R.id.pravin, R.id.range}, {R.id.creating, R.id.excerpts}, {R.id.shutter, R.id.talents},
                {R.id.upto, R.id.rebates}, {R.id.marie, R.id.empower}, {R.id.flooding, R.id.atreya},
                {R.id.unsigned, R.id.gprs}, {R.id.shear, R.id.cried}};
        // Preference keys of the eight titles, in the same order as the pairs above.
        String[] titles = {"milun", "leads", "initially", "together", "stellar", "worth", "conscious", "helsinki"};
        for (int i = 0; i < entries.length; i++) {
            assertEquals(river().getString(titles[i], null), text(more, entries[i][0]));
            // All eight comment views show one shared comment value.
            assertEquals(river().getString("comment", null), text(more, entries[i][1]));
        }

        // With no store handler installed, the click falls back to a web URL made from java plus
        // plastic.
        more.findViewById(R.id.striving).performClick();
        Intent fallback = shadowOf(more).getNextStartedActivity();
        assertEquals(river().getString("java", "") + river().getString("plastic", ""), fallback.getDataString());
        // No component means the system picks any handler for the URL.
        assertNull(fallback.getComponent());

        String link = river().getString("uniforms", "") + river().getString("income", "");
        // Registers a handler for exactly this link, so the next click resolves to the store
        // package.
        PromptTest.installStore(link);
        more.findViewById(R.id.covering).performClick();
        Intent store = shadowOf(more).getNextStartedActivity();
        assertEquals(link, store.getDataString());
        assertEquals(river().getString("positions", ""), store.getComponent().getPackageName());
    }

    @Test
    public void shareSendsTheAppLinkAndComebackCloses() throws Exception {
        launch();
        grab more = Robolectric.buildActivity(grab.class).setup().get();
        // clickMenuItem returns true only when the activity handled the item.
        assertTrue(shadowOf(more).clickMenuItem(R.id.action_share));
        Intent send = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the java prefix followed by this app's package name.
        assertEquals(river().getString("java", "") + more.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(river().getString("explosive", null), send.getType());

        // The comeback button only closes the screen.
        more.findViewById(R.id.comeback).performClick();
        assertTrue(more.isFinishing());
    }
}
