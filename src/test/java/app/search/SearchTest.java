/*
 * Checks searching and the search history, first through a SearchViewModel built by hand over a
 * local WallpaperServer and an in-memory Room database, then through the search screen inside
 * MainActivity. setUp makes Rx and Room's arch executor run work inline, so a search or a history
 * write is visible as soon as the call returns. shownIds reads the adapter's ids, and history
 * observes the history LiveData so Room computes it. The screen tests undo those hooks and poll
 * with AppStart.runUntil instead, because the app's own threads are used there. tearDown stops the
 * server, closes the database and clears every hook.
 */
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
import c.g.b.e.e.a.Extensions;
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
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import app.binding.SearchFragmentBinding;
import com.dordario.girl.wallpapers.ui.custom.FlowLayout;
import com.dordario.girl.wallpapers.AppStart;
import com.dordario.girl.wallpapers.ui.main.MainActivity;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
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
    // Port 0 picks a free port; the base URL is set from it before the API is built below.
    server = WallpaperServer.start(0);
    ApiConstants.ApiEndpoints.baseUrl = server.url();
    // allowMainThreadQueries is needed because the inline executor runs queries on the test
    // thread.
    database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class).allowMainThreadQueries().build();
    // A real Retrofit API over a plain OkHttpClient, built only after the base URL points at the
    // local server.
    viewModel = new SearchViewModel(Extensions.createApi(Extensions.buildRetrofit(new OkHttpClient())),
        new SharedPrefsSettings(RuntimeEnvironment.getApplication(), "test_settings"), database);
  }

  @After
  public void tearDown() {
    server.stop();
    database.close();
    RxJavaPlugins.reset();
    RxAndroidPlugins.reset();
    // Null puts back the default executor, so the inline delegate does not leak into other tests.
    ArchTaskExecutor.getInstance().setDelegate(null);
  }

  private List<String> shownIds() {
    List<String> ids = new ArrayList<>();
    // Reads the adapter's items directly; with inline schedulers the search result is already in
    // place.
    for (WallpaperModel model : viewModel.getAdapter().items) {
      ids.add(model.getId());
    }
    return ids;
  }

  private List<SearchHistoryModel> history() {
    LiveData<List<SearchHistoryModel>> live = viewModel.getSearchHistory();
    // A LiveData from Room computes only while observed, so an empty observer is attached before
    // the value is read.
    live.observeForever(list -> { });
    ShadowLooper.idleMainLooper();
    return live.getValue();
  }

  /** Two searches show each query's matches from the stand-in server (gender female), and both land in the history. */
  @Test
  public void twoSearchesShowTheirMatchesAndAreKept() {
    viewModel.search("sea", true, false, false);
    viewModel.saveHistory("sea", "sea");
    // Only the first two ids are checked, so any later matches do not affect the test.
    assertEquals(Arrays.asList("w2", "v1"), shownIds().subList(0, 2));

    viewModel.search("red", true, false, false);
    viewModel.saveHistory("red", "red");
    assertEquals(Arrays.asList("w1", "v2"), shownIds().subList(0, 2));

    // Two different queries give two history rows.
    assertEquals(2, history().size());
  }

  /** A history row's cross deletes that row only. */
  @Test
  public void historyRowCanBeDeleted() throws Exception {
    viewModel.saveHistory("cat", "cat");
    viewModel.saveHistory("dog", "dog");
    List<SearchHistoryModel> rows = history();
    assertEquals(2, rows.size());

    // The order of the history rows isn't relied on, so the cat row is picked by its query.
    SearchHistoryModel cat = rows.get(0).getQuery().equals("cat") ? rows.get(0) : rows.get(1);
    // Calls the delete directly on the DAO with the cat row; the next read must keep only dog.
    new DeleteHistoryCallable((SearchHistoryDao) database.searchHistoryDao(), cat).call();
    ShadowLooper.idleMainLooper();
    rows = history();
    assertEquals(1, rows.size());
    assertEquals("dog", rows.get(0).getQuery());
  }

  /** The search screen in the app, once its trending chips are there (the tag lists load 800 ms after it is ready). */
  private SearchFragment openSearchScreen() throws InterruptedException {
    // The app's own schedulers and database threads, as in a run.
    RxJavaPlugins.reset();
    RxAndroidPlugins.reset();
    // Clearing the delegate lets Room use its own background threads, so results arrive later and
    // the tests poll for them.
    ArchTaskExecutor.getInstance().setDelegate(null);
    // A device without live wallpapers (Robolectric lists no features unless one is set).
    FeatureInfo wifi = new FeatureInfo();
    wifi.name = PackageManager.FEATURE_WIFI;
    Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addSystemAvailableFeature(wifi);
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    SearchFragment search = new SearchFragment();
    Bundle arguments = new Bundle();
    arguments.putString("1", null);
    arguments.putString("2", null);
    search.setArguments(arguments);
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, search, "SearchFragment").commitNow();
    viewModel = (SearchViewModel) search.getViewModel();
    // Polls AppStart.runUntil until the flow layout holds a chip, because the tag lists arrive
    // after a delay on the app's own schedulers.
    AppStart.runUntil(() -> ((SearchFragmentBinding) search.getBinding()).flowLayout.getChildCount() > 0, 200);
    return search;
  }

  /** A trending chip searches its tag: the field shows it, the server's matches are listed and the tag is kept. */
  @Test
  public void aChipSearchesItsTag() throws Exception {
    SearchFragment search = openSearchScreen();
    FlowLayout chips = ((SearchFragmentBinding) search.getBinding()).flowLayout;
    TextView sea = null;
    // Finds the chip labelled sea among the trending chips; if no chip reads sea, sea stays null
    // and the test errors at the click.
    for (int i = 0; i < chips.getChildCount(); i++) {
      TextView chip = (TextView) chips.getChildAt(i);
      if (chip.getText().toString().equals("sea")) sea = chip;
    }
    sea.performClick();
    LiveData<List<SearchHistoryModel>> history = viewModel.getSearchHistory();
    history.observeForever(list -> { });
    // Waits until both the list and the history have filled, because the chip's search and its
    // history write now run on background threads.
    AppStart.runUntil(() -> !shownIds().isEmpty() && history.getValue() != null && !history.getValue().isEmpty(), 200);

    assertEquals(Arrays.asList("w2", "v1"), shownIds().subList(0, 2));
    assertEquals("sea", history.getValue().get(0).getQuery());
    // The field text must equal the tag, so the chip also filled the search field.
    assertEquals("sea", ((SearchFragmentBinding) search.getBinding()).searchView.getText());
  }

  /** Submitting an empty field searches nothing and keeps nothing. */
  @Test
  public void anEmptyQueryDoesNothing() throws Exception {
    SearchFragment search = openSearchScreen();
    ((SearchFragmentBinding) search.getBinding()).searchView.setText("");
    ((SearchFragmentBinding) search.getBinding()).searchView.performSearch();
    LiveData<List<SearchHistoryModel>> history = viewModel.getSearchHistory();
    history.observeForever(list -> { });
    // The history only has to load, even if empty, before the checks.
    AppStart.runUntil(() -> history.getValue() != null, 200);
    // Advances the main looper by a second so any delayed search work has run before checking that
    // nothing was listed or kept.
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

    assertEquals(0, shownIds().size());
    assertEquals(0, history.getValue().size());
  }
}
