package app.wallpaper.editor;

import com.dordario.girl.wallpapers.ui.editor.EditorViewModel;

import app.data.prefs.AppSettings;

import o.p.a.b;
import o.s.c0;
import o.s.z;

public final class EditorViewModelFactory implements b {
    public final t.a.a<AppSettings> repositoryProvider;

    public EditorViewModelFactory(t.a.a<AppSettings> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public c0 a(z handle) {
        // The handle is ignored. Each call builds a new view model with settings read from the
        // provider at that moment.
        return new EditorViewModel(this.repositoryProvider.get());
    }
}
