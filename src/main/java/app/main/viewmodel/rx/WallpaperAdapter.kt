/*
 * Feeds a paged wallpaper grid that mixes native ad slots in with the wallpapers and auto-plays
 * cached videos in cells that are fully on screen. Adapter positions hold data items, ad slots and
 * a loading footer. getDataCount, countAdsBefore, getItemViewType and toDataPosition map between
 * these positions and item indices, and onBindItem uses that mapping to bind either a wallpaper
 * cell or the one shared currentAd. Scroll-state and detach events post delayed ScrollCheckTask
 * runs on the main handler. Each run collects fully visible video cells and lends them players
 * from a small VideoPlayer pool made in onAttachedToRecyclerView. release clears handler
 * callbacks, players, the ad and the list.
 */
package app.main.viewmodel.rx

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import c.a.a.a.ads.AdManager
import c.a.a.a.ads.AdPlacement
import app.analytics.MetricsTracker
import app.base.adapter.BindingAdapter
import app.base.adapter.LoadMoreGridAdapter
import app.binding.ItemMainRecyclerViewBinding
import app.binding.NativeAdBinding
import app.config.AdConfig
import app.ui.list.ListSource
import app.ui.widget.VideoPlayer
import c.a.a.a.wallpaper.WallpaperSetter
import c.g.b.e.e.a.Extensions
import com.dordario.girl.wallpapers.R
import com.dordario.girl.wallpapers.data.model.AdsModel
import com.dordario.girl.wallpapers.data.model.WallpaperModel
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.Random
import kotlin.math.max
import kotlin.math.min

/**
 * screenType is read at inflate and bind time, so a change only affects cells created or bound
 * afterwards. Only MAIN gets the video player pool and the HOME ad placement.
 */
