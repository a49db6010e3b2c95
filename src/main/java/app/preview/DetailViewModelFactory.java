package app.preview;

import com.dordario.girl.wallpapers.di.storage.database.AppDatabase;
import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

import app.data.api.WallpaperApi;
import app.data.prefs.AppSettings;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import javax.inject.Provider;

public final class DetailViewModelFactory implements ViewModelAssistedFactory<DetailViewModel> {
    public final Provider<WallpaperApi> appRepoProvider;
    public final Provider<AppSettings> cacheProvider;
    public final Provider<AppDatabase> databaseProvider;

    public DetailViewModelFactory(Provider<WallpaperApi> provider, Provider<AppDatabase> provider2, Provider<AppSettings> provider3) {
        this.appRepoProvider = provider;
        this.databaseProvider = provider2;
        this.cacheProvider = provider3;
    }

    /**
     * Takes the repository, database and preference storage from their providers on each creation;
     * the handle passed in is not used.
     */
    @Override
    public DetailViewModel create(SavedStateHandle handle) {
        return new DetailViewModel(this.appRepoProvider.get(), this.databaseProvider.get(), this.cacheProvider.get());
    }
}
