/*
 * Shared base for wallpaper engines that holds the settings storage and an engine reference, which
 * stays null until assigned.
 */
package app.wallpaper;

import android.content.Context;
import android.service.wallpaper.WallpaperService;

import app.data.prefs.AppSettings;

import java.lang.ref.WeakReference;

public abstract class WallpaperEngineBase {


    public WeakReference<WallpaperService.Engine> engineRef;

    public final AppSettings storage;

    public WallpaperEngineBase(
            Context context, AppSettings storage) {
        this.storage = storage;

    }

}
