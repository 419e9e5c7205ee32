/*
 * Checks the docs gallery: its three entries, the preview in R.id.which, and the set, download and
 * share buttons. Each test launches through App.start and selects an entry with setSelection
 * before clicking. Setting and downloading both bump a preference counter and start medication,
 * which App.next consumes. Images are compared with Bitmap.sameAs against decoded drawables, and
 * downloads are compared byte for byte with the raw resource.
 */
package com.lanvitia.wallpaper.hdwallpaper;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        App.reset();
    }

    private Bitmap shown(docs activity) {
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.which)).getDrawable();
        // A null drawable means no preview is loaded yet.
        return drawable == null ? null : drawable.getBitmap();
    }

    private boolean shows(docs activity, int drawable) {
        Bitmap bitmap = shown(activity);
        // sameAs compares dimensions, config and pixels, so a scaled preview would not match.
        return bitmap != null && bitmap.sameAs(BitmapFactory.decodeResource(app.getResources(), drawable));
    }

    @Test
    public void startDecodesSettingsAndPreviewsTheSelectedWallpaper() throws Exception {
        // Seeds "housewares" with 3 to show that launch resets it to 0.
        App.prefs().edit().putLong("housewares", 3).apply();
        docs activity = App.start();
        Gallery gallery = activity.findViewById(R.id.tape);
        assertEquals(3, gallery.getCount());
        assertEquals(0, gallery.getSelectedItemPosition());
        // The "lamb" counter for the "prone" placement gets a launch value between 1 and the
        // number at "devadhipa". Only that range is asserted.
        long bound = Long.parseLong(App.setting("devadhipa"));
        long cap = App.prefs().getLong("lamb" + App.setting("prone"), 0);
        assertTrue(cap >= 1 && cap <= bound);
        assertEquals(0, App.prefs().getLong("housewares", -1));
        // The preview appears later, so the test polls until entry 0, ocean, is shown.
        App.idleUntil(() -> shows(activity, R.drawable.ocean));
    }

    @Test
    public void selectingAnotherWallpaperShowsItsFullImage() throws Exception {
        docs activity = App.start();
        // Waits for the first preview before changing the selection, so the next wait sees sunset
        // rather than a late ocean.
        App.idleUntil(() -> shown(activity) != null);
        ((Gallery) activity.findViewById(R.id.tape)).setSelection(2);
        App.idleUntil(() -> shows(activity, R.drawable.sunset));
    }

    @Test
    public void setWallpaperSetsItCountsAndOpensTheResultScreen() throws Exception {
        docs activity = App.start();
        ((Gallery) activity.findViewById(R.id.tape)).setSelection(1);
        // Entry 1 is forest. Clicking sets the system wallpaper, bumps "housewares" to 1, copies
        // the "convert" text into "obtained" and starts medication.
        activity.findViewById(R.id.viswas).performClick();
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertTrue(wallpaper.sameAs(BitmapFactory.decodeResource(app.getResources(), R.drawable.forest)));
        assertEquals(1, App.prefs().getLong("housewares", 0));
        assertEquals(App.setting("convert"), App.setting("obtained"));
        App.next(activity, medication.class);
    }

    private File download() {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        // Returns null when the downloads directory is missing or empty, otherwise its first file.
        return files == null || files.length == 0 ? null : files[0];
    }

    private byte[] bytes(int drawable) throws Exception {
        // Raw resource bytes, so the download must be an unchanged copy.
        try (InputStream in = app.getResources().openRawResource(drawable)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void downloadCopiesTheImageAddsItToTheMediaStoreAndOpensTheResultScreen() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        docs activity = App.start();
        ((Gallery) activity.findViewById(R.id.tape)).setSelection(2);
        activity.findViewById(R.id.restrict).performClick();
        File file = download();
        // The file name ends with the entry name, a dot and the extension stored at "vallarta".
        assertTrue(file.getName().endsWith("sunset." + App.setting("vallarta")));
        assertArrayEquals(bytes(R.drawable.sunset), Files.readAllBytes(file.toPath()));
        ShadowContentResolver.InsertStatement insert = shadowOf(app.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals(file.getAbsolutePath(), insert.getContentValues().getAsString(MediaStore.MediaColumns.DATA));
        assertEquals("image/*", insert.getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
        // "obtained" ends with the file name, and "arrests" counts the download.
        assertTrue(App.setting("obtained").endsWith(file.getName()));
        assertEquals(1, App.prefs().getLong("arrests", 0));
        App.next(activity, medication.class);

        // Downloading the same entry again leaves the file's bytes the same.
        activity.findViewById(R.id.restrict).performClick();
        assertArrayEquals(bytes(R.drawable.sunset), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void withoutStoragePermissionItAsksAndGoesOnOnceGranted() throws Exception {
        docs activity = App.start();
        // Without WRITE_EXTERNAL_STORAGE the click only requests the permission and writes
        // nothing.
        activity.findViewById(R.id.restrict).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(null, download());

        // A denied result also writes nothing.
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(null, download());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once the shadow grants the permission, a GRANTED result goes on to download entry 0,
        // ocean, which is still the selected one.
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertArrayEquals(bytes(R.drawable.ocean), Files.readAllBytes(download().toPath()));
    }

    @Test
    public void shareWritesThePngIntoTheCacheAndOffersItsContentUri() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        docs activity = App.start();
        ((Gallery) activity.findViewById(R.id.tape)).setSelection(1);
        activity.findViewById(R.id.venu).performClick();
        // The share is wrapped in ACTION_CHOOSER. The inner intent streams a content URI under the
        // package authority with type image/png, and reading that URI gives forest.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(App.PACKAGE, uri.getAuthority());
        assertEquals("image/png", share.getType());
        Bitmap shared = BitmapFactory.decodeStream(app.getContentResolver().openInputStream(uri));
        assertTrue(shared.sameAs(BitmapFactory.decodeResource(app.getResources(), R.drawable.forest)));
    }
}
