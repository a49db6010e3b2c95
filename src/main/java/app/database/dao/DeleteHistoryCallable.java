package app.database.dao;

import com.dordario.girl.wallpapers.data.model.SearchHistoryModel;

import androidx.room.EntityDeletionOrUpdateAdapter;

import java.util.concurrent.Callable;

/**
 * Removes the row whose query equals model's query, through the deletion adapter. The insert path
 * lives in InsertHistoryCallable.
 */
public class DeleteHistoryCallable implements Callable {
    public final SearchHistoryDao dao;
    public final SearchHistoryModel model;

    public DeleteHistoryCallable(SearchHistoryDao searchHistoryDao, SearchHistoryModel searchHistoryModel) {
        this.dao = searchHistoryDao;
        this.model = searchHistoryModel;
    }

    @Override
    public Object call() {
        this.dao.database.beginTransaction();
        try {
            EntityDeletionOrUpdateAdapter adapter = this.dao.deletionAdapter;
            SearchHistoryModel entity = this.model;
            adapter.handle(entity);
            // The transaction is marked successful only after the delete succeeded.
            this.dao.database.setTransactionSuccessful();
            return null;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
