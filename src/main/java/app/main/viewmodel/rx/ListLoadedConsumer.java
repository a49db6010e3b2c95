/*
 * Runs after the fallback list request in WallpaperFetcher succeeds. It checks whether the first
 * ListWallpapersModel in the reply holds any wallpapers.
 */
package app.main.viewmodel.rx;

import com.dordario.girl.wallpapers.data.model.ListWallpapersModel;
import com.dordario.girl.wallpapers.data.model.ServerInfoModel;

import io.reactivex.functions.Consumer;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class ListLoadedConsumer<T> implements Consumer {

    /**
     * Held only to reach the view model that owns fallbackListUsed.
     */
    public final WallpaperFetcher parent;

    @Override
    public final void accept(Object serverInfo) {
        ServerInfoModel info = (ServerInfoModel) serverInfo;
        // firstOrNull yields null for an empty server info list, so an empty reply leaves the flag
        // untouched.
        ListWallpapersModel list = CollectionsKt.firstOrNull(info.getServerInfo());
        if (list != null) {
            Object o = list.getWallpapers();
            // Only a non-null, non-empty wallpaper list sets fallbackListUsed; after that
            // WallpaperFetcher requests the primary URL alone.
            boolean fine = o != null && !((Collection) o).isEmpty();
            if (fine) {
                parent.viewModel.fallbackListUsed = true;
            }
        }
    }

    public ListLoadedConsumer(WallpaperFetcher parent) {
        this.parent = parent;
    }
}
