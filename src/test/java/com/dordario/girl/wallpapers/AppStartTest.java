/*
 * Robolectric tests that launch the whole app against a local wallpaper server and drive it the
 * way a user would. They cover the start through the splash to the home screen, back navigation
 * with the exit dialog, the categories button, the fall back to bundled videos when no server
 * answers, and the update offer. The class hooks start one server that every test shares. Each
 * test refreshes the API endpoints first, and tests that change shared state (the server url
 * property, the server's latest version) put it back in a finally block so later tests see the
 * default server. The main looper is idled after each UI action so that the fragment transactions
 * and callbacks queued by a click have run before the next assertion.
 */
package com.dordario.girl.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import app.AppComponent;
import app.ViewIds;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.MoreAppDialog;
import app.config.AppConfig;
import app.main.viewmodel.rx.WallpaperAdapter;
import app.preview.DetailFragment;
import app.server.WallpaperServer;
import app.ui.collection.CategoryAdapter;
import app.ui.collection.CollectionFragment;
import app.ui.list.ListSource;
import app.ui.list.ListWallpaperFragment;

import com.baoyz.widget.PullRefreshLayout;
import com.dordario.girl.wallpapers.data.model.CategoryModel;
import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.main.MainActivity;
import com.google.android.exoplayer2.Player;

