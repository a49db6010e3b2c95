/*
 * Reacts to scrolling of the wallpaper grid by toggling the fragment's go-to-top and playlist
 * buttons. Each scroll event decides the go-to-top button's visibility. In category lists the
 * playlist button hides on downward scrolls, shows at once on upward scrolls, and fades back in
 * shortly after scrolling stops. It shares state with the fragment through playListHidden and the
 * showPlayListButton runnable.
 */
package app.ui.list

import androidx.recyclerview.widget.RecyclerView
import app.ui.list.ListWallpaperFragment.Companion.animateGoToTop
import app.utils.isHidden
import app.utils.setGone

class ScrollListener(
    private val fragment: ListWallpaperFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Each state change drops any pending fade-in, so the button only reappears once scrolling
        // has stayed idle for 500 ms.
        fragment.removeCallbacks(fragment.showPlayListButton)
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                if (fragment.viewModel.pager.isLoading.not()) {
                    fragment.playListHidden = false
                    fragment.postDelayedIfAttached(fragment.showPlayListButton, 500)
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (recyclerView.isHidden()) return
        // Shows go-to-top only while scrolling up past the first page. For example, with pageSize
        // 20 and lastVisiblePosition 25, dy -8 shows it and dy 8 hides it.
        if (fragment.viewModel.pager.lastVisiblePosition > fragment.viewModel.pager.pageSize && dy < 0) {
            fragment.animateGoToTop(true)
        } else {
            fragment.animateGoToTop(false)
        }
        if (fragment.viewModel.pager.isLoading) return
        // The playlist button belongs to CATEGORY lists only.
        if (fragment.screenType != ListSource.CATEGORY) return
        when {
            dy > 0 -> {
                // Once a fade-out is under way, later downward events leave it running.
                if (fragment.playListHidden) {
                    return
                }
                fragment.playListHidden = true
                fragment.binding.playListButton.animate().cancel()
                fragment.binding.playListButton.animate().alpha(0f)
                    .setDuration(500L)
                    .setUpdateListener {
                        // The counter fades in step with the button: at fraction 0.3 it sits at
                        // alpha 0.7.
                        fragment.binding.countPlayListTv.alpha = 1f - (it.animatedValue as Float)
                    }
                    .withEndAction {
                        // Views become gone only after the fade reaches 0, and that alpha of 0 is
                        // what lets showPlayListButton run later.
                        fragment.binding.playListButton.setGone(true)
                        fragment.binding.countPlayListTv.setGone(true)
                    }
            }
            dy < 0 -> {
                // Scrolling up cancels any fade and shows both views immediately, without
                // animation.
                fragment.playListHidden = false
                fragment.binding.playListButton.animate().cancel()
                fragment.binding.playListButton.alpha = 1f
                fragment.binding.playListButton.setGone(false)
                fragment.binding.countPlayListTv.alpha = 1f
                fragment.binding.countPlayListTv.setGone(false)
            }
        }
    }

}
