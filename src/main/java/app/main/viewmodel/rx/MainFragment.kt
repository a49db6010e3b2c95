/*
 * Runs the main wallpaper screen: it binds the layout and sets up a two-column grid fed by the
 * shared view model's adapter, pull-to-refresh, a left drawer menu and floating collection and
 * playlist buttons. onViewReady runs the setup once per view behind the initialized flag, and
 * onDestroyView clears that flag so a recreated view is set up again. Scrolling drives two pieces
 * of state: the collection button's Boolean tag, which setState flips between "go to top" and
 * "open collection", and buttonsHidden, which fades the floating buttons out on downward scroll
 * and back in when scrolling stops or reverses. onPause and onResume pause or resume video
 * playback in the adapter, and onResume refreshes the playlist badge.
 */
package app.main.viewmodel.rx

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.binding.FragmentMainBinding
import app.data.prefs.AppSettings
import app.config.RemoteConfig
import c.a.a.a.wallpaper.WallpaperSetter
import app.playlist.ui.PlaylistFragment
import app.policy.PolicyFragment
import app.preview.DetailFragment
import app.request.RequestFragment
import app.search.SearchFragment
import app.ui.collection.CollectionFragment
import app.ui.dialog.ConfirmDialog
import app.ui.list.ListSource
import app.ui.list.ListWallpaperFragment
import app.ui.widget.SpacingItemDecoration
import app.utils.addFragment
import app.utils.allGranted
import app.utils.dp
import app.utils.findView
import app.utils.hasPermissions
import app.utils.isShownOnScreen
import app.utils.openUrl
import app.utils.removeFragment
import app.utils.replaceFragment
import app.utils.requestPermission
import app.utils.screenRatio
import app.utils.setGone
import com.baoyz.widget.PullRefreshLayout
import com.bumptech.glide.Glide
import com.dordario.girl.wallpapers.App
import com.dordario.girl.wallpapers.R
import com.dordario.girl.wallpapers.services.wallpaper.LiveWallpaper
import com.dordario.girl.wallpapers.ui.custom.CustomGridLayoutManager
import com.dordario.girl.wallpapers.ui.main.MainActivity
import com.dordario.girl.wallpapers.ui.main.fragment.MainFragmentViewModel

class MainFragment() : HiltBaseFragment() {
    /**
     * Nothing in this class assigns it, so it must be set before onViewReady: setupRecyclerView
     * reads and writes the auto-play setting through it, and the drawer switches read it.
     */
    lateinit var localStorage: AppSettings

    override fun getLayoutId(): Int = R.layout.fragment_main

    /**
     * Assigned in onViewReady. setVideoPlayback checks isInitialized before using it, but onResume
     * and the permission callback read it directly, so they rely on the view having been bound
     * first.
     */
    lateinit var binding: FragmentMainBinding
        private set
    /**
     * Number of grid columns handed to CustomGridLayoutManager.
     */
    private val gridSpanCount = 2
    /**
     * These views are looked up through the findView delegate, so they are only touched once the
     * view exists, from setupDrawer and the drawer listener.
     */
    private val menuSwitch: CompoundButton by findView(R.id.menuSwitch)
    private val autoPlaySwitch: CompoundButton by findView(R.id.autoPlayVideo)
    private val playVideoContainer: LinearLayout by findView(R.id.playVideoContainer)

    /**
     * Scoped to the activity, so the adapter, its items and the lists outlive this fragment's
     * view. That is why holdWallpapers can find items left over from an earlier view.
     */
    val viewModel: MainFragmentViewModel by lazy { ViewModelProvider(requireActivity()).get(MainFragmentViewModel::class.java) }

