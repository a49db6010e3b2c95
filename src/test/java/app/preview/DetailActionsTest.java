package app.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import androidx.room.Room;

import app.data.api.WallpaperApi;
import app.data.db.impl.WallpaperDaoImpl;
import app.data.prefs.SharedPrefsSettings;
import app.device.DeviceMetrics;

import c.a.a.a.wallpaper.WallpaperSetter;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.di.storage.database.AppDatabase;
import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

import io.reactivex.Completable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The rules behind the detail screen's actions: set as wallpaper, download and remove, favourite,
 * playlist, share and the reward mark, each on an in-memory Wallpaper table.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailActionsTest {
    private Application app;
    private AppDatabase db;
    private WallpaperDaoImpl dao;
    private DetailViewModel viewModel;

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        app = RuntimeEnvironment.getApplication();
        DeviceMetrics.init(app);
        db = Room.inMemoryDatabaseBuilder(app, AppDatabase.class).allowMainThreadQueries().build();
        dao = db.wallpaperDao();
        // No server call is made by these rules; the api only has to exist.
        WallpaperApi api = (WallpaperApi) Proxy.newProxyInstance(WallpaperApi.class.getClassLoader(),
                new Class<?>[]{WallpaperApi.class}, (proxy, method, args) -> {
                    throw new UnsupportedOperationException(method.getName());
                });
        viewModel = new DetailViewModel(api, db, new SharedPrefsSettings(app, "detail_test"));
    }

    @After
    public void tearDown() {
        db.close();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private static WallpaperModel wallpaper(String id) {
        WallpaperModel model = new WallpaperModel();
        model.setId(id);
        model.setName(id);
        return model;
    }

    private static File imageFile() throws Exception {
        File file = File.createTempFile("detail", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void setWallpaperOnLockScreenLeavesHomeScreen() {
        WallpaperModel model = wallpaper("local");
        model.setUrl("content://detail.test/local.png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(Uri.parse(model.getUrl()),
                () -> new ByteArrayInputStream(png.toByteArray()));

        viewModel.setWallpaper(model, WallpaperSetter.WallpaperTarget.LOCK);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Boolean.TRUE, viewModel.setWallpaperResult.getValue());
        WallpaperManager manager = WallpaperManager.getInstance(app);
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void downloadMarksRowAndPublishesToDownloads() throws Exception {
        WallpaperModel model = wallpaper("w1");

        new DownloadedFileMapper<>(viewModel, 101, model, "http://host/walls/abc.jpg").apply(imageFile()).blockingGet();

        assertTrue(dao.getById("w1").getHasDownloaded());
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(app.getContentResolver()).getInsertStatements();
        assertEquals("ahaa_abc.jpg", inserts.get(inserts.size() - 1).getContentValues().getAsString("_display_name"));
    }

    @Test
    public void shareMarksRowSharedWithoutDownload() throws Exception {
        WallpaperModel model = wallpaper("w2");

        new DownloadedFileMapper<>(viewModel, 103, model, "http://host/walls/abc.jpg").apply(imageFile()).blockingGet();

        WallpaperModel row = dao.getById("w2");
        assertTrue(row.getHasShared());
        assertFalse(row.getHasDownloaded());
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().isEmpty());
    }

    @Test
    public void removeDownloadKeepsFavouriteRowAndDeletesOthers() throws Exception {
        WallpaperModel favourite = wallpaper("fav");
        favourite.setFavorite(true);
        favourite.setHasDownloaded(true);
        favourite.setHasShownRewardAd(true);
        WallpaperModel plain = wallpaper("plain");
        plain.setHasDownloaded(true);
        dao.insert(favourite, plain);

        ((Completable) new WallpaperFavoriteMapper<>(viewModel).apply(favourite)).blockingAwait();
        ((Completable) new WallpaperFavoriteMapper<>(viewModel).apply(plain)).blockingAwait();

        WallpaperModel kept = dao.getById("fav");
        assertTrue(kept.isFavorite());
        assertFalse(kept.getHasDownloaded());
        assertFalse(kept.getHasShownRewardAd());
        assertNull(dao.getById("plain"));
    }

    @Test
    public void favouriteInsertsThenUpdatesTheFlag() throws Exception {
        WallpaperModel model = wallpaper("w3");
        model.setFavorite(true);
        new FavoriteMapper<>(viewModel).apply(model).blockingAwait();
        assertTrue(dao.getById("w3").isFavorite());

        model.setFavorite(false);
        new FavoriteMapper<>(viewModel).apply(model).blockingAwait();
        assertFalse(dao.getById("w3").isFavorite());
    }

    @Test
    public void playlistToggleStoresFlagAndTime() throws Exception {
        WallpaperModel model = wallpaper("w4");
        model.setPlaylist(true);
        ((Completable) new ModelSaveFunction<>(viewModel, model).apply(model)).blockingAwait();
        WallpaperModel row = dao.getById("w4");
        assertTrue(row.isPlaylist());
        assertTrue(row.getLastUpdated() > 0);

        model.setPlaylist(false);
        ((Completable) new ModelSaveFunction<>(viewModel, model).apply(model)).blockingAwait();
        assertFalse(dao.getById("w4").isPlaylist());
    }

    @Test
    public void earnedRewardMarksThePageWallpaper() throws Exception {
        WallpaperModel model = wallpaper("w5");
        viewModel.videoController.addItems(java.util.Collections.singletonList(model));

        ((Completable) new MarkRewardedMapper<>(viewModel).apply(0)).blockingAwait();

        assertTrue(model.getHasShownRewardAd());
        assertTrue(dao.getById("w5").getHasShownRewardAd());
    }
}
