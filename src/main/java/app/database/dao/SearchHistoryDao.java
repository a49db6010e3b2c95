package app.database.dao;

import app.data.db.impl.BoundStatement;

import androidx.sqlite.db.SupportSQLiteStatement;
import com.dordario.girl.wallpapers.data.model.SearchHistoryModel;

import java.util.concurrent.atomic.AtomicBoolean;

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
    public final SharedSQLiteStatement updateAdapter;

    public SearchHistoryDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportStatement, Object value) {
                final BoundStatement statement = new BoundStatement(supportStatement);
                SearchHistoryModel entity = (SearchHistoryModel) value;
                if (entity.getQuery() == null) {
                    statement.f.bindNull(1);
                } else {
                    statement.f.bindString(1, entity.getQuery());
                }
                statement.f.bindLong(2, entity.getTime());
                if (entity.getKeyword() == null) {
                    statement.f.bindNull(3);
                } else {
                    statement.f.bindString(3, entity.getKeyword());
                }
                statement.f.bindLong(4, entity.getId());
                if (entity.getName() == null) {
                    statement.f.bindNull(5);
                } else {
                    statement.f.bindString(5, entity.getName());
                }
            }

            @Override
            public String createQuery() {
                // query is the primary key, so inserting an existing query replaces that whole
                // row.
                return "INSERT OR REPLACE INTO `search_history` (`query`,`time`,`keyword`,`id`,`name`) VALUES (?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportStatement, Object value) {
                final BoundStatement statement = new BoundStatement(supportStatement);
                SearchHistoryModel entity = (SearchHistoryModel) value;
                if (entity.getQuery() == null) {
                    statement.f.bindNull(1);
                } else {
                    statement.f.bindString(1, entity.getQuery());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `search_history` WHERE `query` = ?";
            }
        };
        this.updateAdapter = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Position 1 is the new time and position 2 is the query. Both are bound by
                // UpdateTimeCallable.
                return "UPDATE search_history SET time = ? WHERE `query` = ?";
            }
        };
    }

    /** The search history, newest first, kept up to date. */
    public LiveData<List<SearchHistoryModel>> getAll() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM search_history ORDER BY time DESC", 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"search_history"}, false, new LoadAllHistoryCallable(this, statement));
    }
}
