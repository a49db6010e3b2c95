/*
 * Reads and writes rows of the Best_Hash_Tags table, each a hash tag with an image flag, a count
 * and an average. The constructor builds one insertion and one update adapter over the shared
 * RoomDatabase; insert and update each run theirs inside a transaction, and findHashTag looks up
 * one row by flag and tag. getIgnoredPrefixes reads a remote setting, not the database. Each
 * database method calls assertNotMainThread first, which rejects main-thread calls unless the
 * database allows them.
 */
package app.data.db.impl;

import androidx.room.util.CursorUtil;

import com.dordario.girl.wallpapers.data.db.BestHashTags;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.config.RemoteConfig;
import app.database.dao.BaseDao;

import java.util.Arrays;
import java.util.List;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("all")
public final class BestHashTagsDao  extends BaseDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<BestHashTags> insertionAdapter;

  public final EntityDeletionOrUpdateAdapter<BestHashTags> updateAdapter;

  public BestHashTagsDao(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<BestHashTags>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL instead of an id of 0, so a new row with id 0 leaves the key to
        // the database; OR ABORT makes a constraint conflict throw.
        return "INSERT OR ABORT INTO `Best_Hash_Tags` (`id`,`hash_tags`,`is_image`,`count`,`avg`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          BestHashTags value) {
        statement.bindLong(1, value.getId());
        if (value.getHashTags() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getHashTags());
        }
        final int _tmp;
        // is_image is stored as 1 or 0; findHashTag reads it back as true for any non-zero value.
        _tmp = value.isImage() ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindLong(4, value.getCount());
        statement.bindDouble(5, value.getAvg());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<BestHashTags>(database) {
      @Override
      public String createQuery() {
        // The sixth parameter repeats the id for the WHERE clause, so the row is found by its
        // current id; an id with no matching row changes nothing.
        return "UPDATE OR ABORT `Best_Hash_Tags` SET `id` = ?,`hash_tags` = ?,`is_image` = ?,`count` = ?,`avg` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          BestHashTags value) {
        statement.bindLong(1, value.getId());
        if (value.getHashTags() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getHashTags());
        }
        final int _tmp;
        _tmp = value.isImage() ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindLong(4, value.getCount());
        statement.bindDouble(5, value.getAvg());
        statement.bindLong(6, value.getId());
      }
    };
  }

  /** Tags the search screen shows itself (top downloads, the couple tag): not the user's taste. */
  public List<String> getIgnoredPrefixes() {
    String couple = RemoteConfig.current.getHashTagCouple();
    // When the couple setting is empty only "topdown" is returned. Arrays.asList gives a
    // fixed-size list, so callers cannot add or remove entries.
    return couple.isEmpty() ? Arrays.asList("topdown") : Arrays.asList("topdown", couple);
  }

  public BestHashTags findHashTag(boolean isImage, String tag) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Best_Hash_Tags WHERE is_image = ? AND hash_tags = ? LIMIT 1", 2);
    _statement.bindLong(1, isImage ? 1 : 0);
    _statement.bindString(2, tag);
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // No row for this flag and tag gives null; the finally block still closes the cursor and
      // releases the statement.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final BestHashTags _result = new BestHashTags(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "hash_tags")),
          _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_image")) != 0, _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "count")),
          _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "avg")));
      // The constructor takes no id, so it is copied from the row afterwards; count is read as an
      // int and avg as a double.
      _result.setId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public void insert(BestHashTags value) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // A constraint conflict under OR ABORT throws here, skipping setTransactionSuccessful, so
      // endTransaction rolls the insert back.
      insertionAdapter.insert(value);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  public void update(BestHashTags value) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      updateAdapter.handle(value);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
