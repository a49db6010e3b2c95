/*
 * Runs the search screen: onViewReady sets up the binding, a two-column result grid, adapter
 * callbacks, LiveData observers and click listeners, and applies any hashtag and query passed in
 * the arguments. 800 ms later it loads trending and popular tags together. runSearch switches from
 * the tag container to the result list on the first search, and onBackPressed switches back or, if
 * no search is shown, leaves the screen. hasSearched carries that state between the two, and
 * goToTopAnimator lets each new go-to-top animation cancel the one before it.
 */
package app.search

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import c.g.b.e.e.a.Extensions
import com.google.android.material.appbar.AppBarLayout
import com.dordario.girl.wallpapers.R
import com.dordario.girl.wallpapers.data.model.SearchHistoryModel
import com.dordario.girl.wallpapers.ui.custom.CustomGridLayoutManager
import com.dordario.girl.wallpapers.ui.search.SearchViewModel
import app.analytics.Analytics
import app.config.AppConfig
import app.config.AdConfig
import app.config.ApiConstants.ApiEndpoints as ApiPaths
import app.database.dao.DeleteHistoryCallable
import app.database.dao.SearchHistoryDao as SearchHistoryDaoImpl
import app.binding.SearchFragmentBinding as FragmentSearchBinding
import com.bumptech.glide.Glide
import unnamed.HashTagsConsumer
import app.device.DeviceMetrics
import app.ui.widget.SpacingItemDecoration

class SearchFragment : SearchBaseFragment<FragmentSearchBinding, SearchViewModel>() {

    @JvmField var hashTag: String? = null
    private var query: String? = null
    @JvmField var pendingRestore = false
    /**
     * Last go-to-top AnimatorSet started, kept so the next show or hide can cancel it.
     */
    private var goToTopAnimator: AnimatorSet? = null

    /**
     * True while results are shown; set by runSearch and cleared by onBackPressed.
     */
    private var hasSearched = false

