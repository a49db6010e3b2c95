/*
 * Runs the app's Retrofit api against a local HTTP server that each test starts on a free port,
 * with Robolectric supplying the Android context and a Wi-Fi network. setUp points the endpoint
 * settings at that server through a system property, builds an in-memory Room database, and builds
 * an OkHttp client whose CacheInterceptor keeps answers in that database's cache table. tearDown
 * stops the server and closes the database. The tests cover one call of each api kind, the retry
 * on a fallback path, replay of cached answers after the server is gone, and the video host check
 * choosing the host that answers.
 */
package app.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import app.config.ApiConstants;
import app.config.AppConfig;
import app.data.api.CacheInterceptor;
import app.data.api.WallpaperApi;
import app.data.prefs.SharedPrefsSettings;
import app.device.DeviceMetrics;
import app.server.WallpaperServer;
import app.wallpaper.main.VideoStorageTask;

import c.g.b.e.e.a.Extensions;

import com.dordario.girl.wallpapers.data.api.ResponseModel;
import com.dordario.girl.wallpapers.data.model.CommonInfo;
import com.dordario.girl.wallpapers.data.model.HashTags;
import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.di.storage.database.AppDatabase;
import com.dordario.girl.wallpapers.ui.main.MainViewModel;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServerApiTest {
    private WallpaperServer server;
    private AppDatabase db;
    private WallpaperApi api;
    /**
     * The endpoint object is one shared instance. refresh() makes it read the server property
     * again, so the tests call it after setting the property and again when restoring state.
     */
    private final ApiConstants.ApiEndpoints endpoints = ApiConstants.ApiEndpoints.INSTANCE;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A Wi-Fi capability is set on the active network. The manager is then stored in
        // DeviceMetrics' static field, so any code that asks DeviceMetrics about the network sees
        // Wi-Fi.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        DeviceMetrics.connectivityManager = cm;
        // Port 0 lets the system pick a free port. url() then reports the address the endpoints
        // must use.
        server = WallpaperServer.start(0);
        System.setProperty(ApiConstants.ApiEndpoints.SERVER_URL_PROPERTY, server.url());
        endpoints.refresh();
        // Main-thread queries are allowed because the tests read cacheDao().getAll() directly on
        // the test thread.
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase.class).allowMainThreadQueries().build();
        // Every call made through api passes through the CacheInterceptor. It uses the "config"
        // prefs file and the cache table of the database the tests inspect.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new CacheInterceptor(new SharedPrefsSettings(context, "config"), db.cacheDao())).build();
        api = Extensions.createApi(Extensions.buildRetrofit(client));
    }

    @After
    public void tearDown() {
        server.stop();
        db.close();
    }

    /**
     * The call runs on the io scheduler while the test thread blocks for its one result.
     * blockingGet rethrows a failure, wrapping checked exceptions in a RuntimeException.
     */
    private static <T> T get(Single<T> single) {
        return single.subscribeOn(Schedulers.io()).blockingGet();
    }

    @Test
    public void eachKindOfCall() throws Exception {
        assertTrue(get(api.fetchRawString(endpoints.configUrl)).contains("\"activeServer\":true"));
        assertEquals("VN", get(api.fetchRawString(endpoints.countryUrl)));
        // The page url is built from the format plus category, key and paging values. The
        // assertion below expects 20 wallpapers in the server's answer.
        String page = endpoints.baseUrl + String.format(ApiConstants.ApiEndpoints.pathFormat, "nature", ApiConstants.ApiEndpoints.appKey, 0, 20, "android", "female", "device");
        assertEquals(20, get(api.fetchWallpaperIfNotExpired(page, 0L)).getData().size());
        ResponseModel<WallpaperModel> videos = get(api.fetchWallpaper(ApiConstants.ApiEndpoints.buildUrl(endpoints, "1", "female", null, null, 4)));
        assertTrue(videos.getData().get(0).isVideo());
        assertEquals("sunset", get(api.fetchWallpaper(endpoints.buildWallpaperUrl("sunset", "female", 1))).getData().get(0).getHashTag().split(",")[0]);
        assertEquals("nature", get(api.fetchCategory(endpoints.baseUrl + "rest/categories?sex=female")).getData().get(0).getId());
        HashTags first = get(api.fetchHashTags(endpoints.suggestionsUrl("sun", "female", 1, true))).getData().get(0);
        assertEquals("sunset", first.getHashtag());
        assertEquals("us", get(api.fetchServerInfo(endpoints.listUrl + "?country=US&page=1")).getServerInfo().get(0).getCountry());
        assertEquals(2, get(api.fetchMoreApps(endpoints.moreAppsUrl)).getData().size());
        // fetchRawCall returns a Call rather than a Single, so it is executed synchronously on the
        // test thread.
        assertTrue(api.fetchRawCall(String.format(endpoints.notifyUrl, "device", "pkg", "key")).execute().body().contains("\"data\""));
        assertTrue(get(api.fetchRawResponse(endpoints.defaultImageBaseUrl() + "red_dawn.jpg")).bytes().length > 0);
        // fetchOriginStorage returns an Observable, and blockingFirst waits for its first item.
        assertEquals("en_US", api.fetchOriginStorage(endpoints.baseUrl + String.format(ApiConstants.ApiEndpoints.storageUrlFormat, "en_US", "x")).blockingFirst().getLang());
        get(api.fetchRawString(endpoints.baseUrl + String.format(ApiConstants.ApiEndpoints.requestFormat, "s", "d", "e", "a", "1", "m")));
        // The answer to the request call is not checked. Only the server's record shows it
        // arrived: the record's first entry must start with "request".
        assertTrue(server.recorded.get(0).startsWith("request"));
    }

    @Test
    public void failedCallIsRetriedOnTheFallbackUrl() {
        // Any path containing "rest/" fails on the server. The category call's first try therefore
        // fails, and the answer can only come through the fallback path. The record must show that
        // path with error=true in its query.
        server.failing.add("rest/");
        assertTrue(get(api.fetchCategory(endpoints.baseUrl + "rest/categories?sex=female")).getData().size() > 0);
        assertTrue(server.recorded.get(0).contains("fallback/rest/categories") && server.recorded.get(0).contains("error=true"));
    }

    @Test
    public void cachedAnswerIsReplayedOfflineAndDroppedOnceExpired() throws Exception {
        String tags = endpoints.suggestionsUrl("sea", "female", 1, true);
        assertEquals("sea", get(api.fetchHashTags(tags)).getData().get(0).getHashtag());
        // This url is the short-lived one: it is fetched with 1L as the second argument and then
        // allowed to expire.
        String shortLived = endpoints.buildWallpaperUrl("sea", "female", 1, false, true);
        get(api.fetchWallpaperIfNotExpired(shortLived, 1L));
        // There is one cache row per url, so exactly two rows show that both answers were stored.
        assertEquals(2, db.cacheDao().getAll().size());
        // From here on no server answers, so any result must come from the cache table.
        server.stop();
        // offline: the day-long entry answers from the cache
        assertEquals("sea", get(api.fetchHashTags(tags)).getData().get(0).getHashtag());
        // Waiting 5 ms takes the short-lived entry past its lifetime. The next call then goes to
        // the network, which fails.
        Thread.sleep(5);
        try {
            get(api.fetchWallpaperIfNotExpired(shortLived, 1L));
        } catch (RuntimeException expected) {
            // expired and offline: the network is tried and fails
        }
        // The expired entry has been removed and the day-long one kept, leaving one row.
        assertEquals(1, db.cacheDao().getAll().size());
    }

    /**
     * The start's check of the video hosts: a host that takes the call and never answers is given
     * up after its timeout, and the one host that answers is picked, though its url names spaces
     * (no other host answered to yield to).
     */
    @Test
    public void videoHostCheckGivesUpASilentHostAndPicksTheOneThatAnswers() throws Exception {
        // Backlog 50 on the loopback address. The accept thread below keeps every connection open
        // without reading or replying, so a client connects but never gets an answer and has to
        // time out.
        ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        List<Socket> held = new CopyOnWriteArrayList<>();
        // The loop ends only when silent.close() in the finally block makes accept throw.
        new Thread(() -> {
            try {
                while (true) held.add(silent.accept());
            } catch (IOException closed) {
                // the test is over
            }
        }).start();
        // The second host answers every path with "ok" after a 5 ms pause.
        HttpServer spaces = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        spaces.createContext("/", exchange -> {
            try {
                Thread.sleep(5);
            } catch (InterruptedException ignored) {
            }
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        spaces.start();
        String answering = "http://127.0.0.1:" + spaces.getAddress().getPort() + "/spaces";
        CommonInfo info = new CommonInfo();
        // The hosts are a comma-separated list with the silent host first, so the check must give
        // up on it before it can pick the answering one.
        info.checkVideoStorage = "http://127.0.0.1:" + silent.getLocalPort() + "," + answering;
        // The task reads this static field. The finally block sets it back to null so later tests
        // do not see this list.
        AppConfig.commonInfo = info;
        SharedPrefsSettings settings = new SharedPrefsSettings(RuntimeEnvironment.getApplication(), "storage");
        ExecutorService check = Executors.newSingleThreadExecutor();
        try {
            // The task runs on its own thread with a 10 second cap, so a hung host check fails the
            // test instead of blocking the suite.
            check.submit(new VideoStorageTask(new MainViewModel(api, settings))).get(10, TimeUnit.SECONDS);
            // The chosen host has "/videowalls/" appended. The result is stored both on the shared
            // endpoints and in settings under the temporary best-storage key.
            assertEquals(answering + "/videowalls/", endpoints.videoStorage);
            assertEquals(answering + "/videowalls/", settings.getValue("key_video_best_storage_tmp"));
        } finally {
            AppConfig.commonInfo = null;
            // refresh() restores the endpoint values that the task overwrote.
            endpoints.refresh();
            // Closing the server socket ends the accept thread. Closing the held sockets releases
            // the connections it kept open.
            silent.close();
            for (Socket socket : held) socket.close();
            spaces.stop(0);
            check.shutdownNow();
        }
    }
}
