/*
 * Opens the detail screen when a grid item is clicked. The adapter position is mapped to an index
 * in the pager's items, and a DetailFragment built from the full item list and that index is added
 * under the tag DetailFragment_LIST.
 */
package app.ui.list;

import android.view.View;

import app.preview.DetailFragment;

import c.g.b.e.e.a.Extensions;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.list.ListWallpaperViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemClickHandler extends Lambda<Unit> implements Function3<View, Integer, WallpaperModel, Unit> {
    public final ListWallpaperFragment fragment;

    public ItemClickHandler(ListWallpaperFragment listWallpaperFragment) {
        super(3);
        this.fragment = listWallpaperFragment;
    }

    @Override
    public Unit invoke(View view, Integer position, WallpaperModel wallpaperModel) {
        position.intValue();
        if (wallpaperModel != null) {
            // toDataPosition converts the adapter position to a data index. A negative index or an
            // empty item list opens nothing but still returns Unit.
            int dataIndex = this.fragment.getViewModel().pager.toDataPosition(position.intValue());
            List<WallpaperModel> items = this.fragment.getViewModel().pager.items;
            if (dataIndex >= 0 && !items.isEmpty()) {
                DetailFragment detailFragment = DetailFragment.Companion.newInstance(this.fragment.screenType, items, dataIndex, view);
                Extensions.addFragment(this.fragment, detailFragment, null, "DetailFragment_LIST", false, 0, true, 18);
            }
            return Unit.INSTANCE;
        }
        // A null wallpaper model fails with an exception instead of returning.
        Intrinsics.checkNotNullParameter(wallpaperModel, "<anonymous parameter 2>");
        throw null;
    }
}
