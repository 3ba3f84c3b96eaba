/*
 * Checks that config sync between the "river" preferences and the remote Firebase node works
 * across launches. Records are found objects holding a tend and the lodge config in meridia.
 * Helpers read and write the node: node() builds its path from stored pieces, remote() fetches it
 * once, publish() writes a record and stored() parses the local JSON under scholarly. The cases
 * cover the first upload, download of a record under another tend, tend 999 being ignored, and
 * offline launches.
 */
package com.talratix.wallpaper.boatbackgrounds;

import static com.talratix.wallpaper.boatbackgrounds.GalleryTest.launch;
import static com.talratix.wallpaper.boatbackgrounds.GalleryTest.river;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    @Before
    public void setUp() {
        GalleryTest.clearRemote();
    }

    static DatabaseReference node() {
        // The node path is two stored pieces joined, read at call time so it follows the
        // preferences.
        return FirebaseDatabase.getInstance().getReference(river().getString("shots", "") + river().getString("akron", ""));
    }

    /**
     * Returns null when the node is empty or the read is cancelled, since the reference keeps its
     * initial null.
     */
    static found remote() throws InterruptedException {
        AtomicReference<found> record = new AtomicReference<>();
        node().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Firebase maps the snapshot onto the found fields by name.
                record.set(snapshot.getValue(found.class));
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Listener callbacks arrive through the looper, so settling is needed before the value is
        // read.
        Start.settle();
        return record.get();
    }

    /** Puts a record under the given tend in the remote database, as its owner would. */
    static lodge publish(long tend, lodge config) {
        // Wraps the config with its tend the way the app stores records remotely.
        found record = new found();
        record.tend = tend;
        record.meridia = config;
        node().setValue(record);
        return config;
    }

    /**
     * Reads the local record as Gson wrote it; an empty or missing value would give null.
     */
    static lodge stored() {
        return new Gson().fromJson(river().getString("scholarly", ""), lodge.class);
    }

    @Test
    public void firstLaunchUploadsTheDefaultRecord() throws Exception {
        launch();
        found uploaded = remote();
        long revision = Long.parseLong(river().getString("valentines", ""));
        // The uploaded tend equals the bundled revision under valentines, which is also saved as
        // gang.
        assertEquals(revision, uploaded.tend);
        assertEquals(river().getString("entry", null), uploaded.meridia.amit);
        assertEquals(Long.parseLong(river().getString("vine", "")), uploaded.meridia.shortly);
        // The local JSON matches the uploaded config serialized by Gson.
        assertEquals(new Gson().toJson(uploaded.meridia), river().getString("scholarly", null));
        assertEquals(revision, river().getLong("gang", 0));
    }

    @Test
    public void aRecordUnderAnotherTendIsDownloadedAndApplied() throws Exception {
        launch();
        // After the first launch the thats flag is off.
        assertFalse(river().getBoolean("thats", true));
        lodge config = stored();
        config.amit = river().getString("minority", "");
        // Tend 7 differs from the stored one, so the next launch downloads the record.
        publish(7, config);

        launch();
        // The downloaded tend is saved as gang and its amit replaces the local value.
        assertEquals(7L, river().getLong("gang", 0));
        assertEquals(config.amit, stored().amit);
        // The downloaded id turns the debug toasts on.
        assertTrue(river().getBoolean("thats", false));
    }

    @Test
    public void aRemoteTendOf999KeepsTheStoredRecord() throws Exception {
        launch();
        lodge config = stored();
        config.amit = river().getString("minority", "");
        // A remote tend of 999 is not applied.
        publish(999, config);

        launch();
        // gang keeps the bundled revision and amit is unchanged.
        assertEquals(Long.parseLong(river().getString("valentines", "")), river().getLong("gang", 0));
        assertFalse(config.amit.equals(stored().amit));
    }

    @Test
    public void offlineTheStoredRecordApplies() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the launch works offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        launch();
        lodge config = stored();
        config.amit = river().getString("minority", "");
        // The local record is changed directly, as no sync can replace it.
        river().edit().putString("scholarly", new Gson().toJson(config)).apply();

        launch();
        // With no network the stored record applies and turns thats on.
        assertTrue(river().getBoolean("thats", false));
        // Nothing was uploaded while offline, so the node is still empty.
        assertNull(remote());
    }
}
