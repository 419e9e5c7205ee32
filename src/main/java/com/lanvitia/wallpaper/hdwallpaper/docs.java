/*
 * Displays a gallery of bundled images, previews the selected one at full size, and sets it as
 * wallpaper, saves it to Downloads or shares it. Startup runs in a fixed order: sata decodes a raw
 * config resource into the "valerie" preferences, onCreate reads those keys and resets per-launch
 * counters, and showGallery builds the UI. Cached Settings JSON is then reconciled with a
 * versioned node in Firebase Realtime Database before applySettings drives AdManager. The prefs
 * and editor fields are shared by every method and re-fetched after writes. The settings field is
 * re-parsed from the "came" key by applySettings, showGalleryAd and the adapter. viewsSinceAd is
 * shared between the activity and ImageAdapter to pace gallery ads.
 */
package com.lanvitia.wallpaper.hdwallpaper;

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

import com.google.android.gms.common.ConnectionResult;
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

public class docs extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    String defaultNumber;
    String keyClarence;
    /**
     * Reset to zero in onCreate and incremented in onResume, so the first resume after creation
     * counts as 1 and only later resumes reach the ad preload branch.
     */
    long resumeCount;
    String keyCongestion;
    String keySeptember;
    String keyThinkpad;
    String sheikh;
    String keySaratoga;
    String keyWhore;
    String keyEmule;
    /**
     * Zero until the first gallery ad fires; while zero, getView uses the regions threshold with
     * an offset of 5, and afterwards the photon threshold.
     */
    long galleryAdCount;
    Settings mLocalConfig;
    String keyVilokan;
    String keyJyotirmoy;
    String keyPerimeter;
    String keyPilots;
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    String keyVallarta;
    FirebaseDatabase remoteDatabase;
    String keyEnding;
    long ncaa;
    long bundledVersion;
    /**
     * Boxed so it can be compared with remoteVersion through equals; the >= checks against
     * bundledVersion unbox it.
     */
    Long localVersion;
    String empty;
    String keyCaliber;

    VersionedSettings localNode;
    String keyNewcastle, keyJagath, shareFolder;
    private Gallery gallery;
    private ImageView preview;
    private Bitmap shownBitmap;
    /**
     * Holds the decode started by the latest selection; it is cancelled on a new selection or in
     * onDestroy and cleared by onPostExecute.
     */
    private LoadTask loadTask;
    /**
     * Gallery positions index this list for display but index imageIds for wallpaper, download and
     * share, so the two lists line up only when both arrays resolve the same number of names in
     * the same order.
     */
    private ArrayList<Integer> thumbIds;
    /**
     * Set to 1 for download or 2 for share before a permission request, so
     * onRequestPermissionsResult knows which action to resume.
     */
    int pendingAction;
    private ArrayList<Integer> imageIds;
    /**
     * Not assigned in this class, so it keeps the int default of 0; onRequestPermissionsResult
     * does not check the request code.
     */
    int permissionRequestCode;
    /**
     * Serves as the upper bound for every random draw in onCreate and as the quality argument in
     * shareImage.
     */
    int understood;
    String keyCasual;
    /**
     * Not assigned in this class, so it stays false and every selection starts a new LoadTask.
     */
    boolean morality;
    Settings bundledSettings;
    String keyRobust;
    String keySongwriter;
    /**
     * Set to true by both callbacks of the version query once the database has answered or failed.
     */
    boolean databaseAnswered;
    Long remoteVersion;
    String chooserTitle;
    String pathPrefix;
    /**
     * Drawn once per onCreate in the range 1 to understood; applySettings compares it with
     * settings.captured.
     */
    long adDraw;
    String keySearching;
    String keyDhanajit;
    String keyProne;
    DatabaseReference versionRef;
    VersionedSettings remoteNode;
    VersionedSettings counted;
    /**
     * Set by download and read by afterDownload, so download must run first for the "obtained"
     * value to name the saved image.
     */
    String imageName;
    String keyMindless;
    boolean afro;
    String keyGlitter;
    String keyCourier;
    String keyNinja;
    String keySitikantha;
    String keySteve;
    String keyBallard;
    Settings settings;
    /**
     * Resource type name passed to getIdentifier when resolving image names from the string
     * arrays.
     */
    String resourceType;


    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Counters are per activity instance, so they restart each time the activity is created.
        resumeCount = 0l;
        galleryAdCount = 0l;

        prefs = getSharedPreferences("valerie", MODE_PRIVATE);
        editor = prefs.edit();

        // Must run before the reads below, because it writes the decoded config keys into these
        // preferences and replaces the prefs field.
        sata();

        empty = "";
        // Each value defaults to the empty string; defaultNumber is the fallback for the numeric
        // parses below, so if neither "oath" nor the looked-up key is present, Long.parseLong("")
        // throws NumberFormatException and onCreate fails.
        defaultNumber = prefs.getString("oath", empty);
        keyJyotirmoy = prefs.getString("jyotirmoy", empty);
        keySearching = prefs.getString("searching", empty);
        keyRobust = prefs.getString("robust", empty);
        keySteve = prefs.getString("steve", empty);
        keyMindless = prefs.getString("mindless", empty);
        keyProne = prefs.getString("prone", empty);
        keySongwriter = prefs.getString("songwriter", empty);
        keyNinja = prefs.getString("ninja", empty);
        keyDhanajit = prefs.getString("dhanajit", empty);
        keyEnding = prefs.getString("ending", empty);
        keySaratoga = prefs.getString("saratoga", empty);
        keyBallard = prefs.getString("ballard", empty);
        keyCasual = prefs.getString("casual", empty);
        pathPrefix = prefs.getString("plenary", empty);
        keyClarence = prefs.getString("clarence", empty);
        keyEmule = prefs.getString("emule", empty);
        keyPerimeter = prefs.getString("perimeter", empty);
        keyVilokan = prefs.getString("vilokan", empty);
        keyWhore = prefs.getString("whore", empty);
        keyNewcastle = prefs.getString("newcastle", empty);
        keyJagath = prefs.getString("jagath", empty);
        shareFolder = prefs.getString("sacchidananda", empty);
        keySeptember = prefs.getString("september", empty);
        keyGlitter = prefs.getString("glitter", empty);
        keyCourier = prefs.getString("courier", empty);
        keyVallarta = prefs.getString("vallarta", empty);
        keySitikantha = prefs.getString("sitikantha", empty);
        keyCongestion = prefs.getString("congestion", empty);

        keyPilots = prefs.getString("pilots", empty);
        keyCaliber = prefs.getString("caliber", empty);
        keyJyotirmoy = prefs.getString("jyotirmoy", empty);
        keyThinkpad = prefs.getString("thinkpad", empty);
        resourceType = prefs.getString("provost", empty);
        chooserTitle = prefs.getString("electoral", empty);


        // The "devadhipa" value becomes the bundled settings version, used when the cache is empty
        // and when deciding whether cached settings may be applied.
        this.bundledVersion = Long.parseLong(prefs.getString("devadhipa", defaultNumber));
        this.ncaa = Long.parseLong(prefs.getString("thesaurus", defaultNumber));
        this.understood = Integer.parseInt(prefs.getString("devadhipa", defaultNumber));

        understood = Integer.parseInt(prefs.getString("devadhipa", defaultNumber));

        try {
            int versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e1) {

            e1.printStackTrace();
        }
        viewsSinceAd = 0;

        AdManager.init(this);


        // nextInt(n) returns 0 to n-1, so adding one gives 1 to n; for example, with understood at
        // 100 the draw falls between 1 and 100. nextInt throws IllegalArgumentException when
        // understood is zero or negative.
        adDraw = new Random().nextInt(this.understood) + 1;


        // A fresh editor collects the launch bookkeeping below into one apply.
        editor = prefs.edit();
        editor.putString("nursery", keyMindless);


        // Cumulative launch count, never reset, unlike the three counters zeroed below.
        editor.putLong("cookbooks", 1 + prefs.getLong("cookbooks", 0));

        // "housewares" and "arrests" restart at zero each creation and are incremented by
        // afterWallpaperSet and afterDownload.
        editor.putLong("housewares", 0);
        editor.putLong("arrests", 0);

        editor.putLong("pursuant", 0);

        long draw;


        // Each placement key gets its own independent draw stored under "lamb" plus that key.
        draw = new Random().nextInt(this.understood) + 1;
        editor.putLong("lamb" + keyRobust, draw);


        draw = new Random().nextInt(this.understood) + 1;
        editor.putLong("lamb" + keySteve, draw);


        draw = new Random().nextInt(this.understood) + 1;
        editor.putLong("lamb" + keyProne, draw);


        draw = new Random().nextInt(this.understood) + 1;
        editor.putLong("lamb" + keySongwriter, draw);


        draw = new Random().nextInt(this.understood) + 1;
        editor.putLong("lamb" + keyDhanajit, draw);


        draw = new Random().nextInt(this.understood) + 1;
        editor.putLong("lamb" + keyEnding, draw);


        draw = new Random().nextInt(this.understood) + 1;
        editor.putLong("lamb" + keyBallard, draw);


        draw = new Random().nextInt(this.understood) + 1;
        editor.putLong("lamb" + keyCasual, draw);


        // Ad flag re-enabled on every creation; applySettings may clear it again, and every ad
        // path here requires it to be true.
        editor.putBoolean("nagesh", true);

        // Error toasts stay hidden unless applySettings sets this flag, which it does when
        // settings.pluto matches keyPerimeter.
        editor.putBoolean("presumably", false);


        editor.putString("lankesh", prefs.getString("khemchand", empty));


        // apply writes asynchronously, but the in-memory preferences update at once, so the reads
        // that follow already see these values.
        editor.apply();

        prefs = getSharedPreferences("valerie", MODE_PRIVATE);


        // The gallery is shown before the remote check so the images appear without waiting for
        // the network.
        this.showGallery();


        Gson gson = new Gson();
        // "came" holds the Settings object as JSON and "plymouth" holds the version it came with;
        // an empty string means nothing is cached.
        String json = prefs.getString("came", empty);
        this.localNode = new VersionedSettings();

        // Zero marks "no cached settings" for the check below.
        this.localVersion = 0l;

        if (!json.equals(empty)) {
            localNode.fortran = gson.fromJson(json, Settings.class);
            this.localVersion = prefs.getLong("plymouth", 0);
            localNode.benin = this.localVersion;

        }


        // On first run the bundled defaults are cached and their version adopted, so the >=
        // bundledVersion checks below pass.
        if (this.localVersion == 0) {
            this.storeBundledSettings();
            this.localVersion = this.bundledVersion;
        }


        // Remote sync needs both a connected network and Google Play services; in every other
        // branch the cached settings are applied only when localVersion >= bundledVersion.
        if (this.isOnline()) {
            try {
                if (this.isPlayServicesAvailable(this)) {
                    this.remoteVersion = null;

                    this.remoteDatabase = FirebaseDatabase.getInstance();
                    // The version lives in the "benin" child of the node at pathPrefix plus the
                    // "until" value; the query below builds the same reference again.
                    this.versionRef = this.remoteDatabase.getReference(pathPrefix + prefs.getString("until", empty)).child("benin");
                    this.databaseAnswered = false;

                    // A single-value listener fires once with the current value and then detaches,
                    // so each launch makes one version check.
                    this.remoteDatabase.getReference(pathPrefix + prefs.getString("until", empty)).child("benin").addListenerForSingleValueEvent(new ValueEventListener() {


                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            databaseAnswered = true;
                            // getValue returns null when the node has no "benin" child.
                            remoteVersion = dataSnapshot.getValue(Long.class);


                            // A missing remote version means the node has not been seeded yet, so
                            // the bundled settings are written there and their version stands in
                            // for the remote one.
                            if (remoteVersion == null) {
                                publishBundledSettings();
                                remoteVersion = bundledVersion;
                            }


                            // Matching versions mean the cache is current. 999 is treated as "keep
                            // what is cached" once the cache is at least the bundled version: with
                            // remote 999, local 3 and bundled 2, the cache is applied; with remote
                            // 5 and local 3, fetchRemoteSettings runs.
                            if (remoteVersion.equals(localVersion)) {
                                applySettings();

                            } else if (remoteVersion == 999 && localVersion >= bundledVersion) {
                                applySettings();

                            } else {

                                fetchRemoteSettings();

                            }

                        }


                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                            // On a failed or denied read, the cache is applied under the same rule
                            // as offline, with the error shown only when "presumably" is set.
                            databaseAnswered = true;

                            if (getSharedPreferences("valerie", MODE_PRIVATE).getBoolean("presumably", false)) {
                                Toast.makeText(docs.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                            }


                            if (localVersion >= bundledVersion) {
                                applySettings();
                            }

                        }

                    });
                } else {


                    // The toast text is a fixed preference-style string, shown only when
                    // "presumably" is set.
                    if (getSharedPreferences("valerie", MODE_PRIVATE).getBoolean("presumably", false)) {
                        Toast.makeText(this, "mailed", Toast.LENGTH_LONG).show();
                    }

                    if (localVersion >= bundledVersion) {
                        applySettings();
                    }

                }
            } catch (Exception e) {


                // Any exception while setting up the query, such as a failed Firebase
                // initialisation, falls back to the cached settings under the same version rule.
                if (getSharedPreferences("valerie", MODE_PRIVATE).getBoolean("presumably", false)) {
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                }


                if (localVersion >= bundledVersion) {
                    applySettings();
                }

            }
        } else {
            // Offline: cached settings are used only when they are at least as new as the bundled
            // ones.
            if (localVersion >= bundledVersion) {
                applySettings();

            }
        }


    }


    private void requestStoragePermissions() {

        // The user's answer arrives in onRequestPermissionsResult, which resumes the action saved
        // in pendingAction.
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, permissionRequestCode);
    }


    /**
     * Counts adapter getView calls since the last gallery ad; showGallery and each ad trigger
     * reset it.
     */
    int viewsSinceAd = 0;

    /**
     * Builds the default Settings from decoded config keys, wraps it with bundledVersion and
     * overwrites the whole remote node at pathPrefix plus "until". The four numeric fields go
     * through Long.parseLong, so a missing config key throws NumberFormatException. The field
     * values match storeBundledSettings and should be changed in both places.
     */
    private void publishBundledSettings() {
        this.bundledSettings = new Settings();
        this.bundledSettings.captured = Long.parseLong(prefs.getString("violates", empty));
        this.bundledSettings.omprakash = 0l;
        this.bundledSettings.regions = Long.parseLong(prefs.getString("witnesses", empty));
        this.bundledSettings.photon = Long.parseLong(prefs.getString("chudamani", empty));
        this.bundledSettings.synopsis = Long.parseLong(prefs.getString("outgoing", empty));
        this.bundledSettings.uploading = prefs.getString("discharge", empty);
        this.bundledSettings.dalapathi = prefs.getString("snakes", empty);
        this.bundledSettings.paresh = prefs.getString("dheer", empty);
        this.bundledSettings.pluto = keyVilokan;

        // Ad rule strings are seeded empty; applySettings passes terminator21 and terminator22 to
        // AdRule, so an empty string is what AdRule receives for an unconfigured placement.
        this.bundledSettings.terminator11 = empty;
        this.bundledSettings.terminator12 = empty;
        this.bundledSettings.terminator21 = empty;
        this.bundledSettings.terminator22 = empty;
        this.bundledSettings.terminator31 = empty;
        this.bundledSettings.terminator32 = empty;
        this.bundledSettings.terminator41 = empty;
        this.bundledSettings.terminator42 = empty;


        VersionedSettings node = new VersionedSettings();
        node.benin = this.bundledVersion;
        node.fortran = this.bundledSettings;

        this.remoteDatabase.getReference(pathPrefix + prefs.getString("until", empty)).setValue(node);
    }


    /**
     * Caches the same default Settings locally as JSON under "came", with bundledVersion under
     * "plymouth", through the shared editor field, and then re-fetches prefs.
     */
    private void storeBundledSettings() {


        this.bundledSettings = new Settings();
        this.bundledSettings.captured = Long.parseLong(prefs.getString("violates", empty));
        this.bundledSettings.omprakash = 0l;
        this.bundledSettings.regions = Long.parseLong(prefs.getString("witnesses", empty));
        this.bundledSettings.photon = Long.parseLong(prefs.getString("chudamani", empty));
        this.bundledSettings.synopsis = Long.parseLong(prefs.getString("outgoing", empty));
        this.bundledSettings.uploading = prefs.getString("discharge", empty);
        this.bundledSettings.dalapathi = prefs.getString("snakes", empty);
        this.bundledSettings.paresh = prefs.getString("dheer", empty);
        this.bundledSettings.pluto = keyVilokan;
        this.bundledSettings.terminator11 = empty;
        this.bundledSettings.terminator12 = empty;
        this.bundledSettings.terminator21 = empty;
        this.bundledSettings.terminator22 = empty;
        this.bundledSettings.terminator31 = empty;
        this.bundledSettings.terminator32 = empty;
        this.bundledSettings.terminator41 = empty;
        this.bundledSettings.terminator42 = empty;

        Gson gson = new Gson();
        String json = gson.toJson(this.bundledSettings);

        editor.putLong("plymouth", this.bundledVersion);
        editor.putString("came", json);
        editor.apply();

        prefs = getSharedPreferences("valerie", MODE_PRIVATE);

    }


    /**
     * Reads the whole remote node, caches its settings and version locally, then applies them. A
     * null snapshot leaves the cache untouched and applies nothing, so no ads run on this launch.
     */
    private void fetchRemoteSettings() {

        this.remoteDatabase.getReference(pathPrefix + prefs.getString("until", empty))
                .addListenerForSingleValueEvent(new ValueEventListener() {


                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        remoteNode = null;
                        // Gson-style mapping through getValue fills benin and fortran from the
                        // node's children of the same names.
                        remoteNode = dataSnapshot.getValue(VersionedSettings.class);

                        if (remoteNode != null) {
                            editor = prefs.edit();
                            String json = new Gson().toJson(remoteNode.fortran);
                            editor.putString("came", json);
                            // Unboxing benin throws if the node has settings but no version.
                            editor.putLong("plymouth", remoteNode.benin);
                            editor.apply();

                            prefs = getSharedPreferences("valerie", MODE_PRIVATE);

                            applySettings();
                        }


                    }


                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                        // Unlike the version check, this error toast is not gated by "presumably".
                        Toast.makeText(docs.this, "getaways", Toast.LENGTH_LONG).show();
                    }

                });
    }


    /**
     * Always reads from the "came" cache rather than from remoteNode, so callers must store
     * settings there first.
     */
    private void applySettings() {


        String json = prefs.getString("came", empty);
        Gson gson = new Gson();
        this.settings = gson.fromJson(json, Settings.class);


        // Turns ads off for this launch with a probability set by captured. For example, with
        // understood 100 and captured 30, draws of 31 to 100 clear "nagesh", which is about 70
        // percent of launches.
        if (adDraw > settings.captured) {

            editor.putBoolean("nagesh", false);
            editor.apply();
            prefs = getSharedPreferences("valerie", MODE_PRIVATE);

        }

        // A pluto value equal to keyPerimeter enables the error toasts and skips both ad
        // placements; the bundled defaults set pluto to keyVilokan instead.
        if (settings.pluto.equals(keyPerimeter)) {
            editor.putBoolean("presumably", true);
            editor.apply();
            prefs = getSharedPreferences("valerie", MODE_PRIVATE);

        } else {
            // Gson leaves fields absent from the JSON as null, so they are defaulted to empty
            // before AdRule parses them.
            if (settings.terminator21 == null) {
                settings.terminator21 = "";
            }

            // terminator21 governs the keyProne placement. An ad is loaded and shown only while
            // daily shows and clicks are under the rule's caps, "cerebral" is below 1, "nagesh" is
            // true and shouldShowAd agrees.
            AdRule showRule = new AdRule(settings.terminator21);
            if ((AdManager.getDailyShowCount(docs.this, keyProne) < showRule.maxShows) && (AdManager.getDailyClickCount(docs.this, keyProne) < showRule.maxClicks)) {
                if (prefs.getLong("cerebral", 0) < 1 && prefs.getBoolean("nagesh", false)) {

                    if (AdManager.shouldShowAd(docs.this, keyProne, showRule.skips, showRule.ratio, showRule.limit)) {

                        AdManager.setNetworkName(showRule.network);
                        AdManager.loadAndShow(showRule.tag, this, showRule.delayMillis, keyProne);
                    }
                }
            }


            if (settings.terminator22 == null) {
                settings.terminator22 = "";
            }

            // terminator22 governs the keySongwriter placement; here it is only loaded, without
            // the shouldShowAd check, so showGalleryAd and onResume have an ad ready.
            AdRule preloadRule = new AdRule(settings.terminator22);
            if ((AdManager.getDailyShowCount(docs.this, keySongwriter) < preloadRule.maxShows) && (AdManager.getDailyClickCount(docs.this, keySongwriter) < preloadRule.maxClicks)) {
                if (prefs.getLong("cerebral", 0) < 1 && prefs.getBoolean("nagesh", false)) {
                    AdManager.setNetworkName(preloadRule.network);
                    AdManager.loadAd(preloadRule.tag, this, keySongwriter);
                }
            }

        }

    }


    /**
     * Checks only the write permission; a grant of write storage is treated as enough for both
     * download and share.
     */
    public boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Keeps a reference to the bitmap currently shown.
     */
    static void setShownBitmap(docs classRef, Bitmap bmp) {
        classRef.shownBitmap = bmp;
    }

    /**
     * Sets the asynchronous task used for retrieving and processing the
     * bitmap to show.
     */
    static void setLoadTask(docs classRef, LoadTask task) {
        classRef.loadTask = task;
    }


    /**
     * Streams the raw resource for the selected position straight to the system wallpaper. On
     * IOException the error is logged and afterWallpaperSet is skipped, so the counters stay
     * unchanged.
     */
    private void applyWallpaper(int position) {
        try {
            Resources resources = getResources();
            InputStream is = resources.openRawResource(imageIds.get(position));
            setWallpaper(is);
            is.close();
            setResult(RESULT_OK);
            afterWallpaperSet();
        } catch (IOException e) {
            Log.e("outlying", e.getMessage());
        }
    }


    /**
     * Re-parses the cached settings and shows the preloaded keySongwriter ad under the same caps
     * and flags as the preload. It never loads an ad itself, so nothing appears unless
     * applySettings or onResume loaded one first.
     */
    private void showGalleryAd() {
        String json = prefs.getString("came", empty);
        Gson gson = new Gson();
        this.settings = gson.fromJson(json, Settings.class);

        if (settings.terminator22 == null) {
            settings.terminator22 = "";
        }

        AdRule preloadRule = new AdRule(settings.terminator22);
        if ((AdManager.getDailyShowCount(this, keySongwriter) < preloadRule.maxShows) && (AdManager.getDailyClickCount(this, keySongwriter) < preloadRule.maxClicks)) {
            if (prefs.getLong("cerebral", 0) < 1 && prefs.getBoolean("nagesh", false)) {
                if (AdManager.shouldShowAd(this, keySongwriter, preloadRule.skips, preloadRule.ratio, preloadRule.limit)) {

                    if (AdManager.isAdLoaded(this)) {

                        AdManager.showAdFromActivity(this, preloadRule.delayMillis, keySongwriter);
                    }

                }
            }
        }
    }


    /**
     * Resolves the names in both string arrays to resource ids: the first array
     * fills the full images, the second the gallery thumbnails.
     */
    private void collectImageIds(Resources resources, String pkgName, int resourceArray, int namearrayId) {
        String[] imageNames = resources.getStringArray(resourceArray);
        for (String photoName : imageNames) {

            // getIdentifier returns 0 for an unknown name; such names are skipped, so a list can
            // end up shorter than its array.
            int id = resources.getIdentifier(photoName, resourceType, pkgName);
            if (id != 0) {
                imageIds.add(id);
            }
        }

        String[] names = resources.getStringArray(namearrayId);
        for (String photoName : names) {
            int id = resources.getIdentifier(photoName, resourceType, pkgName);
            if (id != 0) {
                thumbIds.add(id);
            }
        }

    }

    private void loadImageIds() {


        // 24 is only the initial capacity; the lists grow to fit however many names resolve.
        this.thumbIds = new ArrayList<Integer>(24);
        this.imageIds = new ArrayList<Integer>(24);
        Resources resources = this.getResources();
        String pkgName = this.getApplication().getPackageName();
        // The first array supplies the full-size images and the second the thumbnails; download
        // indexes the first array by gallery position as well.
        collectImageIds(resources, pkgName, R.array.takshak, R.array.received);

    }

    /**
     * Records the value copied from "convert" under "obtained" and bumps the per-launch
     * "housewares" and cumulative "harry" counters, then opens the medication activity.
     */
    public void afterWallpaperSet() {
        editor = prefs.edit();
        editor.putString("obtained", prefs.getString("convert", empty));
        editor.putLong("housewares", 1 + prefs.getLong("housewares", 0));
        editor.putLong("harry", 1 + prefs.getLong("harry", 0));
        editor.apply();
        prefs = getSharedPreferences("valerie", MODE_PRIVATE);

        Intent intent = new Intent(docs.this, medication.class);
        startActivity(intent);
    }

    public void afterDownload() {
        editor = prefs.edit();
        // The stored value is assembled from prefix keys around imageName, in the same order as
        // the download path apart from its first part.
        editor.putString("obtained", prefs.getString("freaks", empty) + prefs.getString("ankush", empty) + keyGlitter + imageName + keySeptember + keyVallarta);
        // "arrests" restarts each launch, while "brides" accumulates across launches.
        editor.putLong("arrests", 1 + prefs.getLong("arrests", 0));
        editor.putLong("brides", 1 + prefs.getLong("brides", 0));
        editor.apply();
        prefs = getSharedPreferences("valerie", MODE_PRIVATE);

        Intent intent = new Intent(docs.this, medication.class);
        startActivity(intent);
    }


    /**
     * On Android 6.0 and later, download and share need the storage permission at runtime; without
     * it the action is saved in pendingAction and resumed after the user answers. Setting the
     * wallpaper needs no storage permission.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.venu:
                //send

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (hasStoragePermission()) {
                        int i = gallery.getSelectedItemPosition();
                        shareImage(i);
                    } else {
                        pendingAction = 2;
                        requestStoragePermissions();
                    }

                } else {
                    int i = gallery.getSelectedItemPosition();
                    shareImage(i);
                }
                break;

            case R.id.restrict:
                //download


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {

                        int i = gallery.getSelectedItemPosition();
                        download(i);
                        afterDownload();
                    } else {
                        pendingAction = 1;
                        requestStoragePermissions();
                    }
                } else {

                    int i = gallery.getSelectedItemPosition();
                    download(i);
                    afterDownload();
                }


                break;
            case R.id.viswas:

                int i = gallery.getSelectedItemPosition();
                applyWallpaper(i);
                break;
        }
    }


    /**
     * Decodes the selected full image, writes it as PNG into a folder under the app cache, and
     * offers it through a FileProvider content URI with read permission granted to the receiving
     * app.
     */
    private void shareImage(int i) {

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);

        InputStream raw = getResources().openRawResource(imageIds.get(i));
        Bitmap bitmap = BitmapFactory.decodeStream(raw);
        try {
            raw.close();
            File cachePath = new File(getCacheDir(), shareFolder);
            cachePath.mkdirs(); // don't forget to make the directory
            FileOutputStream stream = new FileOutputStream(cachePath + keyJagath + keyNewcastle + keySeptember + keyCourier); // overwrites this image every time
            // PNG is lossless, so Bitmap.compress ignores the quality argument for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, understood, stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        File file = new File(getCacheDir(), shareFolder);
        // The authority must match a FileProvider declared for the app, and the file must lie in a
        // path that provider exposes, or getUriForFile throws IllegalArgumentException.
        Uri contentUri = FileProvider.getUriForFile(this, "com.lanvitia.wallpaper.hdwallpaper", new File(file, keyNewcastle + keySeptember + keyCourier));
        if (contentUri != null) {
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The MIME type is taken from the provider for this URI rather than fixed in code.
            share.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            share.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(share, chooserTitle));
        }


    }


    /**
     * An unfinished decode is cancelled so its onPostExecute does not reach views of the destroyed
     * activity.
     */
    protected void onDestroy() {
        AdManager.destroyAd(docs.this);
        super.onDestroy();
        if (this.loadTask != null && this.loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.loadTask.cancel(true);
            this.loadTask = null;
        }
    }


    /**
     * Cancelling first stops a decode for a position the user has already scrolled past; with
     * callbacks during fling turned off in showGallery, this runs once the gallery settles.
     */
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        if (this.loadTask != null && this.loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.loadTask.cancelDecode();
        }
        if (!morality) {
            this.loadTask = (LoadTask) new LoadTask(this).execute(position);
        }
    }

    public void onNothingSelected(AdapterView parent) {
    }

    /**
     * Each return to the activity after the first resume keeps a keySongwriter ad ready. It loads
     * one when none is loaded, or replaces a loaded ad whose lastPlacement differs. This relies on
     * the settings field having been parsed earlier by applySettings, showGalleryAd or getView.
     */
    protected void onResume() {
        super.onResume();
        prefs = getSharedPreferences("valerie", MODE_PRIVATE);
        resumeCount++;
        if (prefs.getString("nursery", empty).equals(keySearching)) {
        }
        if (resumeCount > 1) {
            boolean stay = false;
            // Both the second and later resumes set stay to true, so the finish call below runs
            // only when neither branch matches.
            if (resumeCount == 2) {
                if (!prefs.getString("nursery", empty).equals(keyEmule)) {
                    if (!prefs.getString("nursery", empty).equals(keyEmule)) {
                    }
                }
                stay = true;
            }
            if (resumeCount > 2) {
                stay = true;
            }
            if (stay) {

                if (settings.terminator22 == null) {
                    settings.terminator22 = "";
                }

                AdRule preloadRule = new AdRule(settings.terminator22);
                if ((AdManager.getDailyShowCount(docs.this, keySongwriter) < preloadRule.maxShows) && (AdManager.getDailyClickCount(docs.this, keySongwriter) < preloadRule.maxClicks)) {
                    if (prefs.getLong("cerebral", 0) < 1 && prefs.getBoolean("nagesh", false)) {

                        if (AdManager.isAdLoaded(docs.this)) {

                            if (!AdManager.lastPlacement.equals(keySongwriter)) {
                                AdManager.destroyAd(docs.this);
                                AdManager.setNetworkName(preloadRule.network);
                                AdManager.loadAd(preloadRule.tag, this, keySongwriter);
                            }

                        } else {
                            AdManager.setNetworkName(preloadRule.network);
                            AdManager.loadAd(preloadRule.tag, this, keySongwriter);
                        }


                    }
                }
            }
            if (!stay) {
                finish();
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        // Only the first result is checked, which corresponds to WRITE_EXTERNAL_STORAGE in the
        // request array.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            if (pendingAction == 1) {
                int i = gallery.getSelectedItemPosition();
                download(i);
                afterDownload();
            }

            if (pendingAction == 2) {
                int i = gallery.getSelectedItemPosition();
                shareImage(i);
            }


        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Forwarded so the ad SDK can handle results from activities it started.
        AdManager.onActivityResultAd(requestCode, resultCode, data);

    }


    /**
     * Copies the raw resource bytes unchanged into the public Downloads folder, with a name built
     * from preference prefixes and the image's array name. The name is looked up from the takshak
     * array by gallery position and resolved again through getIdentifier.
     */
    private void download(int i) {
        Bitmap bitmap = BitmapFactory.decodeStream(getResources().openRawResource(imageIds.get(i)));
        String[] names = getResources().getStringArray(R.array.takshak);
        imageName = names[i];
        String path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + keyJagath + prefs.getString("ankush", empty) + keyGlitter + imageName + keySeptember + keyVallarta;
        File file = new File(path);
        int imageResource = getResources().getIdentifier(imageName, resourceType, getPackageName());
        InputStream inputStream = getResources().openRawResource(imageResource);
        try {
            copyToFile(inputStream, file);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates parent folders and the file, copies in 1 KB chunks until read stops returning bytes,
     * then registers the file with MediaStore. For example, a 2500-byte resource is written as
     * 1024, 1024 and 452 bytes.
     */
    public void copyToFile(InputStream inputStream, File destFile) throws IOException {
        destFile.getParentFile().mkdirs();
        destFile.createNewFile();
        FileOutputStream out = new FileOutputStream(destFile);
        byte[] buffer = new byte[1024];
        int read;
        while ((read = inputStream.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        inputStream.close();
        out.close();
        addToMediaStore(destFile);
    }


    private void addToMediaStore(File file) {
        ContentValues values = new ContentValues();
        // Column names and the MIME value come from preference keys, so the inserted row is only
        // as correct as the decoded config.
        values.put(keyGlitter + keySitikantha, file.getAbsolutePath());
        values.put(keyCaliber, keyNewcastle + "/*");
        values.put(keyPilots, System.currentTimeMillis());

        // The insert makes the saved file visible in the shared images collection on external
        // storage.
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }


    /**
     * Returns true when the folder already exists or is created, and false only when mkdirs fails.
     */
    public static boolean makeDirs(String path) {
        boolean dirsExist = true;
        File file = new File(path);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                dirsExist = false;
                Log.e("warming :: ", "chats");
            }
        }
        return dirsExist;
    }


    /**
     * Decodes the full-size image for one gallery position off the main thread and swaps it into
     * the preview, recycling the previous bitmap.
     */
    class LoadTask extends AsyncTask<Integer, Void, Bitmap> {
        private BitmapFactory.Options options;
        /**
         * The activity that shows the loaded bitmap.
         */
        private docs activity;

        LoadTask(docs wallpaperActivity) {
            this.activity = wallpaperActivity;
            this.options = new BitmapFactory.Options();
            // ARGB_8888 without dithering decodes at full colour depth; dithering is applied later
            // on the drawable instead.
            this.options.inDither = false;
            this.options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode aborts a decode already in progress, which cancel alone would not
         * interrupt.
         */
        void cancelDecode() {
            this.options.requestCancelDecode();
            super.cancel(true);
        }

        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) {
                return null;
            }
            try {
                return BitmapFactory.decodeResource(this.activity.getResources(),
                        activity.imageIds.get(params[0]), this.options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) {
                return;
            }

            // mCancel is set by requestCancelDecode; a bitmap finished after cancellation is
            // recycled so its memory is freed at once.
            if (isCancelled() || this.options.mCancel) {
                bitmap.recycle();
                return;
            }

            // If there is an old background, recycle its bitmap
            if (this.activity.shownBitmap != null) {
                // The old bitmap is recycled only when a new one is ready to replace it.
                this.activity.shownBitmap.recycle();
            }

            // Set the new bitmap
            ImageView wallpaper = this.activity.preview;
            wallpaper.setImageBitmap(bitmap);

            // Keep a reference to it
            docs.setShownBitmap(this.activity, bitmap);

            // Set it as dithered
            Drawable drawable = wallpaper.getDrawable();
            drawable.setFilterBitmap(true);
            drawable.setDither(true);
            wallpaper.postInvalidate();

            // Remove reference to this task
            docs.setLoadTask(this.activity, null);
        }
    }


    /**
     * The image adapter is responsible for providing the views that will be
     * displayed in the gallery.
     */
    private class ImageAdapter extends BaseAdapter {

        docs activity;
        /**
         * Inflates the gallery item views.
         */
        private LayoutInflater inflater;

        /**
         * Constructor
         *
         * @param c The context.
         */
        ImageAdapter(docs c) {
            this.activity = c;
            this.inflater = c.getLayoutInflater();
        }

        /**
         * @return The number of items in the adapter.
         */
        public int getCount() {
            return this.activity.thumbIds.size();
        }

        /**
         * @return The data item associated with the specified position.
         */
        public Object getItem(int position) {
            return position;
        }

        /**
         * @return The id associated with the specified position.
         */
        public long getItemId(int position) {
            return position;
        }

        /**
         * @return The view that will be displayed in the gallery.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView image;

            // Every getView call, including repeats while scrolling, counts as a view toward the
            // next gallery ad.
            viewsSinceAd++;

            Gson gson = new Gson();
            // The settings are re-parsed from the cache on every view so thresholds follow the
            // latest fetched values; the result is null when nothing is cached.
            settings = gson.fromJson(prefs.getString("came", empty), Settings.class);
            if (settings != null) {
                // The first ad uses regions with an offset of 5: with regions at 10 it triggers on
                // the 16th view, since 16 - 5 = 11 > 10. Later ads use photon: with photon at 8,
                // the ninth view since the last reset triggers. The counter resets even if
                // showGalleryAd shows nothing.
                if (!(galleryAdCount == 0)) {

                    if (viewsSinceAd > settings.photon) {
                        showGalleryAd();
                        viewsSinceAd = 0;
                        galleryAdCount++;
                    }

                } else {
                    if (this.activity.viewsSinceAd - 5 > settings.regions) {

                        showGalleryAd();
                        this.activity.viewsSinceAd = 0;
                        galleryAdCount++;
                    }

                }

            }


            // Recycled views are reused so scrolling does not inflate a new ImageView per item.
            if (convertView == null) {
                image = (ImageView) this.inflater.inflate(R.layout.before,
                        parent, false);
            } else {
                image = (ImageView) convertView;
            }
            int resId = this.activity.thumbIds.get(position);
            image.setImageResource(resId);
            Drawable d = image.getDrawable();
            if (d != null) {
                d.setDither(true);
            } else {
                Log.e("lines",
                        String.format("ebusiness", resId, position));
            }

            return image;
        }
    }


    /**
     * True only when an active network exists and reports itself connected.
     */
    private boolean isOnline() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public boolean isPlayServicesAvailable(Context context) {
        // Any status other than SUCCESS, including one that needs an update or a user action,
        // counts as unavailable.
        final int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (status != ConnectionResult.SUCCESS) {

            return false;
        } else {

            return true;
        }
    }

    /**
     * Decodes the bundled raw config and stores its quoted key/value pairs
     * in the preferences.
     */
    private String sata() {
        BufferedReader inputreader = null;
        String jeemutbahan = this.empty;
        try {
            InputStream stream = getResources().openRawResource(R.raw.vitamins);
            inputreader = new BufferedReader(new InputStreamReader(stream));
            // available() on a raw resource stream gives its remaining length, so the buffer is
            // sized for the whole content read in one call.
            char[] buff = new char[stream.available()];
            inputreader.read(buff);
            inputreader.close();
            jeemutbahan = new String(buff);
            jeemutbahan = focusing(jeemutbahan, uniquely("com.lanvitia.wallpaper.hdwallpapergoogle", "repapllawdh.repapllaw.repapllawnoom.moc"));
            editor = prefs.edit();
            String[] items = jeemutbahan.split("\n");
            for (int i = 0; i < items.length; i++) {
                String[] items1 = items[i].split("\"");
                if (items1.length > 3) {
                    String key = items1[1];
                    String value = items1[3];
                    editor.putString(key, value);
                }
            }
            editor.apply();
            this.prefs = getSharedPreferences("valerie", MODE_PRIVATE);
        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        } finally {
            if (inputreader != null) {
                try {
                    inputreader.close();
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
            }
        }
        return "";
    }


    private void showGallery() {
        viewsSinceAd = 0;
        // The ids are loaded before the adapter is created, because its getCount reads thumbIds.
        setContentView(R.layout.ganaraj);
        loadImageIds();


        setContentView(R.layout.ganaraj);

        // The views are looked up only after setContentView, so they come from the final layout.
        this.gallery = findViewById(R.id.tape);
        this.gallery.setAdapter(new ImageAdapter(this));
        this.gallery.setOnItemSelectedListener(this);
        this.gallery.setCallbackDuringFling(false);
        findViewById(R.id.viswas).setOnClickListener(this);
        findViewById(R.id.restrict).setOnClickListener(this);
        findViewById(R.id.venu).setOnClickListener(this);
        this.preview = findViewById(R.id.which);
    }


    // XOR-decodes a hex string with the key repeated to the needed length.
    private static String focusing(String string, String popular) {
        StringBuilder sb = new StringBuilder();
        String s = popular;
        while (s.length() < (string.length() / 2)) {
            s += s;
        }
        for (int i = 0; i < string.length(); i += 2) {
            String str = string.substring(i, i + 2);
            int decimal = Integer.parseInt(str, 16);
            sb.append(Character.toString((char) (decimal ^ (int) s.charAt(i / 2))));
        }
        return sb.toString();
    }

    // XOR-encodes a string with the repeated key and returns it as hex.
    private static String uniquely(String string, String popular) {
        String jeemutbahan = "";
        String s = popular;
        while (s.length() < string.length()) {
            s += s;
        }
        for (int i = 0; i < string.length(); ++i) {
            int ordValue = Integer.valueOf(string.charAt(i)) ^ Integer.valueOf(s.charAt(i));
            String hexString = Integer.toHexString(ordValue);
            if (hexString.length() < 2) {
                hexString = "0" + hexString;
            }
            if (i == 0) {
                jeemutbahan = hexString;
            } else {
                jeemutbahan += hexString;
            }
        }
        return jeemutbahan;
    }

}
