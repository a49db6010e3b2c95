/*
 * Drives MainFragmentViewModel's home feed with a proxy WallpaperApi. The proxy answers every call
 * by reading the url's page parameter, returning 20 wallpapers with ids "page-index" and naming
 * page+1 as the next page. Both Rx schedulers are trampolines, so a load finishes within the call
 * that starts it. An in-memory Room database and a "test" prefs file back the view model. The
 * first test covers the first load, appending on scroll and refresh. The second covers which grid
 * cards get video players when auto-play is on.
 */
package app.main.viewmodel.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import app.config.AdConfig;
import app.data.api.WallpaperApi;
import app.data.prefs.SharedPrefsSettings;

import com.bumptech.glide.Glide;
import com.dordario.girl.wallpapers.data.model.ListWallpapersModel;
import com.dordario.girl.wallpapers.data.model.ServerInfoModel;
import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.di.storage.database.AppDatabase;
import com.dordario.girl.wallpapers.ui.main.fragment.MainFragmentViewModel;

import io.reactivex.Single;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.dordario.girl.wallpapers.AppStart;

/** The home feed's paging through MainFragmentViewModel and the app.main.viewmodel.rx pipeline. */
@RunWith(RobolectricTestRunner.class)
public class MainFeedTest {

    private AppDatabase db;
    private MainFragmentViewModel vm;

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        Context context = RuntimeEnvironment.getApplication();
        // A device without live wallpapers: no video pages (Robolectric lists no features unless one is set).
        FeatureInfo wifi = new FeatureInfo();
        wifi.name = PackageManager.FEATURE_WIFI;
        shadowOf(context.getPackageManager()).addSystemAvailableFeature(wifi);
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase.class).allowMainThreadQueries().build();
        // The server's image feed: page n holds 20 images "n-0".."n-19" and names page n+1 as the next.
        WallpaperApi api = (WallpaperApi) Proxy.newProxyInstance(WallpaperApi.class.getClassLoader(), new Class[]{WallpaperApi.class},
                (proxy, method, args) -> {
                    // Every api method gets this same answer whatever its name. args[0] must be a
                    // url with a numeric page parameter, otherwise parseInt throws.
                    int page = Integer.parseInt(Uri.parse((String) args[0]).getQueryParameter("page"));
                    List<WallpaperModel> images = new ArrayList<>();
                    for (int i = 0; i < 20; i++) {
                        WallpaperModel model = new WallpaperModel();
                        model.setId(page + "-" + i);
                        images.add(model);
                    }
                    ListWallpapersModel list = new ListWallpapersModel();
                    // The country is copied from AdConfig's current code and lower-cased with
                    // English rules, so the result does not depend on the default locale.
                    list.setCountry(AdConfig.Companion.getCountryCode().toLowerCase(Locale.ENGLISH));
                    list.setWallpapers(images);
                    // Page 1 names "2" as its next page, so the following load asks for page 2.
                    list.setPageId(String.valueOf(page + 1));
                    ServerInfoModel info = new ServerInfoModel();
                    info.setServerInfo(Collections.singletonList(list));
                    return Single.just(info);
                });
        vm = new MainFragmentViewModel(api, new SharedPrefsSettings(context, "test"), db);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        db.close();
    }

    /**
     * Returns the id of the adapter item at the given position.
     */
    private String shown(int index) {
        return vm.getWallpaperAdapter().items.get(index).getId();
    }

    @Test
    public void firstPageThenScrollingAppendsTheNextPageThenRefresh() {
        // The home screen's grid on a phone's screen, laid out (and sized) empty before the first page comes.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 2));
        vm.getWallpaperAdapter().requestManager = Glide.with(activity);
        grid.setAdapter(vm.getWallpaperAdapter());
        activity.setContentView(grid);
        shadowOf(Looper.getMainLooper()).idle();

        // true asks for a fresh first load. The proxy answers with page 1, so the ids start at
        // "1-0".
        vm.loadWallpapers(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, vm.getWallpaperAdapter().items.size());
        assertEquals("1-0", shown(0));

        // Scrolling down near the end of the grid asks for the next page.
        grid.scrollBy(0, 20 * grid.getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(40, vm.getWallpaperAdapter().items.size());
        assertEquals("2-0", shown(20));

        // Refreshing after two pages asks for the page that page 2 named, page 3. The items are
        // replaced rather than appended: 20 items starting at "3-0", with refreshing back to
        // false.
        vm.loadWallpapers(true);
        assertEquals(20, vm.getWallpaperAdapter().items.size());
        assertEquals("3-0", shown(0));
        assertEquals(Boolean.FALSE, vm.refreshing.getValue());
    }

    /**
     * Auto-play on the home screen, whose grid sits below its header: the cards of the grid's last
     * full row get the players. A device with live wallpapers (the NATIVE sandbox, as the start).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void autoPlayGivesPlayersToTheCardsFullyOnTheGridBelowTheHeader() {
        // Sets up the live wallpaper support that the app start sets, so video cards can get
        // players.
        AppStart.liveWallpaperPicker();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        // A 100 px header sits above the grid, so the grid's top is not the top of the screen.
        screen.addView(new View(activity), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100));
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 2));
        WallpaperAdapter adapter = vm.getWallpaperAdapter();
        adapter.requestManager = Glide.with(activity);
        adapter.setAutoPlayEnabled(true);
        grid.setAdapter(adapter);
        // Two rows of cards (310 px high on this screen) fit in the grid, the third shows in part.
        screen.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 640));
        activity.setContentView(screen);
        shadowOf(Looper.getMainLooper()).idle();

        List<WallpaperModel> videos = new ArrayList<>();
        // Eight video models, each with an mp4 url and a cache path inside the activity's cache
        // directory.
        for (int i = 0; i < 8; i++) {
            WallpaperModel video = new WallpaperModel();
            video.setId("v" + i);
            video.setUrl("v" + i + ".mp4");
            video.setPathCacheVideo(activity.getCacheDir() + "/v" + i + ".mp4");
            videos.add(video);
        }
        adapter.setData(videos);
        shadowOf(Looper.getMainLooper()).idle();
        // The home screen's resume.
        adapter.resumePlayback(0L);
        shadowOf(Looper.getMainLooper()).idle();

        // Positions 2 and 3 make up the second row, the last row fully inside the grid. Each of
        // those cards must hold a player.
        for (int position = 2; position < 4; position++) {
            WallpaperAdapter.WallpaperViewHolder card = (WallpaperAdapter.WallpaperViewHolder) grid.findViewHolderForAdapterPosition(position);
            assertNotNull("card " + position, card.getPlayer());
        }
    }
}
