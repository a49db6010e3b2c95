package app.database.dao;

import com.dordario.girl.wallpapers.data.model.SearchHistoryModel;

import java.util.concurrent.Callable;

/**
 * Inserts all models through the insertion adapter.
 */
public class InsertHistoryCallable implements Callable {
    public final SearchHistoryDao dao;
    public final SearchHistoryModel[] models;

    public InsertHistoryCallable(SearchHistoryDao searchHistoryDao, SearchHistoryModel[] models) {
        this.dao = searchHistoryDao;
        this.models = models;
    }

    @Override
    public Object call() {
        // The inserts run between beginTransaction() and endTransaction(). setTransactionSuccessful() is reached only if every insert succeeds, and
        // endTransaction() runs either way.
        this.dao.database.beginTransaction();
        try {
            this.dao.insertionAdapter.insert(this.models);
            this.dao.database.setTransactionSuccessful();
            return null;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
