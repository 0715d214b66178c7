package android.app.wallpaper;

/**
 * Only a name: Robolectric 4.18.1's ShadowWallpaperManager declares members of this SDK 36 type,
 * which SDK 35's android-all lacks, so WallpaperManager could not load without it.
 */
public final class WallpaperDescription {
}
