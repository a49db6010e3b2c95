/*
 * Rx Action that, when run, passes the stored WallpaperModel to the stored callback and ignores
 * what the callback returns.
 */
package app.preview;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;

final public class ModelCallbackRunnable implements io.reactivex.functions.Action {

    public final kotlin.jvm.functions.Function1 callback;
    public final WallpaperModel model;

    public ModelCallbackRunnable(kotlin.jvm.functions.Function1 callback, WallpaperModel model) {
        this.callback = callback;
        this.model = model;
    }

    @Override
    public final void run() {
        this.callback.invoke(model);
    }
}
