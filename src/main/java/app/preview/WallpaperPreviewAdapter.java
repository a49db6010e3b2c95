package app.preview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.data.model.WallpaperModel;

import java.util.Calendar;

import app.base.adapter.ViewPoolPagerAdapter;
import app.binding.NativeAdDetailBinding;
import app.binding.PagerItemBinding;
import app.config.AdConfig;
import app.device.DeviceMetrics;

/**
 * Pager adapter that mixes wallpaper pages with native ad pages. While ads are enabled, every page
 * whose 1-based number is a multiple of nativeAdInterval is an ad, so there are nativeAdInterval -
 * 1 wallpapers between ads.
 */
public final class WallpaperPreviewAdapter
        extends ViewPoolPagerAdapter<WallpaperModel, WallpaperPreviewAdapter.BaseViewHolder> {

    public final s.a.v.b disposables = new s.a.v.b();

    public int nativeAdInterval;

    public final int viewTypeWallpaper;
    public final int viewTypeNativeAd;

    public int cardWidth;
    public int cardHeight;

    public boolean canAutoPlay = true;

    public int loading;

    public i.z.b.p_2<? super Integer, ? super WallpaperModel, ? extends s.a.v.c_2> itemClickListener;

    public boolean nativeAdsUnsupported;

    public int playingPosition;
    public int currentPosition;

    public int page;
    public c.g.b.c.w0 exoPlayer;
    public final PlayerListener playerListener;
    public c.g.b.c.k1.h playerView;
    public c.e.a.i_2 glideRequests;
    public BroadcastReceiver networkReceiver;

    public Context context;

    public final Calendar calendar;

    public WallpaperPreviewAdapter(i.z.b.p_2<? super Integer, ? super WallpaperModel,
            ? extends s.a.v.c_2> itemClickListener) {
        this.itemClickListener = itemClickListener;
        // This is the default interval. Remote config replaces it only with values above 1, which
        // keeps nativeAdInterval - 1 in getCount and toAdapterPosition from being zero.
        nativeAdInterval = 8;
        viewTypeWallpaper = 1;
        viewTypeNativeAd = 2;

        int editCardWidth = DeviceMetrics.getDisplayHeight();
        int editCardHeight = DeviceMetrics.getDisplayWidth();
        cardWidth = editCardWidth;
        cardHeight = editCardHeight;

        // With native ads unsupported, page positions and item indexes are the same and no ad
        // pages exist.
        nativeAdsUnsupported = !AdConfig.RemoteConfig.getSupportNative();
        // -1 matches no page, so the first initPlayer call never takes the early return at the
        // same-page check.
        playingPosition = -1;
        calendar = Calendar.getInstance();

        c.e.a.q.a options = ((c.e.a.q.h) new c.e.a.q.h()
                .e(c.e.a.m.u.k.b)
                .i(Integer.MIN_VALUE, Integer.MIN_VALUE))
                .f();
        i.z.c.i_2.b(options, "RequestOptions()\n       \u2026\n        .dontTransform()");

        int ln = (int) AdConfig.RemoteConfig.getNativeAdCountDetail();
        if (ln > 1) {
            nativeAdInterval = ln;
        }

        playerListener = new PlayerListener();
    }

    /**
     * Removes the ad pages before this position from the index. With interval 8, page 8 maps to
     * item 7 and page 16 to item 14. The caller must pass a wallpaper page: ad page 7 also
     * resolves to item 7.
     */
    public WallpaperModel getWallpaper(int pagePosition) {
        int actualPosition = pagePosition;
        if (!nativeAdsUnsupported) {
            actualPosition -= nativeAdsUnsupported ? 0 : pagePosition / nativeAdInterval;
        }
        return items.get(actualPosition);
    }

    /**
     * Returns null for ad pages and for positions whose mapped index reaches super.getCount(),
     * which is the wallpaper count without ad pages.
     */
    public WallpaperModel getWallpaperOrNull(int pagePosition) {
        if (nativeAdsUnsupported) return i.v.g.m(items, pagePosition);
        int actualPosition = pagePosition;
        if (getPageType(pagePosition) == viewTypeNativeAd) {
            return null;
        }
        if (!nativeAdsUnsupported) {
            actualPosition -= nativeAdsUnsupported ? 0 : pagePosition / nativeAdInterval;
        }
        return actualPosition < super.getCount() ? i.v.g.m(items, actualPosition) : null;
    }

    /**
     * Null when the page has no active holder or holds an ad.
     */
    public final PreviewViewHolder getHolder(int pos) {
        PageHolder view = active.get(pos);
        return (view instanceof PreviewViewHolder ? ((PreviewViewHolder) view) : null);
    }

    /**
     * Player events for the current page. Only d, k and s do work; every other override passes its
     * arguments unchanged to the shared handlers.
     */
    final private class PlayerListener implements c.g.b.c.q0.a, c.g.b.c.n1.t_2 {
        @Override
        public void d() {
            final PreviewViewHolder holder = getHolder(currentPosition);
            if (holder != null && holder.binding.imageView.getAlpha() == 1.0F) {
                holder.hideProgress();

                holder.binding.imageView.animate()
                        .alpha(0)
                        .setDuration(200)
                        .start();
            }
        }

        @Override
        public void k(c.g.b.c.a0 error) {
            // A null error ends in a NullPointerException from throw null. Any real error stops
            // playback on the current page.
            if (error == null) {
                i.z.c.i_2.g("error");
                throw null;
            }
            stopVideo(currentPosition);
        }

        @Override
        public void s(boolean playWhenReady, int playbackState) {
            String message;
            // Only states 2, 3 and 4 are handled. Any other state returns without further work.
            switch (playbackState) {
                case 2:
                    message = "onPlayerStateChanged: Buffering video.  playWhenReady = " + playWhenReady;
                    break;
                case 3:
                    final PreviewViewHolder holder = getHolder(currentPosition);
                    // A View can have only one parent, and addView throws if playerView is still
                    // attached elsewhere. It is therefore detached from its old FrameLayout before
                    // it moves into this page's container.
                    if (holder != null && !i.z.c.i_2.a(playerView.getParent(), holder.binding.videoContainer)) {
                        ViewParent currentParent = playerView.getParent();
                        FrameLayout parentLayout = (
                                currentParent instanceof FrameLayout ?
                                        ((FrameLayout) currentParent) : null
                        );
                        if (parentLayout != null) parentLayout.removeView(playerView);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                        );
                        params.gravity = Gravity.CENTER;

                        holder.binding.videoContainer.addView(playerView, params);
                    }
                    message = "onPlayerStateChanged: Ready to play. playWhenReady =  " + playWhenReady;
                    break;
                case 4:
                    message = "onPlayerStateChanged: Video ended.   playWhenReady = " + playWhenReady;
                    break;
                default:
                    return;
            }
            message.toString();
        }

        @Override
        public void B(int width, int height) {
            c.g.b.c.n1.s_2.a(this, width, height);
        }

        @Override
        public void a() {
            c.g.b.c.p0.h(this);
        }

        @Override
        public void C(c.g.b.c.n0 defaultMediaMetadata) {
            c.g.b.c.p0.c(this, defaultMediaMetadata);
        }

        @Override
        public void c(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            c.g.b.c.n1.s_2.b(this, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
        }

        @Override
        public void e(int p0) {
            c.g.b.c.p0.d(this, p0);
        }

        @Override
        public void f(boolean p0) {
            c.g.b.c.p0.b(this, p0);
        }

        @Override
        public void g(int p0) {
            c.g.b.c.p0.f(this, p0);
        }

        @Override
        public void l(c.g.b.c.x0 p0, int p1) {
            c.g.b.c.p0.j(this, p0, p1);
        }

        @Override
        public void p(boolean p0) {
            c.g.b.c.p0.i(this, p0);
        }

        @Override
        @Deprecated
        public void t(c.g.b.c.x0 p0, Object p1, int p2) {
            c.g.b.c.p0.k(this, p0, p1, p2);
        }

        @Override
        public void u(int p0) {
            c.g.b.c.p0.g(this, p0);
        }

        @Override
        public void z(c.g.b.c.h1.z p0, c.g.b.c.j1.h p1) {
            c.g.b.c.p0.l(this, p0, p1);
        }

        @Override
        public void D(boolean p0) {
            c.g.b.c.p0.a(this, p0);
        }
    }

    /**
     * Plays the wallpaper on currentPosition. Local items play from their url, remote ones from
     * the cached video path. Non-video items and a missing path leave the player untouched.
     */
    public final void playVideo() {
        WallpaperModel model = getWallpaperOrNull(currentPosition);
        if (model == null) return;
        final boolean isLocal = model.isFromLocalStorage();
        String path = isLocal ? model.getUrl() :
                model.getPathCacheVideo();
        if (!model.isVideo() || path == null) return;

        // This is set before the source is built, so initPlayer can tell which page to fade back
        // when the page changes.
        playingPosition = currentPosition;

        try {
            Uri uri = Uri.parse(path);
            ExoDataSourceFactory exoDataSourceFactory = new ExoDataSourceFactory(
                    isLocal ? new c.g.b.c.l1.g(context) : new c.g.b.c.l1.n_2()
            );
            c.g.b.c.h1.s_2 videoSource = new c.g.b.c.h1.s_2(
                    uri, exoDataSourceFactory, new c.g.b.c.e1.f(),
                    c.g.b.c.d1.m.a, new c.g.b.c.l1.m(),
                    null, 1048576, null
            );
            exoPlayer.d(videoSource);

            // Both registrations here are undone in initPlayer. Keep the add and remove calls
            // paired so one listener never receives events twice.
            exoPlayer.f.add(playerListener);
            exoPlayer.f0(playerListener);
            exoPlayer.j0(true);
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds playerView and its player once, when playerView is null and context is set. It then
     * moves playback from the previously playing page to currentPosition.
     */
    public final void initPlayer() {
        if (exoPlayer == null) return;
        if (playerView == null && context != null) {
            playerView = new c.g.b.c.k1.h(context);
            playerView.setUseController(false);
            playerView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            playerView.setResizeMode(3);
            Context context = this.context;
            if (context == null) {
                i.z.c.i_2.h("context");
                throw null;
            }
            c.g.b.c.z renderersFactory = new c.g.b.c.z(context);
            c.g.b.c.j1.c_2 trackSelector = new c.g.b.c.j1.c_2(context);
            c.g.b.c.x_2 loadControl = new c.g.b.c.x_2();
            c.g.b.c.l1.l_2 bandwidthMeter = c.g.b.c.l1.l_2.j(context);

            // The player is bound to the calling thread's looper, or to the main looper when that
            // thread has none.
            Looper looper = Looper.myLooper();
            if (looper == null) {
                looper = Looper.getMainLooper();
            }

            c.g.b.c.m1.e clock = c.g.b.c.m1.e.a;

            c.g.b.c.a1.a analyticsCollector = new c.g.b.c.a1.a(clock);
            c.g.b.c.m1.e clock2 = c.g.b.c.m1.e.a;

            boolean useLazyPreparation = true;
            c.b.a.h.d.k(useLazyPreparation);
            c.g.b.c.w0 player = new c.g.b.c.w0(context, renderersFactory, trackSelector,
                    loadControl, bandwidthMeter, analyticsCollector, clock2, looper);

            i.z.c.i_2.b(player, "SimpleExoPlayer.Builder(context).build()");
            exoPlayer = player;

            playerView.setPlayer(exoPlayer);
            exoPlayer.m(0f);
            exoPlayer.p0(2);
        }

        // Nothing is switched when the current page is already the playing one and exoPlayer.a0()
        // holds.
        if (playingPosition == currentPosition && exoPlayer.a0()) return;

        // The listener is detached before switching. Its handlers act on currentPosition, so
        // events from the old source would otherwise fade or move views on the new page.
        exoPlayer.f.remove(playerListener);
        exoPlayer.h0(playerListener);

        // The old page's cover fades back to opaque first, and playVideo runs only when that fade
        // ends. Without an old holder, playVideo runs at once.
        final PreviewViewHolder holder = getHolder(playingPosition);
        if (holder != null) {
            // Cancelling first stops a fade-out started by d() from competing with this fade-in.
            holder.binding.imageView.animate().cancel();
            holder.binding.imageView.animate()
                    .alpha(1f)
                    .setDuration(100)
                    .withEndAction(new Runnable() {
                        @Override
                        public final void run() {
                            holder.binding.videoContainer.removeAllViews();
                            playVideo();
                        }
                    })
                    .start();
            exoPlayer.j0(false);
        } else {
            playVideo();
        }

    }

    /**
     * Resets cover and progress on any page. Only the current page also pauses the player and
     * clears its video container.
     */
    public final void stopVideo(int position) {
        if (exoPlayer == null) return;
        PreviewViewHolder holder = getHolder(position);
        if (holder != null) {
            holder.binding.imageView.animate().cancel();
            holder.binding.imageView.setAlpha(1f);
            holder.hideProgress();
            if (position == currentPosition) {
                exoPlayer.j0(false);
                holder.binding.videoContainer.removeAllViews();
            }
        }
    }

    /**
     * Adds one ad page per nativeAdInterval - 1 wallpapers. With 14 wallpapers and interval 8,
     * that is 14 + 14/7 = 16 pages, with ads at 7 and 15.
     */
    @Override
    public int getCount() {
        int count = super.getCount();
        int additional = 0;
        if (!nativeAdsUnsupported) {
            additional = count / (nativeAdInterval - 1);
        }
        return count + additional;
    }

    /**
     * With interval 8, positions 7, 15 and 23 are ads, because their 1-based numbers are 8, 16 and
     * 24.
     */
    @Override
    public int getPageType(int position) {
        if (nativeAdsUnsupported) return viewTypeWallpaper;
        int pageNumber = position + 1;
        return pageNumber % nativeAdInterval == 0 ? viewTypeNativeAd : viewTypeWallpaper;
    }

    /**
     * Maps a wallpaper index to its page, the inverse of getWallpaper. With interval 8, item 7
     * maps to page 8 and item 14 to page 16.
     */
    final public int toAdapterPosition(int position) {
        if (nativeAdsUnsupported) return position;
        int value = nativeAdInterval - 1;
        return position / value + position;
    }

    /**
     * Holds at most one subscription per page. After dispose clears it, calling dispose again does
     * nothing.
     */
    public static class BaseViewHolder extends ViewPoolPagerAdapter.PageHolder {
        public s.a.v.c_2 disposable;

        public BaseViewHolder(ViewDataBinding dataBinding) {
            super(dataBinding.f_3);
        }

        public void dispose() {
            s.a.v.c_2 testDisposable = this.disposable;
            if (testDisposable != null) {
                testDisposable.l();
            }
            this.disposable = null;
        }
    }

    final public static class PreviewViewHolder extends BaseViewHolder {
        public final PagerItemBinding binding;
        public View contentView;

        public final String datePattern;
        public final String hourPattern;
        public final String dateTimePattern;

        public PreviewViewHolder(PagerItemBinding binding) {
            super(binding);

            this.binding = binding;

            // DateFormat patterns: abbreviated weekday with day and month, 24-hour time, and full
            // weekday with day and month.
            datePattern = "E, dd MMM";
            hourPattern = "HH:mm";
            dateTimePattern = "EEEE, dd MMM";
        }

        public final void hideProgress() {
            binding.progressBar.animate().cancel();
            binding.progressBar.setAlpha(0f);
        }

        public final void updateClock(Calendar calendar) {
            final CharSequence hour = DateFormat.format(hourPattern, calendar);
            final CharSequence date = DateFormat.format(datePattern, calendar);
            // Despite its name, year holds the full-weekday date.
            final CharSequence year = DateFormat.format(dateTimePattern, calendar);

            i.z.c.i_2.b(hour, "textHour");
            i.z.c.i_2.b(date, "textDate");
            i.z.c.i_2.b(year, "textYear");

            // Set the date and time on textView
            TextView hour_textView = view.findViewById(R.id.previewHour);
            // Each missing TextView is skipped, so layouts without some of these views still bind.
            if (hour_textView != null) hour_textView.setText(hour);
            TextView date_textView = view.findViewById(R.id.previewDate);
            if (date_textView != null) date_textView.setText(date);
            TextView date_time_textView = view.findViewById(R.id.previewDateTime);
            if (date_time_textView != null) date_time_textView.setText(year);
        }
    }

    final public static class NativeAdViewHolder extends BaseViewHolder {
        public final NativeAdDetailBinding binding;

        public UnifiedNativeAd nativeAd;

        public NativeAdViewHolder(NativeAdDetailBinding binding) {
            super(binding);
            this.binding = binding;
        }

        /**
         * The ad is destroyed and its reference dropped, so a second dispose cannot destroy it
         * twice.
         */
        @Override
        public void dispose() {
            super.dispose();
            UnifiedNativeAd nativeAd = this.nativeAd;
            if (nativeAd != null) nativeAd.destroy();
            this.nativeAd = null;
        }
    }
}
