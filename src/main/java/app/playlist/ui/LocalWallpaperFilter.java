/*
 * RxJava mapper applied to each playlist list from the database. When the storage-permission check
 * fails, it returns a new list without the local-storage wallpapers; otherwise it returns the same
 * list unchanged.
 */
package app.playlist.ui;

import c.g.b.e.e.a.Extensions;

import com.dordario.girl.wallpapers.App;
import com.dordario.girl.wallpapers.data.model.WallpaperModel;

import java.util.ArrayList;
import java.util.List;

public final class LocalWallpaperFilter<T, R> implements io.reactivex.functions.Function<T, R> {
    public static final LocalWallpaperFilter INSTANCE = new LocalWallpaperFilter<>();

    @Override
    public Object apply(Object obj) {
        Iterable ls = (List) obj;
        // Drop wallpapers from local storage when the check on the app context fails.
        if (!Extensions.hasStoragePermissions(App.getContext())) {
            ArrayList arrayList = new ArrayList<>();
            for (Object next : ls) {
                if (!((WallpaperModel) next).isFromLocalStorage()) {
                    arrayList.add(next);
                }
            }
            // Kept items stay in their original order, and an empty input yields an empty list.
            ls = arrayList;
        }
        return ls;
    }

    public LocalWallpaperFilter() {
    }
}
