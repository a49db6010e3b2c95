/*
 * Reads every row returned by the search history query into a list of SearchHistoryModel.
 * SearchHistoryDao.getAll hands this callable to Room's LiveData, which calls it again whenever
 * search_history changes, so one acquired statement serves every run.
 */
package app.database.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.dordario.girl.wallpapers.data.model.SearchHistoryModel;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

public class LoadAllHistoryCallable implements Callable {
    public final SearchHistoryDao dao;
    public final RoomSQLiteQuery statement;

    public LoadAllHistoryCallable(SearchHistoryDao searchHistoryDao, RoomSQLiteQuery statement) {
        this.dao = searchHistoryDao;
        this.statement = statement;
    }

    /**
     * The statement is released only when this callable is collected, since each LiveData refresh
     * reuses it.
     */
    @Override
    public void finalize() {
        this.statement.release();
    }

    @Override
    public Object call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Columns are found by name, so the column order of SELECT * does not matter, and a
            // missing column throws.
            int queryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "query");
            int timeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int keywordColumn = CursorUtil.getColumnIndexOrThrow(cursor, "keyword");
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            ArrayList<SearchHistoryModel> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String query = cursor.getString(queryColumn);
                long time = cursor.getLong(timeColumn);
                String name = cursor.getString(nameColumn);
                // The constructor takes only query, name and time, so keyword and id are set
                // afterwards. An empty table yields an empty list.
                SearchHistoryModel searchHistoryModel = new SearchHistoryModel(query, name, time);
                searchHistoryModel.setKeyword(cursor.getString(keywordColumn));
                searchHistoryModel.setId(cursor.getLong(idColumn));
                list.add(searchHistoryModel);
            }
            return list;
        } finally {
            cursor.close();
        }
    }
}
