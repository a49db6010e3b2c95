/*
 * Runs each of the app's background workers through a real WorkManager, using the app's worker
 * factory, against an in-process HTTP server whose answers each test sets by path prefix. setUp
 * starts that server on a loopback port, points the app's endpoints at it and installs a fresh
 * WorkManager with single-thread executors. tearDown stops the server and clears the shared config
 * and the WorkManager delegate so other test classes are unaffected. Each test seeds state through
 * the app's settings, database and files, calls run() to enqueue a worker and poll until it
 * succeeds, then checks what the worker stored, posted or scheduled. The helpers read the posted
 * notification, the intent its tap carries and the screen that intent opens in MainActivity.
 */
package com.dordario.girl.wallpapers.services.worker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import androidx.fragment.app.Fragment;
import app.server.WallpaperServer;
import org.robolectric.Robolectric;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.AppComponent;
import app.analytics.MetricsTracker;
import app.config.ApiConstants;
import app.config.AppConfig;
import app.storage.VideoFileStore;

import com.dordario.girl.wallpapers.App;
import com.dordario.girl.wallpapers.AppStart;
import com.dordario.girl.wallpapers.data.db.CacheModel;
import com.dordario.girl.wallpapers.data.model.CommonInfo;
import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.di.storage.database.AppDatabase;
import com.dordario.girl.wallpapers.ui.main.MainActivity;
import com.google.gson.Gson;
import com.monitoring.client.Monitor;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.io.FilesKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Each worker run through WorkManager (made by the app's HiltWorkerFactory) against a small
 * server on the loopback that answers the urls the workers build.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorkersTest {
    private App app;
    /**
     * Taken from the app's component, so the tests read and write the same database that the
     * workers use.
     */
    private AppDatabase database;
    /**
     * Created in every setUp and stopped in tearDown, so each test binds a new port.
     */
    private HttpServer server;
    /** Path prefix (after the host) to the body served for it. */
    private final Map<String, byte[]> answers = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
        database = ((AppComponent) app.generatedComponent()).appDatabase();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The leading slash is dropped because keys are written without it; for example a
            // request for /rest/notify?x=1 gives rest/notify?x=1, which the key rest/notify
            // matches.
            String path = exchange.getRequestURI().toString().substring(1);
            byte[] body = null;
            // Every entry is checked and the last matching one visited wins; with no match body
            // stays null and the answer is a 404.
            for (Map.Entry<String, byte[]> answer : answers.entrySet()) {
                if (path.startsWith(answer.getKey())) body = answer.getValue();
            }
            // A length of -1 tells HttpServer that no body follows, which is how the 404 is sent;
            // for a 200 the exact byte count is given.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
            // Closing the exchange also finishes the 404 case, which never opened the body stream.
            exchange.close();
        });
        server.start();
        // The port is read back after start because binding to port 0 let the system choose it;
        // the trailing slash pairs with the keys having no leading one.
        System.setProperty("wallpapers.server.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // The endpoints are rebuilt from the new property; without this they would keep the url of
        // an earlier test or class.
        ApiConstants.ApiEndpoints.INSTANCE.refresh();
        // By default any image url under wallstorage/ is answered with an 8-by-8 PNG.
        answers.put("wallstorage/", png(8));
        // A fresh WorkManager on this test's App (initialize() would keep an earlier test's one).
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, new Configuration.Builder().setWorkerFactory(app.getWorkerFactory())
                .setExecutor(Executors.newSingleThreadExecutor()).build(), new WorkManagerTaskExecutor(Executors.newSingleThreadExecutor())));
    }

    @After
    public void tearDown() {
        server.stop(0);
        // commonInfo is static and the weekend test sets it, so it is cleared to keep it from
        // leaking into later tests.
        AppConfig.commonInfo = null;
        // Later test classes get the app's own WorkManager again.
        WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void clearDataEmptiesTheDataFolderAndTheHttpCache() throws Exception {
        File dataDir = new File((File) VideoFileStore.wallpaperDir.getValue(), "data");
        // A subfolder is created so the worker must delete the data folder recursively, not just
        // an empty directory.
        assertTrue(new File(dataDir, "tags").mkdirs());
        // Room rejects queries on the main thread, so the insert goes through off(); returning
        // null only fits Callable.
        off(() -> { database.cacheDao().insert(new CacheModel("key", "{}", "1", "2")); return null; });
        run(ClearDataWorker.class, Data.EMPTY);
        assertFalse(dataDir.exists());
        assertTrue(off(() -> database.cacheDao().getAll()).isEmpty());
    }

    /**
     * The data folder that worker clears is unzipped from an archive with a subfolder; an archive
     * that breaks off leaves no folder behind, so the next one is unzipped whole.
     */
    @Test
    public void dataFolderTakesAnArchivesSubfoldersAndABrokenArchiveLeavesNone() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Seeded random bytes are the same on every run and hardly compress, so this entry stays
        // large inside the archive too.
        byte[] big = new byte[65536];
        new java.util.Random(7).nextBytes(big);
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // A directory entry is written before the file inside it, so the unzip has to handle
            // both kinds of entry.
            zip.putNextEntry(new ZipEntry("tags/"));
            zip.putNextEntry(new ZipEntry("tags/sun.json"));
            zip.write("[\"sunset\"]".getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("thumbs.bin"));
            zip.write(big);
        }
        byte[] archive = bytes.toByteArray();
        File dataDir = new File((File) VideoFileStore.wallpaperDir.getValue(), "data");
        // Starts with no data folder, so the check on the broken archive sees only what that unzip
        // left behind.
        FilesKt.deleteRecursively(dataDir);
        try {
            // The copy lacks the last 1000 bytes; the unzip must remove its partial folder rather
            // than leave it in place.
            File broken = VideoFileStore.instance.unzip(new ByteArrayInputStream(Arrays.copyOf(archive, archive.length - 1000)), "data");
            assertFalse(broken.exists());
            // Unzipping the whole archive afterwards shows that nothing from the broken attempt is
            // in the way.
            File data = VideoFileStore.instance.unzip(new ByteArrayInputStream(archive), "data");
            assertEquals("[\"sunset\"]", new String(Files.readAllBytes(new File(data, "tags/sun.json").toPath()), StandardCharsets.UTF_8));
            assertArrayEquals(big, Files.readAllBytes(new File(data, "thumbs.bin").toPath()));
        } finally {
            // Removed even on failure, so the folder does not affect the clear-data test.
            FilesKt.deleteRecursively(dataDir);
        }
    }

    @Test
    public void loggerHandsTheStoredEventsToTheMetricsClient() throws Exception {
        MetricsTracker.TrackEvent event = new MetricsTracker.TrackEvent("viewCount", "w1", 7, "view", "image");
        // The worker reads the events stored as a JSON list under the settings key named by its
        // logger_work input.
        app.settings.putValue("logger_1", new Gson().toJson(java.util.Collections.singletonList(event)));
        // Monitor.flushed is static and shared, so it is emptied first to make index 0 this run's
        // event.
        Monitor.flushed.clear();
        run(LoggerWorker.class, new Data.Builder().putString("logger_work", "logger_1").build());
        assertEquals("viewCount", Monitor.flushed.get(0).name);
        assertEquals(event.toString(), Monitor.flushed.get(0).tag);
        // After a successful run the stored key must be gone.
        assertNull(app.settings.getValue("logger_1"));
    }

    @Test
    public void playlistSetsItsItemsInTurnAndSchedulesTheNext() throws Exception {
        // The sizes double as image widths, so the width of the wallpaper manager's bitmap shows
        // which item was set.
        WallpaperModel first = playlistItem("p1", 10);
        WallpaperModel second = playlistItem("p2", 20);
        app.settings.setWcDelayTime(3);
        run(PeriodicWallpaperChangeWorker.class, Data.EMPTY);
        // First run: p1 (width 10) is set because its lastUpdated of 990 is newer than p2's 980,
        // and the index moves from 0 to 1.
        assertEquals(10, homeWallpaper().getWidth());
        assertEquals(1, app.settings.getCurrentPlaylistIndex());
        // The worker must have queued the unique work WallpaperChangerTask for the next change.
        assertEquals(WorkInfo.State.ENQUEUED, unique("WallpaperChangerTask").getState());
        run(PeriodicWallpaperChangeWorker.class, Data.EMPTY);
        // Second run: p2 (width 20) follows and the index becomes 2.
        assertEquals(20, homeWallpaper().getWidth());
        assertEquals(2, app.settings.getCurrentPlaylistIndex());
    }

    @Test
    public void downloadStoresTheEventsAndSchedulesTheNextNotification() throws Exception {
        // The event time is formatted one hour ahead, so it lies in the future when the worker
        // reads it.
        String soon = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(new Date(System.currentTimeMillis() + 3_600_000L));
        answers.put("rest/notify", ("{\"id\":\"e1\",\"data\":[{\"name\":\"Hi\",\"description\":\"New\",\"hashTag\":\"cats\",\"time\":\"" + soon + "\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        // The worker fetches rest/notify from the local server and stores the id and the raw event
        // data in settings.
        run(DownloadNotificationDataWorker.class, Data.EMPTY);
        assertEquals("e1", app.settings.getValue("latest_notification_online_id"));
        assertTrue(app.settings.getValue("latest_notification_online_data").contains("cats"));
        // Both unique works must be queued: the notification for the event and the next download.
        assertEquals(WorkInfo.State.ENQUEUED, unique("NotificationOnlineWorker").getState());
        assertEquals(WorkInfo.State.ENQUEUED, unique("DownloadNotificationDataWorker").getState());
    }

    @Test
    public void onlineNotificationShowsTheServersWallpaperAndOpensIt() throws Exception {
        // The event is set for 10:00 on the next day, so it is still ahead whenever the test runs.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd 10:00", Locale.ENGLISH).format(new Date(System.currentTimeMillis() + 86_400_000L));
        app.settings.putValue("latest_notification_online_data",
                "[{\"name\":\"Cats day\",\"description\":\"See them\",\"hashTag\":\"cats\",\"time\":\"" + tomorrow + "\"}]");
        // The wallpaper requests are answered with a single item, w9, so that is the only
        // wallpaper the notification can show.
        serveWallpapers("w9");
        run(NotificationOnlineWorker.class, Data.EMPTY);
        Notification notification = posted();
        assertEquals("Cats day", notification.extras.getString(Notification.EXTRA_TITLE));
        // A non-null picture shows the wallpaper's image was downloaded and attached.
        assertNotNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
        Bundle tap = tapOf(notification);
        assertEquals("NotificationOnlineWorker", tap.getString("ACTION"));
        // DATA holds the wallpaper serialised as JSON; parsing it back checks the id.
        assertEquals("w9", new Gson().fromJson(tap.getString("DATA"), WallpaperModel.class).getId());
        // The tap opens the wallpaper's detail screen.
        assertNotNull(openedBy(notification, "DetailFragment_NOTIFY"));
    }

    @Test
    public void hashTagsNotificationShowsAWallpaperOfTheFeed() throws Exception {
        // The only wallpaper served is w5, so the tap must carry it.
        serveWallpapers("w5");
        run(NotificationHashTagsWorker.class, Data.EMPTY);
        Bundle tap = tapOf(posted());
        assertEquals("NotificationHashTagsWorker", tap.getString("ACTION"));
        assertEquals("w5", new Gson().fromJson(tap.getString("DATA"), WallpaperModel.class).getId());
    }

    @Test
    public void weekendNotificationOpensTheSearchOnTheCoupleTag() throws Exception {
        CommonInfo info = new CommonInfo();
        info.hashTagCouple = "couple";
        // The worker takes the couple tag from the static config, so the test sets that config
        // directly instead of loading it from a server.
        AppConfig.commonInfo = info;
        run(NotificationWorker.class, Data.EMPTY);
        Notification notification = posted();
        Bundle tap = tapOf(notification);
        assertEquals("NotificationWeekendWorker", tap.getString("ACTION"));
        // DATA is the keysearch: prefix followed by the tag.
        assertEquals("keysearch:couple", tap.getString("DATA"));
        // The tap opens the search screen on the tag.
        assertEquals("couple", openedBy(notification, "SearchFragment").getArguments().getString("1"));
    }

    @Test
    public void reminderShowsAnUnseenWallpaperAndMovesToTheNextStep() throws Exception {
        // The app runs in the background (a foreground app gets no reminder).
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), android.os.Process.myPid(), null);
        // IMPORTANCE_CACHED marks the process as not in the foreground.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        // The shadow's process list replaces the one the worker sees, so this single entry decides
        // whether the app counts as in the foreground.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(java.util.Collections.singletonList(process));
        serveWallpapers("w3");
        run(LastTimeChangedWallpaperWorker.class, Data.EMPTY);
        Bundle tap = tapOf(posted());
        assertEquals("LastTimeChangedWallpaperWorker", tap.getString("ACTION"));
        // The shown wallpaper must have been saved to the database, which is read off the main
        // thread.
        assertNotNull(off(() -> database.wallpaperDao().getById("w3")));
        // The scenario index moves from 0 to 1.
        assertEquals(1, app.settings.getScenarioChangedWallpaperIndex());
        assertEquals(WorkInfo.State.ENQUEUED, unique("LastTimeChangedWallpaperWorker").getState());
    }

    /** The home screen's bitmap that the device's wallpaper manager holds. */
    private Bitmap homeWallpaper() {
        // FLAG_SYSTEM selects the home screen's wallpaper rather than the lock screen's.
        return shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    /** Room refuses the main thread, which is the test's. */
    private static <T> T off(java.util.concurrent.Callable<T> call) throws Exception {
        // get() blocks the test until the call is done and rethrows its failure wrapped in an
        // ExecutionException.
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    private void serveWallpapers(String id) {
        // The same one-item body answers both the cached and the plain wallpaper endpoints, so a
        // worker gets this item whichever one it calls.
        byte[] body = ("{\"data\":[{\"id\":\"" + id + "\",\"name\":\"n\",\"url\":\"" + id + ".jpg\"}]}").getBytes(StandardCharsets.UTF_8);
        answers.put("wallpaper/restcache/", body);
        answers.put("rest/wallpapers", body);
    }

    /**
     * Inserts a playlist wallpaper and writes its image, a size-by-size PNG, to the playlist file
     * derived from the model's url.
     */
    private WallpaperModel playlistItem(String id, int size) throws Exception {
        WallpaperModel model = new WallpaperModel();
        model.setId(id);
        model.setUrl(id + ".jpg");
        model.setPlaylist(true);
        // The playlist runs newest first.
        model.setLastUpdated(1000 - size);
        // The model is inserted before the file is written, through off() because Room refuses the
        // main thread.
        off(() -> { database.wallpaperDao().insert(model); return null; });
        try (FileOutputStream out = new FileOutputStream(VideoFileStore.instance.getPlaylistFile(model.toUrl(false, false)))) {
            out.write(png(size));
        }
        return model;
    }

    private static byte[] png(int size) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A blank RGB image encoded with the JVM's ImageIO, since the test builds the bytes
        // outside Android.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", bytes);
        return bytes.toByteArray();
    }

    private Notification posted() {
        List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Exactly one notification must be posted; none or several fail the test.
        assertEquals(1, all.size());
        return all.get(0);
    }

    /** Starts MainActivity from the notification's tap (its config from the stand-in server) and returns the screen it opened. */
    private Fragment openedBy(Notification notification, String tag) throws Exception {
        // A separate config server is started for the launched activity and always stopped in the
        // finally block.
        WallpaperServer standIn = WallpaperServer.start(0);
        try {
            System.setProperty("wallpapers.server.url", standIn.url());
            ApiConstants.ApiEndpoints.INSTANCE.refresh();
            // The sticky connectivity broadcast and the wifi feature are in place before the
            // activity is built.
            app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            FeatureInfo wifi = new FeatureInfo();
            wifi.name = PackageManager.FEATURE_WIFI;
            shadowOf(app.getPackageManager()).addSystemAvailableFeature(wifi);
            // The activity is built from the exact intent the notification's PendingIntent holds,
            // and setup() takes it to the resumed, visible state.
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
            AppStart.runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null, 1500);
            return activity.getSupportFragmentManager().findFragmentByTag(tag);
        } finally {
            standIn.stop();
        }
    }

    /** What a tap on the notification hands MainActivity. */
    private static Bundle tapOf(Notification notification) {
        // getSavedIntent reads the intent that Robolectric keeps inside the PendingIntent.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("com.dordario.girl.wallpapers.notification", intent.getAction());
        // The tap's payload is the bundle extra NOTIFICATION, whose ACTION and DATA keys the tests
        // read.
        return intent.getBundleExtra("NOTIFICATION");
    }

    private WorkInfo unique(String name) throws Exception {
        // The last entry of the list is taken; an empty list throws IndexOutOfBoundsException and
        // fails the test.
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get();
        return infos.get(infos.size() - 1);
    }

    /**
     * Enqueues one request and polls up to 400 times with 25 ms sleeps (about 10 s), idling the
     * main looper each time so work posted to it can run.
     */
    private WorkInfo run(Class<? extends ListenableWorker> worker, Data input) throws Exception {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(worker).setInputData(input).build();
        WorkManager.getInstance(app).enqueue(request);
        UUID id = request.getId();
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            WorkInfo info = WorkManager.getInstance(app).getWorkInfoById(id).get();
            if (info.getState().isFinished()) {
                // Any other finished state, such as FAILED or CANCELLED, fails the test at once.
                assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
                return info;
            }
            Thread.sleep(25);
        }
        // fail throws, so the return null below is never reached.
        fail(worker.getSimpleName() + " did not finish");
        return null;
    }
}
