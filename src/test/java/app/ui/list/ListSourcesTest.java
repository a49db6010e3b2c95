package app.ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.room.Room;

import app.data.api.WallpaperApi;
import app.data.prefs.SharedPrefsSettings;

import com.dordario.girl.wallpapers.data.api.ResponseModel;
import com.dordario.girl.wallpapers.data.model.CategoryModel;
import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.di.storage.database.AppDatabase;
import com.dordario.girl.wallpapers.ui.list.ListWallpaperViewModel;

import io.reactivex.Single;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each list source's rule, through ListWallpaperViewModel and its pager. */
@RunWith(RobolectricTestRunner.class)
public class ListSourcesTest {

    private final List<String> urls = new ArrayList<>();
    private final List<List<WallpaperModel>> pages = new ArrayList<>();
    private AppDatabase db;
    private ListWallpaperViewModel vm;

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        Context context = RuntimeEnvironment.getApplication();
        // A device without live wallpapers: no video pages (Robolectric lists no features unless one is set).
        FeatureInfo wifi = new FeatureInfo();
        wifi.name = PackageManager.FEATURE_WIFI;
        shadowOf(context.getPackageManager()).addSystemAvailableFeature(wifi);
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase.class).allowMainThreadQueries()
                .setQueryExecutor(Runnable::run).setTransactionExecutor(Runnable::run).build();
        // The server answers each page request with the next prepared page.
        WallpaperApi api = (WallpaperApi) Proxy.newProxyInstance(WallpaperApi.class.getClassLoader(), new Class[]{WallpaperApi.class},
                (proxy, method, args) -> {
                    urls.add((String) args[0]);
                    return Single.just(new ResponseModel<>(new ArrayList<>(pages.remove(0))));
                });
        vm = new ListWallpaperViewModel(api, new SharedPrefsSettings(context, "test"), db);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        db.close();
    }

    private static WallpaperModel wallpaper(String id, String url) {
        WallpaperModel model = new WallpaperModel();
        model.setId(id);
        model.setUrl(url);
        return model;
    }

    private List<String> shown() {
        List<String> ids = new ArrayList<>();
        for (WallpaperModel model : vm.pager.items) ids.add(model.getId());
        return ids;
    }

    @Test
    public void categoryPagesFromTheFirstItemWithTheCoverFirst() {
        CategoryModel category = new CategoryModel("7", "Cats");
        vm.categoryId = "7";
        vm.category = category;
        pages.add(Arrays.asList(wallpaper("a", "a.jpg"), wallpaper("b", "b.jpg")));
        pages.add(Arrays.asList(wallpaper("c", "c.jpg")));

        vm.loadCategoryWallpapers(true);
        vm.loadCategoryWallpapers(false);

        assertTrue(urls.get(0), urls.get(0).contains("offset=0&"));
        assertTrue(urls.get(1), urls.get(1).contains("offset=20&"));
        assertEquals(Arrays.asList(category.toWallpaperModel().getId(), "a", "b", "c"), shown());
    }

    @Test
    public void favouritesAndDownloadsAreTheirRows() {
        WallpaperModel liked = wallpaper("1", "1.jpg");
        liked.setFavorite(true);
        WallpaperModel saved = wallpaper("2", "2.jpg");
        saved.setHasDownloaded(true);
        vm.fetchFavoriteList(true);
        assertEquals(new ArrayList<String>(), shown());

        db.wallpaperDao().insert(liked, saved, wallpaper("3", "3.jpg"));
        vm.fetchFavoriteList(true);
        assertEquals(Arrays.asList("1"), shown());
        vm.fetchDownloadWallpapers(true);
        assertEquals(Arrays.asList("2"), shown());
    }

    @Test
    public void coupleShowsEachWallpaperWithItsMirror() {
        pages.add(Arrays.asList(wallpaper("a", "a_Left.jpg"), wallpaper("b", "b_Left.jpg")));

        vm.loadHashTagWallpapers(true);

        assertEquals(Arrays.asList("a", "r_a", "b", "r_b"), shown());
        assertEquals("a_Right.jpg", vm.pager.items.get(1).getUrl());
    }

    @Test
    public void localShowsTheDevicesMedia() {
        ProviderInfo info = new ProviderInfo();
        info.authority = "media";
        Robolectric.buildContentProvider(Media.class).create(info);

        vm.fetchLocalList(true);

        assertEquals(Arrays.asList("11", "12"), shown());
        assertEquals("content://media/external/images/media/11", vm.pager.items.get(0).getUrl());
    }

    /** The device's media as MediaStore.Files lists it: two images. */
    public static final class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_display_name", "media_type"});
            cursor.addRow(new Object[]{11L, "beach.jpg", 1});
            cursor.addRow(new Object[]{12L, "city.png", 1});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
