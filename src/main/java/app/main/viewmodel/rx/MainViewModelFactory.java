/*
 * Hilt assisted factory that builds MainFragmentViewModel from an API client, settings and
 * database. Each of the three comes from its own Provider, and the SavedStateHandle is ignored.
 */
package app.main.viewmodel.rx;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.dordario.girl.wallpapers.di.storage.database.AppDatabase;
import com.dordario.girl.wallpapers.ui.main.fragment.MainFragmentViewModel;

import app.data.api.WallpaperApi;
import app.data.prefs.AppSettings;

import javax.inject.Provider;

public final class MainViewModelFactory implements ViewModelAssistedFactory {

    /**
     * Providers are kept rather than the instances themselves, so no dependency is obtained until
     * create runs.
     */
    public final Provider<WallpaperApi> repository;
    public final Provider<AppSettings> preferences;
    public final Provider<AppDatabase> database;

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // Each create call asks all three providers again, so every view model gets whatever
        // instances they supply at that moment.
        return new MainFragmentViewModel(repository.get(), preferences.get(), database.get());
    }

    public MainViewModelFactory(Provider<WallpaperApi> repository,
                                 Provider<AppSettings> preferences, Provider<AppDatabase> database) {
        this.repository = repository;

        this.preferences = preferences;
        this.database = database;
    }
}
