package app.wallpaper.editor;

import com.dordario.girl.wallpapers.ui.editor.EditorViewModel;

import s.a.x.a;

public final class EditorCompletionAction implements a {
    public final EditorViewModel viewModel;

    public EditorCompletionAction(EditorViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        // Resets the view model once the set operation ends, on success or failure.
        this.viewModel.reset();
    }
}
