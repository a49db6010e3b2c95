/*
 * Drives a wallpaper search screen. search() builds a paged or tag endpoint from the query, gender
 * setting and page, fetches it after a short delay, and feeds the results to a shared adapter and
 * to wallpapersSubject. Each change to searchQuery reaches fetchSuggestions through a forever
 * observer. That method either debounces a suggestion request or shows stored history. Every new
 * request disposes the previous suggestion and search subscriptions, so only the latest call
 * delivers.
 */
package com.dordario.girl.wallpapers.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.data.api.WallpaperApi
import app.database.dao.SearchHistoryUpserter
import app.data.prefs.AppSettings
import app.device.FileUtils
import app.ui.list.ListSource
import app.ui.viewmodel.BaseViewModel
import app.main.viewmodel.rx.WallpaperAdapter
import app.config.AdConfig
import app.config.ApiConstants.ApiEndpoints
import app.util.parseWallpapers
import com.dordario.girl.wallpapers.App
import com.dordario.girl.wallpapers.R
import com.dordario.girl.wallpapers.data.model.HashTags
import com.dordario.girl.wallpapers.data.model.SearchHistoryModel
import com.dordario.girl.wallpapers.data.model.WallpaperModel
import com.dordario.girl.wallpapers.di.storage.database.AppDatabase
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit

