package app.data.db.impl;

import android.database.Cursor;

import com.dordario.girl.wallpapers.data.db.CacheModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import o.x.b;
import o.x.c_2;
import o.x.i_2;
import o.x.k;
import o.x.p_2;
import o.z.a.f.f;

/**
 * Binds CacheModel rows by position; all four columns are text, and a null field is bound as SQL
 * NULL.
 */
@SuppressWarnings("all")
public final class CacheDaoImpl  extends CacheDao {
  public final i_2 database;

  public final c_2<CacheModel> insertionAdapter;

  public final b<CacheModel> deleteAdapter;

  public final p_2 deleteAllStatement;

  public CacheDaoImpl(i_2 database) {
    this.database = database;
    this.insertionAdapter = new c_2<CacheModel>(database) {
      @Override
      public String b() {
        // OR REPLACE overwrites a row whose key already exists instead of failing the insert.
        return "INSERT OR REPLACE INTO `CacheModel` (`id`,`data`,`last_updated`,`expired`) VALUES (?,?,?,?)";
      }

      @Override
      public void d(f stmt,
          CacheModel value) {
        if (value.getId() == null) {
          stmt.f.bindNull(1);
        } else {
          stmt.f.bindString(1, value.getId());
        }
        if (value.getData() == null) {
          stmt.f.bindNull(2);
        } else {
          stmt.f.bindString(2, value.getData());
        }
        if (value.getLastUpdated() == null) {
          stmt.f.bindNull(3);
        } else {
          stmt.f.bindString(3, value.getLastUpdated());
        }
        if (value.getExpired() == null) {
          stmt.f.bindNull(4);
        } else {
          stmt.f.bindString(4, value.getExpired());
        }
      }
    };
    this.deleteAdapter = new b<CacheModel>(database) {
      @Override
      public String b() {
        return "DELETE FROM `CacheModel` WHERE `id` = ?";
      }

      @Override
      public void d(f stmt, CacheModel value) {
        if (value.getId() == null) {
          stmt.f.bindNull(1);
        } else {
          stmt.f.bindString(1, value.getId());
        }
      }
    };
    this.deleteAllStatement = new p_2(database) {
      @Override
      public String b() {
        final String _query = "DELETE FROM CacheModel";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<CacheModel> models) {
    // l() is reached only when every execution ran without throwing, and g() runs in finally
    // either way. An empty list executes nothing.
    this.database.b();
    this.database.c();
    try {
      // Deletes every given model by its id, reusing one statement
      final f stmt = this.deleteAdapter.a();
      try {
        Iterator<CacheModel> iterator = models.iterator();
        while (iterator.hasNext()) {
          this.deleteAdapter.d(stmt, iterator.next());
          stmt.a();
        }
      } finally {
        // The statement goes back to the adapter even when one execution throws.
        this.deleteAdapter.c(stmt);
      }
      this.database.l();
    } finally {
      this.database.g();
    }
  }

  @Override
  public void deleteAll() {
    this.database.b();
    // The statement is taken before c() and handed back only after g(), in the same finally block.
    final f stmt = this.deleteAllStatement.a();
    this.database.c();
    try {
      stmt.a();
      this.database.l();
    } finally {
      this.database.g();
      this.deleteAllStatement.c(stmt);
    }
  }

  @Override
  public CacheModel getById(String id) {
    // LIMIT 1 stops at the first match; when nothing matches, the result is null.
    final String _sql = "SELECT * FROM CacheModel WHERE id = ? LIMIT 1";
    final k _statement = k.d(_sql, 1);
    int _argIndex = 1;
    _statement.l(_argIndex, id);
    this.database.b();
    final Cursor _cursor = o.x.s.b.b(this.database, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter.
      final int _cursorIndexOfId = n.a.a.a.a.I(_cursor, "id");
      final int _cursorIndexOfData = n.a.a.a.a.I(_cursor, "data");
      final int _cursorIndexOfLastUpdated = n.a.a.a.a.I(_cursor, "last_updated");
      final int _cursorIndexOfExpired = n.a.a.a.a.I(_cursor, "expired");
      final CacheModel _result;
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
      _cursor.close();
      _statement.n();
    }
  }

  @Override
  public List<CacheModel> getAll() {
    final String _sql = "SELECT * FROM CacheModel";
    final k _statement = k.d(_sql, 0);
    this.database.b();
    final Cursor _cursor = o.x.s.b.b(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = n.a.a.a.a.I(_cursor, "id");
      final int _cursorIndexOfData = n.a.a.a.a.I(_cursor, "data");
      final int _cursorIndexOfLastUpdated = n.a.a.a.a.I(_cursor, "last_updated");
      final int _cursorIndexOfExpired = n.a.a.a.a.I(_cursor, "expired");
      // Presized to the row count; an empty table yields an empty list, never null.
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
      _statement.n();
    }
  }
}
