package com.dordario.girl.wallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.base.adapter.ItemClickAdapter;
import app.server.WallpaperServer;

import com.dordario.girl.wallpapers.ui.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): the stand-in server, then the app the way Android starts it (App, then
 * MainActivity from the launcher intent); the main looper runs until the main screen shows the
 * server's wallpapers; the texts on screen are printed and a screenshot goes to target/start-screen.png.
 * Run it with `mvn -B test -Dtest=AppStart` (the class name keeps it out of the normal test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    static WallpaperServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = WallpaperServer.start(0);
        System.setProperty("wallpapers.server.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        // The system's live wallpaper picker, so that the feed asks for videos too.
        liveWallpaperPicker();
        MainActivity activity = launch(60_000).get();
        // The thumbnails load in the background; a moment for them to reach the grid.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        View root = activity.getWindow().getDecorView();
        for (String text : texts(root, new ArrayList<>())) System.out.println("screen: " + text);
        File png = new File("target/start-screen.png");
        try {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        } catch (Throwable e) {
            System.out.println("no screenshot (Robolectric's native graphics can't draw here): " + e);
        }
    }

    /**
     * Gives the system's live wallpaper picker and feature. The app asks once a sandbox (one a graphics
     * mode) whether live wallpapers are supported: the start and the NATIVE-mode tests that set a video
     * (MainFeedTest's auto-play case first, DetailActionsTest, LiveWallpaperTest) give it; the LEGACY-mode tests do not.
     */
    public static void liveWallpaperPicker() {
        App app = (App) RuntimeEnvironment.getApplication();
        ComponentName picker = new ComponentName("com.android.wallpaper.livepicker", "LiveWallpaperChange");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(picker);
        IntentFilter change = new IntentFilter(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        change.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(picker, change);
        FeatureInfo liveWallpaper = new FeatureInfo();
        liveWallpaper.name = PackageManager.FEATURE_LIVE_WALLPAPER;
        shadowOf(app.getPackageManager()).addSystemAvailableFeature(liveWallpaper);
    }

    /** Launches MainActivity from the launcher intent and runs the main looper until the main screen shows wallpapers. */
    static ActivityController<MainActivity> launch(long timeoutMs) throws InterruptedException {
        return waitForMainScreen(launch(), timeoutMs);
    }

    static ActivityController<MainActivity> launch() {
        App app = (App) RuntimeEnvironment.getApplication();
        // The system's sticky connectivity broadcast, which a receiver gets when it registers.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // A phone's system features (the app asks whether live wallpapers are supported).
        FeatureInfo liveWallpaper = new FeatureInfo();
        liveWallpaper.name = PackageManager.FEATURE_LIVE_WALLPAPER;
        shadowOf(app.getPackageManager()).addSystemAvailableFeature(liveWallpaper);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup();
    }

    static ActivityController<MainActivity> waitForMainScreen(ActivityController<MainActivity> controller, long timeoutMs)
            throws InterruptedException {
        return waitFor(controller, true, timeoutMs);
    }

    /** Runs the main looper until the splash is gone and MainFragment shows (with wallpapers listed, if asked). */
    static ActivityController<MainActivity> waitFor(ActivityController<MainActivity> controller, boolean withWallpapers, long timeoutMs)
            throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!mainScreenShown(controller.get(), withWallpapers)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("main screen not shown within " + timeoutMs + " ms; screens: "
                    + controller.get().getSupportFragmentManager().getFragments());
            // Background (Rx io) work runs in real time; the main looper's clock moves on with it.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return controller;
    }

    /**
     * Runs the main looper in 50 ms steps while background work goes on in real time, until the
     * condition holds or the steps run out.
     */
    public static void runUntil(BooleanSupplier condition, int steps) throws InterruptedException {
        for (int i = 0; i < steps && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The splash is gone and the main feed (MainFragment) lists wallpapers. */
    static boolean mainScreenShown(MainActivity activity, boolean withWallpapers) {
        Fragment main = activity.getSupportFragmentManager().findFragmentByTag("MainFragment");
        if (main == null || !main.isResumed() || main.getView() == null) return false;
        Fragment splash = activity.getSupportFragmentManager().findFragmentByTag("SplashFragment");
        if (splash != null && splash.isAdded()) return false;
        if (!withWallpapers) return true;
        RecyclerView list = main.getView().findViewById(R.id.recyclerView);
        return list != null && list.getAdapter() instanceof ItemClickAdapter
                && !((ItemClickAdapter<?>) list.getAdapter()).items.isEmpty();
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
        return out;
    }
}
