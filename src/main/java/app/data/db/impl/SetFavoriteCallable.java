/*
 * Holds a WallpaperDaoImpl, a flag and an id, and uses the DAO's shared setFavoriteStatement and
 * database to run one UPDATE when call() is invoked.
 */
package app.data.db.impl;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Sets isFavorite for one wallpaper id when called. The statement is bound before beginTransaction() and handed
 * back in finally after endTransaction(), even on failure.
 */
@SuppressWarnings("all")
public class SetFavoriteCallable implements Callable<Void> {
  public final WallpaperDaoImpl dao;

  public final boolean favorite;

  public final String wallpaperId;

  public SetFavoriteCallable(final WallpaperDaoImpl dao, final boolean favorite,
      final String wallpaperId) {
    this.dao = dao;
    this.favorite = favorite;
    this.wallpaperId = wallpaperId;
  }

  @Override
  public Void call() {
    final SupportSQLiteStatement statement = dao.setFavoriteStatement.acquire();
    int _argIndex = 1;
    final int _tmp;
    // The flag is stored as 1 or 0, matching how WallpaperDaoImpl writes and reads isFavorite.
    _tmp = favorite ? 1 : 0;
    statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (wallpaperId == null) {
      // A null id binds NULL, and id = NULL is never true in SQL, so no row changes.
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, wallpaperId);
    }
    dao.database.beginTransaction();
    try {
      statement.executeUpdateDelete();
      dao.database.setTransactionSuccessful();
      return null;
    } finally {
      dao.database.endTransaction();
      dao.setFavoriteStatement.release(statement);
    }
  }
}
