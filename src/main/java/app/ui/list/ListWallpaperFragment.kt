/*
 * Shows a two-column grid of wallpapers whose source (category, favorites, downloads, local
 * storage or hashtag) comes from the fragment arguments. onViewReady wires the view model's pager
 * as the adapter, along with the click, scroll and data callbacks, and starts the first load
 * through refreshList. ScrollListener and ClickHandler reach back into this fragment's binding,
 * screenType, playListHidden and showPlayListButton, so these must stay visible to them. A
 * floating go-to-top button and a playlist button fade in and out as the user scrolls, and one
 * shared animator field keeps go-to-top animations from overlapping.
 */
package app.ui.list

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.base.activity.ConnectivityHost
import app.preview.DetailFragment
import app.ui.dialog2.ProgressDialogFragment
import app.ui.widget.SpacingItemDecoration
import app.utils.dp
import app.utils.setInvisible
import app.utils.isHidden
import app.utils.setGone
import app.binding.PlaylistBaseBinding
import com.baoyz.widget.PullRefreshLayout
import com.bumptech.glide.Glide
import com.dordario.girl.wallpapers.R
import com.dordario.girl.wallpapers.data.model.CategoryModel
import com.dordario.girl.wallpapers.ui.custom.CustomGridLayoutManager
import com.dordario.girl.wallpapers.ui.list.ListWallpaperViewModel

class ListWallpaperFragment : InjectableListFragment<PlaylistBaseBinding, ListWallpaperViewModel>() {

    /**
     * The running go-to-top animation, if any. Both branches of animateGoToTop cancel it before
     * starting a new one, and the hide animation's listener sets it back to null.
     */
    private var currentAnimator: AnimatorSet? = null

    /**
     * Defaults to CATEGORY until onViewReady reads the arguments. ScrollListener checks it to keep
     * the playlist button to category lists.
     */
    @JvmField var screenType = ListSource.CATEGORY
    private var category = CategoryModel()
    /**
     * Set by ScrollListener once a downward scroll has started the playlist button's fade-out, so
     * further scroll events don't restart it. Cleared on upward scroll or when scrolling goes
     * idle.
     */
    var playListHidden = false

    companion object {

        const val KEY_SCREEN_TYPE = "1"
        const val KEY_CATEGORY = "2"

        /**
         * Both values go into the bundle through getSerializable's counterpart. A null category is
         * stored as null and replaced by an empty CategoryModel in onViewReady.
         */
        fun newInstance(screenType: ListSource, category: CategoryModel?): ListWallpaperFragment {
            return ListWallpaperFragment().apply {
                arguments = bundleOf(
                    KEY_SCREEN_TYPE to screenType,
                    KEY_CATEGORY to category
                )
            }
        }

        /**
         * Declared in the companion as an extension so that ClickHandler and ScrollListener can
         * import and call it. show=true pops the button in, and show=false fades it out over 300
         * ms.
         */
        fun ListWallpaperFragment.animateGoToTop(show: Boolean) {
            if (show) {
                val isShowing = binding.goToTop.tag as? Boolean ?: false
                // Animates in only when the button is currently hidden, so repeated scroll events
                // while it is visible don't restart the pop.
                if (binding.goToTop.isHidden() && !isShowing) {
                    // Cancelling a running fade-out runs its cancel listener, which makes the
                    // button invisible at alpha 0. The setInvisible(false) below then makes it
                    // visible again, so this order matters.
                    currentAnimator?.cancel()
                    // A centred pivot makes the scale keyframes grow and shrink around the middle
                    // rather than a corner.
                    binding.goToTop.pivotX = (binding.goToTop.width / 2f)
                    binding.goToTop.pivotY = (binding.goToTop.height / 2f)
                    val singleAnimator =
                        ObjectAnimator.ofFloat(binding.goToTop, "alpha", 0.3f, 1f)
                    // The scale dips to 0.9, overshoots to 1.4 and settles at 1.0 over the 300 ms,
                    // giving a bounce.
                    val scaleXAnimator = ObjectAnimator.ofFloat(
                        binding.goToTop,
                        "scaleX",
                        1f,
                        0.9f,
                        1.4f,
                        1.0f
                    )
                    val scaleYAnimator = ObjectAnimator.ofFloat(
                        binding.goToTop,
                        "scaleY",
                        1f,
                        0.9f,
                        1.4f,
                        1.0f
                    )
                    currentAnimator = AnimatorSet().apply {
                        duration = 300
                        interpolator = DecelerateInterpolator()
                        binding.goToTop.setInvisible(false)
                        playTogether(
                            singleAnimator, scaleXAnimator, scaleYAnimator
                        )
                        start()
                    }
                }
            } else if (!binding.goToTop.isHidden()) {
                currentAnimator?.cancel()
                val singleAnimator =
                    ObjectAnimator.ofFloat(
                        binding.goToTop,
                        "alpha",
                        1f,
                        0f
                    ).apply {
                        duration = 300
                    }
                currentAnimator = AnimatorSet().apply {
                    play(singleAnimator)
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {

                        }

                        override fun onAnimationEnd(animation: Animator) {

                            binding.goToTop.isInvisible = true
                            currentAnimator = null
                        }

                        // A fade cut short would leave the button part-transparent, so cancelling
                        // forces alpha 0 and invisibility before any new animation starts.
                        override fun onAnimationCancel(animation: Animator) {
                            currentAnimator = null
                            binding.goToTop.alpha = 0f
                            binding.goToTop.isInvisible = true
                        }

                        override fun onAnimationRepeat(animation: Animator) {

                        }
                    })
                    start()
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_list_wallpaper

    override fun onViewReady(view: View) {
        arguments?.run {
            // A missing or wrongly typed argument falls back to an empty category or to CATEGORY,
            // instead of failing.
            category = getSerializable(KEY_CATEGORY) as? CategoryModel ?: CategoryModel()
            screenType = getSerializable(KEY_SCREEN_TYPE) as? ListSource ?: ListSource.CATEGORY
        }


        setStatusBarLight(false)
        binding.goToTop.isInvisible = true

        setupCollapsingHeader(binding.appBarLayout)

        binding.backButton.setOnClickListener(ClickHandler(0, this))
        viewModel.pager.screenType = screenType

        viewModel.pager.requestManager = Glide.with(this)
        val gridLayoutManager = CustomGridLayoutManager(contextWrapper, 2, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.setHasFixedSize(true)
        val spaceItemDecoration = SpacingItemDecoration(2f.dp)
        // The pager receives the same spacing as the decoration, 2 dp converted to pixels, so both
        // use one value.
        viewModel.pager.padding = spaceItemDecoration.spacing

        binding.recyclerView.addItemDecoration(spaceItemDecoration)
        viewModel.pager.onItemClickListener = ItemClickHandler(this)
        viewModel.pager.onDataChangedCallback = HeaderScrollFlagsHandler(this)
        binding.recyclerView.addOnScrollListener(ScrollListener(this))
        viewModel.isLoading.observe(viewLifecycleOwner, PlaylistButtonObserver<Any>(this))

        // The adapter is attached before refreshList starts the first load, so loaded items go to
        // a bound RecyclerView.
        binding.recyclerView.adapter = viewModel.pager
        refreshList(true)


        binding.refreshLayout.setColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
        binding.refreshLayout.setRefreshStyle(PullRefreshLayout.STYLE_SMARTISAN)
        binding.refreshLayout.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                refreshList(true)
            }
        })


        binding.goToTop.setOnClickListener(
            ClickHandler(
                1,
                this
            )
        )
        binding.playListButton.setOnClickListener(ClickHandler(2, this))
        // After 800 ms, only category lists reveal the playlist button and observe the wallpapers
        // for its count. Every screen type logs its screen name.
        postActionDelayed({
            if (screenType == ListSource.CATEGORY) {
                binding.playListButton.setGone(false)
                viewModel.wallpapers.observe(viewLifecycleOwner, PlayListCountConsumer<Any>(this))
            }
            Analytics.logScreen(activity, screenType.name)
        }, 800)
    }


