/*
 * Hilt assisted factory that builds CollectionViewModel from the injected API and settings
 * providers.
 */
package app.ui.collection;

import app.data.api.WallpaperApi;
import app.data.prefs.AppSettings;

import com.dordario.girl.wallpapers.ui.collection.CollectionViewModel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;

public final class CollectionViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory {
    public final javax.inject.Provider<AppSettings> dataSourceProvider;
    public final javax.inject.Provider<WallpaperApi> repositoryProvider;

    public CollectionViewModelFactory(javax.inject.Provider<WallpaperApi> repositoryProvider, javax.inject.Provider<AppSettings> dataSourceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // The SavedStateHandle is not passed on. Each call asks both providers again, so whether
        // the API and settings instances are shared depends on how the providers are scoped, not
        // on this factory.
        return new CollectionViewModel(this.repositoryProvider.get(), this.dataSourceProvider.get());
    }
}