import java.time.Duration;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Started once for the whole class, so every launch below loads its config from the same
     * server; it is stopped only after the last test.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    /** App builds the graph and is injected; MainActivity shows the splash, loads the config from the server, then MainFragment. */
    @Test
    public void appStartsAndShowsTheMainScreen() throws Exception {
        // Another test class may have pointed the endpoints at its own server.
        app.config.ApiConstants.ApiEndpoints.INSTANCE.refresh();
        // The cast holds because Robolectric builds the application class named in the manifest,
        // which here is the app's App.
        App app = (App) RuntimeEnvironment.getApplication();
        assertTrue(app.generatedComponent() instanceof AppComponent);
        assertNotNull(app.settings);
        Configuration configuration = app.getWorkManagerConfiguration();
        // This is an identity comparison, not equals: WorkManager must be configured with the very
        // factory instance the app holds, so workers are built by the app's own factory.
        assertTrue(configuration.getWorkerFactory() == app.workerFactory);

        ActivityController<MainActivity> controller = AppStart.launch();
        // Idles once so the activity's first fragment transaction commits; the splash must already
        // be present before the wait for the config below.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("SplashFragment"));
        // Waits up to 60_000 ms for the start to finish. Only after that are the config flag and
        // the view model's result checked.
        MainActivity activity = AppStart.waitFor(controller, false, 60_000).get();
        assertTrue(AppConfig.configLoaded);
        // resultLiveData holds a Boolean that assertTrue unboxes, so a value that was never posted
        // (null) fails here with an exception rather than a plain assertion failure.
        assertTrue(activity.getViewModel().resultLiveData.getValue());
    }

    /** Back closes the screen on top (the home screen comes back set up); on the home screen it asks with the exit dialog: no stays, yes thanks the user and closes the app, whose clean-up runs. */
    @Test
    public void backOnTheHomeScreenAsksBeforeClosing() throws Exception {
        app.config.ApiConstants.ApiEndpoints.INSTANCE.refresh();
        // The activity must be fully started before any button on the home screen is pressed, with
        // the same 60 s limit as the first test.
        ActivityController<MainActivity> controller = AppStart.waitFor(AppStart.launch(), true, 60_000);
        MainActivity activity = controller.get();

        // The playlist screen takes the home screen's place; back closes it and the home screen is
        // set up again with its wallpapers.
        activity.getSupportFragmentManager().findFragmentByTag("MainFragment").getView().findViewById(R.id.playListButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Not added means the playlist screen replaced the home fragment instead of stacking above
        // it, so back must bring it back and set it up again.
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("MainFragment").isAdded());
        activity.onBackPressed();
        // Idles a full second of looper time rather than once, so delayed work posted when the
        // home screen returns has also run before mainScreenShown checks it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(AppStart.mainScreenShown(activity, true));

        // Over the home screen, back closes the screen on top and asks nothing.
        activity.getSupportFragmentManager().findFragmentByTag("MainFragment").getView().findViewById(R.id.searchButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("SearchFragment"));
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("SearchFragment"));
        // The exit dialog lives under the "javaClass" tag; its absence shows that back on a screen
        // over the home screen closes that screen and asks nothing.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("javaClass"));

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The first back on the bare home screen adds the exit dialog under "javaClass", while the
        // home fragment stays in place beneath it.
        MoreAppDialog exit = (MoreAppDialog) activity.getSupportFragmentManager().findFragmentByTag("javaClass");
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("MainFragment"));
        // No must dismiss the dialog and leave the activity running, so a later back can show the
        // dialog again, as the next step relies on.
        exit.getDialog().findViewById(ViewIds.dialogConfirmBtnNo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("javaClass"));

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        exit = (MoreAppDialog) activity.getSupportFragmentManager().findFragmentByTag("javaClass");
        exit.getDialog().findViewById(ViewIds.dialogConfirmBtnYes).performClick();
        // Idles 200 ms of looper time, not only the work posted for now, so the toast and the
        // finish triggered by yes have both happened before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals(activity.getString(R.string.thanks_for_use), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Driving the activity through pause, stop and destroy runs its clean-up, which must leave
        // a unique work named ClearDataWorker registered with WorkManager.
        controller.pause().stop().destroy();
        assertFalse(WorkManager.getInstance(activity).getWorkInfosForUniqueWork("ClearDataWorker").get().isEmpty());
    }

    /**
     * Right after the start the round categories button opens the categories; a category opened there
     * closes on back (the system's, then the list's button) and the home screen comes back set up with
     * its wallpapers; past the first page, scrolling back up turns the button into "go to top".
     */
    @Test
    public void theCategoriesButtonOpensACategoryThatBackClosesUntilScrolledPastTheFirstPage() throws Exception {
        app.config.ApiConstants.ApiEndpoints.INSTANCE.refresh();
        // No wait for the start here: the test polls for the first wallpapers itself, so the first
        // tap comes as early as possible.
        MainActivity activity = AppStart.launch().get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        // The first tap comes as soon as the home screen shows its wallpapers.
        AppStart.runUntil(() -> {
            // True only once the home fragment exists, has a view, and its grid has laid out at
            // least one child; 1200 is the limit passed to runUntil.
            Fragment main = fragments.findFragmentByTag("MainFragment");
            return main != null && main.getView() != null && ((RecyclerView) main.getView().findViewById(R.id.recyclerView)).getChildCount() > 0;
        }, 1200);
        // Two rounds: round 0 closes the category with the system back, round 1 with the list's
        // own back button, and each must end on the home screen with an empty back stack.
        for (int round = 0; round < 2; round++) {
            fragments.findFragmentByTag("MainFragment").getView().findViewById(R.id.collectionButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The categories screen is looked up by its class name, the tag it is shown under.
            RecyclerView grid = fragments.findFragmentByTag(CollectionFragment.class.getName()).getView().findViewById(R.id.recyclerView);
            AppStart.runUntil(() -> grid.getAdapter().getItemCount() > 0 && grid.getChildCount() > 0, 250);
            List<CategoryModel> categories = ((CategoryAdapter) grid.getAdapter()).items;
            // Linear search for the adapter position of the "nature" category; if none exists the
            // index runs past the list and get throws, failing the test.
            int nature = 0;
            while (!categories.get(nature).getId().equals("nature")) nature++;
            // findViewHolderForAdapterPosition gives null for a position that is not laid out, so
            // this relies on the nature item being on screen.
            grid.findViewHolderForAdapterPosition(nature).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            ListWallpaperFragment list = (ListWallpaperFragment) fragments.findFragmentByTag("CATEGORY");
            assertTrue(list.isResumed());
            // The category list replaces the categories screen rather than stacking over it.
            assertFalse(fragments.findFragmentByTag(CollectionFragment.class.getName()).isAdded());

            if (round == 0) activity.onBackPressed();
            else list.getView().findViewById(R.id.backButton).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(AppStart.mainScreenShown(activity, true));
            // A back stack of zero entries shows that closing the category also dropped the
            // categories screen, so back returns straight to the home screen.
            assertEquals(0, fragments.getBackStackEntryCount());
        }

        View home = fragments.findFragmentByTag("MainFragment").getView();
        RecyclerView grid = home.findViewById(R.id.recyclerView);
        // Scrolling down by two grid heights takes the grid past the first page; the small scroll
        // back up is what must switch the button, whose tag then holds Boolean.TRUE.
        grid.scrollBy(0, 2 * grid.getHeight());
        grid.scrollBy(0, -10);
        assertEquals(Boolean.TRUE, home.findViewById(R.id.collectionButton).getTag());
    }

    /** With the server down, a new start shows the bundled videos on the home screen, a tap opens one, and the video category's list falls back to them. */
    @Test
    public void withNoServerTheBundledVideosShow() throws Exception {
        // Starting the server and stopping it at once leaves a url where nothing answers, so every
        // request the app makes fails.
        WallpaperServer down = WallpaperServer.start(0);
        down.stop();
        System.setProperty("wallpapers.server.url", down.url());
        // refresh() must follow the property change, or the endpoints would keep the old url.
        app.config.ApiConstants.ApiEndpoints.INSTANCE.refresh();
        try {
            MainActivity activity = AppStart.waitFor(AppStart.launch(), true, 60_000).get();
            RecyclerView grid = activity.getSupportFragmentManager().findFragmentByTag("MainFragment").getView().findViewById(R.id.recyclerView);
            List<WallpaperModel> shown = ((WallpaperAdapter) grid.getAdapter()).items;
            assertFalse(shown.isEmpty());
            // Every shown item must be a local video; a single item that came from a server would
            // fail the loop.
            for (WallpaperModel video : shown) assertTrue(video.isVideo() && video.isFromLocalStorage());
            // The pull-to-refresh spinner must not be left running after the failed load.
            assertFalse(((PullRefreshLayout) activity.findViewById(R.id.refreshLayout)).isRefreshing());
            grid.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The detail screen opens it and plays it from the bundled file.
            DetailFragment detail = (DetailFragment) activity.getSupportFragmentManager().findFragmentByTag("DetailFragment_MainFragment");
            assertTrue(detail.isResumed());
            // Waits until the detail view model's player exists and reports STATE_READY, which
            // shows the bundled file was opened and prepared for playback.
            AppStart.runUntil(() -> detail.viewModel().adapter.exoPlayer != null && detail.viewModel().adapter.exoPlayer.getPlaybackState() == Player.STATE_READY, 100);
            assertEquals(Player.STATE_READY, detail.viewModel().adapter.exoPlayer.getPlaybackState());

            // The live wallpaper category's list (the panel lists it where live wallpapers run) falls back to them too.
            activity.showFragment(ListWallpaperFragment.Companion.newInstance(ListSource.CATEGORY,
                    new CategoryModel(CategoryModel.Companion.getVIDEO_CATEGORY_ID(), null)), "CATEGORY", true, false);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView videos = activity.getSupportFragmentManager().findFragmentByTag("CATEGORY").getView().findViewById(R.id.recyclerView);
            AppStart.runUntil(() -> !((WallpaperAdapter) videos.getAdapter()).items.isEmpty(), 200);
            // The video category's list must hold exactly as many items as the home screen showed,
            // that is, the same bundled set.
            assertEquals(shown.size(), ((WallpaperAdapter) videos.getAdapter()).items.size());
        } finally {
            // Runs even when an assertion failed: it restores the shared server's url and
            // refreshes the endpoints, so later tests do not start against the dead server.
            System.setProperty("wallpapers.server.url", AppStart.server.url());
            app.config.ApiConstants.ApiEndpoints.INSTANCE.refresh();
        }
    }

    /** A newer app version in the config offers the update; its button opens the store page. */
    @Test
    public void aNewerVersionOffersTheUpdateThatOpensTheStore() throws Exception {
        app.config.ApiConstants.ApiEndpoints.INSTANCE.refresh();
        // The shared server is made to advertise a later version; the finally block resets it so
        // the other tests' launches are offered no update.
        AppStart.server.latestVersion = "29";
        try {
            MainActivity activity = AppStart.waitFor(AppStart.launch(), false, 60_000).get();
            // The update dialog may appear after the start wait has ended, so the test polls for
            // it under its class-name tag.
            AppStart.runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(ConfirmDialog.class.getName()) != null, 250);
            ConfirmDialog update = (ConfirmDialog) activity.getSupportFragmentManager().findFragmentByTag(ConfirmDialog.class.getName());
            update.contentView.findViewById(ViewIds.dialogConfirmBtnYes).performClick();
            // Robolectric records started activities instead of launching them; the next one
            // recorded must be the store intent.
            Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        } finally {
            AppStart.server.latestVersion = "1";
        }
    }
}