    /**
     * Posted by ScrollListener 500 ms after scrolling goes idle. It returns unless the button's
     * alpha is exactly 0, which means a downward-scroll fade has fully finished. An upward scroll
     * sets alpha to 1, and then this does nothing.
     */
    val showPlayListButton = Runnable {
        if (binding.playListButton.alpha != 0f) return@Runnable
        binding.playListButton.alpha = 0f
        binding.countPlayListTv.alpha = 0f
        binding.playListButton.setGone(false)
        binding.countPlayListTv.setGone(false)
        binding.playListButton
            .animate()
            .alpha(1f)
            .setDuration(500L)
            .setUpdateListener {
                // The animated value runs as a fraction from 0 to 1, which equals the button's
                // alpha here because it animates from 0 to 1. At the halfway point both views sit
                // at 0.5.
                binding.countPlayListTv.alpha = it.animatedValue as Float
            }
            .start()
    }

    override fun onResume() {
        super.onResume()
        // Collects DetailFragments whose tags begin with the class's simple name among the host's
        // tags. The list is empty when the activity is not a ConnectivityHost.
        val detailFragment: List<DetailFragment> =
            (activity as? ConnectivityHost)?.let { host ->
                val name = DetailFragment::class.java.simpleName
                host.fragmentTags
                    .filter { it.startsWith(name) }
                    .mapNotNull { host.supportFragmentManager.findFragmentByTag(it) as? DetailFragment }
            } ?: emptyList()

        detailFragment.forEach { it.onListResumed() }

    }

    override fun onStart() {
        super.onStart()

        updatePlaylistBadge(binding.countPlayListTv, binding.playListButton)
    }

    /**
     * Stops the pull-to-refresh spinner only for non-cancelable loading states.
     */
    override fun onLoadingState(config: ProgressDialogFragment.ConfigState) {
        if (!config.cancelable) {
            binding.refreshLayout.setRefreshing(false)
        }
    }

    /**
     * Sets the title and calls the view model's loader for the current source, passing isRefresh
     * through. Both the first load and pull-to-refresh call it with true.
     */
    fun refreshList(isRefresh: Boolean) {
        when (screenType) {
            ListSource.CATEGORY -> {
                // A null category id becomes an empty string. For video categories a fixed title
                // is shown and viewModel.category is left as it was.
                viewModel.categoryId = category.id ?: ""
                if (category.isVideo) binding.titleTv.setText(R.string.live_wallpaper)
                else {
                    binding.titleTv.text = category.name
                    viewModel.category = category
                }
                viewModel.loadCategoryWallpapers(isRefresh)

            }
            ListSource.FAVORITE -> {
                binding.titleTv.setText(R.string.title_favorite)
                viewModel.fetchFavoriteList(isRefresh)
            }
            ListSource.DOWNLOAD -> {
                binding.titleTv.setText(R.string.download_action)
                viewModel.fetchDownloadWallpapers(isRefresh)
            }
            ListSource.LOCAL -> {
                binding.titleTv.setText(R.string.local_storage_title)
                viewModel.fetchLocalList(isRefresh)
            }

            ListSource.HASH_TAG -> {
                binding.titleTv.setText(R.string.couple_wallpaper)
                viewModel.fetchHashTagWallpapers(isRefresh)
            }

            else -> {

            }
        }
    }

    override fun onReleaseResources() {

    }
}
