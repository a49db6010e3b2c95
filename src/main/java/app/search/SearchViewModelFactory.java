/*
 * Assisted factory that Hilt's ViewModel support uses to build a SearchViewModel from three
 * injected providers.
 */
package app.search;

import app.data.api.WallpaperApi;
import app.data.prefs.AppSettings;

import com.dordario.girl.wallpapers.di.storage.database.AppDatabase;
import com.dordario.girl.wallpapers.ui.search.SearchViewModel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;

/**
 * Each call builds a new SearchViewModel and ignores the handle. Argument order is WallpaperApi,
 * AppSettings, AppDatabase.
 */
public final class SearchViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory {
    /**
     * Each provider is read again on every create call, so the view model gets whatever the
     * provider returns at that moment, shared or fresh.
     */
    public final javax.inject.Provider<WallpaperApi> repositoryProvider;
    public final javax.inject.Provider<AppSettings> settingsProvider;
    public final javax.inject.Provider<AppDatabase> databaseProvider;

    public SearchViewModelFactory(javax.inject.Provider<WallpaperApi> repositoryProvider, javax.inject.Provider<AppSettings> settingsProvider, javax.inject.Provider<AppDatabase> databaseProvider) {
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // Providers are read in constructor order. If one of them throws, no view model is built.
        return new SearchViewModel(repositoryProvider.get(), settingsProvider.get(), databaseProvider.get());
    }
}
