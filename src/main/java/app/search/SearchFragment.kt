package app.search

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import c.g.b.e.e.a.or1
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

    val dataBinding: FragmentSearchBinding get() = binding
    val attachedContext get() = componentContext
    // The name PlayListScrollListener uses for pendingRestore.
    var mPendingRestorePlayList: Boolean
        get() = pendingRestore
        set(value) { pendingRestore = value }
    @JvmField var hashTag: String? = null
    private var query: String? = null
    @JvmField var pendingRestore = false
    private var goToTopAnimator: AnimatorSet? = null

    private var hasSearched = false

    companion object {
        @JvmStatic fun hideProgress(fragment: SearchFragment) = fragment.resetProgressBar()

        /**
         * Visible plays a 300 ms pulse (alpha 0.3 to 1, scale 1, 0.9, 1.4, 1) and runs only when
         * or1.P3 holds and the tag is not true. Hidden fades alpha 1 to 0 over 300 ms.
         */
        fun animateGoToTopButton(fragment: SearchFragment, visible: Boolean) {
            if (visible) {
                // A null or non-Boolean tag counts as false.
                val tagged = fragment.dataBinding.goToTop.tag as? Boolean ?: false
                if (or1.P3(fragment.dataBinding.goToTop) && !tagged) {
                    // Cancel the running animation first so two animator sets never drive the same
                    // properties at once.
                    fragment.goToTopAnimator?.cancel()
                    // Scale around the centre: a 48 px wide button gets pivotX 24.
                    fragment.dataBinding.goToTop.pivotX = fragment.dataBinding.goToTop.width / 2f
                    fragment.dataBinding.goToTop.pivotY = fragment.dataBinding.goToTop.height / 2f
                    val alphaAnimator = ObjectAnimator.ofFloat(fragment.dataBinding.goToTop, "alpha", 0.3f, 1f)
                    val scaleXAnimator = ObjectAnimator.ofFloat(fragment.dataBinding.goToTop, "scaleX", 1f, 0.9f, 1.4f, 1f)
                    val scaleYAnimator = ObjectAnimator.ofFloat(fragment.dataBinding.goToTop, "scaleY", 1f, 0.9f, 1.4f, 1f)
                    val animatorSet = AnimatorSet()
                    fragment.goToTopAnimator = animatorSet
                    animatorSet.duration = 300
                    animatorSet.interpolator = DecelerateInterpolator()
                    animatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator)
                    or1.U5(fragment.dataBinding.goToTop, false)
                    animatorSet.start()
                }
            } else if (!or1.P3(fragment.dataBinding.goToTop)) {
                fragment.goToTopAnimator?.cancel()
                val animatorSet = AnimatorSet()
                val alphaAnimator = ObjectAnimator.ofFloat(fragment.dataBinding.goToTop, "alpha", 1f, 0f)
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
        // Key "1" holds the hash tag and "2" the query. A null bundle leaves both fields as they
        // were.
        val bundle = arguments
        if (bundle != null) {
            hashTag = bundle.getString("1")
            query = bundle.getString("2")
        }

        setStatusBarLight(false)
        dataBinding.setViewModel(viewModel)
        // 4 is View.INVISIBLE. The button stays in layout, so its width and height are set when
        // the pulse reads them as pivots.
        dataBinding.goToTop.visibility = 4

        val overlayHeight = DeviceMetrics.getStatusBarSize2()
        // For example, a 24 px status bar plus a 56 px header gives 80.
        val headerHeight = overlayHeight + resources.getDimensionPixelOffset(R.dimen.height_header)

        val params = dataBinding.progressBar.layoutParams as CoordinatorLayout.LayoutParams
        params.topMargin = headerHeight + or1.t1(50.0f)

        setupCollapsingHeader(dataBinding.appBarLayout)

        dataBinding.recyclerView.layoutManager =
            CustomGridLayoutManager(attachedContext, 2, RecyclerView.VERTICAL, false)
        // Only holds while the list's own size does not depend on adapter contents.
        dataBinding.recyclerView.setHasFixedSize(true)

        val spacingDecoration = SpacingItemDecoration(or1.t1(4.0f))
        // The adapter copies the decoration's spacing so item sizes match the gaps drawn between
        // them.
        viewModel.adapter.padding = spacingDecoration.spacing
        dataBinding.recyclerView.addItemDecoration(spacingDecoration)

        viewModel.adapter.onItemClickListener = WallpaperClickHandler(this)

        val adapter = viewModel.adapter
        val requestManager = Glide.with(this)
        adapter.requestManager = requestManager

        dataBinding.recyclerView.adapter = viewModel.adapter

        dataBinding.recyclerView.addOnScrollListener(PlayListScrollListener(this))

        viewModel.adapter.onDataChangedCallback = EmptyStateVisibilityFunction(this)

        viewModel.hashTagList.observe(viewLifecycleOwner, HashTagsConsumer<Any>(0, this))
        viewModel.suggestions.observe(viewLifecycleOwner, HashTagsConsumer<Any>(1, this))
        viewModel.searchHistory.observe(viewLifecycleOwner, SearchResultObserver<Any>(this))
        viewModel.isFetchingData.observe(viewLifecycleOwner, PlaylistButtonObserver<Any>(this))

        applyInitialQuery(hashTag, query)

        setupListeners()

        // Loads the tag lists once the screen has settled
        runDelayed({
            // Without a hash tag there are no results yet, so the header is held expanded.
            if (hashTag.isNullOrEmpty()) {
                setAppBarScrollable(false)
            }

            val disposable = viewModel.run {
                val repo = repository
                val config = ApiPaths
                // Throws if no gender is stored. Both the trending and popular requests need it.
                val genderType = repo.fetchHashTags(config.buildPath(config.trendingTagsPath, userPreferences.getGender()!!))
                val repo2 = repository
                val config2 = ApiPaths
                val genderType2 = repo2.fetchHashTags(config2.buildPath(config2.popularTagsPath, userPreferences.getGender()!!))
                // The two loads are combined by TrendingMergeFunction. Success goes to
                // SearchResultsConsumer and failure to SearchErrorConsumer.
                io.reactivex.Single.zip(genderType, genderType2, TrendingMergeFunction<Any, Any, Any>(this))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                        SearchResultsConsumer<Any>(this),
                        SearchErrorConsumer<Any>(this)
                    )
            }
            viewModel.disposables.add(disposable)

            Analytics.trackScreen(activity, "SearchFragment")
        }, 800L)
    }

    fun applyInitialQuery(hashTag: String?, query: String?) {
        // Drops every character outside Unicode letters, numbers, punctuation and separators.
        // "cat+dog" becomes "catdog". A null query stays null.
        val query2 = query?.replace("[^\\p{L}\\p{N}\\p{P}\\p{Z}]".toRegex(), "")

        // Before the view is ready, the values are kept for a later call.
        if (isReady()) {
            if (!hashTag.isNullOrEmpty()) {
                dataBinding.searchView.text = query2
                dataBinding.searchView.currentHashTags = hashTag
                setKeyboardVisible(false)
                // The search runs on the hash tag. The cleaned query is only shown and stored with
                // it in history.
                runSearch(hashTag, false)
                viewModel.addToHistory(hashTag, query2)
            } else {
                or1.R5(dataBinding.playListButton, true)
                or1.R5(dataBinding.countPlayListTv, true)
            }
        } else {
            this.hashTag = hashTag
            this.query = query2
        }
    }

    /**
     * Results setup runs only for the first search after the results were last closed.
     * onBackPressed clears hasSearched.
     */
    fun runSearch(query: String, showFilters: Boolean) {
        val isCouple = query == AdConfig.remoteConfig.hashTagCouple
        if (isCouple) {
            val event = Analytics.AnalyticsEvent.CoupleWallpapers
            Analytics.logEvent(event)
        }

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
        val params = dataBinding.collapsingToolbarLayout.layoutParams as AppBarLayout.LayoutParams
        if (!scrollable) {
            // Expand only when the value is changing from nonzero, so the header is not left
            // collapsed once locked.
            if (params.scrollFlags != 0) {
                dataBinding.appBarLayout.setExpanded(true)
            }
            params.scrollFlags = 0
        } else {
            params.scrollFlags = 7
        }
        // Reassigning the params makes the changed value take effect.
        dataBinding.collapsingToolbarLayout.layoutParams = params
    }

    fun setResultsVisible(visible: Boolean) {
        // The tag container and the results list always get opposite flags.
        or1.U5(dataBinding.containerFlowLayout, visible)
        or1.U5(dataBinding.recyclerView, !visible)
        setAppBarScrollable(visible)

        // Stops a running fade so it cannot override the new state.
        dataBinding.playListButton.animate().cancel()
        or1.R5(dataBinding.playListButton, !visible)
        or1.R5(dataBinding.countPlayListTv, !visible)

        if (!visible) {
            or1.R5(dataBinding.textWarning, true)
            or1.U5(dataBinding.goToTop, true)

            // Closing results also clears the query, adapter items and search text.
            viewModel.query = ""
            viewModel.adapter.resetState()

            dataBinding.searchView.text = ""
            dataBinding.searchView.setShowKeyboard(false)
            dataBinding.searchView.clearInputFocus()
        }
    }

    fun setKeyboardVisible(visible: Boolean) {
        if (isReady()) {
            dataBinding.searchView.setShowKeyboard(visible)
        }
    }

    val fadeInPlayListRunnable = Runnable {
        // Runs only while the button is fully transparent, so a visible button is never faded
        // again.
        if (dataBinding.playListButton.alpha != 0f) return@Runnable

        dataBinding.playListButton.alpha = 0f
        or1.R5(dataBinding.playListButton, false)
        dataBinding.countPlayListTv.alpha = 0f

        dataBinding.playListButton.animate()
            .alpha(1f)
            .setDuration(500L)
            .setUpdateListener {
                // The fade runs from 0 to 1, so the fraction equals the alpha. The count label
                // follows the button frame by frame.
                dataBinding.playListButton.alpha = it.animatedValue as Float
                dataBinding.countPlayListTv.alpha = it.animatedValue as Float
            }.start()
    }

    private fun runDelayed(action: () -> Unit, delay: Long) = postActionDelayed(action, delay)

    private fun cancelDelayed(runnable: Runnable) = removeCallbacks(runnable)

    fun resetProgressBar() {
        dataBinding.progressBar.isIndeterminate = false
        dataBinding.progressBar.indeterminateDrawable = null
        or1.R5(dataBinding.progressBar, true)
    }

    fun setupListeners() {
        dataBinding.backButton.setOnClickListener(ClickDispatcher(0, this))
        dataBinding.goToTop.setOnClickListener(ClickDispatcher(1, this))
        dataBinding.containerFlowLayout.setOnClickListener(ClickDispatcher(2, this))

        dataBinding.searchView.onSearch = { query ->
            runSearch(query, false)
            viewModel.addToHistory(query, dataBinding.searchView.text)
        }

        dataBinding.searchView.onItemIndicatorClick = { hashTag ->
            if (hashTag is SearchHistoryModel) {
                val vm = viewModel
                val disposables = vm.compositeDisposable
                // Throws ClassCastException if the DAO has another type.
                val dao = vm.database.searchHistoryDao() as SearchHistoryDaoImpl
                val completable = io.reactivex.Completable.fromCallable(DeleteHistoryCallable(dao, hashTag))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                val observer = io.reactivex.internal.observers.EmptyCompletableObserver()
                completable.subscribe(observer)
                disposables.add(observer)
            } else {
                // A null tag name selects the empty string.
                viewModel.selectTag(hashTag?.name ?: "")
            }
        }

        dataBinding.playListButton.setOnClickListener(ClickDispatcher(3, this))

        dataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    setKeyboardVisible(false)
                }
            }
        })
    }

    /**
     * The first call leaves the results and returns to the tag list. Only a call with no search
     * open reaches super. It always returns false.
     */
    override fun onBackPressed(): Boolean {
        if (hasSearched) {
            hasSearched = false
            // Prevents a pending fade-in from showing the playlist button after results close.
            cancelDelayed(fadeInPlayListRunnable)
            setResultsVisible(false)
        } else {
            dataBinding.searchView.clearInputFocus()
            setKeyboardVisible(false)
            super.onBackPressed()
        }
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
        updatePlaylistBadge(dataBinding.countPlayListTv, dataBinding.playListButton)
    }
}
