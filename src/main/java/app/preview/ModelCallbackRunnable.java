package app.preview;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;

/**
 * When run, passes the model captured at construction to callback.
 */
final public class ModelCallbackRunnable implements s.a.x.a {

    public final i.z.b.l_2 callback;
    public final WallpaperModel model;

    public ModelCallbackRunnable(i.z.b.l_2 callback, WallpaperModel model) {
        this.callback = callback;
        this.model = model;
    }

    @Override
    public final void run() {
        this.callback.e(model);
    }
}
