/*
 * Share button click handler that looks up the wallpaper at the fragment's current position and
 * requests action 103 for it. DownloadedFileMapper answers that code by marking the model shared,
 * and a null lookup does nothing.
 */
package app.preview;

import android.view.View;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShareButtonClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final DetailFragment fragment;

    public ShareButtonClick(DetailFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(View it) {
        WallpaperModel wallpaper = ((DetailViewModel) fragment.viewModel()).adapter.getWallpaperOrNull(fragment.position);
        if (wallpaper != null) {
            DetailFragment.requestAction(fragment, 103, wallpaper);
        }
        return Unit.INSTANCE;
    }
}
