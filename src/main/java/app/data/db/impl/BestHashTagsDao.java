package app.data.db.impl;

import com.dordario.girl.wallpapers.data.db.BestHashTags;

import o.x.b;
import o.x.c_2;
import o.x.i_2;
import o.z.a.f.f;

/**
 * Holds prebuilt insert and update statements for Best_Hash_Tags; each binder fills slots in the
 * same order as its SQL column list.
 */
@SuppressWarnings("all")
public final class BestHashTagsDao  extends BaseDao {
  public final i_2 database;

  public final c_2<BestHashTags> insertionAdapter;

  public final b<BestHashTags> updateAdapter;

  public BestHashTagsDao(i_2 database) {
    this.database = database;
    this.insertionAdapter = new c_2<BestHashTags>(database) {
      @Override
      public String b() {
        // nullif turns an id of 0 into NULL, so a model with id 0 is inserted without an explicit
        // key, while id 42 is stored as 42.
        return "INSERT OR ABORT INTO `Best_Hash_Tags` (`id`,`hash_tags`,`is_image`,`count`,`avg`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void d(f stmt,
          BestHashTags value) {
        stmt.f.bindLong(1, value.getId());
        if (value.getHashTags() == null) {
          stmt.f.bindNull(2);
        } else {
          stmt.f.bindString(2, value.getHashTags());
        }
        final int _tmp;
        // is_image is stored as 1 for true and 0 for false.
        _tmp = value.isImage() ? 1 : 0;
        stmt.f.bindLong(3, _tmp);
        stmt.f.bindLong(4, value.getCount());
        stmt.f.bindDouble(5, value.getAvg());
      }
    };
    this.updateAdapter = new b<BestHashTags>(database) {
      @Override
      public String b() {
        return "UPDATE OR ABORT `Best_Hash_Tags` SET `id` = ?,`hash_tags` = ?,`is_image` = ?,`count` = ?,`avg` = ? WHERE `id` = ?";
      }

      @Override
      public void d(f stmt,
          BestHashTags value) {
        // The id is bound twice: slot 1 rewrites it and slot 6 picks the row, so the key itself
        // never changes.
        stmt.f.bindLong(1, value.getId());
        if (value.getHashTags() == null) {
          stmt.f.bindNull(2);
        } else {
          stmt.f.bindString(2, value.getHashTags());
        }
        final int _tmp;
        _tmp = value.isImage() ? 1 : 0;
        stmt.f.bindLong(3, _tmp);
        stmt.f.bindLong(4, value.getCount());
        stmt.f.bindDouble(5, value.getAvg());
        stmt.f.bindLong(6, value.getId());
      }
    };
  }
}
