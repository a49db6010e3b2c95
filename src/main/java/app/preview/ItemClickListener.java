/*
 * Tap handler for one wallpaper page. It forwards the page position and model it captured when the
 * page was built to the adapter's onItemClick.
 */
package app.preview;

import android.view.View;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;

final public class ItemClickListener implements View.OnClickListener {

    public final WallpaperPreviewAdapter adapter;
    public final int position;
    public final WallpaperModel model;

    public ItemClickListener(WallpaperPreviewAdapter wallpaperPreviewAdapter,
                      int position, WallpaperModel wallpaper) {
        adapter = wallpaperPreviewAdapter;
        this.position = position;
        model = wallpaper;
    }

    @Override
    final public void onClick(View view) {
        // onItemClick is read at click time, so a callback set after the page was built still
        // applies; while it is null, taps do nothing.
        kotlin.jvm.functions.Function2 onItemClick = adapter.onItemClick;
        if (onItemClick != null) {
            onItemClick.invoke(position, model);
        }
    }
}
