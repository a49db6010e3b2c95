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

import c.g.b.c.a0;
import c.g.b.c.d1.m;
import c.g.b.c.d1.o_2;
import c.g.b.c.l1.l_2;
import c.g.b.c.l1.n_2;
import c.g.b.c.n0;
import c.g.b.c.n1.t_2;
import c.g.b.c.p0;
import c.g.b.c.q0;
import c.g.b.c.s_2;
import c.g.b.c.w0;
import c.g.b.c.x0;
import c.g.b.c.x_2;
import c.g.b.c.z;

import java.io.File;

/**
 * Hosts one full-size player view that is moved between parent containers; the showing flag keeps
 * it to one video at a time.
 */
public final class VideoPlayer implements q0.a, t_2 {

    public c.g.b.c.k1.h playerView;

    public w0 exoPlayer;

    public boolean showing;

    /**
     * Returns null when the view is detached or its parent is not a ViewGroup, so callers must
     * check before removing it.
     */
    public final ViewGroup getParentView() {
        ViewParent parent = playerView.getParent();
        if (parent instanceof ViewGroup) {
            return (ViewGroup) parent;
        }
        return null;
    }

    public VideoPlayer(Context context) {
        playerView = new c.g.b.c.k1.h(context);

        playerView.setUseController(false);
        playerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        playerView.setResizeMode(3);
        playerView.setElevation(0);

        // player built from the library's default components
        z renderersFactory = new z(context);
        c.g.b.c.j1.c_2 trackSelector = new c.g.b.c.j1.c_2(context);
        x_2 loadControl = new x_2();
        l_2 bandwidthMeter = l_2.j(context);
        // Falls back to the main looper when the constructing thread has none, so construction
        // does not depend on the calling thread having a looper.
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        c.g.b.c.a1.a analyticsCollector = new c.g.b.c.a1.a(c.g.b.c.m1.e.a);
        c.b.a.h.d.k(true);
        exoPlayer = new w0(context, renderersFactory, trackSelector, loadControl, bandwidthMeter,
                analyticsCollector, c.g.b.c.m1.e.a, looper);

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

        exoPlayer.m(0);
        exoPlayer.p0(2);
        exoPlayer.f.add(this);
        exoPlayer.p();
        exoPlayer.c_4.h.addIfAbsent(new s_2.a(this));
    }

    /**
     * Returns false without changing anything if a video is already showing. Also returns false if
     * any step throws.
     */
    public final boolean showVideo(ViewGroup parent, File file) {
        try {
            if (showing)
                return false;
            showing = true;
            // Resetting first leaves the view fully transparent; it becomes visible only when d()
            // fades it in.
            reset();

            // A view can have only one parent, so it is detached from any previous container
            // before being added to the new one.
            ViewGroup pv = getParentView();
            if (pv != null) {
                pv.removeView(playerView);
            }

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            parent.addView(playerView, params);

            Uri uri = Uri.fromFile(file);
            n_2.a dataSourceFactory = new n_2.a();
            c.g.b.c.e1.f extractorsFactory = new c.g.b.c.e1.f();
            m<o_2> drmSessionManager = m.a;
            c.g.b.c.l1.m loadErrorHandlingPolicy = new c.g.b.c.l1.m();
            c.g.b.c.h1.s_2 mediaSource = new c.g.b.c.h1.s_2(
                    uri,
                    dataSourceFactory,
                    extractorsFactory,
                    drmSessionManager,
                    loadErrorHandlingPolicy,
                    null,
                    1024 * 1024,
                    null);

            exoPlayer.d(mediaSource);
            exoPlayer.j0(true);

            file.getPath();

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Clears showing immediately. With animated set and an attached view, playback stops and the
     * view detaches only after the 100 ms delay plus the 300 ms fade, about 400 ms in all.
     */
    public final void hide(boolean animated) {
        ViewGroup pv = getParentView();

        showing = false;

        if (animated && pv != null) {
            playerView.animate().setStartDelay(100).alpha(0).setDuration(300).withEndAction(new Runnable() {
                @Override
                public final void run() {
                    reset();

                    // The parent is looked up again because the view may have been moved during
                    // the animation.
                    ViewGroup pv = getParentView();
                    if (pv != null) {
                        pv.removeView(playerView);
                    }
                }
            }).start();
        } else {
            reset();

            if (pv != null) {
                pv.removeView(playerView);
            }
        }
    }

    /**
     * Cancelling pending animations also drops a scheduled fade-out end action, because an end
     * action does not run on a cancelled animation.
     */
    public final void reset() {
        exoPlayer.n(true);
        playerView.animate().cancel();
        playerView.setAlpha(0);
    }

    @Override
    public void a() {
        p0.h(this);
    }

    @Override
    public void B(int i, int i2) {
        c.g.b.c.n1.s_2.a(this, i, i2);
    }

    @Override
    public void C(n0 n0Var) {
        p0.c(this, n0Var);
    }

    @Override
    public void D(boolean z) {
        p0.a(this, z);
    }

    @Override
    public void c(int i, int i2, int i3, float f) {
        c.g.b.c.n1.s_2.b(this, i, i2, i3, f);
    }

    /**
     * Fades in only from full transparency, so repeated calls do not restart the 200 ms animation.
     */
    @Override
    public void d() {
        if (playerView.getAlpha() == 0) {
            playerView.animate().alpha(1.0f).setDuration(200).start();
        }
    }

    @Override
    public void e(int i) {
        p0.d(this, i);
    }

    @Override
    public void f(boolean z) {
        p0.b(this, z);
    }

    @Override
    public void g(int i) {
        p0.f(this, i);
    }

    /**
     * Any playback error hides the view at once, without the fade.
     */
    @Override
    public void k(a0 exoPlaybackException) {
        hide(false);
    }

    @Override
    public void l(x0 x0Var, int i) {
        p0.j(this, x0Var, i);
    }

    @Override
    public void p(boolean z) {
        p0.i(this, z);
    }

    @Override
    public void s(boolean playWhenReady, int playbackState) {
        String playState;

        // Only states 2, 3 and 4 build a message; any other state returns early.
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

    @Override
    @Deprecated
    public void t(x0 x0Var, Object obj, int i) {
        p0.k(this, x0Var, obj, i);
    }

    @Override
    public void u(int i) {
        p0.g(this, i);
    }

    @Override
    public void z(c.g.b.c.h1.z z, c.g.b.c.j1.h hVar) {
        p0.l(this, z, hVar);
    }
}
