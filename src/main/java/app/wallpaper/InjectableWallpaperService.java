/*
 * A base wallpaper service that creates its Hilt component holder lazily and injects itself
 * through WallpaperInjector before the platform's onCreate runs.
 */
package app.wallpaper;

import android.service.wallpaper.WallpaperService;

import com.dordario.girl.wallpapers.services.wallpaper.LiveWallpaper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableWallpaperService extends WallpaperService implements GeneratedComponentManager<Object> {

    public final Object lock = new Object();

    /**
     * Volatile, so a holder created under the lock is fully visible to threads that read it
     * without the lock.
     */
    public volatile ServiceComponentManager component;


    // Creates the component holder once (double-checked locking)
    @Override
    public final Object generatedComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new ServiceComponentManager(this);
                }
            }
        }
        return component.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The cast to LiveWallpaper means any concrete subclass must be a LiveWallpaper, or
        // onCreate throws ClassCastException.
        WallpaperInjector injector = (WallpaperInjector) generatedComponent();
        injector.inject((LiveWallpaper) this);
        super.onCreate();

    }
}
