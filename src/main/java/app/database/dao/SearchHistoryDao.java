package app.database.dao;

import com.dordario.girl.wallpapers.data.model.SearchHistoryModel;

import java.util.concurrent.atomic.AtomicBoolean;

import o.x.i_2;
import o.x.p_2;

public final class SearchHistoryDao extends BaseDao {
    public final i_2 database;
    public final o.x.c_2<SearchHistoryModel> insertionAdapter;
    public final o.x.b<SearchHistoryModel> deletionAdapter;
    public final p_2 updateAdapter;

    public SearchHistoryDao(i_2 roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new o.x.c_2(roomDatabase) {
            @Override
            public void d(o.z.a.f.f statement, Object value) {
                SearchHistoryModel entity = (SearchHistoryModel) value;
                if (entity.getQuery() == null) {
                    statement.f.bindNull(1);
                } else {
                    statement.f.bindString(1, entity.getQuery());
                }
                statement.f.bindLong(2, entity.getTime());
                if (entity.getKeyword() == null) {
                    statement.f.bindNull(3);
                } else {
                    statement.f.bindString(3, entity.getKeyword());
                }
                statement.f.bindLong(4, entity.getId());
                if (entity.getName() == null) {
                    statement.f.bindNull(5);
                } else {
                    statement.f.bindString(5, entity.getName());
                }
            }

            @Override
            public String b() {
                // query is the primary key, so inserting an existing query replaces that whole
                // row.
                return "INSERT OR REPLACE INTO `search_history` (`query`,`time`,`keyword`,`id`,`name`) VALUES (?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        this.deletionAdapter = new o.x.b(roomDatabase) {
            @Override
            public void d(o.z.a.f.f statement, Object value) {
                SearchHistoryModel entity = (SearchHistoryModel) value;
                if (entity.getQuery() == null) {
                    statement.f.bindNull(1);
                } else {
                    statement.f.bindString(1, entity.getQuery());
                }
            }

            @Override
            public String b() {
                return "DELETE FROM `search_history` WHERE `query` = ?";
            }
        };
        this.updateAdapter = new p_2(roomDatabase) {
            @Override
            public String b() {
                // Position 1 is the new time and position 2 is the query. Both are bound by
                // UpdateTimeCallable.
                return "UPDATE search_history SET time = ? WHERE `query` = ?";
            }
        };
    }
}
