/*
 * Checks the detail screen's actions through DetailViewModel and the mapper classes on an
 * in-memory Room database. An api proxy throws on any call, so these actions must not reach the
 * network. setUp makes the io, computation and main schedulers trampolines, so each Completable or
 * Single finishes inside blockingAwait or blockingGet. The set-as-wallpaper test instead resets
 * the schedulers and starts a local server. It drives the real DetailFragment and reads the
 * bitmaps from Robolectric's wallpaper manager.
 */
package app.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.room.Room;

import app.ViewIds;
import app.config.ApiConstants;
import app.data.api.WallpaperApi;
import app.data.db.impl.WallpaperDaoImpl;
import app.data.prefs.SharedPrefsSettings;
import app.device.DeviceMetrics;
import app.server.WallpaperServer;
import app.ui.dialog.SetWallpaperDialog;
import app.ui.list.ListSource;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.AppStart;
import com.dordario.girl.wallpapers.di.storage.database.AppDatabase;
import com.dordario.girl.wallpapers.ui.details.DetailViewModel;
import com.dordario.girl.wallpapers.ui.main.MainActivity;

import io.reactivex.Completable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The rules behind the detail screen's actions: set as wallpaper, download and remove, favourite,
 * playlist, share and the reward mark, each on an in-memory Wallpaper table; Set in the start's
 * graphics mode, on the device's wallpaper manager.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    /**
     * Writes an 8×8 JPEG to a temp file, giving the mappers a real image file to handle.
     */
    private static File imageFile() throws Exception {
        File file = File.createTempFile("detail", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Set on the detail screen puts the downloaded picture (Red Dawn's red) on the screens chosen: lock, home, then both. */
    @Test
    public void setFromTheDetailScreenPutsThePictureOnTheChosenScreens() throws Exception {
        // The app's own schedulers (Glide's download waits off the main thread) and the stand-in server.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        WallpaperServer server = WallpaperServer.start(0);
        try {
            // The server url is set under this property name, and refresh() makes the shared
            // endpoints read it again.
            System.setProperty("wallpapers.server.url", server.url());
            ApiConstants.ApiEndpoints.INSTANCE.refresh();
            WallpaperModel redDawn = wallpaper("w1");
            redDawn.setUrl("red_dawn.jpg");
            redDawn.setHasDownloaded(true);
            // The home screen asks, once a sandbox, whether live wallpapers are supported; LiveWallpaperTest
            // (in this graphics mode too) sets one.
            AppStart.liveWallpaperPicker();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // A detail screen from the main list source, holding one wallpaper and opened at
            // position 0.
            DetailFragment detail = DetailFragment.newInstance(ListSource.MAIN, Collections.singletonList(redDawn), 0, null);
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, detail, "DetailFragment_TEST").commitNow();
            WallpaperManager manager = WallpaperManager.getInstance(app);

            // The lock screen is set first, so the home screen must still have no bitmap.
            Bitmap lock = set(detail, ViewIds.dialogConfirmLock, WallpaperManager.FLAG_LOCK);
            assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
            set(detail, ViewIds.dialogConfirmHome, WallpaperManager.FLAG_SYSTEM);
            // Setting home leaves the lock bitmap as the very same object.
            assertSame(lock, shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
            set(detail, ViewIds.dialogConfirmBoth, WallpaperManager.FLAG_SYSTEM);
            // Choosing both replaces the lock bitmap too, with the same colour at pixel 0,0.
            assertNotSame(lock, shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
            assertEquals(0xFFC62828, shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK).getPixel(0, 0));
        } finally {
            // The server is stopped in finally, even when an assertion fails.
            server.stop();
        }
    }

    /** Taps Set and the screen choice; returns the screen's new bitmap, which is the picture's red. */
    private Bitmap set(DetailFragment detail, int choice, int screen) throws InterruptedException {
        WallpaperManager manager = WallpaperManager.getInstance(app);
        // The current bitmap is kept only to compare by identity, so any new bitmap object counts
        // as a change.
        Bitmap before = shadowOf(manager).getBitmap(screen);
        detail.getBinding().setWallpaperBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SetWallpaperDialog.currentDialog.contentView.findViewById(choice).performClick();
        // Waits, bounded by 1000 in runUntil's units, until the screen's bitmap object has changed
        // and the dialog has closed.
        AppStart.runUntil(() -> shadowOf(manager).getBitmap(screen) != before && SetWallpaperDialog.currentDialog == null, 1000);
        assertEquals(Boolean.TRUE, detail.getViewModel().setWallpaperResult.getValue());
        Bitmap after = shadowOf(manager).getBitmap(screen);
        assertNotSame(before, after);
        assertEquals(0xFFC62828, after.getPixel(0, 0));
        return after;
    }

    @Test
    public void downloadMarksRowAndPublishesToDownloads() throws Exception {
        WallpaperModel model = wallpaper("w1");

        // Called with 101, the mapper marks the row downloaded and inserts the file into the
        // content resolver.
        new DownloadedFileMapper<>(viewModel, 101, model, "http://host/walls/abc.jpg").apply(imageFile()).blockingGet();

        assertTrue(dao.getById("w1").getHasDownloaded());
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(app.getContentResolver()).getInsertStatements();
        // The last insert's display name is the url's file name "abc.jpg" prefixed with "ahaa_".
        assertEquals("ahaa_abc.jpg", inserts.get(inserts.size() - 1).getContentValues().getAsString("_display_name"));
    }

    @Test
    public void shareMarksRowSharedWithoutDownload() throws Exception {
        WallpaperModel model = wallpaper("w2");

        // Called with 103, the mapper marks the row shared, leaves it not downloaded and inserts
        // nothing.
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

        ((Completable) new RemoveDownloadMapper<>(viewModel).apply(favourite)).blockingAwait();
        ((Completable) new RemoveDownloadMapper<>(viewModel).apply(plain)).blockingAwait();

        // The favourite row stays, with its download and reward flags cleared. The plain row,
        // which is not a favourite, is deleted.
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
        // The first call inserts the row. The second updates the flag on the same id.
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
        // Adding to the playlist also stores a positive lastUpdated time.
        assertTrue(row.getLastUpdated() > 0);

        model.setPlaylist(false);
        ((Completable) new ModelSaveFunction<>(viewModel, model).apply(model)).blockingAwait();
        assertFalse(dao.getById("w4").isPlaylist());
    }

    @Test
    public void earnedRewardMarksThePageWallpaper() throws Exception {
        WallpaperModel model = wallpaper("w5");
        // Puts the model on the video controller's pages. apply(0) below then marks the item at
        // position 0.
        viewModel.videoController.addItems(java.util.Collections.singletonList(model));

        ((Completable) new MarkRewardedMapper<>(viewModel).apply(0)).blockingAwait();

        // Both the model object held by the controller and its stored row are marked.
        assertTrue(model.getHasShownRewardAd());
        assertTrue(dao.getById("w5").getHasShownRewardAd());
    }
}
