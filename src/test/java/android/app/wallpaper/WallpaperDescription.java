package android.app.wallpaper;

/** Fills a hole of the host: Robolectric's ShadowWallpaperManager names this class, which android-all 15 lacks. */
public final class WallpaperDescription {
}
