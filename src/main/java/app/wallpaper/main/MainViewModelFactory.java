/*
 * Creates MainViewModel for Hilt by pulling the API and the settings from their providers at
 * creation time. Each view model gets whatever instances the providers return at that moment.
 */
package app.wallpaper.main;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.data.api.WallpaperApi;
import app.data.prefs.AppSettings;

import com.dordario.girl.wallpapers.ui.main.MainViewModel;

import javax.inject.Provider;

/**
 * Hilt assisted factory for {@link MainViewModel}.
 */
public final class MainViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<WallpaperApi> repositoryProvider;
    public final Provider<AppSettings> storageProvider;

    public MainViewModelFactory(Provider<WallpaperApi> repositoryProvider, Provider<AppSettings> storageProvider) {
        this.repositoryProvider = repositoryProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // The saved state handle is not passed on; the view model is built from the two provider
        // values only.
        return new MainViewModel(repositoryProvider.get(), storageProvider.get());
    }
}
