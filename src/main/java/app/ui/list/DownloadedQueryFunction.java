/*
 * Maps each tick to a Room Flowable of the wallpapers whose hasDownloaded flag is set. RxRoom
 * re-runs the query and emits a fresh list whenever the Wallpaper table changes, so the stream
 * keeps updating after its first result.
 */
package app.ui.list;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import app.data.db.impl.ListWallpapersCallable;
import app.data.db.impl.WallpaperDaoImpl;
import com.dordario.girl.wallpapers.ui.list.ListWallpaperViewModel;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadedQueryFunction<T, R> implements Function {
    public final ListWallpaperViewModel viewModel;

    public DownloadedQueryFunction(ListWallpaperViewModel listWallpaperViewModel) {
        this.viewModel = listWallpaperViewModel;
    }

    @Override
    public Object apply(Object obj) {
        Long tick = (Long) obj;
        if (tick == null) {
            Intrinsics.checkNotNullParameter(tick, "it");
            throw null;
        }
        WallpaperDaoImpl wallpaperDao = (WallpaperDaoImpl) this.viewModel.database.wallpaperDao();
        if (wallpaperDao == null) {
            throw null;
        }
        // The query declares one argument, and the next line binds it to 1, the integer Room
        // stores for a true boolean.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Wallpaper WHERE hasDownloaded = ?", 1);
        query.bindLong(1, 1);
        // false runs the query outside a transaction; the table array names what invalidation
        // watches.
        return RxRoom.createFlowable(wallpaperDao.database, false, new String[]{"Wallpaper"}, new ListWallpapersCallable(wallpaperDao, query));
    }
}
