package app.wallpaper;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import app.data.prefs.AppSettings;
import app.device.VideoFileStore;
import app.preview.DetailFragment;

import c.g.b.c.d1.m;
import c.g.b.c.d1.o_2;
import c.g.b.c.e1.f;
import c.g.b.c.h1.s_2;
import c.g.b.c.l1.l_2;
import c.g.b.c.m1.e;
import c.g.b.c.w0;
import c.g.b.c.x_2;
import c.g.b.c.z;
import c.g.b.e.e.a.or1;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;

import i.k;
import i.z.c.i_2;

import java.io.File;

/**
 * Owns a single player built once in the constructor and reused for every video change.
 */
public final class VideoWallpaperEngine extends WallpaperEngineBase {

    public final w0 player;
    public String lastVideoPath;

    public float playbackSpeed;
    public float volume;

    public long lastPlayedPosition;


    public VideoWallpaperEngine(Context context, AppSettings storage) {
        super(context, storage);

        // Same setup as SimpleExoPlayer.Builder(context).build()
        z renderersFactory = new z(context);
        c.g.b.c.j1.c_2 trackSelector = new c.g.b.c.j1.c_2(context);
        x_2 loadControl = new x_2();
        l_2 bandwidthMeter = l_2.j(context);
        Looper myLooper = Looper.myLooper();
        // The player is bound to the calling thread's looper, or to the main looper when that
        // thread has none.
        Looper looper = myLooper == null ? Looper.getMainLooper() : myLooper;
        c.g.b.c.a1.a analyticsCollector = new c.g.b.c.a1.a(e.a);
        e clock = e.a;
        c.b.a.h.d.k(true);
        player = new w0(context, renderersFactory, trackSelector, loadControl, bandwidthMeter, analyticsCollector,
                clock, looper);

    }


    /**
     * A preview plays the wallpaper held by DetailFragment: its own url if local, otherwise its
     * cached full video. Otherwise it plays the saved "key_save_video_path". Returns null when the
     * video matches the last call.
     */
    public final Uri resolveVideoUri() {
        DetailFragment.Companion companion = DetailFragment.Companion;

        String fullVideoPath = null;
        k pair = DetailFragment.previewWallpaper;
        WallpaperModel wallpaper = (pair != null) ? (WallpaperModel) pair.g : null;

        // A null or cleared reference is treated as not a preview.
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
        String checkSum = null;

        // An existing file gives a file uri. Anything else is parsed as a uri string, and its key
        // comes from FileUtils.getPath.
        if (file.exists()) {
            uri = Uri.fromFile(file);
            if (uri != null) checkSum = or1.o4(file);
        } else {
            uri = Uri.parse(fullVideoPath);
            if (uri != null) checkSum = VideoFileStore.FileUtils.getPath(uri);
        }
        // Same video as before: only resume it unless it is ready and playing (3 = ready state)
        if (lastVideoPath != null && i_2.a(lastVideoPath, checkSum)) {
            if (uri != null && !(player.V() == 3 && player.a0())) {
                player.j0(true);
            }
            // Null tells startVideoPlayback not to build a new media source.
            uri = null;

        }

        // The key is updated on every call, including when it is null.
        lastVideoPath = checkSum;
        return uri;
    }


    /**
     * The instance lock guards this engine. The class name lock serializes playback setup across
     * all engines of this class.
     */
    public final synchronized void startVideoPlayback() {
        // The interned class name is a lock shared by all instances
        synchronized (getClass().getName()) {
            try {
                Uri streamFileUri = resolveVideoUri();

                if (streamFileUri != null) {

                    player.n(true);
                    c.g.b.c.l1.i_2.a dataSourceFactory =
                            streamFileUri.toString().startsWith("content://")
                                    ? new ContentUriSourceFactory(streamFileUri) : DefaultExtractorsFactory.INSTANCE;

                    f extractorsFactory = new f();
                    m<o_2> drmSessionManager = m.a;
                    c.g.b.c.l1.m loadErrorHandlingPolicy = new c.g.b.c.l1.m();

                    // 1024 * 1024 = 1048576 bytes.
                    int continueLoadingCheckIntervalBytes = 1024 * 1024;


                    Object tag = null;
                    s_2 mediaSource =
                            new s_2(streamFileUri, dataSourceFactory, extractorsFactory,
                                    drmSessionManager, loadErrorHandlingPolicy, null, continueLoadingCheckIntervalBytes, tag);

                    player.d(mediaSource);
                    player.j0(true);
                    player.p0(1);

                }
            } catch (Exception e) {
                e.getMessage();

            }
        }
    }


}
