package app.request;

import app.data.api.WallpaperApi;
import app.data.prefs.AppSettings;

import com.dordario.girl.wallpapers.ui.request.RequestViewModel;

import o.s.c0;
import o.s.z;

/**
 * Each call builds a new RequestViewModel and ignores the handle. The field names do not match
 * their types. Argument order is WallpaperApi then AppSettings.
 */
public final class RequestViewModelFactory implements o.p.a.b {
    public final t.a.a<WallpaperApi> repositoryProvider;
    public final t.a.a<AppSettings> apiProvider;

    public RequestViewModelFactory(t.a.a<WallpaperApi> repositoryProvider, t.a.a<AppSettings> apiProvider) {
        this.repositoryProvider = repositoryProvider;
        this.apiProvider = apiProvider;
    }

    @Override
    public c0 a(z handle) {
        return new RequestViewModel(repositoryProvider.get(), apiProvider.get());
    }
}
