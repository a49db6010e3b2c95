/*
 * An assisted factory that builds EditorViewModel instances from AppSettings, which it gets
 * through an injected provider.
 */
package app.wallpaper.editor;

import com.dordario.girl.wallpapers.ui.editor.EditorViewModel;

import app.data.prefs.AppSettings;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import javax.inject.Provider;

public final class EditorViewModelFactory implements ViewModelAssistedFactory<EditorViewModel> {
    public final Provider<AppSettings> storageProvider;

    public EditorViewModelFactory(Provider<AppSettings> storageProvider) {
        this.storageProvider = storageProvider;
    }

    @Override
    public EditorViewModel create(SavedStateHandle handle) {
        // The SavedStateHandle goes unused, and the provider is asked again on every create call.
        return new EditorViewModel(this.storageProvider.get());
    }
}
