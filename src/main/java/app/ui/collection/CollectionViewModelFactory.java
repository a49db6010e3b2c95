package app.ui.collection;

import app.data.api.WallpaperApi;
import app.data.prefs.AppSettings;

import com.dordario.girl.wallpapers.ui.collection.CollectionViewModel;

import o.s.c0;
import o.s.z;

/**
 * Builds a CollectionViewModel from the API and the settings providers. The handle argument is not
 * used.
 */
public final class CollectionViewModelFactory implements o.p.a.b {
    public final t.a.a<AppSettings> dataSourceProvider;
    public final t.a.a<WallpaperApi> repositoryProvider;

    public CollectionViewModelFactory(t.a.a<WallpaperApi> provider, t.a.a<AppSettings> provider2) {
        this.repositoryProvider = provider;
        this.dataSourceProvider = provider2;
    }

    @Override
    public c0 a(z handle) {
        // Each call pulls fresh values from both providers and returns a new view model.
        return new CollectionViewModel(this.repositoryProvider.get(), this.dataSourceProvider.get());
    }
}
