/*
 * Loads wallpaper lists from several sources with RxJava chains and feeds them to the pager
 * adapter, posting loading state through LiveData. Each loader first clears disposables, so
 * starting one load cancels whatever load was still running. Category and hashtag loads page
 * through the server with the page counter, which the hashtag path advances only when a page
 * brings data. The adapter's load-more callback sets loadingMore and calls the matching loader
 * with resetPage false, so results are appended rather than replacing the list.
 */
package com.dordario.girl.wallpapers.ui.list;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import c.g.b.e.e.a.Extensions;

import com.google.gson.Gson;
import app.config.AppConfig;
import app.config.ApiConstants;
import com.dordario.girl.wallpapers.data.api.ResponseModel;
import com.dordario.girl.wallpapers.data.model.CategoryModel;
import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.di.storage.database.AppDatabase;
import app.ui.viewmodel.BaseViewModel;
import app.ui.list.CategoryRequestFunction;
import app.ui.list.AppendPageConsumer;
import app.ui.list.ClearRefreshingAction;
import app.ui.list.CompleteLoadingAction;
import app.ui.list.DownloadedQueryFunction;
import app.ui.list.ErrorDismissConsumer;
import app.ui.list.ErrorHandlerConsumer;
import app.ui.list.ErrorLogConsumer;
import app.ui.list.FavoriteQueryFunction;
import app.ui.list.FinishLoadingAction;
import app.ui.list.InitialLoadSubscriber;
import app.ui.list.ListLoadErrorConsumer;
import app.ui.list.ListLoadSubscriber;
import app.ui.list.ListLoadSuccessConsumer;
import app.ui.list.ListSource;
import app.ui.list.NonLocalFilterFunction;
import app.ui.list.PageAppendConsumer;
import app.ui.list.PageErrorConsumer;
import app.ui.list.PageLoadFunction;
import app.ui.list.PageResponseConsumer;
import app.ui.list.RefreshSubscriber;
import app.ui.list.ReloadPageConsumer;
import app.ui.list.ReloadSubscriber;
import app.ui.list.ResetRefreshingAction;
import app.ui.list.SearchLoadSubscriber;
import app.ui.list.WallpaperListType;
import app.main.viewmodel.rx.WallpaperAdapter;
import app.data.prefs.AppSettings;
import app.data.api.WallpaperApi;
import app.storage.WallpaperLoader;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pages wallpapers for a category or a hashtag into pager. Pages are counted from 1.
 * Favourites, downloads and the device's images come whole, in one page.
 */
public final class ListWallpaperViewModel extends BaseViewModel {
    /**
     * Compared with the video category id to choose which request and handlers a category load
     * uses.
     */
    public String categoryId;
    public CategoryModel category;
    /**
     * Page number put into the next request; set back to 1 whenever a load is asked to reset.
     */
    public int page;
    /**
     * Set by a hashtag load; onLoadMore reads it to choose between the hashtag and category
     * loaders.
     */
    public boolean isHashTagSearch;
    /**
     * Once a hashtag load has ended in data or an error, later hashtag loads skip the full loading
     * indicator.
     */
    public boolean hasLoaded;
    public final WallpaperAdapter pager;
    public final WallpaperApi api;
    public final AppSettings storage;
    public final AppDatabase database;

    /**
     * True while a next page is fetched at the adapter's request; the hashtag load's end handler
     * turns it back off.
     */
    public final MutableLiveData<Boolean> loadingMore;
    public final LiveData<List<WallpaperModel>> wallpapers;
    public final LiveData<Boolean> isLoading;
    /**
     * Emits each hashtag page, inverted variants included, after it has reached the pager.
     */
    public final PublishSubject<List<WallpaperModel>> wallpapersSubject;

