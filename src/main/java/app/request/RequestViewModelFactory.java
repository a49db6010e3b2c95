/*
 * Assisted factory that Hilt's ViewModel support uses to build a RequestViewModel from two
 * injected providers.
 */
package app.request;

import app.data.api.WallpaperApi;
import app.data.prefs.AppSettings;

import com.dordario.girl.wallpapers.ui.request.RequestViewModel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;

/**
 * Each call builds a new RequestViewModel and ignores the handle. Argument order is
 * WallpaperApi then AppSettings.
 */
public final class RequestViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory {
    /**
     * Read on every create call, so each view model gets whatever instance the provider yields at
     * that moment, shared or fresh.
     */
    public final javax.inject.Provider<WallpaperApi> repositoryProvider;
    /**
     * Follows the same lookup rule as repositoryProvider; its value becomes the second constructor
     * argument.
     */
    public final javax.inject.Provider<AppSettings> settingsProvider;

    public RequestViewModelFactory(javax.inject.Provider<WallpaperApi> repositoryProvider, javax.inject.Provider<AppSettings> settingsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        return new RequestViewModel(repositoryProvider.get(), settingsProvider.get());
    }
}
