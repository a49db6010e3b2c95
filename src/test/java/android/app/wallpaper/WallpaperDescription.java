package android.app.wallpaper;

/**
 * Test-only shim: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in a
 * method signature, so under sdk 35 (which lacks it) WallpaperManager cannot load. An empty class
 * of that name lets the shadow load; nothing here is called.
 */
public final class WallpaperDescription {
}
