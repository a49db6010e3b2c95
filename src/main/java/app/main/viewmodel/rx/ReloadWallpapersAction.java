/*
 * Fragment callback that shows the view again, then either starts a fresh wallpaper load or hands
 * the buffered wallpaperList to the adapter.
 */
package app.main.viewmodel.rx;

import android.view.View;

import app.ui.viewmodel.BaseViewModel;

import c.g.b.e.e.a.Extensions;

import com.dordario.girl.wallpapers.ui.main.fragment.MainFragmentViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReloadWallpapersAction extends Lambda<Unit> implements Function0<Unit> {

    public final MainFragment fragment;

    @Override
    public Unit invoke() {
        View view = fragment.getView();
        if (view != null) {
            Extensions.setInvisible(view, false);
        }
        final MainFragmentViewModel model = fragment.getViewModel();
        // Locking the model keeps the isEmpty check and the later clear together with respect to
        // other code locking the same model.
        synchronized (model) {
            if (model.wallpaperList.isEmpty()) {
                BaseViewModel.showLoading(model, false, true, 1, null);
                // An empty buffer means nothing to show, so the loading state is raised and a
                // refresh load is started.
                model.loadWallpapers(true);
            } else {
                model.getWallpaperAdapter().setData(model.wallpaperList);
                // The buffer is cleared right after setData, so the same items are not handed over
                // twice.
                model.wallpaperList.clear();
            }
        }
        return Unit.INSTANCE;
    }

    public ReloadWallpapersAction(MainFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
