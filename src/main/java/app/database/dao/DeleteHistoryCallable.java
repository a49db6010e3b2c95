package app.database.dao;

import com.dordario.girl.wallpapers.data.model.SearchHistoryModel;

import java.util.concurrent.Callable;

/**
 * Inserts all models through the insertion adapter, even though the class name says delete.
 */
public class DeleteHistoryCallable implements Callable {
    public final SearchHistoryDao dao;
    public final SearchHistoryModel[] models;

    public DeleteHistoryCallable(SearchHistoryDao searchHistoryDao, SearchHistoryModel[] models) {
        this.dao = searchHistoryDao;
        this.models = models;
    }

    @Override
    public Object call() {
        // The inserts run between c() and g(). l() is reached only if every insert succeeds, and
        // g() runs either way.
        this.dao.database.c();
        try {
            this.dao.insertionAdapter.f(this.models);
            this.dao.database.l();
            return null;
        } finally {
            this.dao.database.g();
        }
    }
}
