/*
 * Hilt assisted factory for PlaylistViewModel. It holds providers for the database and the
 * settings and builds a view model from them on create.
 */
package app.playlist.ui;

import app.data.prefs.AppSettings;

import com.dordario.girl.wallpapers.di.storage.database.AppDatabase;
import com.dordario.girl.wallpapers.ui.playlist.PlaylistViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

public final class PlaylistViewModelFactory implements ViewModelAssistedFactory<PlaylistViewModel> {
    public final Provider<AppDatabase> appDatabaseProvider;

    public final Provider<AppSettings> storageProvider;

    public PlaylistViewModelFactory(Provider<AppDatabase> appDatabaseProvider, Provider<AppSettings> storageProvider) {
        this.appDatabaseProvider = appDatabaseProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public PlaylistViewModel create(SavedStateHandle handle) {
        // Each create calls get on both providers; the SavedStateHandle is not passed to the view
        // model.
        return new PlaylistViewModel(this.appDatabaseProvider.get(), this.storageProvider.get());
    }
}
