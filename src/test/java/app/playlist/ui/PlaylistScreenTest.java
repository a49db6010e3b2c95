/*
 * Runs PlaylistFragment inside MainActivity with a WorkManager built for each test and the live
 * wallpaper feature reported. Wallpapers are inserted through the playlist view model's database,
 * and the test polls the main looper until the adapter shows them. The tests turn the playlist on
 * through the set-wallpaper dialog, checking the unique "WallpaperChangerTask" work, the settings
 * and the rate prompt that follows. They then turn it off through the confirm dialog, which
 * cancels that work. They also pick the 3-hour interval and scroll a long playlist to its last
 * card.
 */
package app.playlist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.ViewIds;
import app.main.viewmodel.rx.WallpaperAdapter;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.InviteRateDialog;
import app.ui.dialog.SetWallpaperDialog;
import app.ui.dialog.SetWallpaperSuccessDialog;
import app.ui.dialog.TimePeriodSelectorDialog;

import com.dordario.girl.wallpapers.App;
import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.main.MainActivity;
import com.dordario.girl.wallpapers.ui.playlist.PlaylistViewModel;

import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Reflection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The playlist screen: turning it on schedules the unique change work (the success dialog then invites to rate), off cancels it; the interval picker. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistScreenTest {
    private MainActivity activity;
    private FragmentManager fm;
    private PlaylistFragment fragment;

    @Before
    public void setUp() {
        // A fresh WorkManager on this test's App (an earlier test class's one stays in the process otherwise).
        App app = (App) RuntimeEnvironment.getApplication();
        // The delegate uses the app's worker factory and single-thread executors. tearDown clears
        // it so the next test class builds its own.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, new Configuration.Builder().setWorkerFactory(app.getWorkerFactory())
                .setExecutor(Executors.newSingleThreadExecutor()).build(), new WorkManagerTaskExecutor(Executors.newSingleThreadExecutor())));
        // the grid's adapter asks whether live wallpapers are supported
        FeatureInfo liveWallpaper = new FeatureInfo();
        liveWallpaper.name = PackageManager.FEATURE_LIVE_WALLPAPER;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addSystemAvailableFeature(liveWallpaper);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fm = activity.getSupportFragmentManager();
        fragment = new PlaylistFragment();
        // commitNow and then idle, so the fragment's binding and view model exist before any test
        // reads them.
        fm.beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
    }

    @After
    public void tearDown() {
        WorkManagerImpl.setDelegate(null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Playlist rows carry a lastUpdated value so that the display order can be checked.
     */
    private static WallpaperModel wallpaper(String id, long lastUpdated) {
        WallpaperModel model = new WallpaperModel();
        model.setId(id);
        model.setUrl("wallstorage/" + id + ".jpg");
        model.setPlaylist(true);
        model.setLastUpdated(lastUpdated);
        return model;
    }

    /**
     * Blocks on the future for the infos of the named unique work. The list is empty if that work
     * was never enqueued.
     */
    private List<WorkInfo> work() throws Exception {
        return WorkManager.getInstance(App.getInstance()).getWorkInfosForUniqueWork("WallpaperChangerTask").get();
    }

    @Test
    public void turningOnSchedulesTheUniqueWorkAndTurningOffCancelsIt() throws Exception {
        PlaylistViewModel viewModel = fragment.getViewModel();
        viewModel.database.wallpaperDao().insertCompletable(wallpaper("a", 1L), wallpaper("b", 2L))
                .subscribeOn(Schedulers.io()).blockingAwait();
        // Loading is asynchronous. This polls up to 100 times at 20 ms intervals, idling the
        // looper each time, until both rows are shown.
        for (int i = 0; i < 100 && viewModel.adapter.items.size() < 2; i++) {
            Thread.sleep(20);
            idle();
        }
        // "b" has lastUpdated 2 against "a"'s 1, so newest-first order puts it at position 0.
        assertEquals("b", viewModel.adapter.items.get(0).getId()); // newest first

        fragment.getBinding().setWallpaperButton.performClick();
        idle();
        // The dialog is reached through its static currentDialog field. The home choice turns the
        // playlist on.
        SetWallpaperDialog.currentDialog.contentView.findViewById(ViewIds.dialogConfirmHome).performClick();
        idle();
        // get(0) requires the work to exist. A state that is not finished means it is still
        // enqueued or running.
        assertFalse(work().get(0).getState().isFinished());
        assertTrue(viewModel.settings.isOnAutoChange());
        // Choosing home stores screen type 1 as an Integer object.
        assertEquals(1, viewModel.settings.getObject("wallpaper_screen_type", Reflection.getOrCreateKotlinClass(Integer.class)));
        // The success dialog; its OK asks, two seconds later, whether the user likes the app.
        SetWallpaperSuccessDialog success = (SetWallpaperSuccessDialog) fragment.getChildFragmentManager().findFragmentByTag("SetWallpaperDialog");
        success.contentView.findViewById(ViewIds.dialogConfirmBtnYes).performClick();
        // idleFor moves the main looper's clock forward two seconds, which runs the delayed rate
        // prompt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(fragment.getChildFragmentManager().findFragmentByTag("SetWallpaperDialog"));
        // The rate dialog is added to the activity's fragment manager under the tag "javaClass".
        assertTrue(fm.findFragmentByTag("javaClass") instanceof InviteRateDialog);

        // Waits until the fragment marks the playlist active, so that the next click on the button
        // turns it off.
        for (int i = 0; i < 100 && !fragment.isPlaylistActive; i++) {
            Thread.sleep(20);
            idle();
        }
        fragment.getBinding().setWallpaperButton.performClick();
        idle();
        ConfirmDialog confirm = (ConfirmDialog) fm.findFragmentByTag(ConfirmDialog.class.getName());
        confirm.contentView.findViewById(ViewIds.dialogConfirmBtnYes).performClick();
        idle();
        for (WorkInfo info : work()) {
            assertEquals(WorkInfo.State.CANCELLED, info.getState());
        }
        assertFalse(viewModel.settings.isOnAutoChange());
    }

    @Test
    public void theChosenIntervalIsShownAndStored() {
        fragment.getBinding().setupButton.performClick();
        idle();
        TimePeriodSelectorDialog dialog = (TimePeriodSelectorDialog) fm.findFragmentByTag(TimePeriodSelectorDialog.class.getName());
        ((RadioGroup) dialog.contentView.findViewById(ViewIds.radioOptions)).check(R.id.option3Hours);
        dialog.contentView.findViewById(ViewIds.confirmButton).performClick();
        idle();
        // The 3-hour option is stored as 180 minutes (3 × 60) in both the fragment and the
        // settings, and the label reads "3 hours".
        assertEquals(180, fragment.currentInterval);
        assertEquals(180, fragment.getViewModel().settings.getWcDelayTime());
        assertEquals("3 hours", fragment.getBinding().periodicTv.getText().toString());
    }

    /** A playlist longer than the screen scrolls to its end showing its wallpapers alone: it comes whole, so no loading row stays. */
    @Test
    public void aLongPlaylistEndsWithItsLastWallpaper() throws Exception {
        PlaylistViewModel viewModel = fragment.getViewModel();
        WallpaperModel[] rows = new WallpaperModel[12];
        // Twelve playlist rows with lastUpdated values 0 to 11.
        for (int i = 0; i < rows.length; i++) rows[i] = wallpaper("p" + i, i);
        viewModel.database.wallpaperDao().insertCompletable(rows).subscribeOn(Schedulers.io()).blockingAwait();
        for (int i = 0; i < 100 && viewModel.adapter.items.size() < rows.length; i++) {
            Thread.sleep(20);
            idle();
        }
        RecyclerView grid = fragment.getBinding().recyclerView;
        // Scrolling by ten grid heights is enough to reach the end of the twelve cards.
        grid.scrollBy(0, 10 * grid.getHeight());
        idle();
        // The last adapter position must be a wallpaper card. A loading row there would fail the
        // instanceof check.
        assertTrue(grid.findViewHolderForAdapterPosition(viewModel.adapter.getItemCount() - 1) instanceof WallpaperAdapter.WallpaperViewHolder);
    }
}
