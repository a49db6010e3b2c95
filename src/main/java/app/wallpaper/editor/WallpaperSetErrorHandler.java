/*
 * An RxJava error consumer that ignores the throwable and has the editor view model publish the
 * setting_wallpaper_failed string.
 */
package app.wallpaper.editor;

import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.ui.editor.EditorViewModel;

import io.reactivex.functions.Consumer;

public final class WallpaperSetErrorHandler<T> implements Consumer {
    public final EditorViewModel viewModel;

    public WallpaperSetErrorHandler(EditorViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object error) {
        this.viewModel.publish(R.string.setting_wallpaper_failed);
    }
}
