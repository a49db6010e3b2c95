/*
 * Abstract base for a service's component. Subclasses implement only injectLiveWallpaper, and the
 * WallpaperInjector inject call is routed to it.
 */
package app;

import app.wallpaper.WallpaperInjector;

import com.dordario.girl.wallpapers.services.wallpaper.LiveWallpaper;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Base of a service's component; InjectableWallpaperService injects through WallpaperInjector.
 */
public abstract class ServiceInjector implements GeneratedComponent, ServiceComponent, WallpaperInjector {
    public abstract void injectLiveWallpaper(LiveWallpaper wallpaper);

    @Override
    public final void inject(LiveWallpaper liveWallpaper) {
        // Final so that every inject call reaches the one abstract member that subclasses provide.
        injectLiveWallpaper(liveWallpaper);
    }
}
