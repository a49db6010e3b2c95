package app.database.dao;

import android.database.Cursor;

import com.dordario.girl.wallpapers.data.model.SearchHistoryModel;

import i.z.c.i_2;

import o.x.k;

/**
 * Looks up history by this.model's name, not by the passed item's name. A match updates that row's
 * time to the item's time. No match inserts the item.
 */
public final class SearchHistoryUpserter<T, R> implements s.a.x.d {
    public final BaseDao dao;
    public final SearchHistoryModel model;

    public SearchHistoryUpserter(BaseDao dao, SearchHistoryModel model) {
        this.dao = dao;
        this.model = model;
    }

    @Override
    public Object e(Object value) {
        SearchHistoryModel it = (SearchHistoryModel) value;
        if (it == null) {
            i_2.g("it");
            throw null;
        }
        // A null name is looked up as "", so the bound argument is never null.
        String searchName = this.model.getName();
        if (searchName == null) {
            searchName = "";
        }
        SearchHistoryDao searchHistoryDao = (SearchHistoryDao) this.dao;
        if (searchHistoryDao == null) {
            throw null;
        }
        // If several rows share a name, only the first one found is used.
        k statement = k.d("SELECT * FROM search_history where name = ? LIMIT 1", 1);
        statement.l(1, searchName);
        searchHistoryDao.database.b();
        Cursor cursor = o.x.s.b.b(searchHistoryDao.database, statement, false, null);
        SearchHistoryModel existing;
        try {
            int queryColumn = n.a.a.a.a.I(cursor, "query");
            int timeColumn = n.a.a.a.a.I(cursor, "time");
            int keywordColumn = n.a.a.a.a.I(cursor, "keyword");
            int idColumn = n.a.a.a.a.I(cursor, "id");
            int nameColumn = n.a.a.a.a.I(cursor, "name");
            if (cursor.moveToFirst()) {
                existing = new SearchHistoryModel(cursor.getString(queryColumn), cursor.getString(nameColumn), cursor.getLong(timeColumn));
                existing.setKeyword(cursor.getString(keywordColumn));
                existing.setId(cursor.getLong(idColumn));
            } else {
                existing = null;
            }
        } finally {
            cursor.close();
            statement.n();
        }
        s.a.b completable;
        // The lookup runs here, while the write is only wrapped and returned, not run.
        if (existing != null) {
            String query = existing.getQuery();
            long time = it.getTime();
            SearchHistoryDao updateDao = (SearchHistoryDao) this.dao;
            if (updateDao == null) {
                throw null;
            }
            // The update is keyed by the stored row's query, not by the item's query.
            completable = s.a.b.d(new UpdateTimeCallable(updateDao, time, query));
        } else {
            SearchHistoryModel[] models = {it};
            SearchHistoryDao insertDao = (SearchHistoryDao) this.dao;
            if (insertDao == null) {
                throw null;
            }
            // DeleteHistoryCallable performs the insert here; see its call().
            completable = s.a.b.d(new DeleteHistoryCallable(insertDao, models));
        }
        return completable;
    }
}
