/*
 * Kotlin function object for item clicks in the search results. It maps the clicked adapter
 * position to a data index; when that index is valid, it hides the keyboard and opens a
 * DetailFragment over the whole item list, starting at that index.
 */
package app.search;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.preview.DetailFragment;
import app.ui.list.ListSource;

import c.g.b.e.e.a.Extensions;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.search.SearchViewModel;

import kotlin.Unit;

import java.util.List;

public final class WallpaperClickHandler extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function3<View, Integer, WallpaperModel, Unit> {
        public final SearchFragment fragment;

        @Override
        public Unit invoke(View view, Integer positionArg, WallpaperModel data) {
            int position = positionArg.intValue();
            if (data == null) {
                Intrinsics.throwNpe("data");
                throw null;
            }
            // The adapter position becomes an index into items. A negative result, or an empty
            // item list, means the click is ignored.
            int index = fragment.getViewModel().getAdapter().toDataPosition(position);
            List<WallpaperModel> items = fragment.getViewModel().getAdapter().items;
            if (index >= 0 && !items.isEmpty()) {
                fragment.setKeyboardVisible(false);
                DetailFragment detailFragment = DetailFragment.Companion.newInstance(ListSource.SEARCH, items, index, view);
                // The trailing 18 is a Kotlin default-argument mask, so some of the values before
                // it are replaced by addFragment's own defaults.
                Extensions.addFragment(fragment, detailFragment, null, "DetailFragment_SearchFragment", false, 0, true, 18);
            }
            return Unit.INSTANCE;
        }

        public WallpaperClickHandler(SearchFragment searchFragment) {
            super(3);
            fragment = searchFragment;
        }
}
