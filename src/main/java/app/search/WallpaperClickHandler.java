package app.search;

import android.view.View;

import app.preview.DetailFragment;
import app.ui.list.ListSource;

import c.g.b.e.e.a.or1;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.search.SearchViewModel;

import i.s_2;

import java.util.List;

public final class WallpaperClickHandler extends i.z.c.j implements i.z.b.q_2<View, Integer, WallpaperModel, s_2> {
        public final SearchFragment fragment;

        /**
         * A negative mapped index or an empty current list ignores the click. Otherwise the
         * keyboard is hidden first, and detail gets the whole list, the index and the clicked
         * view.
         */
        @Override
        public Object d(Object viewArg, Object positionArg, Object dataArg) {
            View view = (View) viewArg;
            int position = ((Number) positionArg).intValue();
            if ((WallpaperModel) dataArg == null) {
                i.z.c.i_2.g("data");
                throw null;
            }
            int index = ((SearchViewModel) fragment.getViewModel()).adapter.getDataPosition(position);
            List<WallpaperModel> items = ((SearchViewModel) fragment.getViewModel()).adapter.currentList;
            if (index >= 0 && !items.isEmpty()) {
                fragment.setKeyboardVisible(false);
                DetailFragment detailFragment = DetailFragment.companion.newInstance(ListSource.SEARCH, items, index, view);
                or1.o5(fragment, detailFragment, null, "DetailFragment_SearchFragment", false, 0, true, 18);
            }
            return s_2.a;
        }

        public WallpaperClickHandler(SearchFragment searchFragment) {
            super(3);
            fragment = searchFragment;
        }
}
