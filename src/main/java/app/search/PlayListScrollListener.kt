/*
 * Hides the play-list button while the search list scrolls down, brings it back when the list
 * scrolls up or stops, and shows the go-to-top button only while scrolling up through more than
 * one page. The fragment's pendingRestore flag is shared state. A downward scroll sets it when the
 * fade-out starts, so the fade-out runs once per run of downward scroll events. An upward scroll
 * or an idle state clears it. When scrolling stops, the fragment's fadeInPlayListRunnable is
 * posted after 500 ms. Every state change first removes any pending post, so only the last idle
 * restarts the delay.
 */
package app.search

import androidx.recyclerview.widget.RecyclerView
import c.g.b.e.e.a.Extensions
import app.main.viewmodel.rx.WallpaperAdapter

class PlayListScrollListener(private val fragment: SearchFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        with(fragment) {
            // Removing first keeps at most one fade-in pending; a new drag before the 500 ms pass
            // cancels the queued one.
            removeCallbacks(fadeInPlayListRunnable)

            if (newState == RecyclerView.SCROLL_STATE_IDLE && !viewModel.adapter.isEndReached) {
                pendingRestore = false
                postDelayedIfAttached(fadeInPlayListRunnable, 500)
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // While the list is invisible, neither button is changed.
        if (Extensions.isInvisible(recyclerView)) return

        val viewModelAdapter = fragment.viewModel.adapter
        // For example, with pageSize 20, 45 items and dy = -8 the button shows; with 15 items, or
        // any dy >= 0, it hides.
        if (viewModelAdapter.itemCount > viewModelAdapter.pageSize && dy < 0) {
            SearchFragment.animateGoToTopButton(fragment, true)
        } else {
            SearchFragment.animateGoToTopButton(fragment, false)
        }

        if (!fragment.viewModel.adapter.isEndReached) {
            fragment.binding.run {
                if (dy > 0) {
                    if (!fragment.pendingRestore) {
                        fragment.pendingRestore = true

                        playListButton.animate().cancel()
                        playListButton.animate()
                            .alpha(0f)
                            .setDuration(500)
                            .setUpdateListener {
                                // animatedValue is the animation fraction from 0 to 1, so the
                                // counter fades from 1 to 0 in step with the button.
                                fragment.binding.countPlayListTv.alpha = 1 - (it.animatedValue as Float)
                            }
                            .withEndAction {
                                fragment.binding.countPlayListTv.alpha = 0f
                                Extensions.setGone(fragment.binding.playListButton, true)
                            }
                            .start()
                    }
                } else {
                    fragment.pendingRestore = false

                    // Cancelling stops an unfinished fade-out, and its end action only runs on
                    // normal completion, so the button is not hidden after this restore.
                    playListButton.animate().cancel()
                    playListButton.alpha = 1f
                    Extensions.setGone(playListButton, false)
                    countPlayListTv.alpha = 1f
                }
            }
        }
    }
}
