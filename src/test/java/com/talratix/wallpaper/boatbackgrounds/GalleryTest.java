/*
 * Exercises the gallery screen pavitra under Robolectric, comparing what it shows and does against
 * values kept in the "river" preferences rather than literals. Each test launches the screen
 * through launch(), which builds the activity through its start-up steps and then drains the main
 * looper and background tasks with Start.settle(). The @Before step empties the remote config node
 * first, so every test begins from the bundled record. The tests cover four actions: thumbnails
 * and the preview, setting the wallpaper, saving into Downloads after a storage grant, and sharing
 * a PNG through a content URI.
 */
package com.talratix.wallpaper.boatbackgrounds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * The permission the save button asks for; the share test grants it up front so its click does
     * not stop at a request.
     */
    static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";

    /** Clears the remote node that earlier tests in this JVM may have written. */
    static void clearRemote() {
        // Writing null removes the node, so a launch that follows finds no remote record and works
        // from the stored one.
        FirebaseDatabase.getInstance().getReference("configs/boatbackgrounds").setValue(null);
    }

    /**
     * Also used by the other test classes, so it is the one way a screen is started from a clean
     * state.
     */
    static pavitra launch() throws InterruptedException {
        // setup() takes the activity through create, start and resume, so views exist and start-up
        // work has been posted.
        pavitra activity = Robolectric.buildActivity(pavitra.class).setup().get();
        // Without this, background loading and looper posts from start-up would still be pending
        // when assertions run.
        Start.settle();
        return activity;
    }

    /**
     * Mode 0 is private; the same named file the app reads and writes, so tests see its counters
     * and settings directly.
     */
    static SharedPreferences river() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("river", 0);
    }

    @Before
    public void setUp() {
        clearRemote();
    }

    @Test
    public void launchShowsThumbnailsAndSelectionPutsItsFullImageInThePreview() throws Exception {
        pavitra activity = launch();
        Gallery gallery = activity.findViewById(R.id.autism);
        // One gallery item per entry of the whenever array.
        assertEquals(activity.getResources().getStringArray(R.array.whenever).length, gallery.getCount());
        // A single launch leaves the owned counter at 1.
        assertEquals(1L, river().getLong("owned", 0));
        // The config record is stored as Gson JSON under scholarly, so parsing it back as lodge
        // reads what the app keeps.
        lodge stored = new Gson().fromJson(river().getString("scholarly", ""), lodge.class);
        assertEquals(river().getString("entry", null), stored.amit);
        // The default config names no placement, so nothing is started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The full image loads after the selection, so the looper must settle before the preview
        // is read.
        gallery.setSelection(2);
        Start.settle();
        ImageView preview = activity.findViewById(R.id.rests);
        // Robolectric's shadow bitmap keeps a description of its source; if it contains
        // longest[2], the preview was decoded from the third item's image.
        String description = shadowOf(((BitmapDrawable) preview.getDrawable()).getBitmap()).getDescription();
        assertTrue(description, description.contains(activity.getResources().getStringArray(R.array.longest)[2]));
    }

    @Test
    public void setWallpaperSetsTheSelectedImageAndOpensThePrompt() throws Exception {
        pavitra activity = launch();
        // The click sets the wallpaper and finishes with a result before it opens the prompt,
        // which the checks below follow in that order.
        activity.findViewById(R.id.proquest).performClick();

        WallpaperManager wallpapers = WallpaperManager.getInstance(activity);
        // A non-null system bitmap shows the wallpaper manager received the image.
        assertNotNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // wise and hugh each count one after a single set; PromptTest later presets them to choose
        // the prompt's branch.
        assertEquals(1L, river().getLong("wise", 0));
        assertEquals(1L, river().getLong("hugh", 0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(bern.class.getName(), next.getComponent().getClassName());
        // Built from the started intent so the prompt sees the same extras the gallery sent.
        bern prompt = Robolectric.buildActivity(bern.class, next).setup().get();
        assertEquals(river().getString("faucet", null),
                ((android.widget.TextView) prompt.findViewById(R.id.extractor)).getText().toString());
    }

    @Test
    public void saveAsksForStorageAndTheGrantCopiesTheImageToDownloads() throws Exception {
        pavitra activity = launch();
        activity.findViewById(R.id.anjasa).performClick();
        // The first click only asks for storage; the file must not exist until the grant arrives.
        assertEquals(WRITE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                river().getString("shropshire", "")).exists());
        // Consumes whatever the first click started, so the final check sees only the screen
        // opened after the grant.
        shadowOf(activity).getNextStartedActivity();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        // Grant result 0 is PERMISSION_GRANTED; request code 0 is what the screen handles for this
        // request.
        activity.onRequestPermissionsResult(0, new String[]{WRITE}, new int[]{0});

        String name = activity.getResources().getStringArray(R.array.longest)[0];
        // The saved name is built from stored pieces around the first image's name, as the app
        // composes it.
        String saved = river().getString("shropshire", "") + river().getString("person", "") + name
                + river().getString("stuffed", "") + river().getString("bulldogs", "");
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), saved);
        // Saved again, the file still holds the image once.
        activity.findViewById(R.id.anjasa).performClick();
        // Looks up the raw resource for that name with the resource type kept under onsite.
        int id = activity.getResources().getIdentifier(name, river().getString("onsite", ""), activity.getPackageName());
        try (InputStream image = activity.getResources().openRawResource(id)) {
            // A byte-for-byte match after the second save proves the file was replaced, not
            // appended to.
            assertArrayEquals(image.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
        // The first content resolver insert records the file path under a column built from two
        // stored pieces.
        assertEquals(file.getAbsolutePath(), shadowOf(activity.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(river().getString("person", "") + river().getString("jaikrishna", "")));
        // Two saves leave the abhinatha counter at 2.
        assertEquals(2L, river().getLong("abhinatha", 0));
        // The last saved path is kept under deductible as the newman prefix plus the file name.
        assertEquals(river().getString("newman", "") + saved, river().getString("deductible", null));
        assertEquals(bern.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareWritesThePngAndOffersItsContentUri() throws Exception {
        // Granted before launch so the share click goes straight to writing the file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        pavitra activity = launch();
        activity.findViewById(R.id.gates).performClick();

        // The PNG's name is built from three stored pieces and lives in a cache subdirectory named
        // by aired.
        String name = river().getString("license", "") + river().getString("stuffed", "") + river().getString("troubles", "");
        File file = new File(new File(activity.getCacheDir(), river().getString("aired", "")), name);
        // A length above 0 shows the image bytes were written, not just an empty file created.
        assertTrue(file.length() > 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The content URI uses the package name as authority, then the subdirectory and the file
        // name, as the share intent must reference it.
        assertEquals("content://com.talratix.wallpaper.boatbackgrounds/" + river().getString("aired", "") + "/" + name,
                stream.toString());
    }
}