    companion object {
        /**
         * Visible plays a 300 ms pulse (alpha 0.3 to 1, scale 1, 0.9, 1.4, 1) and runs only when
         * Extensions.isInvisible holds and the tag is not true. Hidden fades alpha 1 to 0 over 300 ms.
         */
        fun animateGoToTopButton(fragment: SearchFragment, visible: Boolean) {
            if (visible) {
                // A null or non-Boolean tag counts as false, so the pulse is not blocked.
                val tagged = fragment.binding.goToTop.tag as? Boolean ?: false
                if (Extensions.isInvisible(fragment.binding.goToTop) && !tagged) {
                    fragment.goToTopAnimator?.cancel()
                    // Pivots at the centre so the scale pulse grows and shrinks around the middle
                    // of the button.
                    fragment.binding.goToTop.pivotX = fragment.binding.goToTop.width / 2f
                    fragment.binding.goToTop.pivotY = fragment.binding.goToTop.height / 2f
                    val alphaAnimator = ObjectAnimator.ofFloat(fragment.binding.goToTop, "alpha", 0.3f, 1f)
                    val scaleXAnimator = ObjectAnimator.ofFloat(fragment.binding.goToTop, "scaleX", 1f, 0.9f, 1.4f, 1f)
                    val scaleYAnimator = ObjectAnimator.ofFloat(fragment.binding.goToTop, "scaleY", 1f, 0.9f, 1.4f, 1f)
                    val animatorSet = AnimatorSet()
                    fragment.goToTopAnimator = animatorSet
                    animatorSet.duration = 300
                    animatorSet.interpolator = DecelerateInterpolator()
                    animatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator)
                    // The button is made visible before the set starts, so the pulse plays on a
                    // shown view.
                    Extensions.setInvisible(fragment.binding.goToTop, false)
                    animatorSet.start()
                }
            } else if (!Extensions.isInvisible(fragment.binding.goToTop)) {
                fragment.goToTopAnimator?.cancel()
                val animatorSet = AnimatorSet()
                val alphaAnimator = ObjectAnimator.ofFloat(fragment.binding.goToTop, "alpha", 1f, 0f)
                // The 300 ms duration is set on the alpha animator itself, not on the set.
                alphaAnimator.duration = 300
                fragment.goToTopAnimator = animatorSet
                animatorSet.play(alphaAnimator)
                animatorSet.addListener(GoToTopAnimListener(fragment))
                animatorSet.start()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_search

    override fun onViewReady(view: View) {
        // Argument key "1" holds the hashtag and "2" the query; with no arguments both fields keep
        // their current values.
        val bundle = arguments
        if (bundle != null) {
            hashTag = bundle.getString("1")
            query = bundle.getString("2")
        }

        setStatusBarLight(false)
        binding.setViewModel(viewModel)
        // Invisible, not gone: the button stays in layout, so its width and height are set when
        // the pulse reads them as pivots.
        binding.goToTop.visibility = View.INVISIBLE

        val overlayHeight = DeviceMetrics.getStatusBarSize()
        // For example, a 63 px status bar plus a 168 px height_header gives 231 px, and the
        // progress bar sits 50 dp below that.
        val headerHeight = overlayHeight + resources.getDimensionPixelOffset(R.dimen.height_header)

        val params = binding.progressBar.layoutParams as CoordinatorLayout.LayoutParams
        params.topMargin = headerHeight + Extensions.dpToPx(50.0f)

        setupCollapsingHeader(binding.appBarLayout)

        binding.recyclerView.layoutManager =
            CustomGridLayoutManager(componentContext, 2, RecyclerView.VERTICAL, false)
        binding.recyclerView.setHasFixedSize(true)

        val spacingDecoration = SpacingItemDecoration(Extensions.dpToPx(4.0f))
        // The adapter gets the same spacing the decoration applies, so both use the 4 dp value.
        viewModel.adapter.padding = spacingDecoration.spacing
        binding.recyclerView.addItemDecoration(spacingDecoration)

        viewModel.adapter.onItemClickListener = WallpaperClickHandler(this)

        val adapter = viewModel.adapter
        val requestManager = Glide.with(this)
        adapter.requestManager = requestManager

        binding.recyclerView.adapter = viewModel.adapter

        binding.recyclerView.addOnScrollListener(PlayListScrollListener(this))

        viewModel.adapter.onDataChangedCallback = EmptyStateVisibilityFunction(this)

        // The same consumer class serves both lists; index 0 marks hashTagList and 1 marks
        // suggestions.
        viewModel.hashTagList.observe(viewLifecycleOwner, HashTagsConsumer<Any>(0, this))
        viewModel.suggestions.observe(viewLifecycleOwner, HashTagsConsumer<Any>(1, this))
        viewModel.searchHistory.observe(viewLifecycleOwner, SearchResultObserver<Any>(this))
        viewModel.isFetchingData.observe(viewLifecycleOwner, PlaylistButtonObserver<Any>(this))

        // Uses the fields just read from the arguments; it runs before setupListeners.
        applyInitialQuery(hashTag, query)

        setupListeners()

        // Loads the tag lists once the screen has settled
        postActionDelayed({
            // With no hashtag no results are shown, so the app bar is pinned and kept expanded.
            if (hashTag.isNullOrEmpty()) {
                setAppBarScrollable(false)
            }

            val disposable = viewModel.run {
                val repo = apiClient
                val config = ApiPaths
                val trendingTags = repo.fetchHashTags(config.buildPath(config.trendingTagsPath, storage.getGender()!!))
                val popularTags = repo.fetchHashTags(config.buildPath(config.popularTagsPath, storage.getGender()!!))
                // zip emits only after both tag requests succeed; a failure in either goes to
                // SearchErrorConsumer. The requests run on the io scheduler and the results arrive
                // on the main thread.
                io.reactivex.Single.zip(trendingTags, popularTags, TrendingMergeFunction<Any, Any, Any>(this))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                        SearchResultsConsumer<Any>(this),
                        SearchErrorConsumer<Any>(this)
                    )
            }
            // Kept in the view model's disposables so this subscription can be disposed with them.
            viewModel.disposables.add(disposable)

            Analytics.trackScreen(activity, "SearchFragment")
        }, 800L)
    }

    fun applyInitialQuery(hashTag: String?, query: String?) {
        // Removes every character that is not a letter, number, punctuation or separator, so "cats
        // ❤ 2" becomes "cats  2"; a null query stays null.
        val cleanQuery = query?.replace("[^\\p{L}\\p{N}\\p{P}\\p{Z}]".toRegex(), "")

        // When the view is not ready, both values are only stored in the fields.
        if (isReady()) {
            if (!hashTag.isNullOrEmpty()) {
                binding.searchView.text = cleanQuery
                binding.searchView.currentHashTags = hashTag
                setKeyboardVisible(false)
                // The search runs on the hashtag, while the box shows the cleaned query text.
                runSearch(hashTag, false)
                viewModel.saveHistory(hashTag, cleanQuery)
            } else {
                // Without a hashtag there are no results, so the playlist button and its counter
                // are hidden.
                Extensions.setGone(binding.playListButton, true)
                Extensions.setGone(binding.countPlayListTv, true)
            }
        } else {
            this.hashTag = hashTag
            this.query = cleanQuery
        }
    }

    /**
     * Results setup runs only for the first search after the results were last closed.
     * onBackPressed clears hasSearched.
     */
    fun runSearch(query: String, showFilters: Boolean) {
        // Exact string match against the remote-config couple tag; only that tag logs the
        // CoupleWallpapers event.
        val isCouple = query == AdConfig.remoteConfig.hashTagCouple
        if (isCouple) {
            val event = Analytics.AnalyticsEvent.CoupleWallpapers
            Analytics.logEvent(event)
        }

        // The search itself runs on every call; only the setup below depends on hasSearched.
        viewModel.search(query, true, showFilters, isCouple)

        if (!hasSearched) {
            hasSearched = true
            // Observer added only when wallpapers has no observers, so repeated searches do not
            // stack observers.
            if (!viewModel.wallpapers.hasObservers()) {
                viewModel.wallpapers.observe(viewLifecycleOwner, PlaylistCountObserver<Any>(this))
            }

            resetProgressBar()
            setResultsVisible(true)
        }
    }

    fun setAppBarScrollable(scrollable: Boolean) {
        val params = binding.collapsingToolbarLayout.layoutParams as AppBarLayout.LayoutParams
        if (!scrollable) {
            // Expands only when the flags were not already 0, that is when switching from
            // scrollable, so a collapsed bar is not left collapsed once pinned.
            if (params.scrollFlags != 0) {
                binding.appBarLayout.setExpanded(true)
            }
            params.scrollFlags = 0
        } else {
            // The bar scrolls away with the list, stops at its collapsed height, and comes back as
            // soon as the list scrolls down.
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        }
        // The params are reassigned so the layout picks up the new flags.
        binding.collapsingToolbarLayout.layoutParams = params
    }

    fun setResultsVisible(visible: Boolean) {
        // The tag container and the result list always get opposite flags, so only one of them is
        // shown at a time.
        Extensions.setInvisible(binding.containerFlowLayout, visible)
        Extensions.setInvisible(binding.recyclerView, !visible)
        setAppBarScrollable(visible)

        // Cancels any running fade on the playlist button before its visibility changes.
        binding.playListButton.animate().cancel()
        Extensions.setGone(binding.playListButton, !visible)
        Extensions.setGone(binding.countPlayListTv, !visible)

        // Closing the results also clears the query, adapter state, search text, keyboard and
        // input focus, so the next search starts from empty.
        if (!visible) {
            Extensions.setGone(binding.textWarning, true)
            Extensions.setInvisible(binding.goToTop, true)

            viewModel.query = ""
            viewModel.adapter.resetState()

            binding.searchView.text = ""
            binding.searchView.setShowKeyboard(false)
            binding.searchView.clearInputFocus()
        }
    }

    fun setKeyboardVisible(visible: Boolean) {
        // Calls made before the view is ready do nothing.
        if (isReady()) {
            binding.searchView.setShowKeyboard(visible)
        }
    }

    val fadeInPlayListRunnable = Runnable {
        // Runs only when the button is fully transparent, so posting it again while the button is
        // shown does nothing.
        if (binding.playListButton.alpha != 0f) return@Runnable

        binding.playListButton.alpha = 0f
        Extensions.setGone(binding.playListButton, false)
        binding.countPlayListTv.alpha = 0f

        binding.playListButton.animate()
            .alpha(1f)
            .setDuration(500L)
            .setUpdateListener {
                // The update value is copied to both views, so the counter fades in step with the
                // button over the 500 ms.
                binding.playListButton.alpha = it.animatedValue as Float
                binding.countPlayListTv.alpha = it.animatedValue as Float
            }.start()
    }

    fun resetProgressBar() {
        binding.progressBar.isIndeterminate = false
        binding.progressBar.indeterminateDrawable = null
        Extensions.setGone(binding.progressBar, true)
    }

    fun setupListeners() {
        // Indices match the ClickDispatcher branches: 0 goes back, 1 scrolls to the top, 2 hides
        // the keyboard.
        binding.backButton.setOnClickListener(ClickDispatcher(0, this))
        binding.goToTop.setOnClickListener(ClickDispatcher(1, this))
        binding.containerFlowLayout.setOnClickListener(ClickDispatcher(2, this))

        // A submitted search runs and is saved to history with the current text of the box.
        binding.searchView.onSearch = { query ->
            runSearch(query, false)
            viewModel.saveHistory(query, binding.searchView.text)
        }

        binding.searchView.onItemIndicatorClick = { hashTag ->
            if (hashTag is SearchHistoryModel) {
                val vm = viewModel
                val disposables = vm.disposables
                val dao = vm.database.searchHistoryDao() as SearchHistoryDaoImpl
                val completable = io.reactivex.Completable.fromCallable(DeleteHistoryCallable(dao, hashTag))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                // The observer ignores completion and errors, and it is added to the disposables
                // so it can be disposed with them.
                val observer = io.reactivex.internal.observers.EmptyCompletableObserver()
                completable.subscribe(observer)
                disposables.add(observer)
            } else {
                viewModel.selectTag(hashTag?.name ?: "")
            }
        }

        binding.playListButton.setOnClickListener(ClickDispatcher(3, this))

        // Starting a drag on the list hides the keyboard; this listener is added after
        // PlayListScrollListener.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    setKeyboardVisible(false)
                }
            }
        })
    }

    override fun onBackPressed(): Boolean {
        // The first back press closes the results, and a later one clears focus, hides the
        // keyboard and leaves through the base class.
        if (hasSearched) {
            hasSearched = false
            // Removing the pending fade keeps the playlist button from fading in after the results
            // are closed.
            removeCallbacks(fadeInPlayListRunnable)
            setResultsVisible(false)
        } else {
            binding.searchView.clearInputFocus()
            setKeyboardVisible(false)
            super.onBackPressed()
        }
        // Returns false on both paths.
        return false
    }

    override fun onReleaseResources() {
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Called on every onStart with the counter and button views.
        updatePlaylistBadge(binding.countPlayListTv, binding.playListButton)
    }
}
