package app.database.dao;

import app.data.db.impl.BoundStatement;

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
        // Arguments are bound before c(). A null query binds NULL, and "`query` = NULL" matches no
        // row, so nothing changes.
        final BoundStatement statement = new BoundStatement(this.dao.updateAdapter.acquire());
        statement.f.bindLong(1, this.time);
        String query = this.query;
        if (query == null) {
            statement.f.bindNull(2);
        } else {
            statement.f.bindString(2, query);
        }
        this.dao.database.beginTransaction();
        try {
            statement.f.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return null;
        } finally {
            this.dao.database.endTransaction();
            SharedSQLiteStatement updateAdapter = this.dao.updateAdapter;
            // The flag is cleared in finally, so it is reset after a failure too.
            updateAdapter.release(statement.f);
        }
    }
}
