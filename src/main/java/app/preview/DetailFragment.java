/*
 * Shows a swipeable pager of wallpapers and sends each button action for the current page through
 * the view model, the reward-ad gate or the live wallpaper picker. newInstance stores the list in
 * the static wallpaperCache under a unique key and passes only that key, the index and the source
 * as arguments. onViewReady looks the list up again, seeds the adapter and wires listeners and
 * observers. Ad results arrive over EventBus and are matched by requestCode, so requestAction sets
 * it before an ad can be shown.
 */
package app.preview;

import android.animation.ValueAnimator;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.binding.DetailsBaseBinding;
import app.data.prefs.AppSettings;
import app.ui.dialog.RewardAdDialog;
import app.ui.list.ListSource;

import c.a.a.a.ads.AdManager;
import c.a.a.a.ads.AdModelBus;
import c.a.a.a.cache.EventBus;
import c.a.a.a.wallpaper.WallpaperSetter;

import com.bumptech.glide.Glide;
import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.services.wallpaper.LiveWallpaper;
import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;

import unnamed.DetailActionClickListener;
import unnamed.DownloadResultConsumer;

/**
 * Pager over the wallpapers a list was opened on: set as wallpaper, download or remove, favorite,
 * playlist, share. Actions 101 (download) and 103 (share) pass the reward ad gate first; the page
 * index lives in position.
 */
public final class DetailFragment extends HiltBaseFragment<DetailsBaseBinding, DetailViewModel> {
    public static final Companion Companion = new Companion();

    /**
     * The video being set as live wallpaper, with request code 3. The engine's preview plays it.
     */
    public static Pair<Integer, WallpaperModel> pendingWallpaper;
    public static Pair<Integer, WallpaperModel> pendingResult;
    /**
     * Static, so it is shared by every instance. isRewardAdRequired compares it with the
     * configured rewarded-ad count.
     */
    public static int actionCount;
    /**
     * Lists handed to newInstance, keyed by the fragment's argument "wallpapers".
     */
    public static final Map<String, List<WallpaperModel>> wallpaperCache = new HashMap<>();

    public AppSettings settings;
    /**
     * Index into the adapter, not into wallpapers. It is reset to 0 in onViewReady because the
     * adapter starts with the tapped wallpaper alone, then it follows onPageSelected.
     */
    public int position;
    /**
     * Holds the code of the pending gated action. Its string form tags shown ads and filters
     * AdModelBus events in onAdEvent.
     */
    public int requestCode;
    /**
     * When still false, runPendingTask sets downloadingLiveData to false.
     */
    public boolean pageLoaded;
    public boolean pendingLoad;
    /**
     * updateUi shows the controllers only when this is true and a wallpaper exists at position.
     */
    public boolean controlsVisible = true;
    /**
     * Set by a reward event and cleared by requestAction. onAdEvent uses it to tell a close after
     * a reward from a close without one.
     */
    public boolean rewardEarned;
    /**
     * Null when the index argument is past the end of the list.
     */
    public WallpaperModel startWallpaper;
    public List<WallpaperModel> wallpapers = new ArrayList<>();

    public static final class Companion {
        /**
         * The nanoTime suffix gives instances opened in quick succession separate keys. The list
         * is copied, so later changes to the caller's list do not reach the pager.
         */
        public final DetailFragment newInstance(ListSource source, List<WallpaperModel> list, int index, View clickView) {
            DetailFragment fragment = new DetailFragment();
            String key = "DetailFragment" + System.nanoTime();
            wallpaperCache.put(key, new ArrayList<>(list));
            Bundle args = new Bundle();
            args.putString("wallpapers", key);
            args.putInt("index", index);
            args.putSerializable("source", source);
            fragment.setArguments(args);
            return fragment;
        }
    }

    public static DetailFragment newInstance(ListSource source, List<WallpaperModel> list, int index, View clickView) {
        return Companion.newInstance(source, list, index, clickView);
    }

    public final DetailViewModel viewModel() {
        return getViewModel();
    }

