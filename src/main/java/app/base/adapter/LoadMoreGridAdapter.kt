package app.base.adapter

import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.dordario.girl.wallpapers.R
import c.g.b.e.e.a.Extensions
import java.lang.ref.WeakReference
import kotlin.math.ceil

/**
 * An adapter which will fit items in a grid-like fashion.
 *
 * This also provides custom loading of more items in the list by showing
 * a loading item at the end of the list
 */
abstract class LoadMoreGridAdapter<D> : ItemClickAdapter<D>() {

    // region Properties
    /**
     * Weak reference to the [RecyclerView] this adapter is attached to
     */
    protected var recyclerView :WeakReference<RecyclerView>? = null
    /**
     * The layout manager of the attached [RecyclerView]
     */
    protected lateinit var gridLayoutManager: GridLayoutManager
        private set
    /**
     * The maximum width of each item of this [LoadMoreGridAdapter]
     */
    private var spanWidth = 0
    /**
     * The height of each individual item of this [LoadMoreGridAdapter]
     */
    protected var itemHeight = 0
    /**
     * The amount of items which fit into the height of the [RecyclerView]
     */
    var pageSize = 0
        private set
    /**
     * The position of the last visible item
     */
    var lastVisiblePosition = 0
    /**
     * Denotes whether or not the [LoadMoreGridAdapter] is currently loading more items
     */
    var isLoading = false
    /**
     * Denotes whether or not loading more items is disabled
     */
    var isEndReached = false
    /**
     * The amount of padding to apply to all columns
     */
    @JvmField
    var padding = 0
    /**
     * Notified when more items should be loaded
     */
    protected var listener: LoadMoreListener? = null
    @JvmField
    var onDataChangedCallback: ((Int) -> Unit)? = null

    /**
     * The Glide [RequestManager] of this adapter
     */
    lateinit var requestManager: RequestManager

    protected val TYPE_ITEM = 100
    protected val TYPE_LOADING = 300

    /**
     * The amount of columns to display
     */
    var spanCount = 1
        private set
    /**
     * The ratio of item height to item width
     */
    protected open var aspectRatio = 1.7241379f
    /**
     * @see [RequestOptions]
     */
    @JvmField
    protected var requestOptions = createRequestOptions()

