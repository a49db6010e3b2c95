package app.data.db.impl;

import java.util.concurrent.Callable;

import o.z.a.f.f;

/**
 * Sets isFavorite for one wallpaper id when called. The statement is bound before c() and handed
 * back in finally after g(), even on failure.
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
    final f stmt = dao.setFavoriteStatement.a();
    int _argIndex = 1;
    final int _tmp;
    _tmp = favorite ? 1 : 0;
    stmt.f.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null id binds NULL, and id = NULL matches no row, so nothing is updated.
    if (wallpaperId == null) {
      stmt.f.bindNull(_argIndex);
    } else {
      stmt.f.bindString(_argIndex, wallpaperId);
    }
    dao.database.c();
    try {
      stmt.a();
      dao.database.l();
      return null;
    } finally {
      dao.database.g();
      dao.setFavoriteStatement.c(stmt);
    }
  }
}
