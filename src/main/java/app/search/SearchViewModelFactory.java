package app.search;

import app.data.api.WallpaperApi;
import app.data.prefs.AppSettings;

import com.dordario.girl.wallpapers.di.storage.database.AppDatabase;
import com.dordario.girl.wallpapers.ui.search.SearchViewModel;

import o.s.c0;
import o.s.z;

/**
 * Each call builds a new SearchViewModel and ignores the handle. Argument order is WallpaperApi,
 * AppSettings, AppDatabase, whatever the field names suggest.
 */
public final class SearchViewModelFactory implements o.p.a.b {
    public final t.a.a<WallpaperApi> repositoryProvider;
    public final t.a.a<AppSettings> apiProvider;
    public final t.a.a<AppDatabase> databaseProvider;

    public SearchViewModelFactory(t.a.a<WallpaperApi> repositoryProvider, t.a.a<AppSettings> apiProvider, t.a.a<AppDatabase> databaseProvider) {
        this.repositoryProvider = repositoryProvider;
        this.apiProvider = apiProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public c0 a(z handle) {
        return new SearchViewModel(repositoryProvider.get(), apiProvider.get(), databaseProvider.get());
    }
}
