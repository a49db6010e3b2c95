package app.request;

import app.data.api.WallpaperApi;
import app.data.prefs.AppSettings;

import com.dordario.girl.wallpapers.ui.request.RequestViewModel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;

/**
 * Each call builds a new RequestViewModel and ignores the handle. The field names do not match
 * their types. Argument order is WallpaperApi then AppSettings.
 */
public final class RequestViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory {
    public final javax.inject.Provider<WallpaperApi> repositoryProvider;
    public final javax.inject.Provider<AppSettings> apiProvider;

    public RequestViewModelFactory(javax.inject.Provider<WallpaperApi> repositoryProvider, javax.inject.Provider<AppSettings> apiProvider) {
        this.repositoryProvider = repositoryProvider;
        this.apiProvider = apiProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        return new RequestViewModel(repositoryProvider.get(), apiProvider.get());
    }
}
