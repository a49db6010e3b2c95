/*
 * Handles a tap on a category card by opening the wallpaper list for that category and then
 * closing the collection screen shortly after.
 */
package app.ui.collection;

import android.view.View;

import app.ui.list.ListSource;
import app.ui.list.ListWallpaperFragment;

import c.g.b.e.e.a.Extensions;

import com.dordario.girl.wallpapers.data.model.CategoryModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryClickHandler extends kotlin.jvm.internal.Lambda<Unit> implements Function3<View, Integer, CategoryModel, Unit> {
    public final CollectionFragment fragment;

    public CategoryClickHandler(CollectionFragment collectionFragment) {
        super(3);
        this.fragment = collectionFragment;
    }

    @Override
    public Unit invoke(View view, Integer num, CategoryModel categoryModel) {
        // Unboxes the position, so a null Integer throws here.
        invoke(view, num.intValue(), categoryModel);
        return Unit.INSTANCE;
    }

    public final void invoke(View view, int position, CategoryModel categoryModel) {
        if (categoryModel == null) {
            Intrinsics.throwNpe("data");
            throw null;
        }
        // The list screen is added first, tagged CATEGORY, with the tapped model as its source.
        Extensions.addFragment(this.fragment, ListWallpaperFragment.Companion.newInstance(ListSource.CATEGORY, categoryModel), null, "CATEGORY", false, 0, true, 26);
        // The collection screen closes 200 ms later through NavigateBackAction, after the list
        // screen has been added.
        this.fragment.postActionDelayed(new NavigateBackAction(this), 200);
    }
}
