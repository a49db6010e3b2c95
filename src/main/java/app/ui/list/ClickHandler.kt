/*
 * Routes clicks from the list screen's buttons by a fixed position code given at construction: 0
 * for back, 1 for go-to-top and 2 for the playlist button, matching how
 * ListWallpaperFragment.onViewReady wires them.
 */
package app.ui.list

import android.view.View
import app.playlist.ui.PlaylistFragment
import app.ui.list.ListWallpaperFragment.Companion.animateGoToTop
import app.utils.closeScreen
import app.utils.removeFragment
import app.utils.replaceFragment

class ClickHandler(private val position: Int, private val fragment: ListWallpaperFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Any other position value falls through the when and the click does nothing.
        when (position) {
            0 -> {
                fragment.closeScreen()
            }
            1 -> {
                // Jumps straight to row 0 and hides the go-to-top button, then re-expands the
                // collapsed header so the title shows again.
                fragment.binding.recyclerView.scrollToPosition(0)
                fragment.animateGoToTop(false)
                fragment.binding.appBarLayout.setExpanded(true)
            }
            2 -> {
                fragment.removeFragment(PlaylistFragment::class)

                fragment.replaceFragment(
                    PlaylistFragment::class,
                    addToBackStack = true
                )
            }
        }
    }
}