    public final DetailsBaseBinding binding() {
        return getBinding();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail;
    }

    @Override
    public void onViewReady(View view) {
        // With no entry for the key, wallpapers stays the empty list and the pager starts with no
        // pages.
        List<WallpaperModel> list = wallpaperCache.get(requireArguments().getString("wallpapers"));
        if (list != null) {
            wallpapers = list;
        }
        position = requireArguments().getInt("index");
        startWallpaper = position < wallpapers.size() ? wallpapers.get(position) : null;
        final DetailViewModel viewModel = getViewModel();
        viewModel.hashTagModel = startWallpaper;
        // The adapter belongs to the view model, so its context, Glide requests and click handler
        // are replaced on every view creation.
        final WallpaperPreviewAdapter adapter = viewModel.videoController;
        adapter.context = requireContext();
        adapter.glideRequests = Glide.with(this);
        adapter.onItemClick = new VisibilityToggle(this);
        // The pager opens on the tapped wallpaper alone; DataLoadedObserver adds the rest.
        if (startWallpaper != null && adapter.items.isEmpty()) {
            adapter.addItems(java.util.Collections.singletonList(startWallpaper));
        }
        position = 0;
        DetailsBaseBinding binding = getBinding();
        binding.viewPager.setAdapter(adapter);
        adapter.initPlayer();
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                // The old index is read before currentPosition is overwritten. Example: swiping
                // from page 2 to 3 stops video 2, then initPlayer starts 3.
                int previous = adapter.currentPosition;
                position = page;
                adapter.currentPosition = page;
                adapter.stopVideo(previous);
                adapter.initPlayer();
                updateUi();
                // Near the end, the next page of related wallpapers is appended.
                if (page >= adapter.getCount() - 2) {
                    // Example: with 10 pages, selecting page 8 or 9 requests more, and it does so
                    // again on every such selection.
                    viewModel.loadRelated();
                }
            }
        });
        binding.backButton.setOnClickListener(new DetailActionClickListener(0, this));
        binding.addToPlaylistButton.setOnClickListener(new DetailActionClickListener(1, this));
        binding.favoriteButton.setOnClickListener(new FavoriteClickListener(this));
        final SetWallpaperClick setWallpaperClick = new SetWallpaperClick(this);
        binding.setWallpaperBtn.setOnClickListener(v -> setWallpaperClick.invoke(v));
        final DownloadButtonClick downloadButtonClick = new DownloadButtonClick(this);
        binding.downButton.setOnClickListener(v -> downloadButtonClick.invoke(v));
        final ShareButtonClick shareButtonClick = new ShareButtonClick(this);
        binding.shareButton.setOnClickListener(v -> shareButtonClick.invoke(v));
        viewModel.setWallpaperResult.observe(getViewLifecycleOwner(), new SetWallpaperResultObserver<>(this));
        // Downloads and shares count towards the reward gate (variant 0); a local video goes to the
        // live wallpaper (variant 1).
        viewModel.wallpaperLiveData.observe(getViewLifecycleOwner(), new DownloadResultConsumer<>(0, this));
        viewModel.localVideoLiveData.observe(getViewLifecycleOwner(), new DownloadResultConsumer<>(1, this));
        viewModel.downloadingLiveData.observe(getViewLifecycleOwner(), new DataLoadedObserver<>(this));
        viewModel.loadingLiveData.observe(getViewLifecycleOwner(),
                loading -> binding().progressBar.setVisibility(loading ? View.VISIBLE : View.GONE));
        // The key "DetailFragment" must equal the one passed to unsubscribe in onDestroyView, or
        // events would keep reaching this screen after its view is gone.
        EventBus.INSTANCE.subscribe("DetailFragment", JvmClassMappingKt.getKotlinClass(AdModelBus.class), event -> {
            onAdEvent(event);
            return Unit.INSTANCE;
        });
        // The background fades in over 300 ms. The runnable below is posted with the same 300 ms
        // delay.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(300);
        animator.addUpdateListener(new BackgroundAlphaListener(this));
        animator.start();
        postDelayedIfAttached(new DeferredRunnable(this), 300);
        updateUi();
    }

    @Override
    public void onDestroyView() {
        // Ad events and the current page's video are stopped before the view is torn down.
        EventBus.INSTANCE.unsubscribe("DetailFragment");
        getViewModel().videoController.stopVideo(position);
        super.onDestroyView();
    }

    /**
     * Ad results tagged with this screen's request code: an earned reward runs the pending action;
     * a rewarded ad closed without one explains what skipping costs.
     */
    public final void onAdEvent(AdModelBus event) {
        // Only type 1 events pass, and only with a tag equal to requestCode. Example: after
        // requestAction with 101, an event tagged "103" is ignored.
        if (event.type != 1 || !event.tag.equals(String.valueOf(requestCode))) {
            return;
        }
        // The rewarded flag is written on the io thread and then refreshes the buttons on the main
        // thread, with errors ignored. onRewardGranted runs at once, without waiting for that
        // write.
        if (event.status == 1) {
            rewardEarned = true;
            getViewModel().disposables.add(Single.just(position).flatMapCompletable(new MarkRewardedMapper<>(getViewModel()))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::updateUi, error -> { }));
            onRewardGranted(this);
        } else if (!rewardEarned) {
            showRewardAd(this);
        } else {
            rewardEarned = false;
        }
    }

    public final void refresh() {
        // Rebinding every page first means updateUi then reads the models as they are now.
        getViewModel().videoController.notifyDataSetChanged();
        updateUi();
    }

    public final void onListResumed() {
        refresh();
    }

    /**
     * Shows the current wallpaper's state on the buttons. Ad pages hide the buttons.
     */
    public final void updateUi() {
        if (!isReady()) {
            return;
        }
        DetailsBaseBinding binding = getBinding();
        WallpaperModel model = getViewModel().videoController.getWallpaperOrNull(position);
        // INVISIBLE rather than GONE keeps the controllers' space in the layout.
        binding.controllers.setVisibility(model != null && controlsVisible ? View.VISIBLE : View.INVISIBLE);
        if (model == null) {
            return;
        }
        binding.titleTv.setText(model.getName());
        binding.heartImageView.setSelected(model.isFavorite());
        binding.favoriteTv.setSelected(model.isFavorite());
        binding.addToPlaylistButton.setSelected(model.isPlaylist());
        binding.addToPlaylistTv.setSelected(model.isPlaylist());
        binding.downButton.setSelected(model.getHasDownloaded());
        // Label choice: a local file shows apply, a downloaded one shows delete, anything else
        // shows download.
        binding.downButtonTv.setText(model.isFromLocalStorage() ? R.string.detail_apply
                : model.getHasDownloaded() ? R.string.detail_delete : R.string.detail_download);
        // Example: not downloaded, not local, the gate reached and no reward shown yet makes the
        // icon visible. Any downloaded or local wallpaper never shows it.
        boolean gated = !model.getHasDownloaded() && !model.isFromLocalStorage() && isRewardAdRequired(this)
                && !model.getHasShownRewardAd();
        binding.iconRewardedAd.setVisibility(gated ? View.VISIBLE : View.GONE);
    }

    public static final void toggleVisibility(DetailFragment fragment, boolean visible) {
        DetailsBaseBinding binding = fragment.getBinding();
        // Only the top container fades. updateUi then re-applies the controllers from
        // controlsVisible.
        binding.containerTop.animate().alpha(visible ? 1f : 0f).setDuration(200).start();
        fragment.updateUi();
    }

    /**
     * Fills the pager once the enter animation is over.
     */
    public static final void runPendingTask(DetailFragment fragment) {
        if (!fragment.pageLoaded) {
            // Setting false on downloadingLiveData reaches DataLoadedObserver, which fills the
            // pager.
            fragment.getViewModel().downloadingLiveData.setValue(false);
        }
    }

    public static final boolean isRewardAdRequired(DetailFragment fragment) {
        // Example: with a configured count of 3, the gate applies once actionCount is 3 or more. A
        // count of 0 gates every action.
        return actionCount >= app.config.AppConfig.settings.getRewardedAdCount();
    }

    public static final boolean canShowDialog(DetailFragment fragment) {
        return !isRewardAdRequired(fragment);
    }

    public static final boolean canHandleResult(DetailFragment fragment) {
        // Results arriving after the fragment is detached or its view is destroyed should be
        // dropped by callers that check this.
        return fragment.isAdded() && fragment.getView() != null;
    }

    /**
     * Download (101) and share (103) run behind the reward gate; RewardAdLambda decides.
     */
    public static final void requestAction(DetailFragment fragment, int code, WallpaperModel model) {
        // When handleOffline returns true, no request code is stored and no ad flow starts.
        if (fragment.handleOffline()) {
            return;
        }
        // Both are set before RewardAdLambda runs, so later ad events match this request and start
        // with no reward earned.
        fragment.requestCode = code;
        fragment.rewardEarned = false;
        new RewardAdLambda(fragment, model).invoke();
    }

    public static final void onRewardGranted(DetailFragment fragment) {
        // The stored code and the current page are passed on, so the action applies to whatever
        // page is on screen when the reward arrives.
        fragment.getViewModel().handleAction(fragment.requestCode, fragment.position);
    }

    /**
     * Offers the rewarded ad again (RewardAdDialog); RewardAdPrompt handles the answer.
     */
    public static final void showRewardAd(DetailFragment fragment) {
        // getParentFragmentManager needs an attached fragment, hence this check before it.
        if (!fragment.isAdded()) {
            return;
        }
        RewardAdDialog dialog = new RewardAdDialog();
        dialog.onResult = new RewardAdPrompt(fragment);
        dialog.show(fragment.getParentFragmentManager(), "RewardAdDialog");
    }

    public static final void onFavoriteChanged(DetailFragment fragment, WallpaperModel model, boolean changed) {
        fragment.updateUi();
    }

    public static final void applyLocalWallpaper(DetailFragment fragment, int code, WallpaperModel model) {
        fragment.getViewModel().handleAction(code, fragment.position);
    }

    public static final void handleSaveResult(DetailFragment fragment, int code, WallpaperModel model) {
        applyVideoWallpaper(fragment, code, model);
    }

    public static final void handleActionResult(DetailFragment fragment, int code, WallpaperModel model) {
        // Both 100 and -100 go to the video path. Example: code 101 only refreshes the pages.
        if (Math.abs(code) == 100) {
            applyVideoWallpaper(fragment, code, model);
        } else {
            fragment.refresh();
        }
    }

    /**
     * Stores the video for LiveWallpaper (SaveVideoMapper), then opens the system's live wallpaper
     * picker; MainActivity reads pendingWallpaper on the result of request 3.
     */
    public static final void applyVideoWallpaper(final DetailFragment fragment, int code, WallpaperModel model) {
        if (!WallpaperSetter.INSTANCE.isLiveWallpaperSupported()) {
            fragment.showToastRes(R.string.activity_not_found);
            return;
        }
        // Set before the save starts, so it is already in place when the picker's result arrives.
        // It is set even if the save later fails.
        pendingWallpaper = new Pair<>(3, model);
        DetailViewModel viewModel = fragment.getViewModel();
        // The save runs on the io thread. The picker opens on the main thread and only while the
        // fragment is still added. A failure only shows a toast.
        viewModel.disposables.add(Single.just(model).map(new SaveVideoMapper<>(viewModel, model))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(unit -> {
                    if (fragment.isAdded()) {
                        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                new ComponentName(fragment.requireContext(), LiveWallpaper.class));
                        // Started from the activity, so the request 3 result is delivered to
                        // MainActivity rather than to this fragment.
                        fragment.requireActivity().startActivityForResult(intent, 3);
                    }
                }, error -> fragment.showToastRes(R.string.setting_wallpaper_failed)));
    }

    /** Shows a string resource as a short toast. */
    public final void showToast(int resId) {
        showToastRes(resId);
    }
}