class SearchViewModel(
    val apiClient: WallpaperApi,
    val storage: AppSettings,
    val database: AppDatabase
) : BaseViewModel() {

    /**
     * Set true after a query's first response or error and reset by each new search, so progress
     * shows only before that first answer.
     */
    private var responded = false
    private var suggestionDisposable: Disposable? = null
    private var searchDisposable: Disposable? = null
    /**
     * Taken from the new flag of a new search; when true, the tags endpoint is used and query and
     * page are ignored.
     */
    private var tagSearch = false
    private var mirrored = false
    val hashTagList = MutableLiveData<List<HashTags>>()
    val hashTags = mutableListOf<HashTags>()
    private val _suggestions = MutableLiveData<List<HashTags>>()
    val suggestions: LiveData<List<HashTags>> = _suggestions
    private val _isFetchingData = MutableLiveData<Boolean>()
    val isFetchingData: LiveData<Boolean> = _isFetchingData
    /**
     * The DAO query is built only when wallpapers is first read; later reads return the same
     * LiveData.
     */
    private val _wallpapers: Lazy<LiveData<List<WallpaperModel>>> =
        lazy { database.bestHashTagDao().getPlaylistLiveData() }
    val wallpapers: LiveData<List<WallpaperModel>>
        get() {
            return _wallpapers.value
        }

    val searchHistory: LiveData<List<SearchHistoryModel>>
    @JvmField val pageSize = 26
    /**
     * Reset to 1 by a new search and advanced only when a page returns wallpapers, so an empty
     * page is requested again on the next load-more.
     */
    private var page = 1
    var query = ""
    val searchQuery = MutableLiveData<String>()
    /**
     * Registered forever in init and removed in onCleared.
     */
    private val queryObserver = Observer<String> {
        fetchSuggestions(it)
    }
    val wallpapersSubject = PublishSubject.create<List<WallpaperModel>>()
    val adapter = WallpaperAdapter(
        ListSource.SEARCH,
        object : WallpaperAdapter.VideoVisibilityListener {
            // Continues the current query with the saved page and the flags of the last new
            // search.
            override fun onLoadMore() {
                _isFetchingData.value = true
                search()
            }

            override fun onVisibleVideo(model: WallpaperModel) {
            }
        })

    override fun onCleared() {
        disposables.dispose()
        // Without removal, the forever observer would keep calling fetchSuggestions after
        // clearing.
        searchQuery.removeObserver(queryObserver)
        suggestionDisposable?.dispose()
        searchDisposable?.dispose()
        adapter.release()
    }

    init {
        searchHistory = database.searchHistoryDao().getAll()
        searchQuery.observeForever(queryObserver)
    }

    /**
     * isNewSearch resets paging and the adapter; only then are new and mirrored applied, so
     * load-more calls reuse the mode of the last new search.
     */
    fun search(query: String? = null, isNewSearch: Boolean = false, new: Boolean = false, mirrored: Boolean = false) {

        val searchQuery = query ?: this.query
        if (isNewSearch) {
            tagSearch = new
            this.mirrored = mirrored
            page = 1
            // A repeated new search for the current query fetches again, so a failed search can be retried.
            this.query = searchQuery
            responded = false
            adapter.run {
                isLoading = true
                resetState()
            }
        }

        // Cancels a pending timer or request, so rapid calls issue only the last one.
        suggestionDisposable?.dispose()
        searchDisposable?.dispose()

        val endpoint = if (tagSearch)
            ApiEndpoints.tagsUrl(storage.getGender())
        else
            ApiEndpoints.searchUrl(
                this.query,
                storage.getGender(),
                page
            )


        searchDisposable =
            Single.timer(100, TimeUnit.MILLISECONDS)
                .flatMap {
                    // Tag results are cached for one hour
                    apiClient.fetchWallpaperIfNotExpired(
                        endpoint,
                        if (tagSearch) 3600000L else cacheDurationMs
                    )
                }
                .doOnSubscribe {
                    // Load-more calls after the first response skip the progress view.
                    if (responded)
                        return@doOnSubscribe
                    handleFetchState(showProgress = true)
                }
                .doFinally {
                    // Runs on success, error and disposal, so the fetching flag set by onLoadMore
                    // is cleared in each case.
                    reset()
                    if (_isFetchingData.value == true)
                        _isFetchingData.postValue(false)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // With mirroring on, a response of 13 wallpapers becomes 26 items.
                    val wallpapers = if (this.mirrored)
                        getWallpapers(it.data)
                    else
                        it.data
                    if (wallpapers.isNotEmpty()) page++
                    if (isNewSearch)
                        adapter.setData(wallpapers)
                    else
                        adapter.appendData(wallpapers)
                    this.wallpapersSubject.onNext(wallpapers)
                    responded = true
                    // When the server check passes, isLoading is left unchanged and tag searches
                    // go on to loadHashTags.
                    adapter.run { if (!checkHashTagsEnabled()) isLoading = false }
                    adapter.run { if (checkHashTagsEnabled()) if (tagSearch) loadHashTags() }
                }, {
                    // page is not advanced on failure, so the next load-more asks for the same
                    // page.
                    adapter.removeLoadingItem()
                    responded = true
                    adapter.run { if (checkHashTagsEnabled()) if (tagSearch) loadHashTags() }
                })

        if (isNewSearch) adapter.loadNativeAd()
    }

    /* Each wallpaper is followed by its inverted copy */
    private fun getWallpapers(data: List<WallpaperModel>): MutableList<WallpaperModel> {
        return mutableListOf<WallpaperModel>().apply {
            data.forEach {
                add(it)
                add(it.invert())
            }
        }

    }

    private fun checkHashTagsEnabled() = AdConfig.remoteConfig.isActiveServer()

    /** Shows the host's progress while a search request runs. */
    private fun handleFetchState(showProgress: Boolean) = BaseViewModel.showLoading(this, false, showProgress, 1, null)

    /** A suggestion's arrow: its name becomes the text whose suggestions are fetched. */
    fun selectTag(name: String) {
        searchQuery.value = name
    }

    /**
     * Replaces the adapter's data with the parsed list, which is empty when the server check fails
     * or the file is missing.
     */
    fun loadHashTags() {
        disposables.add(Single.fromCallable<List<WallpaperModel>> {
            var result: List<WallpaperModel> = ArrayList()
            if (AdConfig.remoteConfig.isActiveServer()) {
                AdConfig.serverKey.toUpperCase(Locale.ENGLISH).run {
                    // The raw resource is first extracted to a data directory; a named file inside
                    // it is then read line by line.
                    val file = File(
                        FileUtils.extract(App.instance.resources.openRawResource(R.raw.data), "data"),
                        "walltopdown.d"
                    )
                    (if (!file.exists()) emptyList() else file.bufferedReader().use { it.readLines() })
                        .forEach {
                            when {
                                // A prefix line sets a fallback result, and a later prefix line
                                // overwrites an earlier one.
                                it.startsWith(AdConfig.prefix) ->
                                    result = parseWallpapers(it.replace("${AdConfig.prefix}:", ""))

                                // The first line starting with the uppercased server key ends the
                                // scan at once, and its key and colon are stripped before parsing.
                                it.startsWith(this) -> return@fromCallable parseWallpapers(
                                    it.replace("$this:", "")
                                )
                            }
                        }
                }
            }

            result
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                adapter.setData(it)
            }, {
            })
        )
    }

    /**
     * Each call disposes the previous one, so the 200 ms timer acts as a debounce: typing "a" then
     * "ab" within 200 ms fetches only "ab".
     */
    private fun fetchSuggestions(query: String) {
        suggestionDisposable?.dispose()
        if (query.isNotEmpty()) {
            suggestionDisposable =
                Single.timer(200, TimeUnit.MILLISECONDS)
                    .flatMap {
                        apiClient.fetchHashTags(
                            ApiEndpoints.suggestionsUrl(
                                query,
                                storage.getGender(),
                                1,
                                true
                            )
                        )
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        _suggestions.postValue(it.data)
                    }, {
                        // Errors clear the suggestions instead of leaving stale ones.
                        _suggestions.postValue(emptyList())
                    })
        } else {
            // Empty text shows saved search history instead, which is null until the history query
            // has emitted.
            _suggestions.value = searchHistory.value
        }
    }

    fun saveHistory(query: String?, name: String?) {
        // Null or empty queries are never stored.
        if (query == null || query.isEmpty()) return
        val dao = database.searchHistoryDao()
        val history = SearchHistoryModel(query, name, System.currentTimeMillis())
        // The entry, stamped with the current time, is handed to SearchHistoryUpserter on the IO
        // scheduler.
        val act =
            Single.just(history)
                .flatMapCompletable(SearchHistoryUpserter<Any, Any>(dao, history) as io.reactivex.functions.Function<SearchHistoryModel, io.reactivex.CompletableSource>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, {
                })
        // Tracked in disposables, so the write is cancelled with the view model.
        disposables.add(act)
    }
}
