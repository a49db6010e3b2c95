/*
 * Sets the time of the search_history row that has a given query, using the DAO's shared update
 * statement inside a transaction. It returns null, so Completable.fromCallable completes.
 */
package app.database.dao;


import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;

import androidx.room.SharedSQLiteStatement;

public class UpdateTimeCallable implements Callable {
    public final SearchHistoryDao dao;
    public final long time;
    public final String query;

    public UpdateTimeCallable(SearchHistoryDao searchHistoryDao, long time, String query) {
        this.dao = searchHistoryDao;
        this.time = time;
        this.query = query;
    }

    @Override
    public Object call() {
        // Arguments are bound before beginTransaction(). A null query binds NULL, and "`query` = NULL" matches no
        // row, so nothing changes.
        final SupportSQLiteStatement statement = this.dao.updateTimeStatement.acquire();
        statement.bindLong(1, this.time);
        String query = this.query;
        if (query == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, query);
        }
        this.dao.database.beginTransaction();
        try {
            // The count of changed rows is ignored, and an unmatched query just updates zero rows.
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return null;
        } finally {
            this.dao.database.endTransaction();
            SharedSQLiteStatement updateTimeStatement = this.dao.updateTimeStatement;
            // The statement is released after endTransaction, also on failure, so the shared
            // statement is free for the next acquire.
            updateTimeStatement.release(statement);
        }
    }
}
