/*
 * Drives the home feed grid. loadWallpapers runs an RxJava chain on an io thread and delivers its
 * result on the main thread, and interleaveAds, under this object's lock, moves items from the
 * held video and image queues into one page. Side loaders fill the grid from the bundled videos
 * and fill the other-apps adapter, and WallpaperList stores a wallpaper list in the settings as
 * JSON. The adapter's load-more callback closes the loop by asking for the next appended page.
 */
package com.dordario.girl.wallpapers.ui.main.fragment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.base.adapter.BindingAdapter;
import app.binding.MoreAppItemBinding;
import app.config.ApiConstants.ApiEndpoints;
import app.data.api.WallpaperApi;
import app.data.prefs.AppSettings;
import app.main.viewmodel.rx.ApplyLoadedListAction;
import app.main.viewmodel.rx.HashTagsRefreshFunction;
import app.main.viewmodel.rx.LoadWallpapersFunction;
import app.main.viewmodel.rx.ModelCompleteAction;
import app.main.viewmodel.rx.ResetRefreshingAction;
import app.main.viewmodel.rx.WallpaperAdapter;
import app.main.viewmodel.rx.WallpaperListCacheType;
import app.main.viewmodel.rx.WallpaperListSaveType;
import app.main.viewmodel.rx.WallpapersErrorConsumer;
import app.main.viewmodel.rx.WallpapersLoadedConsumer;
import app.ui.list.ListSource;
import app.ui.viewmodel.BaseViewModel;

import c.g.b.e.e.a.Extensions;

