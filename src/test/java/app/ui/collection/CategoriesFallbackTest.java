package app.ui.collection;

import static org.junit.Assert.assertEquals;

import android.content.pm.FeatureInfo;

import app.config.ApiConstants;
import app.config.Defaults;
import app.data.prefs.SharedPrefsSettings;
import app.server.WallpaperServer;
import c.a.a.a.wallpaper.WallpaperSetter;
import c.g.b.e.e.a.or1;
import com.dordario.girl.wallpapers.data.model.CategoryModel;
import com.dordario.girl.wallpapers.ui.collection.CollectionViewModel;
import io.reactivex.Single;
import java.util.List;
import okhttp3.OkHttpClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class CategoriesFallbackTest {

  /** With the server stopped, the panel gets the live wallpaper entry (where supported) and the default categories. */
  @Test
  public void serverDownFallsBackToDefaults() throws Exception {
    FeatureInfo liveWallpaper = new FeatureInfo();
    liveWallpaper.name = "android.software.live_wallpaper";
    Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addSystemAvailableFeature(liveWallpaper);
    WallpaperServer server = WallpaperServer.start(0);
    server.stop();
    ApiConstants.ApiEndpoints.baseUrl = server.url();
    CollectionViewModel viewModel = new CollectionViewModel(or1.m5(or1.n5(new OkHttpClient())),
        new SharedPrefsSettings(RuntimeEnvironment.getApplication(), "test_settings"));
    CollectionViewModel.cachedCategories.clear();

    List<CategoryModel> loaded = (List<CategoryModel>) ((Single<?>) new CategoryFetchMapper<Long, Object>(viewModel).apply(0L)).blockingGet();
    new CategoriesLoadedConsumer<Object>(viewModel).accept(loaded);

    List<CategoryModel> defaults = Defaults.getCategories();
    int live = WallpaperSetter.INSTANCE.isLiveWallpaperSupported() ? 1 : 0;
    assertEquals(defaults.size() + live, viewModel.adapter.items.size());
    for (int i = 0; i < defaults.size(); i++) {
      assertEquals(defaults.get(i).getId(), viewModel.adapter.items.get(i + live).getId());
    }
  }
}