    /**
     * Implementation for use with setting a span size lookup for the recycler view
     */
    private val spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val type = getItemViewType(position)
            // The loading row spans every column, so it sits alone on its own row.
            return if (type == TYPE_ITEM) {
                1
            } else {
                spanCount
            }
        }
    }
    /**
     * The scroll listener for keeping track of various scroll events on [RecyclerView]
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition()
            if (lastVisiblePosition == RecyclerView.NO_POSITION) {
                // Couldn't find last visible position, so return
                return
            }
            this@LoadMoreGridAdapter.lastVisiblePosition = lastVisiblePosition
            if (dy > 0 && !isEndReached) {
                // Counts data items past the last visible one; e.g. with 30 items and pageSize 9,
                // loading starts once that count drops below 4, i.e. last visible position 27 or
                // more.
                var lastVisibleItemPosition = getDataCount() - lastVisiblePosition
                if (lastVisibleItemPosition < pageSize / 2  && !isLoading) {

                    // Setting isLoading first makes getItemCount count the loading row, so the
                    // insert below matches the count RecyclerView reads next.
                    isLoading = true
                    val itemCount = itemCount

                    if (getDataCount() == itemCount - 1) {
                        val position = getDataCount()
                        // Add loading item and notify observer
                        notifyItemRangeInserted(position, 1)
                        listener?.onLoadMore()
                    }
                }
            }
            // Runs on every scroll with a known position, whether or not a load was triggered.
            this@LoadMoreGridAdapter.onScrolled(recyclerView, lastVisiblePosition, dy)
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            this@LoadMoreGridAdapter.onScrollStateChanged(recyclerView, newState)
        }
    }
    // endregion

    // region Processes
    /**
     * @param recyclerView - The [RecyclerView] instance to act as the binding for this [LoadMoreGridAdapter]
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = WeakReference(recyclerView)
        gridLayoutManager = recyclerView.layoutManager as GridLayoutManager
        spanCount = gridLayoutManager.spanCount
        gridLayoutManager.spanSizeLookup = spanSizeLookup
        recyclerView.addOnLayoutChangeListener(object: View.OnLayoutChangeListener {
            override fun onLayoutChange(
                    view: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
            ) {
                // Width and height are only known after the first layout; the listener removes
                // itself, so sizing runs once and later layouts keep these sizes.
                recyclerView.removeOnLayoutChangeListener(this)
                updateLayoutSize(recyclerView)
                // Rebinds so existing rows pick up the new itemHeight and requestOptions.
                notifyDataSetChanged()
            }

        })
        recyclerView.addOnScrollListener(scrollListener)
    }
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(scrollListener)
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder.itemViewType == TYPE_ITEM && holder.itemView.layoutParams.height != itemHeight) {
            // Rows made before the first sizing (data already there at the first layout) take its height.
            holder.itemView.layoutParams = holder.itemView.layoutParams.apply { height = itemHeight }
        }
        if (holder.itemViewType != TYPE_LOADING) {
            // The loading row has no data behind it, so it is never passed to onBindItem.
            onBindItem(holder, position)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        @Suppress("CascadeIf")
        return when {
            viewType == TYPE_ITEM -> {
                onCreateItemViewHolder(parent, viewType).apply {
                    // Every regular item gets the same height from updateLayoutSize; other
                    // non-loading view types keep their own layout params.
                    itemView.layoutParams = itemView.layoutParams.apply {
                        width  = MATCH_PARENT
                        height = itemHeight
                    }
                }
            }
            viewType == TYPE_LOADING -> {
                LoadingHolder(FrameLayout(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, Extensions.dpToPx(80f))
                    addView(ProgressBar(ContextThemeWrapper(parent.context, R.style.ProgressBarStyle), null, 0),
                            FrameLayout.LayoutParams(Extensions.dpToPx(44f), Extensions.dpToPx(44f)).apply {
                                gravity = Gravity.CENTER
                            }
                    )
                })
            }
            else -> {
                onCreateItemViewHolder(parent, viewType)
            }
        }
    }

    /**
     * Adds exactly one trailing slot while a load is pending and the end is not reached.
     */
    override fun getItemCount(): Int = getDataCount() + if (isLoading && !isEndReached) 1 else 0
    override fun getItemViewType(position: Int): Int {
        // Only the slot right after the data can be the loading row; getItemCount exposes it only
        // while loading.
        return if (position == getDataCount() && !isEndReached) TYPE_LOADING else TYPE_ITEM
    }

    /**
     * Append some items to this [LoadMoreGridAdapter]
     *
     * @param newItems - The new items to add
     */
    open fun appendData(newItems: List<D>) {
        // Removing the loading row first makes the new items start at the old data count, the slot
        // the loading row held.
        removeLoadingItem()
        if (newItems.isNotEmpty()) {
            val positionStart = getDataCount()
            items.addAll(newItems)
            notifyItemRangeInserted(positionStart, newItems.size)
        }
        onDataChangedCallback?.invoke(itemCount)
    }

    /**
     * @return - The amount of items in the backing list for this [LoadMoreGridAdapter]. This
     * does not include any [View]'s other than what exist in the [items]
     */
    protected open fun getDataCount(): Int = items.size

    /**
     * Removes the loading item from this [LoadMoreGridAdapter]
     */
    fun removeLoadingItem() {
        if (isLoading) {
            // Read before isLoading is cleared, so it still includes the loading row and the
            // removal notification matches.
            val itemCount = itemCount
            isLoading = false
            // Only remove if the last item is a Loading item
            if (getDataCount() == itemCount - 1) {
                notifyItemRangeRemoved(getDataCount(), 1)
            }
        }
    }
    /**
     * Called when items are bound to this [LoadMoreGridAdapter]
     *
     * @param holder - The associated [holder] instance with [position]
     * @param position - The associated [position] instance with [holder]
     */
    protected abstract fun onBindItem(holder: RecyclerView.ViewHolder, position: Int)

    /**
     * onCreateViewHolder() ViewHolder creation for to be performed based off [viewType]
     *
     * @param parent - The associated [ViewGroup] with created [RecyclerView.ViewHolder] instance
     * @param viewType - The associated [viewType] with created [RecyclerView.ViewHolder] instance
     * @return [RecyclerView.ViewHolder]
     */
    protected abstract fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    /**
     * Updates the layout size of this [LoadMoreGridAdapter]
     */
    private fun updateLayoutSize(recyclerView: RecyclerView) {
        recyclerView.setPadding(padding, recyclerView.paddingTop, 0, recyclerView.paddingBottom)

        // Remove width for the spacing left between each of the span items
        val spacing = (spanCount - 1) * padding / spanCount
        // Example: width 1080, spanCount 3, padding 12 gives spacing 8 and spanWidth 352.
        spanWidth = recyclerView.width / spanCount - spacing

        // With the default ratio, 352 * 1.7241379 is about 606.9, truncated to 606.
        itemHeight = (spanWidth.toFloat() * aspectRatio).toInt()
        // Rows needed to fill the height, rounded up, times columns; height 1800 gives ceil(2.97)
        // = 3 rows, so pageSize 9.
        pageSize = (ceil(recyclerView.height * 1.0 / itemHeight).toInt() * spanCount)

        // Rebuilt because the options take spanWidth and itemHeight at creation time.
        requestOptions = createRequestOptions()
    }

    /**
     * @return A new instance of [RequestOptions] to be used when performing image requests
     */
    protected fun createRequestOptions(): RequestOptions {
        return RequestOptions().apply {
            diskCacheStrategy(DiskCacheStrategy.NONE)
            dontTransform()
            // Before the first layout spanWidth is 0, so images load at original size instead of a
            // zero-sized override.
            if (spanWidth <= 0) {
                override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            } else {
                override(spanWidth, itemHeight)
            }
        }
    }

    /**
     * @return the associated [RecyclerView] for this [LoadMoreGridAdapter]. This may
     * also return null if:
     * - [recyclerView] has been null'd from reference
     * - [recyclerView] has not been yet bound to a [LoadMoreGridAdapter]
     */
    fun getRecyclerView(): RecyclerView? = recyclerView?.get()
    // endregion

    // region Functions
    /**
     * Clears any existing data plus sets the new [newItems] data set
     *
     * @param newItems - The newly items to prepare the data list for this [LoadMoreGridAdapter]
     */
    open fun setData(newItems: List<D>) {
        // Reset without a removal notification; notifyDataSetChanged below covers the dropped
        // loading row.
        isLoading = false
        // Skipped when not attached or when the RecyclerView has been collected.
        getRecyclerView()?.also {
            // Update the layout width and height
            val spanCount = gridLayoutManager.spanCount
            if (spanCount != this.spanCount) {
                // Clear recycled view pool span count changed
                it.recycledViewPool.clear()
                this.spanCount = spanCount
                updateLayoutSize(it)
            }
        }
        // Set the data
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
        onDataChangedCallback?.invoke(itemCount)
    }

    /**
     * Loading view which will be presented near the last visible item of this [LoadMoreGridAdapter]
     */
    private class LoadingHolder(view: View): RecyclerView.ViewHolder(view)

    /**
     * onScrolled() for notifying the associated [RecyclerView] instance has been scrolled
     * horizontally or vertically.
     *
     * @param lastVisibleItem - The last visible item index
     */
    open fun onScrolled(recyclerView: RecyclerView, lastVisibleItem: Int, dy: Int) {}

    /**
     * Called when the scroll state of the associated [RecyclerView] changes.
     *
     * @param recyclerView - The associated [RecyclerView] presenting data for this
     * [LoadMoreGridAdapter]
     * @param newState - The new scroll state
     */
    open fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}

    /**
     * A listener for callbacks when using a [LoadMoreGridAdapter] while the list will start
     * to achieve the end of the list.
     */
    interface LoadMoreListener {
        /**
         * Callback invoked when this [LoadMoreGridAdapter] is nearing the end of
         * its list
         */
        fun onLoadMore()
    }
    // endregion
}
