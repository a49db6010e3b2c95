package app.preview;

import com.dordario.girl.wallpapers.di.storage.database.AppDatabase;
import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

import app.data.local.prefs.PreferenceStorage;
import app.data.repository.WallpaperRepository;

public final class DetailViewModelFactory implements o.p.a.b {
    public final t.a.a<WallpaperRepository> appRepoProvider;
    public final t.a.a<PreferenceStorage> cacheProvider;
    public final t.a.a<AppDatabase> databaseProvider;

    public DetailViewModelFactory(t.a.a<WallpaperRepository> provider, t.a.a<AppDatabase> provider2, t.a.a<PreferenceStorage> provider3) {
        this.appRepoProvider = provider;
        this.databaseProvider = provider2;
        this.cacheProvider = provider3;
    }

    /**
     * Takes the repository, database and preference storage from their providers on each creation;
     * the handle passed in is not used.
     */
    @Override
    public o.s.c0 a(o.s.z handle) {
        return new DetailViewModel(this.appRepoProvider.get(), this.databaseProvider.get(), this.cacheProvider.get());
    }
}
