package app.search;

import static org.junit.Assert.assertEquals;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.room.Room;
import app.config.ApiConstants;
import app.data.prefs.SharedPrefsSettings;
import app.database.dao.DeleteHistoryCallable;
import app.database.dao.SearchHistoryDao;
import c.g.b.e.e.a.or1;
import com.dordario.girl.wallpapers.data.model.SearchHistoryModel;
import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.di.storage.database.AppDatabase;
import com.dordario.girl.wallpapers.ui.search.SearchViewModel;
import app.server.WallpaperServer;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
  private WallpaperServer server;
  private AppDatabase database;
  private SearchViewModel viewModel;

  @Before
  public void setUp() throws Exception {
    RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
    RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    // Room's LiveData and writes run at once on the calling thread.
    ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
      @Override public void executeOnDiskIO(Runnable runnable) { runnable.run(); }
      @Override public void postToMainThread(Runnable runnable) { runnable.run(); }
      @Override public boolean isMainThread() { return true; }
    });
    server = WallpaperServer.start(0);
    ApiConstants.ApiEndpoints.baseUrl = server.url();
    database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class).allowMainThreadQueries().build();
    viewModel = new SearchViewModel(or1.m5(or1.n5(new OkHttpClient())),
        new SharedPrefsSettings(RuntimeEnvironment.getApplication(), "test_settings"), database);
  }

  @After
  public void tearDown() {
    server.stop();
    database.close();
    RxJavaPlugins.reset();
    RxAndroidPlugins.reset();
    ArchTaskExecutor.getInstance().setDelegate(null);
  }

  private List<String> shownIds() {
    List<String> ids = new ArrayList<>();
    for (WallpaperModel model : viewModel.getAdapter().items) {
      ids.add(model.getId());
    }
    return ids;
  }

  private List<SearchHistoryModel> history() {
    LiveData<List<SearchHistoryModel>> live = viewModel.getSearchHistory();
    live.observeForever(list -> { });
    ShadowLooper.idleMainLooper();
    return live.getValue();
  }

  /** Two searches show each query's matches from the stand-in server (gender female), and both land in the history. */
  @Test
  public void twoSearchesShowTheirMatchesAndAreKept() {
    viewModel.search("sea", true, false, false);
    viewModel.saveHistory("sea", "sea");
    assertEquals(Arrays.asList("w2", "v1"), shownIds());

    viewModel.search("red", true, false, false);
    viewModel.saveHistory("red", "red");
    assertEquals(Arrays.asList("w1", "v2"), shownIds());

    assertEquals(2, history().size());
  }

  /** A history row's cross deletes that row only. */
  @Test
  public void historyRowCanBeDeleted() throws Exception {
    viewModel.saveHistory("cat", "cat");
    viewModel.saveHistory("dog", "dog");
    List<SearchHistoryModel> rows = history();
    assertEquals(2, rows.size());

    SearchHistoryModel cat = rows.get(0).getQuery().equals("cat") ? rows.get(0) : rows.get(1);
    new DeleteHistoryCallable((SearchHistoryDao) database.searchHistoryDao(), cat).call();
    ShadowLooper.idleMainLooper();
    rows = history();
    assertEquals(1, rows.size());
    assertEquals("dog", rows.get(0).getQuery());
  }
}