    /**
     * Fades the three floating controls back in, but only while the collection button is on
     * screen. They are set to alpha 0 and made visible, then only the collection button is
     * animated. Its update listener copies the animated value onto the playlist button and the
     * badge, so all three fade together. Cancelling first stops a running fade-out, so its end
     * action does not hide the buttons again.
     */
    private val showButtonsTask = Runnable {
        if (!binding.collectionButton.isShownOnScreen) return@Runnable
        binding.collectionButton.alpha = 0f
        binding.collectionButton.setGone(false)
        binding.playListButton.alpha = 0f
        binding.playListButton.setGone(false)
        binding.countPlayListTv.alpha = 0f
        binding.countPlayListTv.setGone(false)
        binding.collectionButton.animate().cancel()
        binding.collectionButton.animate().alpha(1f)
            .setDuration(500L)
            .setUpdateListener {
                // The value runs from 0 to 1 over the 500 ms. Halfway through, for example, it is
                // 0.5, so both views sit at alpha 0.5, the same as the collection button.
                binding.playListButton.alpha = it.animatedValue as Float
                binding.countPlayListTv.alpha = it.animatedValue as Float
            }
            .start()
    }

    /**
     * True from the first setup until onDestroyView, so a second onViewReady on the same view does
     * nothing.
     */
    private var initialized = false
    /**
     * True after a downward scroll has started the fade-out, so that later scroll frames do not
     * restart it.
     */
    private var buttonsHidden = false
    /**
     * Holds the last pulse started by setState, so the next call can cancel it.
     */
    private var collectionAnimator: AnimatorSet? = null

    override fun onViewReady(view: View) {
        super.onViewReady(view)

        binding = FragmentMainBinding.bind(view)
        setupCollapsingHeader(binding.appBarLayout)

        // Setup order matters: holdWallpapers empties the adapter before setupRecyclerView
        // attaches it, and the adapter callbacks and auto-play flag are set before the reload
        // action is posted.
        synchronized(this) {
            if (this::binding.isInitialized && !initialized) {
                initialized = true
                viewModel.reset()
                holdWallpapers()
                setupRecyclerView()
                setupRefresh()
                setupDrawer()
                setupPlaylistUi()

                viewModel.wallpaperAdapter.loadNativeAd()
                // The reload is posted 500 ms later. holdWallpapers' comment describes it as what
                // refills the grid.
                postActionDelayed(ReloadWallpapersAction(this), 500L)

                Analytics.trackScreen(activity, "MainFragment")
                // The more-apps list is loaded only when remote config reports an active server.
                // Otherwise moreAppAdapter stays empty and the menu button keeps its section
                // hidden.
                if (RemoteConfig.config.isActiveServer()) {
                    viewModel.loadMoreApps()
                }
            }
        }
    }

    /**
     * Does nothing before the view is bound. Resuming passes 0L to the adapter.
     */
    fun setVideoPlayback(active: Boolean) {
        if (!this::binding.isInitialized) return

        if (active) {
            viewModel.wallpaperAdapter.resumePlayback(0L)
        } else {
            viewModel.wallpaperAdapter.pausePlayback()
        }
    }

    override fun onDestroyView() {
        // A screen opened with replaceFragment destroys this view; the next view is set up again.
        initialized = false
        super.onDestroyView()
    }

    /**
     * The grid is laid out and sized empty: what the adapter holds (the first page the splash waited
     * for, or the items of a view a replacing screen destroyed) waits for ReloadWallpapersAction.
     */
    private fun holdWallpapers() {
        // With an empty adapter there is nothing to hold, and wallpaperList keeps whatever it held
        // before.
        if (viewModel.wallpaperAdapter.items.isEmpty()) return
        // The list is cleared first so that it mirrors the adapter exactly and does not pile up
        // items from earlier views.
        viewModel.wallpaperList.clear()
        viewModel.wallpaperList.addAll(viewModel.wallpaperAdapter.items)
        viewModel.wallpaperAdapter.setData(emptyList())
    }

    override fun onPause() {
        // Videos are paused before the fragment stops being active.
        setVideoPlayback(false)
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Only this fragment's storage request counts, and only when every permission was granted.
        // A denial does nothing.
        if (requestCode == PERMISSION_READ_STORAGE && allGranted(grantResults)) {
            addFragment(
                ListWallpaperFragment.newInstance(ListSource.LOCAL, null),
                addToBackStack = true,
            )
            updatePlaylistBadge(binding.countPlayListTv, binding.playListButton)
        }
    }

