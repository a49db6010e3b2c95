/*
 * Plays a local video file inside a given container, muted and without controls, using one
 * ExoPlayer and one PlayerView that move between containers. showVideo detaches the view from its
 * old parent, attaches it to the new one and prepares a progressive source from the file. The view
 * stays transparent until the first frame renders, then fades in. hide and any player error stop
 * the player and detach the view, optionally after a fade-out. The showing flag blocks a second
 * showVideo until hide clears it.
 */
package app.ui.widget;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import app.config.AppConfig;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.video.VideoListener;

import java.io.File;

/**
 * The instance registers itself on its own player, so error and first-frame callbacks drive the
 * view's visibility.
 */
public final class VideoPlayer implements Player.EventListener, VideoListener {

    public PlayerView playerView;

    public SimpleExoPlayer exoPlayer;

    /**
     * This flag is set at the start of showVideo and cleared only by hide. An exception inside
     * showVideo leaves it true, so hide must run before another video can show.
     */
    public boolean showing;

    /**
     * Returns null when the view is detached or its parent is not a ViewGroup.
     */
    public final ViewGroup getParentView() {
        ViewParent parent = playerView.getParent();
        if (parent instanceof ViewGroup) {
            return (ViewGroup) parent;
        }
        return null;
    }

    public VideoPlayer(Context context) {
        playerView = new PlayerView(context);

        // The controls are off and the view fills whatever container it joins.
        playerView.setUseController(false);
        playerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        playerView.setResizeMode(3);
        playerView.setElevation(0);

        // player built from the library's default components
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        DefaultBandwidthMeter bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(context);
        // The player's calls and callbacks are bound to this looper: the constructing thread's if
        // it has one, otherwise the main thread.
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        AnalyticsCollector analyticsCollector = new AnalyticsCollector(Clock.DEFAULT);
        exoPlayer = new SimpleExoPlayer.Builder(context, renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl)
                .setBandwidthMeter(bandwidthMeter).setAnalyticsCollector(analyticsCollector).setLooper(looper).build();

        playerView.setPlayer(exoPlayer);

        String appName = AppConfig.appName;
        String versionName = "?";
        try {
            String packageName = context.getPackageName();
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // keep the placeholder version
        }
        String userAgent = appName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") "
                + "ExoPlayerLib/2.11.7";

        // Grid previews play muted, cropped to fill their cell.
        exoPlayer.setVolume(0f);
        exoPlayer.setVideoScalingMode(2);
        // Registering as a video listener delivers onRenderedFirstFrame; registering as a player
        // listener delivers onPlayerError.
        exoPlayer.addVideoListener(this);
        exoPlayer.addListener(this);
    }

    public final boolean showVideo(ViewGroup parent, File file) {
        // Any exception, for example from addView or from building the source, becomes a false
        // result instead of propagating.
        try {
            // A call while a video is already showing returns false and leaves the current
            // playback alone.
            if (showing)
                return false;
            showing = true;
            // Resetting first leaves the view fully transparent; it becomes visible only when onRenderedFirstFrame()
            // fades it in.
            reset();

            // A view can have only one parent, so it is removed from its old container first;
            // addView would otherwise throw IllegalStateException.
            ViewGroup parentView = getParentView();
            if (parentView != null) {
                parentView.removeView(playerView);
            }

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            parent.addView(playerView, params);

            Uri uri = Uri.fromFile(file);
            FileDataSource.Factory dataSourceFactory = new FileDataSource.Factory();
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            DrmSessionManager drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
            DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
            // The arguments give no custom cache key, a check on whether to keep loading every
            // 1024 * 1024 = 1,048,576 loaded bytes, and no tag.
            ProgressiveMediaSource mediaSource = createMediaSource(
                    uri,
                    dataSourceFactory,
                    extractorsFactory,
                    drmSessionManager,
                    loadErrorHandlingPolicy,
                    null,
                    1024 * 1024,
                    null);

            // With playWhenReady set, playback starts as soon as the player is ready.
            exoPlayer.prepare(mediaSource);
            exoPlayer.setPlayWhenReady(true);

            file.getPath();

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * showing is cleared at once, even when animated, so showVideo can run again before the fade
     * ends.
     */
    public final void hide(boolean animated) {
        ViewGroup parentView = getParentView();

        showing = false;

        // The fade runs only while the view is attached. It waits 100 ms, fades over 300 ms, then
        // resets and detaches, so the last frame stays on screen for about 400 ms.
        if (animated && parentView != null) {
            playerView.animate().setStartDelay(100).alpha(0).setDuration(300).withEndAction(new Runnable() {
                @Override
                public final void run() {
                    reset();

                    ViewGroup parentView = getParentView();
                    if (parentView != null) {
                        parentView.removeView(playerView);
                    }
                }
            }).start();
        } else {
            reset();

            if (parentView != null) {
                parentView.removeView(playerView);
            }
        }
    }

    /**
     * Builds the progressive source from the same arguments, in the same order, that the original
     * source constructor took (custom cache key, load check interval in bytes, tag).
     */
    @SuppressWarnings("deprecation")
    private static ProgressiveMediaSource createMediaSource(Uri uri, DataSource.Factory dataSourceFactory,
            ExtractorsFactory extractorsFactory, DrmSessionManager drmSessionManager,
            LoadErrorHandlingPolicy loadErrorHandlingPolicy, String customCacheKey,
            int continueLoadingCheckIntervalBytes, Object tag) {
        // A null cache key and a null tag match the factory's defaults.
        return new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .setDrmSessionManager(drmSessionManager)
                .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                .setCustomCacheKey(customCacheKey)
                .setContinueLoadingCheckIntervalBytes(continueLoadingCheckIntervalBytes)
                .setTag(tag)
                .createMediaSource(uri);
    }

    /**
     * Stops the player and clears its media, cancels any running fade and makes the view
     * transparent. Cancelling also drops a pending hide end action, because ViewPropertyAnimator
     * runs withEndAction only when an animation ends normally.
     */
    public final void reset() {
        exoPlayer.stop(true);
        playerView.animate().cancel();
        playerView.setAlpha(0);
    }

    @Override
    public void onRenderedFirstFrame() {
        // The fade starts only from full transparency, so a later first-frame callback while the
        // view is visible or fading in does not restart it.
        if (playerView.getAlpha() == 0) {
            playerView.animate().alpha(1.0f).setDuration(200).start();
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException exoPlaybackException) {
        // A failing video is removed at once without the fade, and showing is cleared so the next
        // showVideo can run.
        hide(false);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        String playState;

        switch (playbackState) {
            case 2:
                playState = "ExoPlayVideo: Buffering video.  playWhenReady = ";
                break;

            case 3:
                playState = "ExoPlayVideo: Ready to play. playWhenReady =  ";
                break;

            case 4:
                playState = "ExoPlayVideo: Video ended.   playWhenReady = ";
                break;

            default:
                return;
        }

        String message = playState + playWhenReady;
    }
}