    public final void loadCategoryWallpapers(boolean resetPage) {
        // Cancels any running load so an older response cannot land after this one.
        this.disposables.clear();
        if (resetPage) {
            this.page = 1;
        }

        // The video category uses its own request function and result handlers; both chains wait
        // 200 ms before the request and 200 ms after it.
        if (Intrinsics.areEqual(this.categoryId, CategoryModel.Companion.getVIDEO_CATEGORY_ID())) {
            this.disposables.add(Single.timer(200L, TimeUnit.MILLISECONDS).flatMap(new CategoryRequestFunction<>(this)).delay(200L, TimeUnit.MILLISECONDS).doOnSubscribe(new ReloadSubscriber<>(this)).doFinally(new CompleteLoadingAction(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ListLoadSuccessConsumer<>(this, resetPage), new ListLoadErrorConsumer<>(this)));
        } else {
            this.disposables.add(Single.timer(200L, TimeUnit.MILLISECONDS).flatMap(new PageLoadFunction<>(this)).delay(200L, TimeUnit.MILLISECONDS).doOnSubscribe(new InitialLoadSubscriber<>(this)).doFinally(new FinishLoadingAction(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PageResponseConsumer<>(this, resetPage), new PageErrorConsumer<>(this)));
        }

        // A fresh native ad is requested only when the list starts over, not for each appended
        // page.
        if (resetPage) {
            this.pager.loadNativeAd();
        }
    }

    public final void loadHashTagWallpapers(boolean resetPage) {
        this.isHashTagSearch = true;
        if (resetPage) {
            this.page = 1;
        }

        this.disposables.clear();
        ApiConstants.ApiEndpoints endpoints = ApiConstants.ApiEndpoints.INSTANCE;
        // The URL takes the page at call time, after any reset above; an increment made by this
        // request's result applies only to the next load.
        String url = endpoints.buildWallpaperUrl(AppConfig.remoteConfig.getHashTagCouple(), this.storage.getGender(), this.page);
        this.disposables.add(Single.timer(100L, TimeUnit.MILLISECONDS).flatMap(new Function() {
            @Override
            public Object apply(Object it) {
                return ListWallpaperViewModel.this.api.fetchWallpaperIfNotExpired(url, ListWallpaperViewModel.this.cacheDurationMs);
            }
        }).doOnSubscribe(new Consumer() {
            @Override
            public void accept(Object it) {
                // Only the very first load shows the full loading indicator; later pages rely on
                // loadingMore.
                if (!ListWallpaperViewModel.this.hasLoaded) {
                    BaseViewModel.showLoading(ListWallpaperViewModel.this, false, true, 1, null);
                }

            }
        }).doFinally(new Action() {
            @Override
            public final void run() {
                // doFinally sits before observeOn, so it can run on the io thread; postValue hands
                // the change to the main thread, and the check avoids posting when no page load
                // was pending.
                ListWallpaperViewModel.this.reset();
                if (Intrinsics.areEqual(ListWallpaperViewModel.this.loadingMore.getValue(), true)) {
                    ListWallpaperViewModel.this.loadingMore.postValue(false);
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object it) {
                ResponseModel response = (ResponseModel)it;
                List<WallpaperModel> data = new ArrayList<>();
                // each wallpaper is listed together with its inverted variant
                for (WallpaperModel e : (List<WallpaperModel>) response.getData()) {
                    data.add(e);
                    data.add(e.invert());
                }

                // An empty page leaves the number unchanged, so the next load-more asks for the
                // same page again. Each item adds two entries, so a page of 3 yields 6.
                if (!data.isEmpty()) {
                    ListWallpaperViewModel.this.page++;
                }

                // A reset load replaces the pager's list; a load-more appends to it.
                if (resetPage) {
                    ListWallpaperViewModel.this.pager.setData(data);
                } else {
                    ListWallpaperViewModel.this.pager.appendData(data);
                }

                ListWallpaperViewModel.this.wallpapersSubject.onNext(data);
                ListWallpaperViewModel.this.hasLoaded = true;
            }
        }, new Consumer() {
            @Override
            public void accept(Object it) {
                // On failure only the loading row is removed; page is unchanged, so the next
                // load-more retries the same page.
                ListWallpaperViewModel.this.pager.removeLoadingItem();
                ListWallpaperViewModel.this.hasLoaded = true;
            }
        }));
        if (resetPage) {
            this.pager.loadNativeAd();
        }

    }

    /**
     * Delegates to loadHashTagWallpapers with the same reset rule.
     */
    public final void fetchHashTagWallpapers(boolean resetPage) {
        loadHashTagWallpapers(resetPage);
    }

    public static final List readVideosFromAssets(ListWallpaperViewModel model) {
        List list;
        try {
            String json = Extensions.readAsset("videos.json");
            // A null read result is handed to Gson as an empty string.
            String content = json == null ? "" : json;
            list = new Gson().fromJson(content, new WallpaperListType().getType());
        } catch (Exception e) {
            // unreadable or malformed asset yields an empty list
            list = new ArrayList<>();
        }

        return list;
    }

    /**
     * Favourites (rows of the Wallpaper table), kept up to date while shown; local files drop out
     * without the storage permission.
     */
    public final void fetchFavoriteList(boolean resetPage) {
        // Clearing first stops the previous list's subscription before the favourites query
        // starts.
        this.disposables.clear();
        this.disposables.add(Flowable.timer(100L, TimeUnit.MILLISECONDS).flatMap(new FavoriteQueryFunction<>(this)).map(NonLocalFilterFunction.INSTANCE).doOnSubscribe(new RefreshSubscriber<>(this)).doFinally(new ClearRefreshingAction(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AppendPageConsumer<>(this, resetPage), new ErrorHandlerConsumer<>(this)));
    }

    /**
     * Downloaded wallpapers (rows of the Wallpaper table), kept up to date while shown.
     */
    public final void fetchDownloadWallpapers(boolean resetPage) {
        this.disposables.clear();
        this.disposables.add(Flowable.timer(100L, TimeUnit.MILLISECONDS).flatMap(new DownloadedQueryFunction<>(this)).map(NonLocalFilterFunction.INSTANCE).doOnSubscribe(new SearchLoadSubscriber<>(this)).doFinally(new ResetRefreshingAction(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ReloadPageConsumer<>(this, resetPage), new ErrorDismissConsumer<>(this)));
    }

    /**
     * The device's images (and videos where live wallpapers run) from MediaStore, oldest first.
     */
    public final void fetchLocalList(boolean resetPage) {
        // Reads once on the io thread; unlike the other loaders there is no timer and no end
        // handler.
        this.disposables.clear();
        this.disposables.add(Single.fromCallable(WallpaperLoader.instance).doOnSubscribe(new ListLoadSubscriber<>(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PageAppendConsumer<>(this), new ErrorLogConsumer<>(this)));
    }

    // This was reset(), which every load's end handler calls: it disposed the loads and emptied the
    // pager after the first page. Releasing belongs to the end of the view model.
    @Override
    public void onCleared() {
        super.onCleared();
        pager.release();
    }

    public ListWallpaperViewModel(WallpaperApi api, AppSettings storage, AppDatabase database) {
        super();
        this.api = api;
        this.storage = storage;
        this.database = database;
        this.loadingMore = new MutableLiveData<>();
        // isLoading is the same object as loadingMore, exposed as LiveData so outside callers cannot
        // set it.
        this.isLoading = this.loadingMore;
        this.wallpapers = database.bestHashTagDao().getPlaylistLiveData();
        this.wallpapersSubject = PublishSubject.create();
        // The listener is the only link from adapter load-more events back to this view model's
        // loaders; onLoadMore checks the adapter's current screen type, not the CATEGORY it starts
        // with.
        this.pager = new WallpaperAdapter(ListSource.CATEGORY, new ListWallpaperViewModel.VideoVisibilityListenerCategoryImpl());
        this.categoryId = "";
        // Paging starts at 1, matching the reset value the loaders use.
        this.page = 1;
    }

    /**
     * Adapter callbacks: onLoadMore either closes out whole-list sources or fetches the next
     * server page.
     */
    private final class VideoVisibilityListenerCategoryImpl implements WallpaperAdapter.VideoVisibilityListener {
        @Override
        public void onLoadMore() {
            // Favourites, downloads and local files come whole: only the loading row goes.
            if (pager.getScreenType() == ListSource.FAVORITE || pager.getScreenType() == ListSource.DOWNLOAD || pager.getScreenType() == ListSource.LOCAL) {
                pager.appendData(new ArrayList<>());
                return;
            }
            // setValue requires the main thread, so this callback must run there; resetPage false
            // makes the result append to the pager.
            ListWallpaperViewModel.this.loadingMore.setValue(true);
            if (ListWallpaperViewModel.this.isHashTagSearch) {
                ListWallpaperViewModel.this.loadHashTagWallpapers(false);
            } else {
                ListWallpaperViewModel.this.loadCategoryWallpapers(false);
            }

        }


        @Override
        public void onVisibleVideo(WallpaperModel video) {

        }
    }
}
