/*
 * Shows a gallery of bundled images and lets the user preview, set as wallpaper, save to Downloads
 * or share the selected one, while gating calls into shantinath from a stored config. loadConfig
 * first decodes a raw resource into the private "river" preferences, onCreate reads its string
 * values from there, and initViews builds the gallery from two parallel resource-id lists. The
 * config is a lodge kept as JSON under "scholarly", with its version under "gang". When online
 * with Play Services, that version is compared with the "tend" value at a Firebase path, and
 * either applyConfig runs at once or fetchRemoteConfig copies the remote record in first.
 * Selecting a gallery item starts a BitmapLoadTask that decodes the full image off the UI thread,
 * and scrolling, resumes and the three buttons update counters or re-check placements.
 */
package com.talratix.wallpaper.boatbackgrounds;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * Implements both listeners so that gallery selection and the three buttons registered in
 * initViews all route back into this activity.
 */
public class pavitra extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    String interproKey;
    /**
     * Counts placements triggered from ImageAdapter.getView; while it is 0 the first threshold
     * (creditor) applies, and afterwards braves applies.
     */
    long galleryPlacements;
    String dbPrefix;
    String assignedId;
    String dateColumn;
    String immediateName;
    String dataColumnSuffix;
    String errorSuffix;
    boolean dataLoaded;
    String linnKey;
    SharedPreferences prefs;
    String emptyString;
    SharedPreferences.Editor editor;
    String sharanKey;
    String pathSeparator;
    String firefoxValue;
    private ArrayList<Integer> thumbnailIds;
    long tendDefault;
    String currentName;
    String drinkKey;
    String deferredName;
    String medicalKey;
    String polyKey;
    private ArrayList<Integer> resourceIds;
    /**
     * Reparsed from "scholarly" before most uses, so it reflects whatever the latest sync stored.
     */
    lodge currentConfig;
    private ImageView imageView;
    long framingValue;
    /**
     * Parsed from "valentines"; it bounds every random draw in onCreate and is passed as the PNG
     * quality in shareImage.
     */
    int maxValue;
    Long remoteTend;
    String mimeColumn;
    String groceriesValue;
    String fileInfix;
    String imageType;
    String resourceType;
    String watchedValue;
    String galwayKey;
    lodge newConfig;
    String farmsKey;
    String chooserTitle;
    lodge localConfig;
    /**
     * Drawn once per launch in 1..maxValue and compared with the config's shortly in applyConfig.
     */
    long randomTarget;
    found midtownRecord;
    String mediaPrefix;
    String cacheDirName;
    String burdenRuleMatch;
    String suffixKey;
    /**
     * Version of the locally stored config; 0 means nothing has been stored yet.
     */
    Long localTend;
    String featuredKey;
    boolean suppressLoad;
    /**
     * Records which action waits on the permission dialog: 1 for save, 2 for share.
     */
    int permissionRequest;
    String extensionSuffix;
    private Gallery gallery;
    boolean sataFlag;
    String savvyKey;
    found remoteRecord;
    int permissionRequestCode;
    FirebaseDatabase database;
    String subsKey;
    String consumeKey;
    String fileExtension;
    long resumeCount;
    /**
     * Bitmap currently shown in imageView; it is recycled when the next decoded image replaces it.
     */
    private Bitmap previousBitmap;
    found localRecord;
    String debugId;
    /**
     * Decode task still in flight, if any; onItemSelected and onDestroy cancel it.
     */
    private BitmapLoadTask loadTask;
    DatabaseReference tendRef;
    /**
     * Incremented on each ImageAdapter.getView call and reset when a gallery placement is
     * attempted.
     */
    int scrollCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeCount = 0L;
        galleryPlacements = 0L;
        // loadConfig must run before the reads below, because it fills the keys they read; an
        // absent key falls back to emptyString.
        prefs = getSharedPreferences("river", Context.MODE_PRIVATE);
        editor = prefs.edit();
        loadConfig();
        emptyString = "";
        firefoxValue = prefs.getString("firefox", emptyString);
        linnKey = prefs.getString("linn", emptyString);
        groceriesValue = prefs.getString("groceries", emptyString);
        savvyKey = prefs.getString("savvy", emptyString);
        featuredKey = prefs.getString("featured", emptyString);
        watchedValue = prefs.getString("preference", emptyString);
        immediateName = prefs.getString("values", emptyString);
        deferredName = prefs.getString("carrie", emptyString);
        subsKey = prefs.getString("subset", emptyString);
        farmsKey = prefs.getString("farms", emptyString);
        polyKey = prefs.getString("poly", emptyString);
        interproKey = prefs.getString("interpro", emptyString);
        consumeKey = prefs.getString("consume", emptyString);
        medicalKey = prefs.getString("medical", emptyString);
        dbPrefix = prefs.getString("shots", emptyString);
        galwayKey = prefs.getString("galway", emptyString);
        suffixKey = prefs.getString("suffix", emptyString);
        debugId = prefs.getString("minority", emptyString);
        assignedId = prefs.getString("entry", emptyString);
        errorSuffix = prefs.getString("artists", emptyString);
        imageType = prefs.getString("license", emptyString);
        cacheDirName = prefs.getString("aired", emptyString);
        fileInfix = prefs.getString("stuffed", emptyString);
        mediaPrefix = prefs.getString("person", emptyString);
        sharanKey = prefs.getString("sharan", emptyString);
        pathSeparator = prefs.getString("deletion", emptyString);
        extensionSuffix = prefs.getString("troubles", emptyString);
        fileExtension = prefs.getString("bulldogs", emptyString);
        dataColumnSuffix = prefs.getString("jaikrishna", emptyString);
        dateColumn = prefs.getString("indexing", emptyString);
        mimeColumn = prefs.getString("wastewater", emptyString);
        linnKey = prefs.getString("linn", emptyString);
        burdenRuleMatch = prefs.getString("inferior", emptyString);
        resourceType = prefs.getString("onsite", emptyString);
        chooserTitle = prefs.getString("vendan", emptyString);
        // These numbers are parsed from stored strings, with the "firefox" value as fallback; if
        // neither holds a number, parseLong throws and onCreate fails.
        tendDefault = Long.parseLong(prefs.getString("valentines", firefoxValue));
        framingValue = Long.parseLong(prefs.getString("agreed", firefoxValue));
        maxValue = Integer.parseInt(prefs.getString("valentines", firefoxValue));
        maxValue = Integer.parseInt(prefs.getString("valentines", firefoxValue));
        try {
            getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        scrollCount = 0;
        // shantinath is initialised here, before applyConfig or any gallery callback can call into
        // it.
        shantinath.init(this);
        // nextInt(maxValue) yields 0..maxValue-1, so the +1 gives 1..maxValue; for example
        // maxValue 100 gives 1..100. nextInt throws when maxValue is 0 or less.
        randomTarget = new Random().nextInt(maxValue) + 1;
        editor = prefs.edit();
        // Per-launch state: "owned" counts launches (4 becomes 5), while "wise", "abhinatha" and
        // "ekavir" restart at 0 on every launch.
        editor.putString("watched", watchedValue);
        editor.putLong("owned", 1L + prefs.getLong("owned", 0L));
        editor.putLong("wise", 0L);
        editor.putLong("abhinatha", 0L);
        editor.putLong("ekavir", 0L);
        // Each key is "parin" followed by a name read above and receives a fresh random value in
        // 1..maxValue.
        editor.putLong("parin" + savvyKey, new Random().nextInt(maxValue) + 1);
        editor.putLong("parin" + featuredKey, new Random().nextInt(maxValue) + 1);
        editor.putLong("parin" + immediateName, new Random().nextInt(maxValue) + 1);
        editor.putLong("parin" + deferredName, new Random().nextInt(maxValue) + 1);
        editor.putLong("parin" + farmsKey, new Random().nextInt(maxValue) + 1);
        editor.putLong("parin" + polyKey, new Random().nextInt(maxValue) + 1);
        editor.putLong("parin" + consumeKey, new Random().nextInt(maxValue) + 1);
        editor.putLong("parin" + medicalKey, new Random().nextInt(maxValue) + 1);
        // "trades" starts true on every launch and can only be cleared by applyConfig. "thats"
        // starts false and is set only when the config id matches debugId.
        editor.putBoolean("trades", true);
        editor.putBoolean("thats", false);
        // Copies "blending" into "rhymes" on each launch.
        editor.putString("rhymes", prefs.getString("blending", emptyString));
        editor.apply();
        // Every editor.apply in this class is followed by reopening prefs in the same way.
        prefs = getSharedPreferences("river", Context.MODE_PRIVATE);
        // The gallery is built before the config logic, so adapter callbacks may run while the
        // sync below is still pending.
        initViews();
        String storedConfig = prefs.getString("scholarly", emptyString);
        localRecord = new found();
        localTend = 0L;
        // With no stored JSON, localRecord keeps a null lodge and localTend stays 0.
        if (!storedConfig.equals(emptyString)) {
            localRecord.meridia = new Gson().fromJson(storedConfig, lodge.class);
            localTend = prefs.getLong("gang", 0L);
            localRecord.tend = localTend;
        }
        // A first launch stores the default lodge and then treats the local version as
        // tendDefault, so it compares tendDefault with the remote value.
        if (localTend.longValue() == 0L) {
            saveDefaultConfig();
            localTend = tendDefault;
        }
        // Offline, the stored config is applied only when its version is at least tendDefault; the
        // same fallback is used after a Firebase error and when Play Services is missing.
        if (isNetworkConnected()) {
            try {
                if (isGooglePlayServicesAvailable(this)) {
                    remoteTend = null;
                    database = FirebaseDatabase.getInstance();
                    tendRef = database.getReference(dbPrefix + prefs.getString("akron", emptyString)).child("tend");
                    dataLoaded = false;
                    database.getReference(dbPrefix + prefs.getString("akron", emptyString)).child("tend")
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            pavitra.this.dataLoaded = true;
                            pavitra.this.remoteTend = snapshot.getValue(Long.class);
                            // A missing value means no record exists at this path; the default
                            // record is uploaded, and the remote version is then taken as
                            // tendDefault.
                            if (pavitra.this.remoteTend == null) {
                                pavitra.this.uploadDefaultConfig();
                                pavitra.this.remoteTend = pavitra.this.tendDefault;
                            }
                            // Equal versions apply the local copy. A remote value of 999 also
                            // applies it when the local version is at least tendDefault (for
                            // example remote 999, local 5, tendDefault 3). Any other mismatch,
                            // such as remote 7 and local 5, fetches the full record.
                            if (pavitra.this.remoteTend.longValue() == pavitra.this.localTend.longValue()) {
                                pavitra.this.applyConfig();
                            } else if (pavitra.this.remoteTend.longValue() == 999L
                                    && pavitra.this.localTend >= pavitra.this.tendDefault) {
                                pavitra.this.applyConfig();
                            } else {
                                pavitra.this.fetchRemoteConfig();
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError e) {
                            pavitra.this.dataLoaded = true;
                            // The error text is shown only when "thats" is set in preferences;
                            // applyConfig is the only shown code that sets it.
                            if (pavitra.this.getSharedPreferences("river", Context.MODE_PRIVATE).getBoolean("thats", false)) {
                                Toast.makeText(pavitra.this, e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            if (pavitra.this.localTend >= pavitra.this.tendDefault) {
                                pavitra.this.applyConfig();
                            }
                        }
                    });
                } else {
                    if (getSharedPreferences("river", Context.MODE_PRIVATE).getBoolean("thats", false)) {
                        Toast.makeText(this, "withstand", Toast.LENGTH_LONG).show();
                    }
                    if (localTend >= tendDefault) {
                        applyConfig();
                    }
                }
            } catch (Exception e) {
                if (getSharedPreferences("river", Context.MODE_PRIVATE).getBoolean("thats", false)) {
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
                if (localTend >= tendDefault) {
                    applyConfig();
                }
            }
        } else if (localTend >= tendDefault) {
            applyConfig();
        }
    }

    private void requestStoragePermissions() {
        // The outcome arrives in onRequestPermissionsResult, which uses permissionRequest to
        // resume the pending action.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
    }

    /**
     * Builds the same default lodge as saveDefaultConfig from the "vine", "massey", "sentiment"
     * and "sawan" numbers and three strings, with all eight judaism slots empty, and then writes
     * it to Firebase instead of to the preferences.
     */
    private void uploadDefaultConfig() {
        newConfig = new lodge();
        newConfig.shortly = Long.parseLong(prefs.getString("vine", emptyString));
        newConfig.nouveau = 0L;
        newConfig.creditor = Long.parseLong(prefs.getString("massey", emptyString));
        newConfig.braves = Long.parseLong(prefs.getString("sentiment", emptyString));
        newConfig.burden = Long.parseLong(prefs.getString("sawan", emptyString));
        newConfig.bhadranidhi = prefs.getString("frenzy", emptyString);
        newConfig.congress = prefs.getString("ideology", emptyString);
        newConfig.tobago = prefs.getString("promotion", emptyString);
        newConfig.amit = assignedId;
        newConfig.judaism11 = emptyString;
        newConfig.judaism12 = emptyString;
        newConfig.judaism21 = emptyString;
        newConfig.judaism22 = emptyString;
        newConfig.judaism31 = emptyString;
        newConfig.judaism32 = emptyString;
        newConfig.judaism41 = emptyString;
        newConfig.judaism42 = emptyString;
        found record = new found();
        record.tend = tendDefault;
        record.meridia = newConfig;
        // setValue replaces the whole node at dbPrefix + "akron", including its "tend" child, with
        // tendDefault as the version.
        database.getReference(dbPrefix + prefs.getString("akron", emptyString)).setValue(record);
    }

    /**
     * Local counterpart of uploadDefaultConfig: the lodge is stored as JSON under "scholarly" with
     * "gang" set to tendDefault.
     */
    private void saveDefaultConfig() {
        newConfig = new lodge();
        newConfig.shortly = Long.parseLong(prefs.getString("vine", emptyString));
        newConfig.nouveau = 0L;
        newConfig.creditor = Long.parseLong(prefs.getString("massey", emptyString));
        newConfig.braves = Long.parseLong(prefs.getString("sentiment", emptyString));
        newConfig.burden = Long.parseLong(prefs.getString("sawan", emptyString));
        newConfig.bhadranidhi = prefs.getString("frenzy", emptyString);
        newConfig.congress = prefs.getString("ideology", emptyString);
        newConfig.tobago = prefs.getString("promotion", emptyString);
        newConfig.amit = assignedId;
        newConfig.judaism11 = emptyString;
        newConfig.judaism12 = emptyString;
        newConfig.judaism21 = emptyString;
        newConfig.judaism22 = emptyString;
        newConfig.judaism31 = emptyString;
        newConfig.judaism32 = emptyString;
        newConfig.judaism41 = emptyString;
        newConfig.judaism42 = emptyString;
        String json = new Gson().toJson(newConfig);
        editor.putLong("gang", tendDefault);
        editor.putString("scholarly", json);
        editor.apply();
        prefs = getSharedPreferences("river", Context.MODE_PRIVATE);
    }

    /**
     * Downloads the whole record at the same path. When it parses, its lodge and version replace
     * the local copy and applyConfig runs on them. A null snapshot leaves the local copy untouched
     * and applies nothing.
     */
    private void fetchRemoteConfig() {
        database.getReference(dbPrefix + prefs.getString("akron", emptyString))
                .addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                pavitra.this.remoteRecord = null;
                pavitra.this.remoteRecord = snapshot.getValue(found.class);
                if (pavitra.this.remoteRecord != null) {
                    pavitra.this.editor = pavitra.this.prefs.edit();
                    String json = new Gson().toJson(pavitra.this.remoteRecord.meridia);
                    pavitra.this.editor.putString("scholarly", json);
                    pavitra.this.editor.putLong("gang", pavitra.this.remoteRecord.tend);
                    pavitra.this.editor.apply();
                    pavitra.this.prefs = pavitra.this.getSharedPreferences("river", Context.MODE_PRIVATE);
                    pavitra.this.applyConfig();
                }
            }

            @Override
            public void onCancelled(DatabaseError e) {
                // Unlike the other error paths, this toast does not depend on "thats".
                Toast.makeText(pavitra.this, "akhilesh", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void applyConfig() {
        prefs.getString("scholarly", emptyString);
        // Fails if "scholarly" is empty. onCreate ensures it is stored before any path that calls
        // this method.
        currentConfig = new Gson().fromJson(prefs.getString("scholarly", emptyString), lodge.class);
        // shortly acts as a cut-off for the random draw. With shortly 30 and randomTarget 45,
        // "trades" becomes false for this launch, and every later gate that requires "trades"
        // fails until the next onCreate resets it.
        if (randomTarget > currentConfig.shortly) {
            editor.putBoolean("trades", false);
            editor.apply();
            prefs = getSharedPreferences("river", Context.MODE_PRIVATE);
        }
        // When the config's amit equals debugId, "thats" is set, error toasts become visible, and
        // neither placement below is loaded.
        if (currentConfig.amit.equals(debugId)) {
            editor.putBoolean("thats", true);
            editor.apply();
            prefs = getSharedPreferences("river", Context.MODE_PRIVATE);
        } else {
            // A missing slot becomes an empty string before it is parsed by lisp.
            if (currentConfig.judaism21 == null) {
                currentConfig.judaism21 = "";
            }
            lisp immediate = new lisp(currentConfig.judaism21);
            // Checks the daily views and clicks against the parsed limits, "workplace" below 1,
            // and "trades" true. activation is evaluated last, so it is reached only when all the
            // earlier checks pass.
            if (shantinath.viewsToday(this, immediateName) < immediate.viewLimit
                    && shantinath.clicksToday(this, immediateName) < immediate.clickLimit
                    && prefs.getLong("workplace", 0L) < 1L && prefs.getBoolean("trades", false)
                    && shantinath.activation(this, immediateName, immediate.interval, immediate.offset,
                    immediate.maxPerDay)) {
                shantinath.setNetwork(immediate.network);
                shantinath.loadImmediate(immediate.unit, this, immediate.delay, immediateName);
            }
            if (currentConfig.judaism22 == null) {
                currentConfig.judaism22 = "";
            }
            lisp deferred = new lisp(currentConfig.judaism22);
            // The deferred slot is only loaded here, without an activation check.
            // showGalleryPlacement and onResume decide when it is shown or reloaded.
            if (shantinath.viewsToday(this, deferredName) < deferred.viewLimit
                    && shantinath.clicksToday(this, deferredName) < deferred.clickLimit
                    && prefs.getLong("workplace", 0L) < 1L && prefs.getBoolean("trades", false)) {
                shantinath.setNetwork(deferred.network);
                shantinath.loadDeferred(deferred.unit, this, deferredName);
            }
        }
    }

    /**
     * This returns true only when WRITE_EXTERNAL_STORAGE is granted.
     */
    public boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    static void setPreviewBitmap(pavitra activity, Bitmap bitmap) {
        // Used by BitmapLoadTask.onPostExecute to record the bitmap now on screen.
        activity.previousBitmap = bitmap;
    }

    static void setLoadTask(pavitra activity, BitmapLoadTask task) {
        // Lets the finished task clear the activity's reference to it.
        activity.loadTask = task;
    }

    /**
     * position indexes resourceIds. The gallery counts thumbnailIds, so the two lists must stay
     * the same length and order.
     */
    private void setWallpaperAt(int position) {
        try {
            // setWallpaper streams the raw resource. Only on success are RESULT_OK and
            // recordWallpaperSet reached; an IOException is logged and nothing is recorded.
            InputStream raw = getResources().openRawResource(resourceIds.get(position));
            setWallpaper(raw);
            raw.close();
            setResult(RESULT_OK);
            recordWallpaperSet();
        } catch (IOException e) {
            Log.e("stern", e.getMessage());
        }
    }

    /**
     * This rereads the stored config so it matches the latest sync. It has the same null-guard as
     * applyConfig and also requires isDeferredReady.
     */
    private void showGalleryPlacement() {
        currentConfig = new Gson().fromJson(prefs.getString("scholarly", emptyString), lodge.class);
        if (currentConfig.judaism22 == null) {
            currentConfig.judaism22 = "";
        }
        lisp placement = new lisp(currentConfig.judaism22);
        if (shantinath.viewsToday(this, deferredName) < placement.viewLimit
                && shantinath.clicksToday(this, deferredName) < placement.clickLimit
                && prefs.getLong("workplace", 0L) < 1L && prefs.getBoolean("trades", false)
                && shantinath.activation(this, deferredName, placement.interval, placement.offset, placement.maxPerDay)
                && shantinath.isDeferredReady(this)) {
            // Shows the deferred placement loaded earlier, counting against deferredName.
            shantinath.showDeferred(this, placement.delay, deferredName);
        }
    }

    /**
     * Each name in the two string arrays is resolved as a resource of type resourceType. A name
     * with no resource (identifier 0) is skipped, so a name missing from only one array shifts
     * every later position between the lists.
     */
    private void loadResourceIds(Resources resources, String packageName, int imageArrayId, int thumbArrayId) {
        String[] imageNames = resources.getStringArray(imageArrayId);
        for (String name : imageNames) {
            int identifier = resources.getIdentifier(name, resourceType, packageName);
            if (identifier != 0) {
                resourceIds.add(identifier);
            }
        }
        String[] thumbNames = resources.getStringArray(thumbArrayId);
        for (String name : thumbNames) {
            int identifier = resources.getIdentifier(name, resourceType, packageName);
            if (identifier != 0) {
                thumbnailIds.add(identifier);
            }
        }
    }

    private void initResourceIds() {
        // 24 is only the initial capacity; the lists grow to the array lengths.
        thumbnailIds = new ArrayList<>(24);
        resourceIds = new ArrayList<>(24);
        loadResourceIds(getResources(), getApplication().getPackageName(), R.array.longest, R.array.whenever);
    }

    /**
     * Copies "faucet" into "deductible" and increments "wise", which onCreate resets each launch,
     * and "hugh", which nothing shown resets, so it is a lifetime total. It then opens bern.
     */
    public void recordWallpaperSet() {
        editor = prefs.edit();
        editor.putString("deductible", prefs.getString("faucet", emptyString));
        editor.putLong("wise", 1L + prefs.getLong("wise", 0L));
        editor.putLong("hugh", 1L + prefs.getLong("hugh", 0L));
        editor.apply();
        prefs = getSharedPreferences("river", Context.MODE_PRIVATE);
        startActivity(new Intent(this, bern.class));
    }

    /**
     * This records the saved file's name in "deductible" and bumps the download counters.
     * saveToDownloads calls it once the copy has succeeded, with currentName already set.
     */
    public void recordSave() {
        editor = prefs.edit();
        editor.putString("deductible",
                prefs.getString("newman", emptyString) + prefs.getString("shropshire", emptyString) + mediaPrefix
                + currentName + fileInfix + fileExtension);
        // "abhinatha" is reset in each onCreate and so counts saves this launch, while "invented"
        // keeps a lifetime total.
        editor.putLong("abhinatha", 1L + prefs.getLong("abhinatha", 0L));
        editor.putLong("invented", 1L + prefs.getLong("invented", 0L));
        editor.apply();
        prefs = getSharedPreferences("river", Context.MODE_PRIVATE);
        startActivity(new Intent(this, bern.class));
    }

    @Override
    public void onClick(View view) {
        // anjasa saves, gates shares and proquest sets the wallpaper, each for the gallery's
        // selected position. From Android M on, a missing storage grant defers save or share until
        // the dialog answers; below M, permissions are granted at install.
        int id = view.getId();
        if (id != R.id.anjasa) {
            if (id != R.id.gates) {
                if (id == R.id.proquest) {
                    setWallpaperAt(gallery.getSelectedItemPosition());
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (hasStoragePermission()) {
                    shareImage(gallery.getSelectedItemPosition());
                } else {
                    permissionRequest = 2;
                    requestStoragePermissions();
                }
            } else {
                shareImage(gallery.getSelectedItemPosition());
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasStoragePermission()) {
                saveToDownloads(gallery.getSelectedItemPosition());
            } else {
                permissionRequest = 1;
                requestStoragePermissions();
            }
        } else {
            saveToDownloads(gallery.getSelectedItemPosition());
        }
    }

    private void shareImage(int position) {
        // The full-size image is decoded and re-encoded as PNG into a subdirectory of the cache
        // under one fixed name, so each share overwrites the previous file.
        InputStream raw = getResources().openRawResource(resourceIds.get(position));
        Bitmap bitmap = BitmapFactory.decodeStream(raw);
        try {
            raw.close();
            File dir = new File(getCacheDir(), cacheDirName);
            dir.mkdirs();
            // The path here is built as dir + separator + name, and the URI below rebuilds it with
            // File(dir, name); both must resolve to the same file.
            FileOutputStream stream = new FileOutputStream(dir + pathSeparator + imageType + fileInfix + extensionSuffix);
            // PNG is lossless, so Android ignores the quality argument for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, maxValue, stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        File dir = new File(getCacheDir(), cacheDirName);
        // getUriForFile needs a FileProvider declared with this authority whose paths cover the
        // cache subdirectory; otherwise it throws IllegalArgumentException.
        Uri uriForFile = FileProvider.getUriForFile(this, "com.talratix.wallpaper.boatbackgrounds",
                new File(dir, imageType + fileInfix + extensionSuffix));
        if (uriForFile != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // The receiving app may read the cached file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The MIME type is taken from the content resolver, so it follows the provider's
            // mapping for the file's extension.
            intent.setDataAndType(uriForFile, getContentResolver().getType(uriForFile));
            intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
            startActivity(Intent.createChooser(intent, chooserTitle));
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling an unfinished task with cancel(true) makes AsyncTask skip onPostExecute, so
        // no bitmap is posted into the destroyed activity.
        shantinath.release(this);
        super.onDestroy();
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // While the user scrolls, each new selection aborts the previous decode, so only the
        // latest position reaches the screen.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancelDecode();
        }
        if (!suppressLoad) {
            loadTask = (BitmapLoadTask) new BitmapLoadTask(this).execute(position);
        }
    }

    /**
     * resumeCount is 1 on the first resume after onCreate. On the second and later resumes, the
     * deferredName placement is offered again. The else branch that would finish the activity is
     * never reached, because every resume above 1 sets showPlacement.
     */
    @Override
    protected void onResume() {
        super.onResume();
        prefs = getSharedPreferences("river", Context.MODE_PRIVATE);
        resumeCount += 1L;
        prefs.getString("watched", emptyString).equals(groceriesValue);
        if (resumeCount > 1L) {
            int showPlacement;
            if (resumeCount == 2L) {
                if (!prefs.getString("watched", emptyString).equals(suffixKey)) {
                    prefs.getString("watched", emptyString).equals(suffixKey);
                }
                showPlacement = 1;
            } else {
                showPlacement = 0;
            }
            if (resumeCount > 2L) {
                showPlacement = 1;
            }
            if (showPlacement != 0) {
                if (currentConfig.judaism22 == null) {
                    currentConfig.judaism22 = "";
                }
                lisp placement = new lisp(currentConfig.judaism22);
                // Same gate as the deferred load in applyConfig, re-checked against this resume's
                // preference values.
                if (shantinath.viewsToday(this, deferredName) < placement.viewLimit
                        && shantinath.clicksToday(this, deferredName) < placement.clickLimit
                        && prefs.getLong("workplace", 0L) < 1L && prefs.getBoolean("trades", false)) {
                    if (shantinath.isDeferredReady(this)) {
                        // When isDeferredReady holds, the placement is shown only if
                        // shantinath.deferredPlacement differs from deferredName, after calling
                        // release first.
                        if (!shantinath.deferredPlacement.equals(deferredName)) {
                            shantinath.release(this);
                            shantinath.setNetwork(placement.network);
                            shantinath.loadDeferred(placement.unit, this, deferredName);
                        }
                    } else {
                        // When nothing is ready, the deferred slot is loaded again so it can be
                        // shown later.
                        shantinath.setNetwork(placement.network);
                        shantinath.loadDeferred(placement.unit, this, deferredName);
                    }
                }
            }
            if (showPlacement == 0) {
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE in the requested
        // array. A denial leaves the pending action undone, and requestCode is not compared.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (permissionRequest == 1) {
                saveToDownloads(gallery.getSelectedItemPosition());
            }
            if (permissionRequest == 2) {
                shareImage(gallery.getSelectedItemPosition());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is forwarded to shantinath.
        shantinath.onActivityResult(requestCode, resultCode, data);
    }

    private void saveToDownloads(int position) {
        InputStream raw = getResources().openRawResource(resourceIds.get(position));
        BitmapFactory.decodeStream(raw);
        // The name comes from the same array as resourceIds and must be set before recordSave,
        // which reuses it to build the recorded path.
        currentName = getResources().getStringArray(R.array.longest)[position];
        // The path is the public Downloads directory, then the separator, the "shropshire" folder,
        // and the name parts. recordSave rebuilds the same name parts.
        String path = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .getAbsolutePath() + pathSeparator + prefs.getString("shropshire", emptyString)) + mediaPrefix
                + currentName + fileInfix + fileExtension;
        File file = new File(path);
        // The bytes copied are found again by name, not through resourceIds, so a name with no
        // resource throws here.
        InputStream stream = getResources()
                .openRawResource(getResources().getIdentifier(currentName, resourceType, getPackageName()));
        try {
            // copyToFile closes the copied stream itself. On an IOException, recordSave is skipped
            // and no counters change.
            raw.close();
            copyToFile(stream, file);
            recordSave();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parent directories are created first. output replaces an existing file, so saving the same
     * image twice leaves one copy of its bytes.
     */
    public void copyToFile(InputStream stream, File file) throws IOException {
        file.getParentFile().mkdirs();
        file.createNewFile();
        FileOutputStream output = new FileOutputStream(file);
        byte[] buffer = new byte[1024];
        while (true) {
            // read returns -1 at end of stream. A 2500-byte resource is written as 1024, 1024 and
            // 452 bytes, then the streams are closed and the file is registered with the media
            // store.
            int read = stream.read(buffer);
            if (read <= 0) {
                stream.close();
                output.close();
                registerMedia(file);
                return;
            }
            output.write(buffer, 0, read);
        }
    }

    private void registerMedia(File file) {
        ContentValues values = new ContentValues();
        // Column names and the MIME prefix are all built from preference strings, so this insert
        // depends on loadConfig having stored them.
        values.put(mediaPrefix + dataColumnSuffix, file.getAbsolutePath());
        values.put(mimeColumn, imageType + "/*");
        values.put(dateColumn, System.currentTimeMillis());
        // The inserted row points at the saved file's absolute path and is stamped with the
        // current time in milliseconds.
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static boolean ensureDirectory(String path) {
        File file = new File(path);
        boolean created;
        // Returns true when the directory already exists or mkdirs creates it; it returns false
        // and logs only when creation fails.
        if (!file.exists() && !file.mkdirs()) {
            Log.e("harvest :: ", "iron");
            created = false;
        } else {
            created = true;
        }
        return created;
    }

    public boolean isGooglePlayServicesAvailable(Context context) {
        // 0 is ConnectionResult.SUCCESS, so any other status, such as an outdated or missing
        // install, counts as unavailable.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0;
    }

    // Decodes the bundled raw config and stores each quoted key/value pair in the preferences.
    private String loadConfig() {
        BufferedReader reader = null;
        try {
            InputStream stream = getResources().openRawResource(R.raw.days);
            reader = new BufferedReader(new InputStreamReader(stream));
            // The buffer is sized from available() and filled by a single read, so the whole
            // resource is expected to arrive in one call.
            char[] buffer = new char[stream.available()];
            reader.read(buffer);
            reader.close();
            // The decode key is itself the hex output of encode on two fixed strings, and decode
            // repeats that key as needed.
            String decoded = decode(new String(buffer),
                    encode("com.talratix.wallpaper.boatbackgroundsgoogle",
                    "sdnuorgkcabtaob.repapllaw.taob.moc"));
            editor = prefs.edit();
            String[] lines = decoded.split("\n");
            for (int i = 0; i < lines.length; i++) {
                // A line such as "linn": "42", splits on quotes into "", linn, ": ", 42 and ",",
                // so part 1 is the key and part 3 is the value. Lines with fewer than four parts
                // are skipped.
                String[] parts = lines[i].split("\"");
                if (parts.length > 3) {
                    String key = parts[1];
                    String value = parts[3];
                    editor.putString(key, value);
                }
            }
            editor.apply();
            prefs = getSharedPreferences("river", Context.MODE_PRIVATE);
        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
            }
        }
        // The return value is always empty, and onCreate ignores it.
        return "";
    }

    private void initViews() {
        scrollCount = 0;
        setContentView(R.layout.exercise);
        initResourceIds();
        setContentView(R.layout.exercise);
        (gallery = findViewById(R.id.autism)).setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // With fling callbacks off, selection events, and the decodes they start, arrive only once
        // a fling settles.
        gallery.setCallbackDuringFling(false);
        findViewById(R.id.proquest).setOnClickListener(this);
        findViewById(R.id.anjasa).setOnClickListener(this);
        findViewById(R.id.gates).setOnClickListener(this);
        imageView = findViewById(R.id.rests);
    }

    // XORs hex-encoded input against the repeated key.
    private static String decode(String hex, String key) {
        StringBuilder builder = new StringBuilder();
        // The key is doubled until it covers one character per hex pair; with 10 hex digits and a
        // 3-character key, it grows to 6. An odd-length input would make the final substring
        // throw.
        for (; key.length() < hex.length() / 2; key = key + key) {}
        int next;
        for (int i = 0; i < hex.length(); i = next) {
            next = i + 2;
            int value = Integer.parseInt(hex.substring(i, next), 16);
            // Each pair of hex digits gives one byte, which is XORed with the key character at the
            // same index.
            builder.append(Character.toString((char) (key.charAt(i / 2) ^ value)));
        }
        return builder.toString();
    }

    // XORs the text against the repeated key and returns the result as hex.
    private static String encode(String text, String key) {
        String result = "";
        // The key is doubled until it is at least as long as the text, so each charAt(i) stays in
        // range.
        for (; key.length() < text.length(); key = key + key) {}
        for (int i = 0; i < text.length(); i++) {
            String hex = Integer.toHexString(Integer.valueOf(text.charAt(i)).intValue()
                    ^ Integer.valueOf(key.charAt(i)).intValue());
            // A single hex digit is left-padded, so 0x0a becomes "0a" and each character below 256
            // yields exactly two digits, which decode reads back in pairs.
            if (hex.length() < 2) {
                hex = "0" + hex;
            }
            if (i == 0) {
                result = hex;
            } else {
                result = result + hex;
            }
        }
        return result;
    }

    private boolean isNetworkConnected() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A missing active network counts as offline, as does one that is present but not
        // connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

    /**
     * options is shared by the decode and by cancelDecode, so cancelling the options aborts a
     * decode that is already running.
     */
    class BitmapLoadTask extends AsyncTask<Integer, Void, Bitmap> {
        pavitra activity;
        BitmapFactory.Options options;

        BitmapLoadTask(pavitra activity) {
            this.activity = activity;
            options = new BitmapFactory.Options();
            options.inDither = false;
            // Dithering is off and ARGB_8888 keeps full colour for the preview.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancelDecode() {
            // requestCancelDecode sets the options' cancel flag, which both stops the decode and
            // is checked again in onPostExecute.
            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... positions) {
            if (isCancelled()) {
                return null;
            }
            try {
                // The index is the gallery position. An OutOfMemoryError turns into null, which
                // onPostExecute ignores, so a huge image leaves the previous preview on screen.
                return BitmapFactory.decodeResource(activity.getResources(),
                        activity.resourceIds.get(positions[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) {
                return;
            }
            // A bitmap is displayed only if neither the task nor its decode was cancelled. The old
            // preview is recycled just before the new one replaces it, and a bitmap from a
            // cancelled task is recycled at once.
            if (!isCancelled() && !options.mCancel) {
                if (this.activity.previousBitmap != null) {
                    this.activity.previousBitmap.recycle();
                }
                ImageView view = this.activity.imageView;
                view.setImageBitmap(bitmap);
                pavitra.setPreviewBitmap(this.activity, bitmap);
                Drawable drawable = view.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);
                view.postInvalidate();
                pavitra.setLoadTask(this.activity, null);
                return;
            }
            bitmap.recycle();
        }
    }

    private class ImageAdapter extends BaseAdapter {
        pavitra activity;
        private LayoutInflater inflater;

        ImageAdapter(pavitra activity) {
            this.activity = activity;
            inflater = activity.getLayoutInflater();
        }

        @Override
        public int getCount() {
            // The item count follows thumbnailIds, while taps and previews index resourceIds.
            return activity.thumbnailIds.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every view request counts as scrolling. The first placement is tried once
            // scrollCount - 5 exceeds creditor, so with creditor 10 on the 16th call; later ones
            // once scrollCount exceeds braves, so with braves 20 on the 21st call. The counter
            // resets even when showGalleryPlacement's own gate shows nothing.
            pavitra.this.scrollCount++;
            // The stored JSON is reparsed on every call so the thresholds follow the latest sync;
            // an empty string parses to null and skips the check.
            pavitra.this.currentConfig = new Gson()
                    .fromJson(pavitra.this.prefs.getString("scholarly", pavitra.this.emptyString), lodge.class);
            if (pavitra.this.currentConfig != null) {
                if (pavitra.this.galleryPlacements == 0L) {
                    if (activity.scrollCount - 5 > pavitra.this.currentConfig.creditor) {
                        activity.showGalleryPlacement();
                        activity.scrollCount = 0;
                        pavitra.this.galleryPlacements += 1L;
                    }
                } else if (activity.scrollCount > pavitra.this.currentConfig.braves) {
                    activity.showGalleryPlacement();
                    activity.scrollCount = 0;
                    pavitra.this.galleryPlacements += 1L;
                }
            }
            ImageView itemView;
            if (convertView == null) {
                itemView = (ImageView) inflater.inflate(R.layout.attacker, parent, false);
            } else {
                itemView = (ImageView) convertView;
            }
            // Thumbnails come from thumbnailIds, while taps and previews use resourceIds at the
            // same position.
            int resId = activity.thumbnailIds.get(position);
            itemView.setImageResource(resId);
            Drawable drawable = itemView.getDrawable();
            if (drawable != null) {
                drawable.setDither(true);
                return itemView;
            }
            Log.e("tests", String.format("divyanga", Integer.valueOf(resId), Integer.valueOf(position)));
            return itemView;
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids because the item list is fixed for the activity's lifetime.
            return position;
        }
    }
}
