package app.playlist.ui;

import app.data.prefs.AppSettings;

import com.dordario.girl.wallpapers.di.storage.database.AppDatabase;
import com.dordario.girl.wallpapers.ui.playlist.PlaylistViewModel;

import o.s.c0;
import o.s.z;

public final class PlaylistViewModelFactory implements o.p.a.b {
    public final t.a.a<AppDatabase> appDatabaseProvider;

    public final t.a.a<AppSettings> wallpaperRepositoryProvider;

    public PlaylistViewModelFactory(t.a.a<AppDatabase> appDatabaseProvider, t.a.a<AppSettings> wallpaperRepositoryProvider) {
        this.appDatabaseProvider = appDatabaseProvider;
        this.wallpaperRepositoryProvider = wallpaperRepositoryProvider;
    }

    /**
     * Each call builds a new PlaylistViewModel, taking the database and settings from their
     * providers at that moment.
     */
    @Override
    public c0 a(z handle) {
        return new PlaylistViewModel(((AppDatabase) this.appDatabaseProvider.get()), (AppSettings) this.wallpaperRepositoryProvider.get());
    }
}
