/*
 * Routes clicks on the search screen by an action index fixed at construction, casting the model
 * to SearchFragment in every branch. Action 0 goes back, 1 scrolls the results to the top, hides
 * the go-to-top button and expands the app bar, 2 hides the keyboard, and 3 opens
 * PlaylistFragment; any other index throws on click.
 */
package app.search

import android.view.View
import c.g.b.e.e.a.Extensions
import app.playlist.ui.PlaylistFragment

// Handles the fragment's button clicks, selected by action index
class ClickDispatcher(private val action: Int, private val model: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        // A model that is not a SearchFragment fails with ClassCastException only when the view is
        // clicked, not at construction.
        when (action) {
            0 -> {
                val fragment = model as SearchFragment
                fragment.onBackPressed()
            }
            1 -> {
                val fragment = model as SearchFragment
                fragment.binding.recyclerView.scrollToPosition(0)
                SearchFragment.animateGoToTopButton(fragment, false)
                fragment.binding.appBarLayout.setExpanded(true)
            }
            2 -> {
                val fragment = model as SearchFragment
                fragment.setKeyboardVisible(false)
            }
            3 -> {
                val fragment = model as SearchFragment
                Extensions.closeScreen(fragment, PlaylistFragment::class, null, false, 6)

                // closeScreen is called before replaceFragment, both with PlaylistFragment as the
                // target class.
                Extensions.replaceFragment(fragment, PlaylistFragment::class, null, null, false, true, 14)
            }
            else -> throw NullPointerException()
        }
    }
}
