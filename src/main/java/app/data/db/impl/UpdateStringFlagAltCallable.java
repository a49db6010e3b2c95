package app.data.db.impl;

import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;

import androidx.room.SharedSQLiteStatement;

/**
 * Writes one flag update through dao.setRewardAdStatement. enabled is bound to the first parameter
 * as 1 or 0, and value to the second.
 */
public class UpdateStringFlagAltCallable implements Callable<Void> {
    public final WallpaperDaoImpl dao;
    public final boolean enabled;
    public final String value;

    public UpdateStringFlagAltCallable(WallpaperDaoImpl dao, boolean enabled, String value) {
        this.dao = dao;
        this.enabled = enabled;
        this.value = value;
    }

    @Override // java.util.concurrent.Callable
    public Void call() {
        final BoundStatement statement = new BoundStatement(dao.setRewardAdStatement.acquire());
        statement.f.bindLong(1, this.enabled ? 1L : 0L);
        String str = this.value;
        // A null value is bound as SQL NULL, not as an empty string.
        if (str == null) {
            statement.f.bindNull(2);
        } else {
            statement.f.bindString(2, str);
        }
        dao.database.beginTransaction();
        try {
            statement.f.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
            return null;
        } finally {
            // This runs whether statement.a() or dao.database.l() throws or not, and always before
            // the statement is released below.
            dao.database.endTransaction();
            SharedSQLiteStatement sharedStatement = dao.setRewardAdStatement;
            // hand the shared statement back so it can be reused
            sharedStatement.release(statement.f);
        }
    }
}
