/*
 * Implements CacheDao over the CacheModel table, whose rows hold an id and three string fields.
 * The constructor prepares an insert adapter, a delete-by-id adapter and a shared delete-all
 * statement; each write method wraps its statement in a transaction, and the two reads map cursor
 * columns by name into CacheModel objects. Each method checks that it is not on the main thread
 * before touching the database.
 */
package app.data.db.impl;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.dordario.girl.wallpapers.data.db.CacheModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("all")
public final class CacheDaoImpl  extends CacheDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<CacheModel> insertionAdapter;

  public final EntityDeletionOrUpdateAdapter<CacheModel> deleteAdapter;

  /**
   * Shared statement for deleteAll; each use must acquire it and release it afterwards.
   */
  public final SharedSQLiteStatement deleteAllStatement;

  public CacheDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<CacheModel>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a unique key, such as the same id if id is the
        // key, is replaced instead of the insert failing.
        return "INSERT OR REPLACE INTO `CacheModel` (`id`,`data`,`last_updated`,`expired`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          CacheModel value) {
        // Null fields are bound with bindNull; the Android bindString rejects a null value.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getData() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getData());
        }
        if (value.getLastUpdated() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getLastUpdated());
        }
        if (value.getExpired() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getExpired());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<CacheModel>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CacheModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CacheModel value) {
        // A model with a null id binds NULL, and id = NULL is never true in SQL, so such a model
        // deletes nothing.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The statement has no parameters, so the one compiled statement can be reused across
        // calls without rebinding.
        final String _query = "DELETE FROM CacheModel";
        return _query;
      }
    };
  }

  @Override
  public void insert(CacheModel model) {
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      // With OR REPLACE a repeated id replaces the row rather than throwing, so the transaction
      // commits.
      this.insertionAdapter.insert(model);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void delete(List<CacheModel> models) {
    // The transaction is marked successful only when every delete ran without throwing. An empty list executes nothing.
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      // Deletes every given model by its id, reusing one statement
      this.deleteAdapter.handleMultiple(models);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    this.database.assertNotMainThread();
    // The statement is taken before beginTransaction() and handed back only after endTransaction(), in the same finally block.
    final SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
    this.database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // release hands the statement back so the next acquire can reuse it rather than compile a
      // new one.
      this.deleteAllStatement.release(stmt);
    }
  }

  @Override
  public CacheModel getById(String id) {
    final String _sql = "SELECT * FROM CacheModel WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    this.database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Column positions are looked up by name once, before reading, so SELECT * column order does
      // not matter; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "expired");
      final CacheModel _result;
      // LIMIT 1 gives at most one row; with none, moveToFirst fails and null is returned.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        final String _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        final String _tmpExpired;
        _tmpExpired = _cursor.getString(_cursorIndexOfExpired);
        _result = new CacheModel(_tmpId,_tmpData,_tmpLastUpdated,_tmpExpired);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing and releasing run in finally, so they happen on the null path and on exceptions
      // too.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CacheModel> getAll() {
    final String _sql = "SELECT * FROM CacheModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "expired");
      // The list is sized from the row count; an empty table yields an empty list, never null.
      final List<CacheModel> _result = new ArrayList<CacheModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CacheModel _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        final String _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        final String _tmpExpired;
        _tmpExpired = _cursor.getString(_cursorIndexOfExpired);
        _item = new CacheModel(_tmpId,_tmpData,_tmpLastUpdated,_tmpExpired);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
