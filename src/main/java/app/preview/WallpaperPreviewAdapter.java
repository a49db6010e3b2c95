/*
 * Feeds a pager with full-screen wallpaper pages and, unless remote config turns native ads off,
 * puts a native-ad page at every nativeAdInterval-th slot. getPageType, getCount, getWallpaper and
 * toAdapterPosition convert between page positions and item indices, and all four must use the
 * same spacing. A single SimpleExoPlayer and PlayerView serve every page. initPlayer creates them
 * once context is set, fades the previously playing page's cover back in and then calls playVideo
 * for currentPosition. PlayerListener then moves the view into that page's container when the
 * player is ready, and fades the cover out on the first frame. Built pages are kept in active,
 * keyed by page position, which is how getHolder finds them.
 */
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

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import c.a.a.a.ads.AdManager;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.data.model.WallpaperModel;

import java.util.Calendar;

import app.base.adapter.ViewPoolPagerAdapter;
import app.binding.NativeAdDetailBinding;
import app.binding.PagerItemBinding;
import app.config.AdConfig;
import app.device.DeviceMetrics;

public final class WallpaperPreviewAdapter
        extends ViewPoolPagerAdapter<WallpaperModel, WallpaperPreviewAdapter.BaseViewHolder> {

    /**
     * Only dispose() touches this set here; each page's own subscription is held on its holder
     * instead.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Every nativeAdInterval-th page, counted from 1, is an ad page. The constructor only accepts
     * a remote value above 1, so the nativeAdInterval - 1 divisor in getCount and
     * toAdapterPosition can never be zero.
     */
    public int nativeAdInterval;

    /**
     * These codes are what getPageType returns; instantiateItem uses them to choose an ad page or
     * a wallpaper page.
     */
    public final int viewTypeWallpaper;
    public final int viewTypeNativeAd;

    public int cardWidth;
    public int cardHeight;

    public boolean canAutoPlay = true;

    public int loading;

    /**
     * instantiateItem calls this for each video page with its position and model. The Disposable
     * it returns is stored on the page holder, so disposing the holder cancels it.
     */
    public kotlin.jvm.functions.Function2<? super Integer, ? super WallpaperModel, ? extends io.reactivex.disposables.Disposable> itemClickListener;

    /**
     * When true, page positions equal item indices and no ad pages exist.
     */
    public boolean nativeAdsUnsupported;

    /**
     * playingPosition is the page whose video was last loaded, or -1 before any load. initPlayer
     * compares it with currentPosition to decide whether playback must move.
     */
    public int playingPosition;
    public int currentPosition;

    public int page;
    public SimpleExoPlayer exoPlayer;
    public final PlayerListener playerListener;
    public PlayerView playerView;
    public RequestManager glideRequests;
    public RequestOptions requestOptions;
    /**
     * ItemClickListener reads this on every tap; while it is null, taps do nothing.
     */
    public kotlin.jvm.functions.Function2<? super Integer, ? super WallpaperModel, kotlin.Unit> onItemClick;
    public BroadcastReceiver networkReceiver;

    /**
     * initPlayer needs this set before it can build the player, and playVideo passes it to
     * ContentDataSource for local files.
     */
    public Context context;

    public final Calendar calendar;

    public WallpaperPreviewAdapter(kotlin.jvm.functions.Function2<? super Integer, ? super WallpaperModel,
            ? extends io.reactivex.disposables.Disposable> itemClickListener) {
        this.itemClickListener = itemClickListener;
        nativeAdInterval = 8;
        viewTypeWallpaper = 1;
        viewTypeNativeAd = 2;

        int editCardWidth = DeviceMetrics.instance.getDisplayWidth();
        int editCardHeight = DeviceMetrics.instance.getDisplayHeight();
        cardWidth = editCardWidth;
        cardHeight = editCardHeight;

        nativeAdsUnsupported = !AdConfig.RemoteConfig.getSupportNative();
        playingPosition = -1;
        calendar = Calendar.getInstance();

        // DATA caches the fetched source bytes on disk. SIZE_ORIGINAL together with dontTransform
        // loads the cover at full resolution with no resizing or cropping.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .override(Target.SIZE_ORIGINAL)
                .dontTransform();
        // Kept for the page loads in instantiateItem (the first commit built these and dropped them).
        requestOptions = options;

        // A remote value of 0 or 1 leaves the default of 8 in place.
        int nativeAdCountDetail = (int) AdConfig.RemoteConfig.getNativeAdCountDetail();
        if (nativeAdCountDetail > 1) {
            nativeAdInterval = nativeAdCountDetail;
        }

        playerListener = new PlayerListener();
    }

    /**
     * Subtracts the number of ad pages before pagePosition; with an interval of 8, page 8 becomes
     * 8 - 8/8 = 7, because page 7 is an ad. Pass only wallpaper pages. items.get throws when the
     * index is out of range.
     */
    public WallpaperModel getWallpaper(int pagePosition) {
        int actualPosition = pagePosition;
        if (!nativeAdsUnsupported) {
            actualPosition -= nativeAdsUnsupported ? 0 : pagePosition / nativeAdInterval;
        }
        return items.get(actualPosition);
    }

    /**
     * Unlike getWallpaper, this returns null instead of throwing, both for ad pages and for
     * positions past the end of the items.
     */
    public WallpaperModel getWallpaperOrNull(int pagePosition) {
        if (nativeAdsUnsupported) return kotlin.collections.CollectionsKt.getOrNull(items, pagePosition);
        int actualPosition = pagePosition;
        if (getPageType(pagePosition) == viewTypeNativeAd) {
            return null;
        }
        if (!nativeAdsUnsupported) {
            actualPosition -= nativeAdsUnsupported ? 0 : pagePosition / nativeAdInterval;
        }
        // super.getCount() is the plain item count with no ad pages added.
        return actualPosition < super.getCount() ? kotlin.collections.CollectionsKt.getOrNull(items, actualPosition) : null;
    }

    /**
     * Returns null when the page is not built or is an ad page.
     */
    public final PreviewViewHolder getHolder(int pos) {
        PageHolder view = active.get(pos);
        return (view instanceof PreviewViewHolder ? ((PreviewViewHolder) view) : null);
    }

    /**
     * Player events for the current page: first frame, error and state changes.
     */
    final private class PlayerListener implements Player.Listener {
        @Override
        public void onRenderedFirstFrame() {
            final PreviewViewHolder holder = getHolder(currentPosition);
            // An alpha of exactly 1 means the cover is fully visible. Once the fade has started,
            // later first-frame events skip this block and do not restart it.
            if (holder != null && holder.binding.imageView.getAlpha() == 1.0F) {
                holder.hideProgress();

                holder.binding.imageView.animate()
                        .alpha(0)
                        .setDuration(200)
                        .start();
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            if (error == null) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "error");
                throw null;
            }
            // Handles the error the same way as a manual stop: the cover becomes visible again and
            // playback pauses.
            stopVideo(currentPosition);
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            String message;
            // 2, 3 and 4 are Player.STATE_BUFFERING, STATE_READY and STATE_ENDED. Any other state,
            // such as idle, returns right away.
            switch (playbackState) {
                case 2:
                    message = "onPlayerStateChanged: Buffering video.  playWhenReady = " + playWhenReady;
                    break;
                case 3:
                    final PreviewViewHolder holder = getHolder(currentPosition);
                    // The single playerView moves into the current page's videoContainer only once
                    // the player is ready. It must first be removed from its old FrameLayout
                    // parent, because Android throws if a view that already has a parent is added
                    // to another one.
                    if (holder != null && !kotlin.jvm.internal.Intrinsics.areEqual(playerView.getParent(), holder.binding.videoContainer)) {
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
    }

    /**
     * Local models play their url through ContentDataSource; other models play their cached file
     * path through FileDataSource. The method returns without touching the player on ad pages, on
     * still images and when the path is null.
     */
    public final void playVideo() {
        WallpaperModel model = getWallpaperOrNull(currentPosition);
        if (model == null) return;
        final boolean isLocal = model.isFromLocalStorage();
        String path = isLocal ? model.getUrl() :
                model.getPathCacheVideo();
        if (!model.isVideo() || path == null) return;

        // This is set before prepare so the next initPlayer call sees this page as the playing
        // one, even while it is still buffering.
        playingPosition = currentPosition;

        try {
            Uri uri = Uri.parse(path);
            // ExoDataSourceFactory hands back the same upstream for every request, so each
            // playVideo call makes exactly one data source.
            ExoDataSourceFactory exoDataSourceFactory = new ExoDataSourceFactory(
                    isLocal ? new ContentDataSource(context) : new FileDataSource()
            );
            ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(
                    exoDataSourceFactory, new DefaultExtractorsFactory()
            ).createMediaSource(uri);
            exoPlayer.setMediaSource(videoSource);
            exoPlayer.prepare();

            // The registration here is undone in initPlayer. Keep the add and remove calls
            // paired so one listener never receives events twice.
            exoPlayer.addListener(playerListener);
            // Playback starts once preparation finishes. Reaching the ready state is what makes
            // PlayerListener attach playerView to the page.
            exoPlayer.setPlayWhenReady(true);
        } catch (Exception failed) {
            // As on a player error, the page stops and shows its cover again.
            stopVideo(currentPosition);
        }
    }

    /**
     * Builds playerView and its player once, when there is no player yet and context is set. It
     * then moves playback from the previously playing page to currentPosition.
     */
    public final void initPlayer() {
        // Returns early only when there is neither a player nor a context; once the player exists,
        // a missing context no longer matters.
        if (exoPlayer == null && context == null) return;
        if (exoPlayer == null) {
            playerView = new PlayerView(context);
            playerView.setUseController(false);
            playerView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            playerView.setResizeMode(3);
            Context context = this.context;
            if (context == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }

            // The player is tied to the calling thread's looper, or to the main looper if that
            // thread has none, and its listener callbacks run on that thread.
            Looper looper = Looper.myLooper();
            if (looper == null) {
                looper = Looper.getMainLooper();
            }

            boolean useLazyPreparation = true;
            SimpleExoPlayer player = new SimpleExoPlayer.Builder(context).setLooper(looper)
                    .setUseLazyPreparation(useLazyPreparation).build();
            exoPlayer = player;

            playerView.setPlayer(exoPlayer);
            // Previews play muted and loop forever.
            exoPlayer.setVolume(0f);
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
        }

        // Nothing is switched when the current page is already the playing one and
        // getPlayWhenReady() holds.
        if (playingPosition == currentPosition && exoPlayer.getPlayWhenReady()) return;

        // playVideo adds the listener again, so removing it here keeps the player to a single
        // registration.
        exoPlayer.removeListener(playerListener);

        // Playback is moving from one page to another. The old page's cover fades in over 100 ms
        // and playback pauses at once. Only when the fade ends is the old video view cleared and
        // the new page loaded. If the old page is not built, for example when playingPosition is
        // still -1, the new page loads immediately.
        final PreviewViewHolder holder = getHolder(playingPosition);
        if (holder != null) {
            // Cancelling first stops a fade-out started by onRenderedFirstFrame() from competing with this fade-in.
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
            // This runs right away, not after the fade, so the old video stops while its cover is
            // still fading in.
            exoPlayer.setPlayWhenReady(false);
        } else {
            playVideo();
        }

    }

    /**
     * Shows the cover again straight away and hides the spinner. Playback pauses and the video
     * view is removed only when position is the current page, so stopping an off-screen page
     * leaves the current video running.
     */
    public final void stopVideo(int position) {
        if (exoPlayer == null) return;
        PreviewViewHolder holder = getHolder(position);
        if (holder != null) {
            holder.binding.imageView.animate().cancel();
            holder.binding.imageView.setAlpha(1f);
            holder.hideProgress();
            if (position == currentPosition) {
                exoPlayer.setPlayWhenReady(false);
                holder.binding.videoContainer.removeAllViews();
            }
        }
    }

    /** Rebuilds every page from the current items. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    /** The page count, ad pages included. */
    public final int getItemCount() {
        return getCount();
    }

    /** Drops every subscription the adapter holds. */
    public final void dispose() {
        disposables.dispose();
    }

    /**
     * Builds a page: a native ad at ad positions, otherwise the wallpaper's cover with its tap
     * handler; a video page also starts its prefetch through itemClickListener.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        BaseViewHolder holder;
        if (getPageType(position) == viewTypeNativeAd) {
            NativeAdViewHolder adHolder = new NativeAdViewHolder((NativeAdDetailBinding) DataBindingUtil.inflate(inflater, R.layout.native_ad_unified_detail, container, false));
            // Storing the ad subscription on the holder lets holder.dispose() cancel an ad load
            // that has not finished yet.
            adHolder.disposable = AdManager.INSTANCE.loadNativeAds(AdManager.AdPlacement.DETAIL).subscribe(new NativeAdBinder(adHolder), NoOpErrorConsumer.INSTANCE);
            holder = adHolder;
        } else {
            PreviewViewHolder page = new PreviewViewHolder((PagerItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_view_pager_details, container, false));
            WallpaperModel model = getWallpaper(position);
            // ProgressHideTask hides the spinner when the cover finishes loading, but only for
            // still images; for videos it is hidden on the first rendered frame.
            glideRequests.load(model.toUrl(false, true, true, false)).apply(requestOptions).listener(new ProgressHideTask(model, page)).into(page.binding.imageView);
            // The listener keeps this page position and model, so a tap reports them even if
            // onItemClick is assigned later.
            page.view.setOnClickListener(new ItemClickListener(this, position, model));
            if (model.isVideo()) {
                page.disposable = itemClickListener.invoke(position, model);
            }
            holder = page;
        }
        // Registering the holder in active is what lets getHolder, and through it the player code,
        // find this page.
        holder.index = position;
        active.put(position, holder);
        container.addView(holder.view);
        return holder;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the holder rather than the view, so a page matches when the
        // holder's root view is the given view.
        return obj instanceof PageHolder && ((PageHolder) obj).view == view;
    }

    /**
     * Pages are built again on every change, so a page never shows the wallpaper that used to sit
     * at its position.
     */
    @Override
    public int getItemPosition(Object obj) {
        return POSITION_NONE;
    }
    @Override
    public int getCount() {
        // Example: 15 items with an interval of 8 gives 15 / 7 = 2 ad pages, so 17 pages in total,
        // with the ads at pages 7 and 15.
        int count = super.getCount();
        int additional = 0;
        if (!nativeAdsUnsupported) {
            additional = count / (nativeAdInterval - 1);
        }
        return count + additional;
    }

    @Override
    public int getPageType(int position) {
        if (nativeAdsUnsupported) return viewTypeWallpaper;
        // The page number counts from 1. With an interval of 8, pages 7, 15, 23 and so on are ads.
        int pageNumber = position + 1;
        return pageNumber % nativeAdInterval == 0 ? viewTypeNativeAd : viewTypeWallpaper;
    }

    /**
     * Turns an item index into its page position. With an interval of 8, item 7 maps to 7/7 + 7 =
     * 8 and item 14 maps to 14/7 + 14 = 16, stepping over the ad pages.
     */
    final public int toAdapterPosition(int position) {
        if (nativeAdsUnsupported) return position;
        int value = nativeAdInterval - 1;
        return position / value + position;
    }

    public static class BaseViewHolder extends ViewPoolPagerAdapter.PageHolder {
        public io.reactivex.disposables.Disposable disposable;

        public BaseViewHolder(ViewDataBinding dataBinding) {
            super(dataBinding.getRoot());
        }

        /**
         * The field is cleared after disposing, so a second call does nothing.
         */
        public void dispose() {
            io.reactivex.disposables.Disposable current = this.disposable;
            if (current != null) {
                current.dispose();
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

            datePattern = "E, dd MMM";
            hourPattern = "HH:mm";
            dateTimePattern = "EEEE, dd MMM";
        }

        /**
         * Cancelling first stops any running progress-bar animation from setting the alpha back
         * after it is cleared.
         */
        public final void hideProgress() {
            binding.progressBar.animate().cancel();
            binding.progressBar.setAlpha(0f);
        }

        /**
         * Fills in hour, short date and weekday date from the given calendar. Each TextView is
         * optional, and any id missing from the layout is skipped.
         */
        public final void updateClock(Calendar calendar) {
            final CharSequence hour = DateFormat.format(hourPattern, calendar);
            final CharSequence date = DateFormat.format(datePattern, calendar);
            final CharSequence weekdayDate = DateFormat.format(dateTimePattern, calendar);

            // These Kotlin checks throw if DateFormat.format returns null.
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(hour, "textHour");
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(date, "textDate");
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(weekdayDate, "textYear");

            // Set the date and time on textView
            TextView hourView = view.findViewById(R.id.previewHour);
            if (hourView != null) hourView.setText(hour);
            TextView dateView = view.findViewById(R.id.previewDate);
            if (dateView != null) dateView.setText(date);
            TextView dateTimeView = view.findViewById(R.id.previewDateTime);
            if (dateTimeView != null) dateTimeView.setText(weekdayDate);
        }
    }

    final public static class NativeAdViewHolder extends BaseViewHolder {
        public final NativeAdDetailBinding binding;

        public UnifiedNativeAd nativeAd;

        public NativeAdViewHolder(NativeAdDetailBinding binding) {
            super(binding);
            this.binding = binding;
        }

        @Override
        public void dispose() {
            // Cancels the ad-load subscription first, then destroys any ad already bound. The
            // field is cleared so calling this again does nothing.
            super.dispose();
            UnifiedNativeAd nativeAd = this.nativeAd;
            if (nativeAd != null) nativeAd.destroy();
            this.nativeAd = null;
        }
    }
}
