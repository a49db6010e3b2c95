/*
 * Switches the list header between collapsing and pinned, comparing each value it is called with
 * against the pager's page size.
 */
package app.ui.list

import com.google.android.material.appbar.AppBarLayout

class HeaderScrollFlagsHandler(
    private val fragment: ListWallpaperFragment
) : (Int) -> Unit {
    /**
     * When value exceeds pageSize, the header collapses on scroll and re-enters on scroll up.
     * Otherwise it stays pinned and expanded. For example, with pageSize 20, value 15 pins it.
     */
    override fun invoke(value: Int) {
        // The cast needs the collapsing toolbar to sit directly inside an AppBarLayout, and its
        // params are changed in place.
        val params = fragment.binding.collapsingToolbarLayout.layoutParams as AppBarLayout.LayoutParams
        if (value > fragment.viewModel.pager.pageSize) {
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        } else {
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
            // NO_SCROLL alone would leave an already collapsed header collapsed, with no scroll
            // left to bring it back.
            fragment.binding.appBarLayout.setExpanded(true)
        }
    }
}
