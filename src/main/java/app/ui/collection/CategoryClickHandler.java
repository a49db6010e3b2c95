package app.ui.collection;

import android.view.View;

import app.ui.list.ListSource;
import app.ui.list.ListWallpaperFragment;

import c.g.b.e.e.a.or1;

import com.dordario.girl.wallpapers.data.model.CategoryModel;

import i.s_2;
import i.z.b.q_2;
import i.z.c.i_2;

/**
 * Opens the wallpaper list for a tapped category. The view and position are not used.
 */
public final class CategoryClickHandler extends i.z.c.j implements q_2<View, Integer, CategoryModel, s_2> {
    public final CollectionFragment fragment;

    public CategoryClickHandler(CollectionFragment collectionFragment) {
        super(3);
        this.fragment = collectionFragment;
    }

    @Override
    public s_2 d(View view, Integer num, CategoryModel categoryModel) {
        invoke(view, num.intValue(), categoryModel);
        return s_2.a;
    }

    public final void invoke(View view, int position, CategoryModel categoryModel) {
        // A null category ends in a NullPointerException before anything opens.
        if (categoryModel == null) {
            i_2.g("data");
            throw null;
        }
        // The list is created for the CATEGORY source with the tapped model and added under the
        // tag "CATEGORY".
        or1.o5(this.fragment, ListWallpaperFragment.factory.newInstance(ListSource.CATEGORY, categoryModel), null, "CATEGORY", false, 0, true, 26);
        // Runs 200 ms later, after the list has been opened.
        this.fragment.postActionDelayed(new NavigateBackAction(this), 200);
    }
}
