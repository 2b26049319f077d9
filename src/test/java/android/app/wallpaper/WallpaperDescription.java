package android.app.wallpaper;

/**
 * Host fix, not app code: Robolectric 4.18.1's WallpaperManager shadow names this Android 16
 * class, which SDK 35's android-all lacks, so WallpaperManager can't load there without it.
 */
public final class WallpaperDescription {
}
