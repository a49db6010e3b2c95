/*
 * Turns an incoming search history entry into a Completable that either refreshes the time of a
 * matching row or inserts the entry. The lookup runs at once inside apply, while the chosen write
 * runs only when the returned Completable is subscribed. The match uses the name of the model
 * given to the constructor, while the new time and the inserted row come from the incoming value.
 */
package app.database.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.dordario.girl.wallpapers.data.model.SearchHistoryModel;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.RoomSQLiteQuery;

public final class SearchHistoryUpserter<T, R> implements io.reactivex.functions.Function {
    public final BaseDao dao;
    public final SearchHistoryModel model;

    public SearchHistoryUpserter(BaseDao dao, SearchHistoryModel model) {
        this.dao = dao;
        this.model = model;
    }

    @Override
    public Object apply(Object value) {
        SearchHistoryModel it = (SearchHistoryModel) value;
        if (it == null) {
            Intrinsics.checkNotNullParameter(it, "it");
            throw null;
        }
        // A null name is searched as the empty string.
        String searchName = this.model.getName();
        if (searchName == null) {
            searchName = "";
        }
        SearchHistoryDao searchHistoryDao = (SearchHistoryDao) this.dao;
        if (searchHistoryDao == null) {
            throw null;
        }
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM search_history where name = ? LIMIT 1", 1);
        statement.bindString(1, searchName);
        // Because the read happens right here, Room refuses it on the main thread unless the
        // database allows main-thread queries.
        searchHistoryDao.database.assertNotMainThread();
        Cursor cursor = DBUtil.query(searchHistoryDao.database, statement, false, null);
        SearchHistoryModel existing;
        try {
            int queryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "query");
            int timeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int keywordColumn = CursorUtil.getColumnIndexOrThrow(cursor, "keyword");
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            // With LIMIT 1, only the first row found is used when several rows share a name.
            if (cursor.moveToFirst()) {
                existing = new SearchHistoryModel(cursor.getString(queryColumn), cursor.getString(nameColumn), cursor.getLong(timeColumn));
                existing.setKeyword(cursor.getString(keywordColumn));
                existing.setId(cursor.getLong(idColumn));
            } else {
                existing = null;
            }
        } finally {
            cursor.close();
            statement.release();
        }
        io.reactivex.Completable completable;
        // The update targets the stored row's query, not the incoming one. Example: a stored row
        // with query "cats" and name "Cats", plus an incoming time of 500, yields an update that
        // sets time 500 where query is "cats".
        if (existing != null) {
            String query = existing.getQuery();
            long time = it.getTime();
            SearchHistoryDao updateDao = (SearchHistoryDao) this.dao;
            if (updateDao == null) {
                throw null;
            }
            completable = io.reactivex.Completable.fromCallable(new UpdateTimeCallable(updateDao, time, query));
        } else {
            SearchHistoryModel[] models = {it};
            SearchHistoryDao insertDao = (SearchHistoryDao) this.dao;
            if (insertDao == null) {
                throw null;
            }
            // InsertHistoryCallable performs the insert here; see its call().
            completable = io.reactivex.Completable.fromCallable(new InsertHistoryCallable(insertDao, models));
        }
        return completable;
    }
}
