/*
 * Receives the fetched category list on the main thread, rebuilds the static category cache that
 * CollectionFragment reuses, and hands that cache to the adapter.
 */
package app.ui.collection;

import c.a.a.a.wallpaper.WallpaperSetter;

import com.dordario.girl.wallpapers.data.model.CategoryModel;
import com.dordario.girl.wallpapers.ui.collection.CollectionViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CategoriesLoadedConsumer<T> implements io.reactivex.functions.Consumer<List<CategoryModel>> {
    public final CollectionViewModel viewModel;

    public CategoriesLoadedConsumer(CollectionViewModel collectionViewModel) {
        this.viewModel = collectionViewModel;
    }

    @Override
    public final void accept(List<CategoryModel> list) {
        // Cleared first so that a repeated delivery replaces the cache rather than appending
        // duplicates.
        CollectionViewModel.cachedCategories.clear();
        // The live wallpaper category goes first when the device supports it
        if (WallpaperSetter.INSTANCE.isLiveWallpaperSupported()) {
            CollectionViewModel.cachedCategories.add(new CategoryModel(CategoryModel.Companion.getVIDEO_CATEGORY_ID(), null, 2, null));
        }
        List<CategoryModel> cache = CollectionViewModel.cachedCategories;
        // A null list fails here, after the cache has already been cleared.
        Intrinsics.checkExpressionValueIsNotNull(list, "res");
        cache.addAll(list);
        this.viewModel.adapter.setData(CollectionViewModel.cachedCategories);
    }
}
