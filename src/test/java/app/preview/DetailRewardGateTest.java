/*
 * Drives the wallpaper detail screen inside a real activity under Robolectric to check that a
 * download tapped after the free actions are spent waits on the rewarded-ad result. gatedDownload
 * builds the two-wallpaper screen, pushes the action counter past any limit and taps download.
 * Each test then posts an ad result on EventBus and idles the main looper so the screen can react.
 * The static action counter and the Rx scheduler hooks are shared global state, so tearDown puts
 * both back for the next test.
 */
package app.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import app.ViewIds;
import app.ui.dialog.ExplainSkipRewardDialog;
import app.ui.dialog.RewardAdDialog;
import app.ui.list.ListSource;

import c.a.a.a.ads.AdModelBus;
import c.a.a.a.cache.EventBus;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.main.MainActivity;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The download button stays behind the rewarded ad once the free actions are used: nothing is
 * fetched while the ad stand-in has no ad, and an earned reward marks the wallpaper and runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailRewardGateTest {

    @After
    public void tearDown() {
        // actionCount is static and lives on between tests in the same JVM; without this reset, a
        // later test would start with the free actions already used up.
        DetailFragment.actionCount = 0;
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Kept in a field so the tests can check the reward flag on the very wallpaper the screen was
     * opened on.
     */
    private WallpaperModel second;

    /** The detail screen on its second wallpaper, with the free actions used up, after a tap on download. */
    private DetailFragment gatedDownload(MainActivity activity) {
        // Trampoline runs io and main-thread work inline on the calling thread, so the click's Rx
        // chains finish before performClick returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        WallpaperModel first = new WallpaperModel();
        first.setId("gate1");
        second = new WallpaperModel();
        second.setId("gate2");
        // Index 1 opens the screen on the second wallpaper, so the checks below tie the gate to
        // position 1 rather than to the first item.
        DetailFragment fragment = DetailFragment.newInstance(ListSource.MAIN, Arrays.asList(first, second), 1, null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "DetailFragment_TEST").commitNow();
        // Lets the commit's posted work run before the counter is changed and the button is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // Set only once the screen is attached and idle; MAX_VALUE keeps the count beyond any
        // free-action threshold, so the download tap goes to the reward gate instead of running.
        DetailFragment.actionCount = Integer.MAX_VALUE;

        fragment.getBinding().downButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void gatedDownloadRunsOnlyAfterTheEarnedReward() {
        DetailFragment fragment = gatedDownload(Robolectric.buildActivity(MainActivity.class).setup().get());

        assertEquals(second, fragment.getViewModel().videoController.getWallpaperOrNull(fragment.position));
        // A loading value that is still null means the tap started no download while no reward has
        // arrived.
        assertNull(fragment.getViewModel().loadingLiveData.getValue());
        assertFalse(second.getHasShownRewardAd());

        // Posts an ad result on the shared EventBus; the test expects this one, with 1 as its
        // second argument, to count as an earned reward.
        EventBus.INSTANCE.post(new AdModelBus(1, 1, "101"), 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(second.getHasShownRewardAd());
        // Any non-null loading value means the gated download went ahead once the wallpaper was
        // marked.
        assertFalse(fragment.getViewModel().loadingLiveData.getValue() == null);
    }

    /** An ad closed without the reward offers it again; skipping explains, and the explanation's yes asks for the ad. */
    @Test
    public void anAdClosedWithoutTheRewardOffersItAgainAndSkippingExplains() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        DetailFragment fragment = gatedDownload(activity);

        // The same result with 0 as its second argument is expected to bring back the reward offer
        // instead of marking the wallpaper.
        EventBus.INSTANCE.post(new AdModelBus(1, 0, "101"), 0);
        shadowOf(Looper.getMainLooper()).idle();
        RewardAdDialog offer = (RewardAdDialog) fm.findFragmentByTag("RewardAdDialog");
        // Skipping the offer closes it and opens the explanation dialog, which is looked up by tag
        // below.
        offer.getView().findViewById(ViewIds.btnSkipWatchReward).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fm.findFragmentByTag("RewardAdDialog"));

        ExplainSkipRewardDialog explain = (ExplainSkipRewardDialog) fm.findFragmentByTag("ExplainSkipRewardDialog");
        // The explanation's yes closes it and asks for the ad again; no ad result follows, so the
        // gate stays shut.
        explain.contentView.findViewById(ViewIds.btnYes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fm.findFragmentByTag("ExplainSkipRewardDialog"));
        // The ad stand-in has none to show: the wallpaper stays gated and nothing is fetched.
        assertFalse(second.getHasShownRewardAd());
        assertNull(fragment.getViewModel().loadingLiveData.getValue());
    }
}
