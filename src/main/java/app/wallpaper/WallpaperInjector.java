/*
 * Injection entry point for LiveWallpaper services.
 */
package app.wallpaper;

import com.dordario.girl.wallpapers.services.wallpaper.LiveWallpaper;

public interface WallpaperInjector {
    void inject(LiveWallpaper liveWallpaper);
}
