package app.database.dao;

import java.util.concurrent.Callable;

import o.x.p_2;

public class UpdateTimeCallable implements Callable {
    public final SearchHistoryDao dao;
    public final long time;
    public final String query;

    public UpdateTimeCallable(SearchHistoryDao searchHistoryDao, long time, String query) {
        this.dao = searchHistoryDao;
        this.time = time;
        this.query = query;
    }

    @Override
    public Object call() {
        // Arguments are bound before c(). A null query binds NULL, and "`query` = NULL" matches no
        // row, so nothing changes.
        o.z.a.f.f statement = this.dao.updateAdapter.a();
        statement.f.bindLong(1, this.time);
        String query = this.query;
        if (query == null) {
            statement.f.bindNull(2);
        } else {
            statement.f.bindString(2, query);
        }
        this.dao.database.c();
        try {
            statement.a();
            this.dao.database.l();
            return null;
        } finally {
            this.dao.database.g();
            p_2 updateAdapter = this.dao.updateAdapter;
            // The flag is cleared in finally, so it is reset after a failure too.
            if (statement == updateAdapter.c) {
                updateAdapter.a_5.set(false);
            }
        }
    }
}
