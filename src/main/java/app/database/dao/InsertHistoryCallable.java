package app.database.dao;

import com.dordario.girl.wallpapers.data.model.SearchHistoryModel;

import java.util.concurrent.Callable;

/**
 * Removes the row whose query equals model's query, through the deletion adapter. The insert path
 * lives in DeleteHistoryCallable.
 */
public class InsertHistoryCallable implements Callable {
    public final SearchHistoryDao dao;
    public final SearchHistoryModel model;

    public InsertHistoryCallable(SearchHistoryDao searchHistoryDao, SearchHistoryModel searchHistoryModel) {
        this.dao = searchHistoryDao;
        this.model = searchHistoryModel;
    }

    @Override
    public Object call() {
        this.dao.database.c();
        try {
            o.x.b adapter = this.dao.deletionAdapter;
            SearchHistoryModel entity = this.model;
            o.z.a.f.f statement = adapter.a();
            // Release the statement on failure, unlock it after success
            try {
                adapter.d(statement, entity);
                statement.a();
            } catch (Throwable error) {
                adapter.c(statement);
                throw error;
            }
            // Only the adapter's shared statement carries the a_5 flag; other statements are left
            // alone.
            if (statement == adapter.c) {
                adapter.a_5.set(false);
            }
            // l() runs only after the delete succeeded; g() in finally runs even on failure.
            this.dao.database.l();
            return null;
        } finally {
            this.dao.database.g();
        }
    }
}
