/*
 * Checks the category panel's list, once from the server and once from the defaults when the
 * server can't be reached. The first test opens MainFragment inside MainActivity, taps its
 * collection button and finds CollectionFragment among the activity's fragments; it then reads
 * that view model's adapter and taps an item. The second test drives CategoryFetchMapper and
 * CategoriesLoadedConsumer by hand on a view model built directly.
 * CollectionViewModel.cachedCategories is static, so each test clears it before loading to keep
 * the other test's list out.
 */
package app.ui.collection;

import static org.junit.Assert.assertEquals;

import android.content.pm.FeatureInfo;

import app.config.ApiConstants;
import app.config.Defaults;
import app.data.prefs.SharedPrefsSettings;
import app.server.WallpaperServer;
import c.a.a.a.wallpaper.WallpaperSetter;
import c.g.b.e.e.a.Extensions;
import com.dordario.girl.wallpapers.data.model.CategoryModel;
import com.dordario.girl.wallpapers.ui.collection.CollectionViewModel;
import io.reactivex.Single;
import java.util.List;
import okhttp3.OkHttpClient;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CollectionBaseBinding;

import app.main.viewmodel.rx.MainFragment;
import app.ui.list.ListWallpaperFragment;
import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.ui.main.MainActivity;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class CategoriesFallbackTest {

  @After
  public void tearDown() {
    RxJavaPlugins.reset();
    RxAndroidPlugins.reset();
  }

  /** The home screen's button opens the panel with the server's categories; a tap opens that category's list. */
  @Test
  public void serverCategoriesListedAndATapOpensTheirList() throws Exception {
    // Inline schedulers make the panel's load and the tap's navigation finish before
    // idleMainLooper returns.
    RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
    RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    WallpaperServer server = WallpaperServer.start(0);
    try {
      ApiConstants.ApiEndpoints.baseUrl = server.url();
      // Cleared after the base URL is set and before the panel opens, so the categories come from
      // this server rather than from an earlier test's cache.
      CollectionViewModel.cachedCategories.clear();
      // A device without live wallpapers (Robolectric lists no features unless one is set).
      FeatureInfo wifi = new FeatureInfo();
      wifi.name = "android.hardware.wifi";
      Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addSystemAvailableFeature(wifi);
      MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
      MainFragment home = new MainFragment();
      activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home, "MainFragment").commitNow();
      ShadowLooper.idleMainLooper();

      // The button opens the panel, which is then found by its type among the fragments rather
      // than by tag.
      home.getView().findViewById(R.id.collectionButton).performClick();
      ShadowLooper.idleMainLooper();
      CollectionFragment panel = null;
      for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
        if (f instanceof CollectionFragment) panel = (CollectionFragment) f;
      }
      CollectionViewModel viewModel = (CollectionViewModel) panel.getViewModel();
      List<String> ids = new ArrayList<>();
      for (CategoryModel category : viewModel.adapter.items) ids.add(category.getId());
      // After the live wallpaper entry (where supported), the server's categories for the gender, in the order of its data.
      int live = WallpaperSetter.INSTANCE.isLiveWallpaperSupported() ? 1 : 0;
      assertEquals(Arrays.asList("nature", "flowers", "sky", "animals", "summer", "city"), ids.subList(live, ids.size()));
      // Scrolled to its end, the grid holds the categories alone: they come whole, so no loading row stays.
      RecyclerView grid = ((CollectionBaseBinding) panel.getBinding()).recyclerView;
      // Scrolls ten heights down, far past the end, so any load-more row would come into view; the
      // item count must still equal the items alone.
      grid.scrollBy(0, 10 * grid.getHeight());
      ShadowLooper.idleMainLooper();
      assertEquals(viewModel.adapter.items.size(), viewModel.adapter.getItemCount());

      // live + 1 is the second server category; with live = 1 that is position 2, which is flowers
      // in the list checked above.
      viewModel.adapter.onItemClickListener.invoke(new View(activity), live + 1, viewModel.adapter.items.get(live + 1));
      ShadowLooper.idleMainLooper();
      // The category list is added under the tag CATEGORY, and its arguments carry the tapped
      // category.
      ListWallpaperFragment list = (ListWallpaperFragment) activity.getSupportFragmentManager().findFragmentByTag("CATEGORY");
      Bundle arguments = list.getArguments();
      assertEquals("flowers", ((CategoryModel) arguments.getSerializable(ListWallpaperFragment.KEY_CATEGORY)).getId());
    } finally {
      server.stop();
    }
  }

  /** With the server stopped, the panel gets the live wallpaper entry (where supported) and the default categories; the live wallpaper entry comes once. */
  @Test
  public void serverDownFallsBackToDefaults() throws Exception {
    // Declares live wallpaper support, so the live entry is expected first; live is still read
    // from WallpaperSetter below.
    FeatureInfo liveWallpaper = new FeatureInfo();
    liveWallpaper.name = "android.software.live_wallpaper";
    Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addSystemAvailableFeature(liveWallpaper);
    WallpaperServer server = WallpaperServer.start(0);
    // Stopped at once, so its url() points at a closed port and every fetch fails, which sends the
    // load to the default categories.
    server.stop();
    ApiConstants.ApiEndpoints.baseUrl = server.url();
    CollectionViewModel viewModel = new CollectionViewModel(Extensions.createApi(Extensions.buildRetrofit(new OkHttpClient())),
        new SharedPrefsSettings(RuntimeEnvironment.getApplication(), "test_settings"));
    CollectionViewModel.cachedCategories.clear();

    // Feeds 0L to the fetch mapper and blocks for its Single's result, which with the server down
    // is expected to be the fallback list.
    List<CategoryModel> loaded = (List<CategoryModel>) ((Single<?>) new CategoryFetchMapper<Long, Object>(viewModel).apply(0L)).blockingGet();
    // Hands the loaded list to the consumer, which fills the adapter; calling it exactly once is
    // what the single-live-entry count below relies on.
    new CategoriesLoadedConsumer<Object>(viewModel).accept(loaded);

    List<CategoryModel> defaults = Defaults.getCategories();
    int live = WallpaperSetter.INSTANCE.isLiveWallpaperSupported() ? 1 : 0;
    assertEquals(defaults.size() + live, viewModel.adapter.items.size());
    int videoEntries = 0;
    for (CategoryModel category : viewModel.adapter.items) if (category.isVideo()) videoEntries++;
    // Counting video entries over the whole list checks that the live entry appears exactly once,
    // or not at all without support.
    assertEquals(live, videoEntries);
    // The defaults follow the live entry in their own order: with live = 1, defaults[0] sits at
    // position 1.
    for (int i = 0; i < defaults.size(); i++) {
      assertEquals(defaults.get(i).getId(), viewModel.adapter.items.get(i + live).getId());
    }
  }
}
