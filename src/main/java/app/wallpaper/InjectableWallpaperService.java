package app.wallpaper;

import android.service.wallpaper.WallpaperService;

import com.dordario.girl.wallpapers.services.wallpaper.LiveWallpaper;

import q.a.a.b.c.f;

/**
 * Builds its component holder on first use and injects into the LiveWallpaper before the platform
 * onCreate runs.
 */
public abstract class InjectableWallpaperService extends WallpaperService implements q.a.b.b<Object> {

    public final Object lock = new Object();

    /**
     * Volatile so the unlocked first check sees a fully built holder.
     */
    public volatile f component;


    // Creates the component holder once (double-checked locking)
    @Override
    public final Object d() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new f(this);
                }
            }
        }
        return component.d();
    }

    @Override
    public void onCreate() {
        // Casting to LiveWallpaper means only that subclass can use this base. Injection comes
        // first so fields are set before super.onCreate.
        WallpaperInjector injector = (WallpaperInjector) d();
        injector.inject((LiveWallpaper) this);
        super.onCreate();

    }
}
