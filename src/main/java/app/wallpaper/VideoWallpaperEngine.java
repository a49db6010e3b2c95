/*
 * Plays one video, from a file or a content uri, in a muted loop through a single ExoPlayer owned
 * by the engine. startVideoPlayback asks resolveVideoUri for a source. In preview mode the path
 * comes from the wallpaper in DetailFragment.pendingWallpaper; otherwise it comes from the saved
 * "key_save_video_path" setting. lastVideoPath links the two calls, so the player is only rebuilt
 * when the video changes.
 */
package app.wallpaper;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import app.data.prefs.AppSettings;
import app.preview.DetailFragment;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class VideoWallpaperEngine extends WallpaperEngineBase {

    public final SimpleExoPlayer player;
    public String lastVideoPath;

    public float playbackSpeed;
    public float volume;

    public long lastPlayedPosition;


    public VideoWallpaperEngine(Context context, AppSettings storage) {
        super(context, storage);

        // Same setup as SimpleExoPlayer.Builder(context).build()
        Looper myLooper = Looper.myLooper();
        // If the building thread has no looper, the main looper is used. ExoPlayer expects its
        // later calls on that looper's thread.
        Looper looper = myLooper == null ? Looper.getMainLooper() : myLooper;
        player = new SimpleExoPlayer.Builder(context).setLooper(looper).build();
        // volume stays 0: the live wallpaper plays muted.
        player.setVolume(volume);

    }


    /**
     * Returns the uri to load, or null when there is nothing new. Example: an existing "/x/v.mp4"
     * gives a file uri on the first call, and a null return that only resumes playback on the next
     * call.
     */
    public final Uri resolveVideoUri() {
        String fullVideoPath = null;
        Pair pair = DetailFragment.pendingWallpaper;
        WallpaperModel wallpaper = (pair != null) ? (WallpaperModel) pair.getSecond() : null;

        // A null or cleared engine reference counts as not preview, so the saved setting is used.
        WallpaperService.Engine engine = (engineRef != null) ? engineRef.get() : null;
        if (engine != null && engine.isPreview()) {
            if (wallpaper != null) {
                if (wallpaper.isFromLocalStorage()) {
                    fullVideoPath = wallpaper.getUrl();
                } else {
                    fullVideoPath = wallpaper.getPathCacheFullVideo();
                }
            }
        } else {
            fullVideoPath = storage.getValue("key_save_video_path");

        }


        File file = new File((fullVideoPath != null) ? fullVideoPath : "");

        Uri uri = null;
        String videoKey = null;

        // For an existing file the key is only the file name, so paths ending in the same name
        // count as one video.
        if (file.exists()) {
            uri = Uri.fromFile(file);
            if (uri != null) videoKey = file.getName();
        } else {
            // No saved path gives no uri, so nothing plays.
            uri = fullVideoPath != null ? Uri.parse(fullVideoPath) : null;
            if (uri != null) videoKey = uri.toString();
        }
        // Same video as before: only resume it unless it is ready and playing (3 = ready state)
        if (lastVideoPath != null && Intrinsics.areEqual(lastVideoPath, videoKey)) {
            if (uri != null && !(player.getPlaybackState() == Player.STATE_READY && player.getPlayWhenReady())) {
                player.setPlayWhenReady(true);
            }
            uri = null;

        }

        lastVideoPath = videoKey;
        return uri;
    }


    public final synchronized void startVideoPlayback() {
        // The interned class name is a lock shared by all instances
        synchronized (getClass().getName()) {
            try {
                Uri streamFileUri = resolveVideoUri();

                if (streamFileUri != null) {

                    // stop(true) resets the player and drops the previous source before the new
                    // one is set.
                    player.stop(true);
                    DataSource.Factory dataSourceFactory =
                            streamFileUri.toString().startsWith("content://")
                                    ? new ContentUriSourceFactory(streamFileUri) : FileDataSourceFactory.INSTANCE;

                    // 1024 × 1024 = 1,048,576 bytes between continue-loading checks.
                    int continueLoadingCheckIntervalBytes = 1024 * 1024;
                    ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory,
                            new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory())
                            .setContinueLoadingCheckIntervalBytes(continueLoadingCheckIntervalBytes)
                            .createMediaSource(streamFileUri);
                    player.setMediaSource(mediaSource);
                    player.prepare();
                    player.setPlayWhenReady(true);
                    player.setRepeatMode(Player.REPEAT_MODE_ONE);

                }
            } catch (Exception e) {
                // Errors are dropped. The key was already stored, so a retry with the same video
                // only resumes it.
                e.getMessage();

            }
        }
    }


}