open class WallpaperAdapter(
    var screenType:ListSource = ListSource.MAIN,
    private val videoVisibilityListener: VideoVisibilityListener? = null
) : LoadMoreGridAdapter<WallpaperModel>() {

    /** True while the home feed loads a page; SplashFragment waits for it to clear. */
    var isDataLoading = false

    /** Told after each home feed load ends, with whether the grid holds items. */
    var onLoadResultListener: ((Boolean) -> Unit)? = null


    /**
     * Every delayed playback check is posted here. release and pausePlayback drop all of them with
     * removeCallbacksAndMessages(null).
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Returned by getItemViewType for ad slots and matched in onCreateItemViewHolder. It must stay
     * distinct from TYPE_ITEM and TYPE_LOADING, or cells would be inflated with the wrong binding.
     */
    private val adViewType = 400 // Define a unique type for ads

    /**
     * Starting value only, for example 16 when spanCount is 2. onAttachedToRecyclerView recomputes
     * it from AdConfig.
     */
    private var adInterval = spanCount * 8
    /**
     * Read once at construction. When true, every ad-aware method falls back to plain data
     * positions.
     */
    private val nativeAdsUnsupported = !AdConfig.supportNative


    @JvmField
    var onDeleteClickListener: ((WallpaperModel) -> Unit)? = null

    private val random = Random()

    /**
     * Stays null unless created at attach time. A null pool turns off updateVideoPlayback and the
     * kind 1 check.
     */
    private var exoPlayers: Array<VideoPlayer>? = null

    /**
     * Caps both the pool size and how many videos bindVideoPlayers plays at once.
     */
    private val exoPlayerCount = 2

    private var lastScrollOffset = 0

    /**
     * True when the scroll offset grew or stayed the same since the last kind 0 check. It picks
     * the direction collectVisibleVideos walks.
     */
    private var scrollingUp = false

    /**
     * Cleared by the first kind 0 check. Until then, scheduleResumeCheck does nothing.
     */
    private var isFirstLayout = true

    var autoPlayEnabled = false

    /**
     * Lets onViewDetachedFromWindow schedule only one check. Only setData resets it.
     */
    private var videoCheckScheduled = false


    class WallpaperViewHolder(binding: ItemMainRecyclerViewBinding) :
        BindingAdapter.BindingHolder<WallpaperModel, ItemMainRecyclerViewBinding>(binding) {

        /**
         * The pool player showing in this cell, or null. It is cleared on recycle and when the
         * cell stops being fully visible.
         */
        var player: VideoPlayer? = null
    }

    /**
     * One ad is shared by every ad slot. Its count rises on each bind and is compared with
     * adImpressionLimit in loadNativeAd.
     */
    private var currentAd: AdsModel? = null

    /**
     * Blocks overlapping ad requests. Both the success and error callbacks clear it.
     */
    private var adLoading: Boolean = false

    private val adImpressionLimit = AdConfig.numberOfAdImpressions

    private var adDisposable: Disposable? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val nativeAdCount = AdConfig.nativeAdCount.toInt()
        // Example: nativeAdCount 10 with spanCount 3 gives 10, while nativeAdCount 2 with
        // spanCount 3 gives 24.
        adInterval = if(nativeAdCount > spanCount)  nativeAdCount else spanCount * 8
        listener = videoVisibilityListener

        val context = recyclerView.context
        // The exoPlayers == null check stops a reattach from building a second pool.
        if (WallpaperSetter.INSTANCE.isLiveWallpaperSupported() && exoPlayerCount > 0 && exoPlayers == null && screenType == ListSource.MAIN) {
            exoPlayers = Array(exoPlayerCount) { VideoPlayer(context) }
        }
     }


    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // runCatching swallows any failure during cleanup. The image request is cleared and the
        // player reference dropped, so the recycled holder starts with no player.
        kotlin.runCatching {
            if (holder is WallpaperViewHolder) {
                requestManager.clear(holder.binding.imageView)
                holder.binding.imageView.setImageDrawable(null)
                holder.player?.hide(false)
                holder.player = null
            }
        }
    }


     /**
      * Ads are inserted only once the first two rows are full. Example: spanCount 2, adInterval 16
      * and 40 items give afterFirstAd 36, then 36 / 16 + 1 = 3 ads, so 43 is returned. With 3
      * items, afterFirstAd is -1 and 3 is returned.
      */
     override fun getDataCount(): Int {
        val count = super.getDataCount()
        if(nativeAdsUnsupported) return count

        val afterFirstAd = count - spanCount * 2
        if (afterFirstAd < 0) {
            return count // Show no ads yet (only the first two rows)
        }

        // Parsed as (afterFirstAd / adInterval) + 1 because division binds tighter than addition.
        val adsAfter = afterFirstAd / adInterval+1 // Ads start after the first two rows, then every adInterval items
        return count + adsAfter  }

   /**
    * Uses adInterval + 1 as the period, one ad plus adInterval items, and counts an ad sitting
    * exactly at position. Example with spanCount 2 and adInterval 16: position 4 gives 1 and
    * position 21 gives 17 / 17 + 1 = 2.
    */
   fun countAdsBefore(position: Int): Int {
       if(nativeAdsUnsupported) return 0

        val afterFirstAd = position - spanCount * 2
        if (afterFirstAd < 0) {
            return 0 // No ads before or at this point
        }
        return afterFirstAd / (adInterval + 1) + 1
    }

    /**
     * For ad or footer positions it returns the negated ad count, which is negative once any ad
     * precedes the position, so items.getOrNull yields null there.
     */
    fun toDataPosition(position: Int): Int {
        val itemType = getItemViewType(position)
        return if (itemType == TYPE_ITEM) {
            position - countAdsBefore(position)
        } else {
            -countAdsBefore(position) // Not a data item (ad or footer)
        }
    }


    override fun onBindItem(holder: RecyclerView.ViewHolder, position: Int) {


        if (holder is WallpaperViewHolder) {

            // Example with spanCount 2 and adInterval 16: adapter position 5 minus one earlier ad
            // is item index 4.
            val newPosition =  position - countAdsBefore(position)

            val data = items[newPosition]

            val binding = holder.binding
            Extensions.setGone(binding.statusLivePhotoView, !data.isVideo)


            // In PLAYLIST the favoriteStatus button deletes the item. Other non-MAIN lists show it
            // only for favorites, and MAIN leaves it untouched.
            if (screenType == ListSource.PLAYLIST) {
                binding.favoriteStatus.setOnClickListener {
                    onDeleteClickListener?.invoke(data)
                }
            } else if (screenType != ListSource.MAIN) {
                Extensions.setGone(binding.favoriteStatus, !data.isFavorite)
            }

            // The listener receives the adapter position, not the item index.
            binding.animCardView.setOnClickListener {
                onItemClickListener?.invoke(binding.root, position, data)
            }

            with(binding.imageView) {
                // A random colour at alpha 180 shows behind the image while it loads.
                setBackgroundColor(Color.argb(180, random.nextInt(256), random.nextInt(256), random.nextInt(256)))
                requestManager.load(data.toUrl()).apply(requestOptions)
                    .error(requestManager.load(data.getUrlFailMin(data.toUrl())))
                    .into(binding.imageView)
            }
            if (screenType == ListSource.MAIN || screenType == ListSource.CATEGORY || screenType == ListSource.SEARCH || screenType == ListSource.COUPLE) {
                // Views are tracked only on these four screens and only for items not loaded from
                // local storage.
                if (MetricsTracker.metricsEnabled && !data.isFromLocalStorage()) {
                    // Each wallpaper is counted only once per session
                    val realId = data.realId
                    // Adding only when absent queues one Event per realId for as long as viewedIds
                    // keeps it.
                    if (!MetricsTracker.viewedIds.contains(realId)) {
                        MetricsTracker.viewedIds.add(realId)
                        MetricsTracker.pendingEvents.add(
                            MetricsTracker.Event("viewCount", realId, data.hashCode(), "view",
                                if (data.isVideo) "video" else "image")
                        )
                        MetricsTracker.onEventAdded()
                    }
                }
            }

         }else if(holder is NativeAdBinder){

            // Read once so the whole bind uses one ad even if loadNativeAd swaps the field.
            val nativeAd = currentAd
            val view: CardView = holder.binding.cardView
            val lp = view.layoutParams

            if(nativeAd != null) {
                // Every bind counts, including rebinding the same slot. Once count passes
                // adImpressionLimit, loadNativeAd may fetch a new ad.
                nativeAd.count += 1
                Extensions.setGone(view, false)
                val desiredHeight = ViewGroup.LayoutParams.WRAP_CONTENT
                if (lp.height != desiredHeight) {
                    lp.height = desiredHeight
                }
                holder.bind(nativeAd.ads)
            }else{
                // Without an ad the slot is gone and zero high, so it takes no space.
                Extensions.setGone(view, true)
                val desiredHeight = 0
                if (lp.height != desiredHeight) {
                    lp.height = desiredHeight
                }
            }
        }
    }

    override fun setData(data: List<WallpaperModel>) {
        super.setData(data)
        // Lets the next detach schedule a playback check again.
        videoCheckScheduled = false
    }

    override fun getItemViewType(position: Int): Int {

        if(nativeAdsUnsupported){
            return super.getItemViewType(position)
        }

        // The footer sits right after the last adapter item until the end is reached.
        if ((position == getDataCount()) && !isEndReached) {
            return TYPE_LOADING // Footer (loading)

        }

        val afterFirstAd = position - spanCount * 2
        // Example with spanCount 2 and adInterval 16: positions 4, 21 and 38 are ad slots.
        return if (afterFirstAd >= 0 && (afterFirstAd == 0 || afterFirstAd % (adInterval + 1) == 0)) {
            adViewType // It's an ad
        } else {
            TYPE_ITEM // Not an ad
        }

    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // Detach events schedule one check 200 ms later until the next setData.
        if (!videoCheckScheduled && autoPlayEnabled) {
            videoCheckScheduled = true
            updateVideoPlayback(200)
        }
    }
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Each state change restarts the 800 ms check. Ads load only once scrolling stops.
        updateVideoPlayback(800)
        if(newState == RecyclerView.SCROLL_STATE_IDLE) loadNativeAd()
     }

    override fun isClickable(): Boolean {
        return false
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Ad slots get a NativeAdBinder, and any other type reaching here gets a wallpaper cell.
        val holder = if (viewType == adViewType) {
            val binding = NativeAdBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            NativeAdBinder(binding)
        } else {
            val binding = ItemMainRecyclerViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            // MAIN keeps the layout as inflated. PLAYLIST turns favoriteStatus into a visible 20
            // dp delete icon, which onBindItem wires to onDeleteClickListener.
            if (screenType == ListSource.MAIN) {

            } else if (screenType == ListSource.PLAYLIST) {
                Extensions.setGone(binding.favoriteStatus, false)
                binding.favoriteStatus.iconSize = Extensions.dpToPx(20f)
                binding.favoriteStatus.setIconResource(R.drawable.ic_delete)
            }
            WallpaperViewHolder(binding)
        }

        return holder


    }


    open fun release() {
        // Callbacks go first so no pending check runs against players being released below.
        mainHandler.removeCallbacksAndMessages(null)
        resetState()

        exoPlayers?.forEach {
            it.reset()
           // Each player is reset, its listeners detached, then stopped and released, and marked
           // not showing.
           it.exoPlayer!!.apply {
                 removeVideoListener(it)
                stop()
                removeListener(it)
                release()
            }.also { _ ->
                it.showing = false
            }
        }

        // The ad is destroyed and its reference dropped before the pending request is disposed.
        currentAd?.ads?.destroy()
        currentAd = null
        adDisposable?.dispose()

        recyclerView?.clear()
        recyclerView = null
        listener = null
        items.clear()
    }

    open fun resetState() {
        // Empties the list and refreshes the whole grid in one call.
        lastVisiblePosition = 0
        items.clear()
        notifyDataSetChanged()
    }

    private fun updateVideoPlayback(delay: Long) {

        // Before the new check, any player whose cell is no longer fully visible is hidden. Its
        // holder is unlinked so the cell can take a player again later.
        if (exoPlayers == null || !autoPlayEnabled) return

        getRecyclerView()?.run {
            exoPlayers!!.forEach {
                val parentView = it.getParentView()
                if(parentView!=null){
                    if (!isViewFullyVisible(this, parentView)) {
                        it.hide(false)
                        (findContainingItemView(parentView)?.run { getChildViewHolder(this) } as? WallpaperViewHolder)?.apply {
                            player = null
                        }
                    }
                }

            }
        }

        // Each call cancels the pending check, so during repeated calls only the last delay
        // applies.
        mainHandler.removeCallbacks(scrollCheckRunnable)
        mainHandler.postDelayed(scrollCheckRunnable, delay)

    }

    fun scheduleResumeCheck() {
        // Debounced 300 ms check that rebinds players to visible cells. It is ignored until the
        // first scroll check has run.
        if (!autoPlayEnabled || isFirstLayout) return

        mainHandler.removeCallbacks(playCheckRunnable) // cancel old
        mainHandler.postDelayed(playCheckRunnable, 300)
    }


    // kind 0: check after scrolling, kind 1: resume check
    private inner class ScrollCheckTask(private val kind: Int = 0) : Runnable {

        /**
         * Kind 0 records scroll direction and reports videos in a range widened by two rows. Kind
         * 1 only rebinds the videos that are visible now, reports nothing and does not check
         * autoPlayEnabled.
         */
        override fun run() {
            when (kind) {
                0 -> {
                    isFirstLayout = false

                    val recyclerView = getRecyclerView()

                    if (!autoPlayEnabled || recyclerView == null) return

                    val offset = recyclerView.computeVerticalScrollOffset()
                    // Example: offset 500 after 300 sets scrollingUp to true.
                    scrollingUp = offset >= lastScrollOffset
                    lastScrollOffset = offset
                    val visibleVideos = collectVisibleVideos(recyclerView,  true)
                    bindVideoPlayers(visibleVideos)
                }
                1 -> {
                    val recyclerView = getRecyclerView()
                    if (exoPlayers == null || recyclerView == null) return
                    val visibleVideos = collectVisibleVideos(recyclerView, false)
                    bindVideoPlayers(visibleVideos)
                }
                else -> throw NullPointerException()
            }
        }

    }
    /**
     * Two separate instances let removeCallbacks cancel each kind without touching the other.
     */
    private val scrollCheckRunnable = ScrollCheckTask()
    private val playCheckRunnable = ScrollCheckTask(1)


    private companion object {

        // Only the last exoPlayerCount entries get players. Example: with 5 entries and a pool of
        // 2, startIndex is 3, so indices 4 and 3 are served. Entries without a cached path are
        // skipped. A holder keeps its own player; otherwise it takes one not showing, and stays
        // null if all are showing.
        private fun WallpaperAdapter.bindVideoPlayers(visibleVideos: List<Pair<WallpaperModel, WallpaperViewHolder>>) {

            if (visibleVideos.isEmpty()) return
            val startIndex = max(visibleVideos.size - exoPlayerCount, 0)

            for (i in visibleVideos.size - 1 downTo startIndex) {
                val (data, holder) = visibleVideos[i]
                val path = data.pathCacheVideo ?: continue
                val file = File(path)
                val card = holder.binding.animCardView

                val player = holder.player
                if (player == null) {
                    val exoPlayer = exoPlayers!!.find { !it.showing }
                    exoPlayer?.showVideo(card, file)
                    holder.player = exoPlayer
                }else{
                    player.showVideo(card, file)
                }
            }
        }


        private fun WallpaperAdapter.isViewFullyVisible(
            recyclerView: RecyclerView,
            view: View
        ): Boolean {
            // Compares screen coordinates relative to the list's top. Example: a list at y 100 and
            // 1000 high, with a view at y 150 and 300 high, gives top 50 and bottom 350, so the
            // view is fully visible.
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val listLocation = IntArray(2)
            recyclerView.getLocationOnScreen(listLocation)
            val viewTop = location[1] - listLocation[1]
            // Compares the view's top and bottom, taken from the RecyclerView's top, with the
            // RecyclerView's height; partly hidden views return false.
            return viewTop + view.height <= recyclerView.height - 0 && viewTop >= 0
        }


        // The walk order decides which cells bindVideoPlayers serves, because it serves the end of
        // the list. When a second collected holder shares a player with an earlier one, its
        // reference is cleared so one player never serves two cells.
        private fun WallpaperAdapter.collectVisibleVideos(
            recyclerView: RecyclerView,  isScrolling: Boolean
        ): MutableList<Pair<WallpaperModel, WallpaperViewHolder>> {

            val visibleVideos = mutableListOf<Pair<WallpaperModel, WallpaperViewHolder>>()

            val lastVisible = gridLayoutManager.findLastVisibleItemPosition()
            val firstVisible = gridLayoutManager.findFirstVisibleItemPosition()


            // -1 means no items are laid out.
            if (lastVisible == -1 || firstVisible == -1) return visibleVideos

            if (scrollingUp) {
                var i = firstVisible
                // Example: with firstVisible 4, lastVisible 9 and spanCount 2, scrolling ends at
                // min(getDataCount(), 13). Otherwise the walk stops after 9.
                val end = if (isScrolling) min(getDataCount(), lastVisible + spanCount * 2) else lastVisible + 1
                while (i < end) {

                    val newPosition = toDataPosition(i)
                    val videoData = items.getOrNull(newPosition)
                    if (videoData != null && videoData.isVideo) {
                            if(isScrolling) videoVisibilityListener?.onVisibleVideo(videoData)

                            val holder = getViewHolderAt(i)
                            if (holder != null && isViewFullyVisible(recyclerView, holder.itemView)) {
                                if (visibleVideos.any { pair -> pair.second.player == holder.player }) {
                                    holder.player = null
                                }

                                visibleVideos.add(videoData to holder)
                            }

                    }
                    i++
                }
            } else {
                var i = lastVisible

                val start = if (isScrolling) max(0, firstVisible - spanCount * 2) else firstVisible
                while (i >= start) {

                    val newPosition = toDataPosition(i)
                    val videoData = items.getOrNull(newPosition)
                    if (videoData != null && videoData.isVideo) {
                        if(isScrolling) videoVisibilityListener?.onVisibleVideo(videoData)

                        val holder = getViewHolderAt(i)
                        if (holder != null && isViewFullyVisible(recyclerView, holder.itemView)) {
                            if (visibleVideos.any { pair -> pair.second.player == holder.player }) {
                                holder.player = null
                            }

                            visibleVideos.add(videoData to holder)
                        }
                    }
                    i--
                }
            }

            return visibleVideos
        }
    }

    private fun getViewHolderAt(position: Int): WallpaperViewHolder? {
        // Returns null when the position is not laid out or holds an ad or footer.
        val viewHolder = getRecyclerView()?.findViewHolderForAdapterPosition(position)
        return viewHolder as? WallpaperViewHolder
    }

    fun loadNativeAd() {
        if(adLoading) return
        // The current ad is kept while its bind count is at or below the impression limit.
        if(nativeAdsUnsupported || (currentAd != null && currentAd!!.count <= adImpressionLimit)) return
        adLoading = true
        adDisposable?.dispose()
        adDisposable = AdManager.loadNativeAds(
            if(screenType == ListSource.MAIN) AdPlacement.HOME else AdPlacement.LIST
        )
            .subscribe({
                adLoading = false
                // Shadows the field so the old ad can be destroyed after the swap.
                val currentAd = currentAd
                this@WallpaperAdapter.currentAd = AdsModel(it, System.currentTimeMillis())
                val vis = gridLayoutManager.findLastVisibleItemPosition() - spanCount * 2
                // Picks the ad slot at or before the last visible item. Example with spanCount 2
                // and adInterval 16: lastVisible 30 gives vis 26, then 26 - 9 + 4 = 21, an ad
                // slot. Only that slot rebinds.
                val position = if(vis > 0) vis - (vis % (adInterval + 1)) + spanCount * 2 else spanCount *2
                notifyItemRangeChanged(position, 1)
                currentAd?.ads?.destroy()
            }, {
                // On error only the flag clears, and currentAd stays unchanged.
                adLoading = false
            })
    }


    /** Set false by the home screen's go-to-top. */
    var isPlaylistActive = false

    /** Resumes feed auto-play after delay ms. */
    fun resumePlayback(delay: Long) = updateVideoPlayback(delay)

    /** Pauses feed auto-play: pending checks are dropped and every player hides. */
    fun pausePlayback() {
        // Both the scroll check and the resume check are cancelled.
        mainHandler.removeCallbacksAndMessages(null)
        exoPlayers?.forEach { it.hide(false) }
    }

    /** A feed load failed: the loading row goes and the listener is told. */
    fun showError() {
        removeLoadingItem()
        onLoadResult()
    }

    /** A feed load ended. */
    fun onLoadResult() {
        isDataLoading = false
        onLoadResultListener?.invoke(items.isNotEmpty())
    }

    /**
     * Extends LoadMoreListener, so the one object set as listener in onAttachedToRecyclerView gets
     * both load-more calls and onVisibleVideo.
     */
    interface VideoVisibilityListener : LoadMoreGridAdapter.LoadMoreListener {
        fun onVisibleVideo(video: WallpaperModel)
    }
}
