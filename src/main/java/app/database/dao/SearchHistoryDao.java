/*
 * Room data access for the search_history table. The constructor builds three statement holders on
 * one RoomDatabase: an insert-or-replace adapter, a delete-by-query adapter and a shared time
 * update. InsertHistoryCallable, DeleteHistoryCallable and UpdateTimeCallable run these inside
 * transactions. getAll wraps LoadAllHistoryCallable in LiveData that the invalidation tracker
 * refreshes.
 */
package app.database.dao;


import androidx.sqlite.db.SupportSQLiteStatement;
import com.dordario.girl.wallpapers.data.model.SearchHistoryModel;


import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.List;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class SearchHistoryDao extends BaseDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<SearchHistoryModel> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<SearchHistoryModel> deletionAdapter;
    public final SharedSQLiteStatement updateTimeStatement;

    public SearchHistoryDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Bind positions 1 to 5 follow the column order in createQuery, and null strings bind as
        // SQL NULL. Because query is the table's primary key, inserting a model whose query
        // already exists replaces that row, time included.
        this.insertionAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                SearchHistoryModel entity = (SearchHistoryModel) value;
                if (entity.getQuery() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getQuery());
                }
                statement.bindLong(2, entity.getTime());
                if (entity.getKeyword() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getKeyword());
                }
                statement.bindLong(4, entity.getId());
                if (entity.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getName());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `search_history` (`query`,`time`,`keyword`,`id`,`name`) VALUES (?,?,?,?,?)";
            }
        };
        // Only the query column is bound, so deletion matches on the primary key alone and ignores
        // the model's other fields.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                SearchHistoryModel entity = (SearchHistoryModel) value;
                if (entity.getQuery() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getQuery());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `search_history` WHERE `query` = ?";
            }
        };
        // Parameter 1 is the new time and parameter 2 the query. The statement is shared, so each
        // use must acquire and release it, as UpdateTimeCallable does.
        this.updateTimeStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE search_history SET time = ? WHERE `query` = ?";
            }
        };
    }

    /** The search history, newest first, kept up to date. */
    public LiveData<List<SearchHistoryModel>> getAll() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM search_history ORDER BY time DESC", 0);
        // The statement is not released here, because LoadAllHistoryCallable keeps it for every
        // rerun triggered by changes to search_history.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"search_history"}, false, new LoadAllHistoryCallable(this, statement));
    }
}
