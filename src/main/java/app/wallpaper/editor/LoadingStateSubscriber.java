/*
 * An RxJava consumer that ignores the value it receives and calls BaseViewModel.showLoading for
 * the editor view model with false, false, 3 and null.
 */
package app.wallpaper.editor;

import com.dordario.girl.wallpapers.ui.editor.EditorViewModel;

import app.ui.viewmodel.BaseViewModel;

import io.reactivex.functions.Consumer;

public final class LoadingStateSubscriber<T> implements Consumer {
    public final EditorViewModel viewModel;

    public LoadingStateSubscriber(EditorViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object disposable) {
        BaseViewModel.showLoading(this.viewModel, false, false, 3, null);
    }
}
