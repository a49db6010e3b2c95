/*
 * Sets or clears one wallpaper's reward-ad-shown flag as a deferred write. The database is touched
 * only when call runs, which for Completable.fromCallable happens on subscription.
 */
package app.data.db.impl;

import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;

import androidx.room.SharedSQLiteStatement;

/**
 * Writes one flag update through dao.setRewardAdStatement. flag is bound to the first parameter
 * as 1 or 0, and wallpaperId to the second.
 */
public class SetRewardAdShownCallable implements Callable<Void> {
    /**
     * The DAO provides both setRewardAdStatement and the database used for the transaction.
     */
    public final WallpaperDaoImpl dao;
    public final boolean flag;
    public final String wallpaperId;

    public SetRewardAdShownCallable(WallpaperDaoImpl dao, boolean flag, String wallpaperId) {
        this.dao = dao;
        this.flag = flag;
        this.wallpaperId = wallpaperId;
    }

    @Override // java.util.concurrent.Callable
    public Void call() {
        // The shared statement taken here must go back through release in the finally block,
        // whatever happens in between.
        final SupportSQLiteStatement statement = dao.setRewardAdStatement.acquire();
        // Example: a true flag binds 1, and false binds 0, as RemoveDownloadMapper uses it.
        statement.bindLong(1, this.flag ? 1L : 0L);
        String id = this.wallpaperId;
        // A null id is bound as SQL NULL, not as an empty string.
        if (id == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, id);
        }
        dao.database.beginTransaction();
        try {
            // A failure here leaves the transaction unmarked, so endTransaction discards the
            // change.
            statement.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
            return null;
        } finally {
            // This runs whether executeUpdateDelete() or setTransactionSuccessful() throws or not, and always before
            // the statement is released below.
            dao.database.endTransaction();
            SharedSQLiteStatement sharedStatement = dao.setRewardAdStatement;
            // hand the shared statement back so it can be reused
            sharedStatement.release(statement);
        }
    }
}
