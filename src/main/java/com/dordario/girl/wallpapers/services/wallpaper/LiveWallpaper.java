/*
 * Runs a video wallpaper service in which each engine gets its own VideoWallpaperEngine. That
 * engine's player is attached to the surface when it appears, and is paused or restarted as
 * visibility changes. The player is detached when the surface goes and released when the engine is
 * destroyed.
 */
package com.dordario.girl.wallpapers.services.wallpaper;

import android.view.SurfaceHolder;

import app.data.prefs.AppSettings;
import app.wallpaper.InjectableWallpaperService;
import app.wallpaper.VideoWallpaperEngine;

import java.lang.ref.WeakReference;

/**
 * The live video wallpaper: each engine plays, muted and looping, the video saved under
 * "key_save_video_path" (in the picker's preview, DetailFragment.pendingWallpaper) on its surface.
 */
public final class LiveWallpaper extends InjectableWallpaperService {
    /**
     * Passed to each VideoWallpaperEngine in onCreate, so it must be assigned before the first
     * engine is created.
     */
    public AppSettings settings;

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    public final class VideoEngine extends Engine {
        public VideoWallpaperEngine videoEngine;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            videoEngine = new VideoWallpaperEngine(LiveWallpaper.this, settings);
            // A weak reference, so the helper does not keep a destroyed engine reachable.
            videoEngine.engineRef = new WeakReference<>(this);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // The surface is set before playback starts, so the player has a target for its first
            // frames.
            videoEngine.player.setVideoSurface(holder.getSurface());
            videoEngine.startVideoPlayback();
        }

        /**
         * Hidden pauses the player; shown resumes it, or starts the video saved since.
         */
        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (visible) {
                videoEngine.startVideoPlayback();
            } else {
                videoEngine.player.setPlayWhenReady(false);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // Detached before the surface goes away, so the player no longer draws to it.
            videoEngine.player.clearVideoSurface();
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onDestroy() {
            // The player is released here, and this engine's player is not used again afterwards.
            videoEngine.player.release();
            super.onDestroy();
        }
    }
}