import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.data.api.ResponseModel;
import com.dordario.girl.wallpapers.data.model.MoreAppModel;
import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.di.storage.database.AppDatabase;
import com.google.gson.Gson;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * View model of the home feed (MainFragment; also read by SplashFragment and MainActivity, which share
 * the activity's instance). loadWallpapers runs the pipeline of app.main.viewmodel.rx: hash tags, then
 * a video page and an image page in parallel, merged by interleaveAds into one page of the grid.
 * Fetched items wait in videoWallpaperModels / imageWallpaperModels until a page takes them.
 */
public final class MainFragmentViewModel extends BaseViewModel {

    public final WallpaperApi apiClient;
    public final AppSettings localStorage;
    public final AppDatabase database;

    /**
     * Built with FeedListener, so the adapter's onLoadMore callback leads back to loadWallpapers.
     */
    private final WallpaperAdapter wallpaperAdapter;
    public final BindingAdapter<MoreAppModel, MoreAppItemBinding> moreAppAdapter;
    public final PublishSubject<List<WallpaperModel>> wallpaperSubject;

    /** Set once a load ended, whichever way. */
    public boolean loadEnded;
    /** The stored videos stood in for an empty or failed video page (once per view model). */
    public boolean bundledVideosUsed;
    /** The fallback list (or the held images) stood in for the image request (once per view model). */
    public boolean fallbackListUsed;

    /** Fetched items not yet shown. */
    public final List<WallpaperModel> videoWallpaperModels;
    public final List<WallpaperModel> imageWallpaperModels;
    /** Images per page of the grid is twice this; images are fetched while fewer than three times it wait. */
    public final int pageSize;

    /** The newest wallpapers (put in front by MainActivity's poller); kept in the settings by submit(). */
    public final WallpaperList images;
    /** Ids of the videos being downloaded for auto-play. */
    public final Set<String> pendingDownloads;
    /** A list held for the next show of the feed (ReloadWallpapersAction). */
    public final List<WallpaperModel> wallpaperList;

    public final MutableLiveData<Boolean> refreshEvent;
    public final LiveData<Boolean> refreshing;
    public final MutableLiveData<Boolean> isButtonsHidden;
    /** The playlist, for the count badge. */
    public final LiveData<List<WallpaperModel>> wallpapers;

    public MainFragmentViewModel(WallpaperApi apiClient, AppSettings localStorage, AppDatabase database) {
        super();
        this.apiClient = apiClient;
        this.localStorage = localStorage;
        this.database = database;
        this.wallpaperAdapter = new WallpaperAdapter(ListSource.MAIN, new FeedListener());
        this.moreAppAdapter = new BindingAdapter<>(viewType -> R.layout.item_more_app, new MoreAppBinder());
        this.wallpaperSubject = PublishSubject.create();
        this.videoWallpaperModels = new ArrayList<>();
        this.imageWallpaperModels = new ArrayList<>();
        // A value of 10 gives pages of up to 20 images plus up to 5 videos.
        this.pageSize = 10;
        this.images = new WallpaperList(localStorage);
        // The synchronized wrapper makes single add, remove and contains calls atomic across
        // threads; iterating over it still needs a lock on the set.
        this.pendingDownloads = Collections.synchronizedSet(new HashSet<>());
        this.wallpaperList = new ArrayList<>();
        this.refreshEvent = new MutableLiveData<>(false);
        // The same object as refreshEvent, exposed as read-only LiveData for observers.
        this.refreshing = this.refreshEvent;
        this.isButtonsHidden = new MutableLiveData<>();
        this.wallpapers = database.wallpaperDao().getPlaylistLiveData();
    }

    public final WallpaperAdapter getWallpaperAdapter() {
        return wallpaperAdapter;
    }

    /**
     * Loads the next page of the feed; refresh recomputes the hash tags and replaces the grid, else the
     * page is appended.
     */
    public final void loadWallpapers(boolean refresh) {
        // Only a refresh sets refreshEvent; appending a page leaves it untouched.
        if (refresh) {
            refreshEvent.setValue(true);
        }
        wallpaperAdapter.setDataLoading(true);
        // subscribeOn runs both flatMap steps on an io thread, and observeOn moves the consumers
        // and both doFinally actions to the main thread, where LiveData and adapter updates are
        // allowed. The doFinally actions run after either consumer, so they run whether the load
        // succeeded or failed.
        disposables.add(Single.just(refresh)
                .flatMap(new HashTagsRefreshFunction<>(this))
                .flatMap(new LoadWallpapersFunction<>(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new ModelCompleteAction(this, null))
                .doFinally(new ResetRefreshingAction(this))
                .subscribe(new WallpapersLoadedConsumer<>(this), new WallpapersErrorConsumer<>(this)));
    }

    /**
     * One page of the grid: up to 2 * pageSize of the held images, with one held video after every
     * fourth image. The lists given replace the held videos and are added to the held images (the
     * image list is the held one itself when no image page was fetched).
     */
    public final List<WallpaperModel> interleaveAds(List<WallpaperModel> videos, List<WallpaperModel> imageList, boolean withAds) {
        // The held queues are shared between calls, and the lock keeps one page's take-and-remove
        // from interleaving with another page being built.
        synchronized (this) {
            // The check is identity, not equality: if the caller passes the held list itself,
            // clear() followed by addAll(videos) would empty it, so it is left as is.
            if (videos != videoWallpaperModels) {
                videoWallpaperModels.clear();
                videoWallpaperModels.addAll(videos);
            }
            // In the same way, adding the held image list to itself would duplicate every image.
            if (imageList != imageWallpaperModels) {
                imageWallpaperModels.addAll(imageList);
            }
            ArrayList<WallpaperModel> page = new ArrayList<>();
            // Worked example: 25 held images and 3 held videos give 20 images, with videos after
            // the 4th, 8th and 12th. The page then has 23 items, and 5 images stay for the next
            // page.
            int count = Math.min(imageWallpaperModels.size(), pageSize * 2);
            for (int i = 0; i < count; i++) {
                // Taking from the front keeps fetch order, so the oldest held image is shown
                // first.
                page.add(imageWallpaperModels.remove(0));
                if (i % 4 == 3 && !videoWallpaperModels.isEmpty()) {
                    page.add(videoWallpaperModels.remove(0));
                }
            }
            // Without images the held videos make the page.
            if (page.isEmpty()) {
                // This happens only when no images are held at all; every held video then goes in,
                // with no page limit.
                page.addAll(videoWallpaperModels);
                videoWallpaperModels.clear();
            }
            return page;
        }
    }

    /** Shows the bundled videos when the feed could not load anything. */
    public final void loadLocalWallpapers() {
        // The read runs on an io thread. The error handler is empty, and readVideos already turns
        // failures into an empty list.
        disposables.add(Single.fromCallable(() -> readVideos(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadedListCallback(this), error -> { }));
    }

    /** Fills the drawer's list of other apps. */
    public final void loadMoreApps() {
        // The response is cast to a MoreAppModel response. On error nothing happens, so the drawer
        // keeps its previous items.
        disposables.add(apiClient.fetchMoreApps(ApiEndpoints.moreAppsUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> moreAppAdapter.replaceItems(((ResponseModel<MoreAppModel>) res).getData()), error -> { }));
    }

    /** The name of the app-cache file a feed video is kept in for auto-play. */
    public final String getVideoCachePath(WallpaperModel wallpaper) {
        // Only a file name, built from the id alone, so the same wallpaper always maps to the same
        // file; id 42 gives video_42.mp4.
        return "video_" + wallpaper.getId() + ".mp4";
    }

    /** The videos bundled in assets/videos.json; empty when unreadable. */
    public static final List<WallpaperModel> readVideos(MainFragmentViewModel model) {
        try {
            // Gson can return null rather than throw, so null is also turned into an empty list;
            // any exception, such as a missing asset or malformed JSON, gives an empty list as
            // well.
            List<WallpaperModel> list = new Gson().fromJson(Extensions.readAsset("videos.json"), new WallpaperListCacheType().getType());
            return list == null ? new ArrayList<>() : list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // The adapter is released after the base class has done its own cleanup.
        wallpaperAdapter.release();
    }

    private final class FeedListener implements WallpaperAdapter.VideoVisibilityListener {
        @Override
        public void onLoadMore() {
            // Passes false, so the next page is appended to the grid rather than replacing it.
            loadWallpapers(false);
        }

        @Override
        public void onVisibleVideo(WallpaperModel video) {
        }
    }

    private static final class MoreAppBinder implements Function2<MoreAppItemBinding, MoreAppModel, Unit> {
        @Override
        public Unit invoke(MoreAppItemBinding binding, MoreAppModel model) {
            binding.setMoreApp(model);
            // A Kotlin Function2 that returns Unit must still return a value when written in Java,
            // hence Unit.INSTANCE.
            return Unit.INSTANCE;
        }
    }

    /** Puts a list loaded outside the feed pipeline into the grid (ApplyLoadedListAction). */
    public static final class LoadedListCallback implements Consumer<List<WallpaperModel>> {
        public final MainFragmentViewModel viewModel;

        public LoadedListCallback(MainFragmentViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void accept(List<WallpaperModel> list) {
            // Hands the callback, which carries the view model, and the list to
            // ApplyLoadedListAction and runs it at once on the calling thread, which is the main
            // thread for loadLocalWallpapers.
            new ApplyLoadedListAction(this, list).invoke();
        }
    }

    /** A list of wallpapers that submit() keeps in the settings, read back on the next start. */
    public static final class WallpaperList extends ArrayList<WallpaperModel> {
        private static final String KEY = "main_feed_images";
        private final AppSettings settings;

        WallpaperList(AppSettings settings) {
            this.settings = settings;
            // Reads the saved JSON on construction; missing or unparsable data leaves the list
            // empty instead of failing the view model's creation.
            try {
                List<WallpaperModel> saved = new Gson().fromJson(settings.getValue(KEY), new WallpaperListCacheType().getType());
                if (saved != null) {
                    addAll(saved);
                }
            } catch (Exception ignored) {
            }
        }

        public final void submit() {
            // Writes the whole current list; changes made to the list stay in memory only until
            // this is called.
            settings.putValue(KEY, new Gson().toJson(this, new WallpaperListSaveType().getType()));
        }
    }
}
