/*
 * Reads and writes the Wallpaper table, and reads hash tags from Best_Hash_Tags. The constructor
 * prepares an insert adapter, an update adapter and four shared one-column UPDATE or DELETE
 * statements; setFavoriteStatement is used by SetFavoriteCallable, which takes this DAO and its
 * database. The synchronous methods insert, getById, getWallpaperPlaylist and getBestHashTags
 * check they are off the main thread and run at once, while insertCompletable and
 * updateCompletable wrap their work in an RxJava Completable that runs on subscription.
 * getPlaylistLiveData returns a LiveData that reruns its query whenever the Wallpaper table
 * changes while observed.
 */
package app.data.db.impl;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("all")
public final class WallpaperDaoImpl  implements WallpaperDao {
  /**
   * The database every statement and transaction here runs on; SetFavoriteCallable reaches it
   * through this field.
   */
  public final RoomDatabase database;

  /**
   * Writes whole WallpaperModel rows with the INSERT OR REPLACE statement; used by insert and
   * insertCompletable.
   */
  public final EntityInsertionAdapter<WallpaperModel> insertionAdapter;

  /**
   * Rewrites whole rows found by id; used here by updateCompletable.
   */
  public final EntityDeletionOrUpdateAdapter<WallpaperModel> updateAdapter;

  /**
   * Public so SetFavoriteCallable can acquire and release it; each use must release what it
   * acquired so the shared statement can be reused.
   */
  public final SharedSQLiteStatement setFavoriteStatement;

  public final SharedSQLiteStatement setDownloadedStatement;

  public final SharedSQLiteStatement deleteStatement;

  public final SharedSQLiteStatement setRewardAdStatement;

