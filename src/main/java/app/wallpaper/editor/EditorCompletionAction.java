/*
 * An RxJava Action that calls reset on the editor view model it was built with each time it runs.
 */
package app.wallpaper.editor;

import com.dordario.girl.wallpapers.ui.editor.EditorViewModel;

import io.reactivex.functions.Action;

public final class EditorCompletionAction implements Action {
    public final EditorViewModel viewModel;

    public EditorCompletionAction(EditorViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        this.viewModel.reset();
    }
}
