/*
 * Test class path only: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 type in its
 * method signatures, and android-all for SDK 35 lacks it, so WallpaperManager could not load under
 * the test host (robolectric issue 11520: the compile SDK on the class path normally hides it).
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
