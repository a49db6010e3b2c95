/*
 * Reads every row of the DAO's database for the given Room query and turns each row into a
 * WallpaperModel. It looks up all fifteen column indexes by name first, then walks the cursor,
 * copying text columns as strings, storing lastUpdated as a long and treating the integer flag
 * columns as booleans. The cursor is closed whether mapping finishes or throws. The query object
 * is released only when this callable is finalized, so call() can run more than once while the
 * object is alive.
 */
package app.data.db.impl;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ListWallpapersCallable implements Callable<List<WallpaperModel>> {
    public final WallpaperDaoImpl dao;
    public final RoomSQLiteQuery query;

    public ListWallpapersCallable(WallpaperDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public List<WallpaperModel> call() {
        // maybeCopy is false, so the live cursor is used rather than a copied one, and no
        // cancellation signal is passed.
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // getColumnIndexOrThrow throws when a column is missing, so a result set that lacks
            // any expected column fails here, before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int hashTagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hashTag");
            int categoriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categories");
            int imgSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imgSize");
            int countIndex = CursorUtil.getColumnIndexOrThrow(cursor, "count");
            int langIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lang");
            int playlistCachePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playlistCachePath");
            int hasDownloadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasDownloaded");
            int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
            int isPlaylistIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPlaylist");
            int lastUpdatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdated");
            int hasShownRewardAdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasShownRewardAd");
            int hasSharedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasShared");
            // The list is sized to the cursor's row count; an empty result returns an empty list,
            // not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                WallpaperModel wallpaperModel = new WallpaperModel();
                wallpaperModel.setId(cursor.getString(idIndex));
                wallpaperModel.setName(cursor.getString(nameIndex));
                wallpaperModel.setUrl(cursor.getString(urlIndex));
                wallpaperModel.setHashTag(cursor.getString(hashTagIndex));
                wallpaperModel.setCategories(cursor.getString(categoriesIndex));
                wallpaperModel.setImgSize(cursor.getString(imgSizeIndex));
                wallpaperModel.setCount(cursor.getString(countIndex));
                wallpaperModel.setLang(cursor.getString(langIndex));
                wallpaperModel.setPlaylistCachePath(cursor.getString(playlistCachePathIndex));
                // Flags are stored as integers: 0 maps to false and any other value, such as 1 or
                // 2, maps to true.
                wallpaperModel.setHasDownloaded(cursor.getInt(hasDownloadedIndex) != 0);
                wallpaperModel.setFavorite(cursor.getInt(isFavoriteIndex) != 0);
                wallpaperModel.setPlaylist(cursor.getInt(isPlaylistIndex) != 0);
                // lastUpdated is read as a long so that large stored numbers, such as millisecond
                // timestamps, are not truncated.
                wallpaperModel.setLastUpdated(cursor.getLong(lastUpdatedIndex));
                wallpaperModel.setHasShownRewardAd(cursor.getInt(hasShownRewardAdIndex) != 0);
                wallpaperModel.setHasShared(cursor.getInt(hasSharedIndex) != 0);
                arrayList.add(wallpaperModel);
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    /**
     * The query goes back to Room only when this callable is garbage collected, so it must not be
     * released elsewhere while call() may still run.
     */
    @Override
    public void finalize() {
        this.query.release();
    }
}
