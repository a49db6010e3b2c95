package app.data.db.impl;

import java.util.concurrent.Callable;

import o.x.p_2;

/**
 * Runs the delete through dao.deleteStatement with key bound to its only parameter. A null key is
 * bound as SQL NULL.
 */
public class DeleteByKeyCallable implements Callable<Void> {
    public final WallpaperDaoImpl dao;
    public final String key;

    public DeleteByKeyCallable(WallpaperDaoImpl dao, String key) {
        this.dao = dao;
        this.key = key;
    }

    @Override // java.util.concurrent.Callable
    public Void call() {
        o.z.a.f.f statement = dao.deleteStatement.a();
        String str = this.key;
        if (str == null) {
            statement.f.bindNull(1);
        } else {
            statement.f.bindString(1, str);
        }
        dao.database.c();
        try {
            statement.a();
            dao.database.l();
        } catch (Throwable error) {
            dao.database.g();
            dao.deleteStatement.c(statement);
            throw error;
        }
        dao.database.g();
        p_2 sharedStatement = dao.deleteStatement;
        // hand the shared statement back so it can be reused
        if (statement == sharedStatement.c) {
            sharedStatement.a_5.set(false);
        }
        return null;
    }
}