  /**
   * Only builds the adapters and statements; none is compiled or run against the database until a
   * method first acquires it.
   */
  public WallpaperDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<WallpaperModel>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a unique key, such as the same id if id is the
        // key, is replaced whole, so every column including the flags is overwritten by the new
        // model.
        return "INSERT OR REPLACE INTO `Wallpaper` (`id`,`name`,`url`,`hashTag`,`categories`,`imgSize`,`count`,`lang`,`playlistCachePath`,`hasDownloaded`,`isFavorite`,`isPlaylist`,`lastUpdated`,`hasShownRewardAd`,`hasShared`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, WallpaperModel value) {
        // Null text fields are bound with bindNull; Android's bindString rejects null.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getUrl());
        }
        if (value.getHashTag() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getHashTag());
        }
        if (value.getCategories() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getCategories());
        }
        if (value.getImgSize() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getImgSize());
        }
        // count is a String on the model and is bound as text.
        if (value.getCount() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getCount());
        }
        if (value.getLang() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getLang());
        }
        if (value.getPlaylistCachePath() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getPlaylistCachePath());
        }
        // Each boolean flag is stored as 1 or 0; the readers below turn any non-zero value back
        // into true.
        final int _tmp;
        _tmp = value.getHasDownloaded() ? 1 : 0;
        statement.bindLong(10, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFavorite() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isPlaylist() ? 1 : 0;
        statement.bindLong(12, _tmp_2);
        // lastUpdated is a long; getWallpaperPlaylist orders by it, largest first.
        statement.bindLong(13, value.getLastUpdated());
        final int _tmp_3;
        _tmp_3 = value.getHasShownRewardAd() ? 1 : 0;
        statement.bindLong(14, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getHasShared() ? 1 : 0;
        statement.bindLong(15, _tmp_4);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<WallpaperModel>(database) {
      @Override
      public String createQuery() {
        // Every column, id included, is rewritten from the model; the sixteenth parameter repeats
        // the id for the WHERE clause, so the row is found by the model's own id. OR ABORT makes a
        // constraint conflict throw.
        return "UPDATE OR ABORT `Wallpaper` SET `id` = ?,`name` = ?,`url` = ?,`hashTag` = ?,`categories` = ?,`imgSize` = ?,`count` = ?,`lang` = ?,`playlistCachePath` = ?,`hasDownloaded` = ?,`isFavorite` = ?,`isPlaylist` = ?,`lastUpdated` = ?,`hasShownRewardAd` = ?,`hasShared` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          WallpaperModel value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getUrl());
        }
        if (value.getHashTag() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getHashTag());
        }
        if (value.getCategories() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getCategories());
        }
        if (value.getImgSize() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getImgSize());
        }
        if (value.getCount() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getCount());
        }
        if (value.getLang() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getLang());
        }
        if (value.getPlaylistCachePath() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getPlaylistCachePath());
        }
        final int _tmp;
        _tmp = value.getHasDownloaded() ? 1 : 0;
        statement.bindLong(10, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFavorite() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isPlaylist() ? 1 : 0;
        statement.bindLong(12, _tmp_2);
        statement.bindLong(13, value.getLastUpdated());
        final int _tmp_3;
        _tmp_3 = value.getHasShownRewardAd() ? 1 : 0;
        statement.bindLong(14, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getHasShared() ? 1 : 0;
        statement.bindLong(15, _tmp_4);
        // A null id binds NULL for the WHERE clause, and id = NULL is never true, so such a model
        // updates no row.
        if (value.getId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getId());
        }
      }
    };
    this.setFavoriteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Parameter 1 is the flag as 1 or 0 and parameter 2 the id, the order SetFavoriteCallable
        // binds them in.
        final String _query = "UPDATE Wallpaper SET isFavorite = ? WHERE id = ?";
        return _query;
      }
    };
    this.setDownloadedStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Bound like setFavoriteStatement: the flag as 1 or 0, then the id.
        final String _query = "UPDATE Wallpaper SET hasDownloaded = ? WHERE id = ?";
        return _query;
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // SQLite matches table names without regard to case, so WALLPAPER names the same table as
        // Wallpaper.
        final String _query = "DELETE FROM WALLPAPER WHERE id = ?";
        return _query;
      }
    };
    this.setRewardAdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Wallpaper SET hasShownRewardAd = ? WHERE id = ?";
        return _query;
      }
    };
  }

  public LiveData<List<WallpaperModel>> getPlaylistLiveData() {
    // No ORDER BY, so rows come in whatever order SQLite returns them, unlike
    // getWallpaperPlaylist.
    final String _sql = "SELECT * FROM Wallpaper WHERE isPlaylist = 1";
    // Acquired once for the LiveData's lifetime and reused on every rerun, since the query has no
    // parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's invalidation tracker reruns the Callable whenever the Wallpaper table changes while
    // the LiveData is active; false means the query is not run inside a transaction.
    return this.database.getInvalidationTracker().createLiveData(new String[]{"Wallpaper"}, false,new Callable<List<WallpaperModel>>() {
      // Called again on each invalidation; each run opens and closes its own cursor over the same
      // statement.
      @Override
      public List<WallpaperModel> call() throws Exception {
        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are found by name on each run, so SELECT * column order does not
          // matter; a missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfHashTag = CursorUtil.getColumnIndexOrThrow(_cursor, "hashTag");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfImgSize = CursorUtil.getColumnIndexOrThrow(_cursor, "imgSize");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfPlaylistCachePath = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistCachePath");
          final int _cursorIndexOfHasDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDownloaded");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfIsPlaylist = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlaylist");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfHasShownRewardAd = CursorUtil.getColumnIndexOrThrow(_cursor, "hasShownRewardAd");
          final int _cursorIndexOfHasShared = CursorUtil.getColumnIndexOrThrow(_cursor, "hasShared");
          // Sized from the row count; no playlist rows give an empty list, not null.
          final List<WallpaperModel> _result = new ArrayList<WallpaperModel>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row once and stops
          // after the last.
          while(_cursor.moveToNext()) {
            final WallpaperModel _item;
            // WallpaperModel is built empty and filled through setters, one per column.
            _item = new WallpaperModel();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final String _tmpHashTag;
            _tmpHashTag = _cursor.getString(_cursorIndexOfHashTag);
            _item.setHashTag(_tmpHashTag);
            final String _tmpCategories;
            _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
            _item.setCategories(_tmpCategories);
            final String _tmpImgSize;
            _tmpImgSize = _cursor.getString(_cursorIndexOfImgSize);
            _item.setImgSize(_tmpImgSize);
            final String _tmpCount;
            _tmpCount = _cursor.getString(_cursorIndexOfCount);
            _item.setCount(_tmpCount);
            final String _tmpLang;
            _tmpLang = _cursor.getString(_cursorIndexOfLang);
            _item.setLang(_tmpLang);
            final String _tmpPlaylistCachePath;
            _tmpPlaylistCachePath = _cursor.getString(_cursorIndexOfPlaylistCachePath);
            _item.setPlaylistCachePath(_tmpPlaylistCachePath);
            final boolean _tmpHasDownloaded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasDownloaded);
            _tmpHasDownloaded = _tmp != 0;
            _item.setHasDownloaded(_tmpHasDownloaded);
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            _item.setFavorite(_tmpIsFavorite);
            final boolean _tmpIsPlaylist;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsPlaylist);
            _tmpIsPlaylist = _tmp_2 != 0;
            _item.setPlaylist(_tmpIsPlaylist);
            final long _tmpLastUpdated;
            // Read as a long to match the bindLong used when writing.
            _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
            _item.setLastUpdated(_tmpLastUpdated);
            final boolean _tmpHasShownRewardAd;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasShownRewardAd);
            _tmpHasShownRewardAd = _tmp_3 != 0;
            _item.setHasShownRewardAd(_tmpHasShownRewardAd);
            final boolean _tmpHasShared;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasShared);
            _tmpHasShared = _tmp_4 != 0;
            _item.setHasShared(_tmpHasShared);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run. The statement outlives it and is handed to release()
          // in finalize.
          _cursor.close();
        }
      }

      @Override public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Only builds a Callable and passes it to io.reactivex.Completable.fromCallable; the inserts happen inside call(), not when
   * this method returns.
   */
  public io.reactivex.Completable insertCompletable(final WallpaperModel... models) {
    // The Callable captures the models array by reference, so changes made to it before
    // subscription are what get inserted.
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Runs on the thread that subscribes; fromCallable calls call() once per subscriber, so
        // each subscription repeats the inserts.
        database.beginTransaction();
        try {
          // All models go through one compiled statement; an empty array inserts nothing and the
          // Completable still completes.
          insertionAdapter.insert(models);
          // setTransactionSuccessful() follows only a successful insert, and endTransaction() runs in finally whether or not it threw.
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  public void insert(WallpaperModel... models) {
    // Unlike insertCompletable, this runs the insert before returning and calls database.assertNotMainThread()
    // first.
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // A throw from any model leaves the transaction unmarked, so endTransaction rolls back every
      // model in this call.
      insertionAdapter.insert(models);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  public WallpaperModel getById(String id) {
    // LIMIT 1 keeps only the first match if several rows share an id.
    final String _sql = "SELECT * FROM Wallpaper WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id takes the bindNull() branch instead of being bound as a string.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Looked up by name before moveToFirst, so even an empty result checks that the columns
      // exist.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfHashTag = CursorUtil.getColumnIndexOrThrow(_cursor, "hashTag");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfImgSize = CursorUtil.getColumnIndexOrThrow(_cursor, "imgSize");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfPlaylistCachePath = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistCachePath");
      final int _cursorIndexOfHasDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDownloaded");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfIsPlaylist = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlaylist");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfHasShownRewardAd = CursorUtil.getColumnIndexOrThrow(_cursor, "hasShownRewardAd");
      final int _cursorIndexOfHasShared = CursorUtil.getColumnIndexOrThrow(_cursor, "hasShared");
      final WallpaperModel _result;
      // LIMIT 1 gives at most one row; no match returns null.
      if(_cursor.moveToFirst()) {
        // Built empty and filled by setters, as in getPlaylistLiveData.
        _result = new WallpaperModel();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result.setUrl(_tmpUrl);
        final String _tmpHashTag;
        _tmpHashTag = _cursor.getString(_cursorIndexOfHashTag);
        _result.setHashTag(_tmpHashTag);
        final String _tmpCategories;
        _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
        _result.setCategories(_tmpCategories);
        final String _tmpImgSize;
        _tmpImgSize = _cursor.getString(_cursorIndexOfImgSize);
        _result.setImgSize(_tmpImgSize);
        final String _tmpCount;
        _tmpCount = _cursor.getString(_cursorIndexOfCount);
        _result.setCount(_tmpCount);
        final String _tmpLang;
        _tmpLang = _cursor.getString(_cursorIndexOfLang);
        _result.setLang(_tmpLang);
        final String _tmpPlaylistCachePath;
        _tmpPlaylistCachePath = _cursor.getString(_cursorIndexOfPlaylistCachePath);
        _result.setPlaylistCachePath(_tmpPlaylistCachePath);
        final boolean _tmpHasDownloaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasDownloaded);
        _tmpHasDownloaded = _tmp != 0;
        _result.setHasDownloaded(_tmpHasDownloaded);
        final boolean _tmpIsFavorite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_1 != 0;
        _result.setFavorite(_tmpIsFavorite);
        final boolean _tmpIsPlaylist;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPlaylist);
        _tmpIsPlaylist = _tmp_2 != 0;
        _result.setPlaylist(_tmpIsPlaylist);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        _result.setLastUpdated(_tmpLastUpdated);
        final boolean _tmpHasShownRewardAd;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasShownRewardAd);
        _tmpHasShownRewardAd = _tmp_3 != 0;
        _result.setHasShownRewardAd(_tmpHasShownRewardAd);
        final boolean _tmpHasShared;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHasShared);
        _tmpHasShared = _tmp_4 != 0;
        _result.setHasShared(_tmpHasShared);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both run in finally, on the null path and when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * models is captured as given and handled only when the Completable is subscribed.
   */
  public io.reactivex.Completable updateCompletable(final WallpaperModel... models) {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Like insertCompletable, nothing runs until subscription, and there is no main-thread
        // check.
        database.beginTransaction();
        try {
          // Runs the UPDATE once per model in one transaction; a conflict under OR ABORT throws,
          // nothing is marked successful and every model's change is rolled back, which reaches
          // the subscriber as an error.
          updateAdapter.handleMultiple(models);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  /** The playlist, newest first, read at once (for the wallpaper changer). */
  public List<WallpaperModel> getWallpaperPlaylist() {
    // Unlike getPlaylistLiveData, rows are ordered by lastUpdated, largest first; the statement
    // takes no parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Wallpaper WHERE isPlaylist = 1 ORDER BY lastUpdated DESC", 0);
    database.assertNotMainThread();
    // The callable runs on this thread inside the try, and the statement is released in finally
    // only after call() returns or throws.
    final ListWallpapersCallable _callable = new ListWallpapersCallable(this, _statement);
    try {
      return _callable.call();
    } finally {
      _statement.release();
    }
  }

  /**
   * The user's most seen hashtags of one kind (images or videos), most counted first, as "a,b,c";
   * "none" when there are none yet.
   */
  public String getBestHashTags(boolean isImage, int limit) {
    // Only the hash_tags column is selected, so the loop reads it at index 0; ties on count are
    // broken by the higher avg.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT hash_tags FROM Best_Hash_Tags WHERE is_image = ? ORDER BY count DESC, avg DESC LIMIT ?", 2);
    _statement.bindLong(1, isImage ? 1 : 0);
    // limit goes straight into LIMIT: 0 yields no rows and "none", and in SQLite a negative value
    // means no limit.
    _statement.bindLong(2, limit);
    // Throws on the main thread before the query runs unless the database allows main-thread
    // queries.
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final StringBuilder _result = new StringBuilder();
      // Rows arrive already sorted by count then avg, so tag order in the string follows that
      // ranking.
      while (_cursor.moveToNext()) {
        // A comma goes before every tag but the first; for rows "cat" then "dog" the result is
        // "cat,dog".
        if (_result.length() > 0) {
          _result.append(",");
        }
        // A NULL hash_tags value is appended as the text "null" by StringBuilder.
        _result.append(_cursor.getString(0));
      }
      return _result.length() > 0 ? _result.toString() : "none";
    } finally {
      _cursor.close();
      // Closed and released in finally, including when a read throws.
      _statement.release();
    }
  }
}
