/*
 * Runs the DAO's shared delete statement with the key bound to its first parameter, inside one
 * database transaction, and hands the statement back to the DAO for reuse on both success and
 * failure.
 */
package app.data.db.impl;

import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;

import androidx.room.SharedSQLiteStatement;

public class DeleteByKeyCallable implements Callable<Void> {
    public final WallpaperDaoImpl dao;
    public final String key;

    public DeleteByKeyCallable(WallpaperDaoImpl dao, String key) {
        this.dao = dao;
        this.key = key;
    }

    @Override // java.util.concurrent.Callable
    public Void call() {
        final SupportSQLiteStatement statement = dao.deleteStatement.acquire();
        String key = this.key;
        // A null key is bound as SQL NULL rather than skipped, so parameter 1 always has a
        // binding.
        if (key == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, key);
        }
        dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
        } catch (Throwable error) {
            dao.database.endTransaction();
            dao.deleteStatement.release(statement);
            throw error;
        }
        dao.database.endTransaction();
        SharedSQLiteStatement sharedStatement = dao.deleteStatement;
        // hand the shared statement back so it can be reused
        sharedStatement.release(statement);
        return null;
    }
}
