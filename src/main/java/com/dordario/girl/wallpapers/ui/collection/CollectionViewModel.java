/*
 * Holds the categories panel's state only: an adapter, the API client and settings for callers,
 * and a process-wide category list, with no loading done here.
 */
package com.dordario.girl.wallpapers.ui.collection;

import app.data.api.WallpaperApi;
import app.data.prefs.AppSettings;
import app.ui.collection.CategoryAdapter;
import app.ui.viewmodel.BaseViewModel;

import com.dordario.girl.wallpapers.data.model.CategoryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Categories panel. The list is kept in a static field, so it is fetched once per process.
 */
public final class CollectionViewModel extends BaseViewModel {
    /**
     * Static, so every instance shares this list, and clearing a view model leaves it filled.
     */
    public static final List<CategoryModel> cachedCategories = new ArrayList<>();
    public final CategoryAdapter adapter = new CategoryAdapter();
    public final WallpaperApi api;
    public final AppSettings profile;

    public CollectionViewModel(WallpaperApi wallpaperApi, AppSettings appSettings) {
        this.api = wallpaperApi;
        this.profile = appSettings;
    }
}
