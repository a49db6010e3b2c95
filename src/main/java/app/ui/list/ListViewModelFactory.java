/*
 * Builds ListWallpaperViewModel for Hilt's assisted view-model creation, taking the API, settings
 * and database from their providers each time create is called.
 */
package app.ui.list;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.data.api.WallpaperApi;
import app.data.prefs.AppSettings;
import com.dordario.girl.wallpapers.di.storage.database.AppDatabase;
import com.dordario.girl.wallpapers.ui.list.ListWallpaperViewModel;

import javax.inject.Provider;

public final class ListViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<AppSettings> storageProvider;
    public final Provider<AppDatabase> databaseProvider;
    public final Provider<WallpaperApi> repositoryProvider;

    public ListViewModelFactory(Provider<WallpaperApi> repositoryProvider, Provider<AppSettings> storageProvider, Provider<AppDatabase> databaseProvider) {
        this.repositoryProvider = repositoryProvider;
        this.storageProvider = storageProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // The SavedStateHandle is not passed on. Each provider's get runs once per call, so
        // whether instances are shared depends on the scopes of their bindings.
        return new ListWallpaperViewModel(this.repositoryProvider.get(), this.storageProvider.get(), this.databaseProvider.get());
    }
}
