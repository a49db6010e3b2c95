package app.ui.list;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.data.api.WallpaperApi;
import app.data.prefs.AppSettings;
import com.dordario.girl.wallpapers.di.storage.database.AppDatabase;
import com.dordario.girl.wallpapers.ui.list.ListWallpaperViewModel;

import javax.inject.Provider;

/**
 * Builds a ListWallpaperViewModel from the API, settings and database providers.
 */
public final class ListViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<AppSettings> cacheProvider;
    public final Provider<AppDatabase> databaseProvider;
    public final Provider<WallpaperApi> repositoryProvider;

    public ListViewModelFactory(Provider<WallpaperApi> repositoryProvider, Provider<AppSettings> cacheProvider, Provider<AppDatabase> databaseProvider) {
        this.repositoryProvider = repositoryProvider;
        this.cacheProvider = cacheProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // Every create asks each provider again, so whether instances are shared is decided by the
        // providers.
        return new ListWallpaperViewModel(this.repositoryProvider.get(), this.cacheProvider.get(), this.databaseProvider.get());
    }
}
