/*
 * Builds DetailViewModel instances for an assisted view-model factory. Each create call pulls one
 * API client, one database and one settings object from their providers.
 */
package app.preview;

import com.dordario.girl.wallpapers.di.storage.database.AppDatabase;
import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

import app.data.api.WallpaperApi;
import app.data.prefs.AppSettings;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import javax.inject.Provider;

public final class DetailViewModelFactory implements ViewModelAssistedFactory<DetailViewModel> {
    public final Provider<WallpaperApi> apiProvider;
    public final Provider<AppSettings> settingsProvider;
    public final Provider<AppDatabase> databaseProvider;

    /**
     * The argument order is api, database, settings, and create repeats that order when it calls
     * the view model constructor.
     */
    public DetailViewModelFactory(Provider<WallpaperApi> apiProvider, Provider<AppDatabase> databaseProvider, Provider<AppSettings> settingsProvider) {
        this.apiProvider = apiProvider;
        this.databaseProvider = databaseProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public DetailViewModel create(SavedStateHandle handle) {
        // The SavedStateHandle is not passed on. Whether each get returns a fresh or a shared
        // object depends on that provider's binding.
        return new DetailViewModel(this.apiProvider.get(), this.databaseProvider.get(), this.settingsProvider.get());
    }
}