    override fun onResume() {
        val mainActivity = activity as? MainActivity
        // Playback resumes only when the host is MainActivity and it allows ads. Otherwise videos
        // stay paused from onPause.
        if (mainActivity?.canShowAds() == true) {
            setVideoPlayback(true)
        }
        super.onResume()
        updatePlaylistBadge(binding.countPlayListTv, binding.playListButton)
    }

    private fun setupRecyclerView() {
        val gridLayoutManager =
            CustomGridLayoutManager(contextWrapper, gridSpanCount, RecyclerView.VERTICAL, false)
        binding.recyclerView.apply {
            layoutManager = gridLayoutManager
            setHasFixedSize(true)
        }

        // The adapter's padding is given the same value as the 4 dp decoration spacing, so item
        // sizing matches the gaps.
        val decoration = SpacingItemDecoration(4f.dp)
        viewModel.wallpaperAdapter.padding = decoration.spacing
        viewModel.wallpaperAdapter.requestManager = Glide.with(this)

        // Small screens never auto-play videos and the option is hidden
        viewModel.wallpaperAdapter.autoPlayEnabled = if (requireContext().screenRatio < 1.7) {
            localStorage.setAutoPlayVideo(false)
            playVideoContainer.setGone(true)
            false
        } else {
            localStorage.isAutoPlayVideo()
        }

        binding.recyclerView.addItemDecoration(decoration)
        // Any data change stops the pull-to-refresh spinner.
        viewModel.wallpaperAdapter.onDataChangedCallback = {
            binding.refreshLayout.setRefreshing(false)
        }
        // The adapter position is converted to a data index. A negative index, or an empty list,
        // opens nothing. Otherwise the whole list and the index go to DetailFragment.
        viewModel.wallpaperAdapter.onItemClickListener = { clickView, position, _ ->
            val realPos = viewModel.wallpaperAdapter.toDataPosition(position)
            val data = viewModel.wallpaperAdapter.items
            if (realPos >= 0 && data.isNotEmpty()) {
                val detailFragment =
                    DetailFragment.newInstance(ListSource.MAIN, data, realPos, clickView)
                addFragment(
                    detailFragment,
                    tag = "DetailFragment_MainFragment",
                    isBottomTop = false,
                    addToBackStack = true,
                )
            }
        }

        // onScrolled casts this tag to Boolean, so it has to be set before the listener is added.
        binding.collectionButton.tag = false
        binding.recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Each state change cancels a pending fade-in. Once scrolling is idle and
                    // nothing is loading, the buttons come back 500 ms later unless another scroll
                    // starts first.
                    removeCallbacks(showButtonsTask)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !viewModel.wallpaperAdapter.isLoading) {
                        buttonsHidden = false
                        postDelayedIfAttached(showButtonsTask, 500L)
                    }
                }

                override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                    val collectionHidden = binding.collectionButton.tag as Boolean
                    // Beyond the first page, scrolling up (or dy of 0) switches the button to "go
                    // to top", and scrolling down switches it back. With a pageSize of 20 and the
                    // last visible position at 25, an upward scroll calls setState(true). Within
                    // the first page the button is always forced back to collection mode.
                    if (viewModel.wallpaperAdapter.lastVisiblePosition > viewModel.wallpaperAdapter.pageSize) {
                        when {
                            dy <= 0 -> {
                                if (!collectionHidden) {
                                    setState(true)
                                }
                            }

                            dy > 0 -> {
                                if (collectionHidden) {
                                    setState(false)
                                }
                            }
                        }
                    } else if (collectionHidden) {
                        setState(false)
                    }

                    // While a page is loading, the buttons are neither faded out nor shown again.
                    if (viewModel.wallpaperAdapter.isLoading) return

                    when {
                        dy > 0 -> {
                            if (!buttonsHidden) {
                                buttonsHidden = true
                                binding.collectionButton.animate().cancel()
                                binding.collectionButton.animate().alpha(0f)
                                    .setDuration(500L)
                                    .setUpdateListener {
                                        // This is the mirror of the fade-in: a fraction of 0.25
                                        // gives alpha 0.75.
                                        binding.playListButton.alpha =
                                            1 - (it.animatedValue as Float)
                                        binding.countPlayListTv.alpha =
                                            1 - (it.animatedValue as Float)
                                    }
                                    .withEndAction {
                                        // When the fade-out finishes, all three views are set to
                                        // gone.
                                        binding.collectionButton.setGone(true)
                                        binding.playListButton.setGone(true)
                                        binding.countPlayListTv.setGone(true)
                                    }
                                    .start()
                            }
                        }

                        dy < 0 -> {
                            // Scrolling up shows the buttons straight away instead of waiting for
                            // the idle delay.
                            buttonsHidden = false
                            showButtonsTask.run()
                        }
                    }
                }
            },
        )
        // The view model can hide or show the buttons directly. The observer is tied to the view
        // lifecycle, so it stops when the view is destroyed.
        viewModel.isButtonsHidden.observe(viewLifecycleOwner) {
            binding.collectionButton.setGone(it)
            binding.playListButton.setGone(it)
            binding.playListButton.alpha = if (it) 0f else 1f
            binding.countPlayListTv.setGone(it)
            binding.countPlayListTv.alpha = if (it) 0f else 1f
        }
        // The adapter is attached last, after its layout values, callbacks and auto-play flag are
        // set.
        binding.recyclerView.adapter = viewModel.wallpaperAdapter
    }

    private fun setupRefresh() {
        binding.refreshLayout.setColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
        binding.refreshLayout.setRefreshStyle(PullRefreshLayout.STYLE_SMARTISAN)
        binding.refreshLayout.setOnRefreshListener {
            // Pending work held in the view model's disposables is cleared before a forced reload
            // (true).
            viewModel.disposables.clear()
            viewModel.loadWallpapers(true)
        }
    }

    private fun setupDrawer() {
        // No toolbar is passed and the drawer icon is turned off, so the drawer is opened only
        // through menuButton.
        val drawerToggle = ActionBarDrawerToggle(
            activity,
            binding.drawerLayout,
            null,
            R.string.app_name, R.string.app_name,
        )

        binding.drawerLayout.addDrawerListener(drawerToggle)
        drawerToggle.isDrawerIndicatorEnabled = false
        drawerToggle.syncState()

        binding.menuButton.setOnClickListener {
            // Visibility is checked again each time the drawer opens, because the more-apps list
            // may arrive after setup.
            binding.leftMenu.findViewById<LinearLayout>(R.id.containerMore)
                .setGone(viewModel.moreAppAdapter.items.isEmpty())
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }

        // This visibility comes from remote config once, at setup.
        binding.leftMenu.findViewById<LinearLayout>(R.id.coupleWallpaperBlock)
            .setGone(RemoteConfig.config.hashTagCouple.isEmpty())

        binding.drawerLayout.findViewById<LinearLayout>(R.id.downloadList).setOnClickListener {
            addFragment(
                ListWallpaperFragment.newInstance(ListSource.DOWNLOAD, null),
                tag = "DOWNLOAD",
                addToBackStack = true,
            )
            dismissMenu()
        }
        binding.drawerLayout.findViewById<LinearLayout>(R.id.menuFavorite).setOnClickListener {
            addFragment(
                ListWallpaperFragment.newInstance(ListSource.FAVORITE, null),
                tag = "FAVORITE",
                addToBackStack = true,
            )
            dismissMenu()
        }
        binding.drawerLayout.findViewById<LinearLayout>(R.id.menuPolicy).setOnClickListener {
            // A screen opened with replaceFragment destroys this view, so setup runs again when
            // the user comes back.
            replaceFragment(PolicyFragment::class, addToBackStack = true)
            dismissMenu()
            Analytics.logEvent(AnalyticsEvent.Policy)
        }
        binding.drawerLayout.findViewById<LinearLayout>(R.id.menuReset).setOnClickListener {
            // On confirm, the live wallpaper service is stopped and the wallpaper cleared. Only if
            // clearing succeeds are the scenario index reset, auto change turned off, the
            // "WallpaperChangerTask" unique work cancelled and a toast shown. A failure shows
            // nothing.
            ConfirmDialog.ConfirmDialogCompanion.show(ConfirmDialog.Companion, parentFragmentManager, null,
                getString(R.string.msg_confirm_reset_wallpaper), false, null, null, true, false, null, null,
                {
                    contextWrapper?.stopService(
                        Intent(
                            App.instance,
                            LiveWallpaper::class.java
                        )
                    )
                    val isSuccess = WallpaperSetter.INSTANCE.clearWallpaper()
                    if (isSuccess) {
                        viewModel.localStorage.setScenarioChangedWallpaperIndex(0)
                        viewModel.localStorage.setOnAutoChange(false)
                        WorkManager.getInstance(App.instance)
                            .cancelUniqueWork("WallpaperChangerTask")
                        showToastRes(R.string.reset_wallpaper_success)
                    }
                }, 768,
            )
            dismissMenu()
            Analytics.logEvent(AnalyticsEvent.ResetWallpaper)
        }
        binding.drawerLayout.findViewById<LinearLayout>(R.id.menuContact).setOnClickListener {
            // Set only when the chooser starts without throwing. If there is no activity, or the
            // launch throws, a toast is shown instead. The event is logged either way.
            var sent = false
            val addresses = getString(R.string.contact_email)
            activity?.apply {
                val sendMail: (to: String, subject: String, message: String) -> Unit = { to, subject, message ->
                    val emailIntent = Intent(Intent.ACTION_SEND)
                    with(emailIntent) {
                        type = "text/plain"

                        putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
                        putExtra(Intent.EXTRA_SUBJECT, subject)
                        putExtra(Intent.EXTRA_TEXT, message)
                    }
                    try {
                        startActivity(Intent.createChooser(emailIntent, "Send mail..."))
                        sent = true
                    } catch (e: Exception) {
                    }
                }

                sendMail(addresses, "Send request email", "Hello, ")
            }

            if (!sent) {
                showToastRes(R.string.activity_not_found)
            }
            Analytics.logEvent(AnalyticsEvent.SendEmail)
        }
        binding.drawerLayout.findViewById<LinearLayout>(R.id.requestWallpaper).setOnClickListener {
            dismissMenu()
            replaceFragment(RequestFragment::class, addToBackStack = true)
        }
        binding.drawerLayout.findViewById<LinearLayout>(R.id.localImageBlock).setOnClickListener {
            dismissMenu()
            // A null contextWrapper makes this comparison false, so the local list opens without
            // asking for permission.
            if (contextWrapper?.hasPermissions() == false) {
                ConfirmDialog.ConfirmDialogCompanion.show(ConfirmDialog.Companion, parentFragmentManager, null,
                    String.format(
                        getString(R.string.permission_required),
                        getString(R.string.app_name),
                    ), false,
                    getString(R.string.deny),
                    getString(R.string.accept), true, false, null, null,
                    {
                        // The answer comes back in onRequestPermissionsResult under the same
                        // request code.
                        requestPermission(PERMISSION_READ_STORAGE)
                    }, 768,
                )
            } else {
                addFragment(
                    ListWallpaperFragment.newInstance(ListSource.LOCAL, null),
                    addToBackStack = true,
                )
            }
        }
        binding.drawerLayout.findViewById<LinearLayout>(R.id.coupleWallpaperBlock).setOnClickListener {
            addFragment(
                ListWallpaperFragment.newInstance(ListSource.COUPLE, null),
                tag = "COUPLE",
                addToBackStack = true,
            )
            dismissMenu()
            Analytics.logEvent(AnalyticsEvent.CoupleWallpapers)
        }

        val containerAds = binding.leftMenu.findViewById<RecyclerView>(R.id.containerAds)
        containerAds.apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
        }
        // A click opens the app's URL, closes the drawer and logs the item's id and name.
        viewModel.moreAppAdapter.onItemClickListener = { _, model ->
            openUrl(model.url)
            dismissMenu()
            Analytics.logEvent(AnalyticsEvent.GPlayMore, model.id, model.name)
        }
        containerAds.adapter = viewModel.moreAppAdapter

        // Saving the notify choice also asks MainActivity's view model to reschedule
        // notifications.
        menuSwitch.setOnCheckedChangeListener { _, isChecked ->
            localStorage.setOnNotify(isChecked)
            (activity as? MainActivity)?.viewModel?.scheduleNotifications()
        }

        // The adapter flag, the current playback and the stored setting are all updated together.
        autoPlaySwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.wallpaperAdapter.autoPlayEnabled = isChecked
            setVideoPlayback(isChecked)
            localStorage.setAutoPlayVideo(isChecked)
        }

        binding.drawerLayout.addDrawerListener(
            object : DrawerLayout.SimpleDrawerListener() {
                override fun onDrawerOpened(drawerView: View) {
                    // Setting isChecked here fires the listeners above only when the stored value
                    // differs from what the switch shows. In that case the same value is written
                    // back and notifications are rescheduled.
                    menuSwitch.isChecked = localStorage.isOnNotify()
                    autoPlaySwitch.isChecked = localStorage.isAutoPlayVideo()
                    Analytics.logEvent(AnalyticsEvent.OpenLeftMenu)
                }
            },
        )
    }

    private fun setupPlaylistUi() {
        binding.searchButton.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("1", null)
            bundle.putString("2", null)
            val fragment = SearchFragment()
            fragment.arguments = bundle
            addFragment(fragment, tag = "SearchFragment")
        }
        binding.collectionButton.setOnClickListener {
            // The tag is true while the button acts as "go to top"
            if (it.tag as Boolean) {
                // In go-to-top mode the grid jumps to the first item and the header expands.
                // Otherwise the collection screen replaces this one.
                binding.recyclerView.scrollToPosition(0)
                binding.appBarLayout.setExpanded(true, true)
                viewModel.wallpaperAdapter.isPlaylistActive = false
            } else {
                replaceFragment(CollectionFragment::class, isBottomTop = false, addToBackStack = true)
            }
        }
        binding.playListButton.setOnClickListener {
            // Any existing playlist screen is removed before a new one replaces this screen.
            removeFragment(PlaylistFragment::class)
            replaceFragment(PlaylistFragment::class, addToBackStack = true)
        }
        // Each time the view model's wallpapers change, the playlist badge count is updated.
        viewModel.wallpapers.observe(viewLifecycleOwner) { ls ->
            updateCounts(binding.countPlayListTv, binding.playListButton, ls)
        }
    }

    private fun setState(goToTop: Boolean) {
        // Cancelling the previous pulse keeps rapid mode flips from running animations on top of
        // each other.
        collectionAnimator?.cancel()
        // The tag is written before animating because onScrolled reads it to pick the next
        // transition.
        binding.collectionButton.tag = goToTop
        binding.collectionButton.setImageResource(
            if (goToTop) R.drawable.ic_go_to_top else R.drawable.ic_home_scroll
        )
        // Over 500 ms with deceleration, the button goes from alpha 0.3 to 1 and scales 1 → 0.9 →
        // 1.4 → 1.
        val alphaAnimator = ObjectAnimator.ofFloat(binding.collectionButton, "alpha", 0.3f, 1f)
        val scaleXAnimator = ObjectAnimator.ofFloat(binding.collectionButton, "scaleX", 1f, 0.9f, 1.4f, 1f)
        val scaleYAnimator = ObjectAnimator.ofFloat(binding.collectionButton, "scaleY", 1f, 0.9f, 1.4f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.setDuration(500L)
        animatorSet.interpolator = DecelerateInterpolator()
        animatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator)
        collectionAnimator = animatorSet
        animatorSet.start()
    }

    private fun dismissMenu() {
        // An exception thrown while closing the drawer is caught, so callers still go on to their
        // next step.
        runCatching(CloseDrawerAction(this))
    }

    companion object {
        /**
         * Links requestPermission in the local-images handler to the check in
         * onRequestPermissionsResult.
         */
        private const val PERMISSION_READ_STORAGE = 104
    }
}
