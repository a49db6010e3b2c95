package c.a.a.a.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.config.AppConfig;
import app.main.viewmodel.rx.WallpaperAdapter;
import app.ui.list.ListSource;
import c.a.a.a.cache.EventBus;

import com.dordario.girl.wallpapers.data.model.CommonInfo;
import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The ad network is not rebuilt: these shadows stand for an ad that the test itself marks loaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AdManagerTest.LoadedInterstitial.class, AdManagerTest.LoadedRewarded.class},
        instrumentedPackages = {"com.google.android.gms.ads"})
public class AdManagerTest {
    static boolean adLoaded;

    @Implements(InterstitialAd.class)
    public static class LoadedInterstitial {
        @Implementation protected void __constructor__(Context context) { }
        @Implementation protected boolean isLoaded() { return adLoaded; }
        @Implementation protected boolean isLoading() { return false; }
        @Implementation protected void loadAd(AdRequest request) { }
        @Implementation protected void setAdUnitId(String id) { }
        @Implementation protected void setAdListener(AdListener listener) { }
        @Implementation protected void show() { }
    }

    @Implements(RewardedAd.class)
    public static class LoadedRewarded {
        @Implementation protected void __constructor__(Context context, String id) { }
        @Implementation protected void loadAd(AdRequest request, RewardedAdLoadCallback callback) { }
        @Implementation protected boolean isLoaded() { return adLoaded; }

        // As the network does, the reward and the close come after show() returns.
        @Implementation protected void show(Activity activity, RewardedAdCallback callback) {
            new Handler(Looper.getMainLooper()).post(() -> {
                callback.onUserEarnedReward(null);
                callback.onRewardedAdClosed();
            });
        }
    }

    @Before
    public void setUp() {
        CommonInfo info = new CommonInfo();
        info.activeServer = true;
        info.supportInter = true;
        info.waitingShowInter = 30L;
        AppConfig.commonInfo = info;
        adLoaded = false;
        AdManager.interstitialAd = null;
        AdManager.rewardedAd = null;
        AdManager.lastInterstitialShown = 0;
    }

    @After
    public void tearDown() {
        EventBus.INSTANCE.unsubscribe("test");
        AppConfig.commonInfo = null;
    }

    @Test
    public void interstitialWaitsOutTheCooldownAfterAClose() {
        AdManager.INSTANCE.loadInterstitial();
        assertFalse(AdManager.INSTANCE.showInterstitial(true, "absent"));
        adLoaded = true;
        assertTrue(AdManager.INSTANCE.showInterstitial(false, "first"));
        new InterstitialListener().onAdClosed();
        AdManager.lastInterstitialShown -= 1_000;
        assertFalse(AdManager.INSTANCE.showInterstitial(false, "within 30 s"));
        assertTrue(AdManager.INSTANCE.showInterstitial(true, "forced"));
        AdManager.lastInterstitialShown -= 31_000;
        assertTrue(AdManager.INSTANCE.showInterstitial(false, "after 31 s"));
    }

    @Test
    public void rewardReachesTheSubscriberOnlyWhenAnAdWasShown() throws Exception {
        List<AdModelBus> events = new ArrayList<>();
        EventBus.INSTANCE.subscribe("test", Reflection.getOrCreateKotlinClass(AdModelBus.class), (AdModelBus event) -> {
            events.add(event);
            return Unit.INSTANCE;
        });
        assertFalse(AdManager.INSTANCE.showRewarded(null, "7"));
        AdManager.INSTANCE.loadRewarded();
        adLoaded = true;
        assertTrue(AdManager.INSTANCE.showRewarded(null, "8"));
        for (int i = 0; i < 50 && events.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(new AdModelBus(1, 1, "8"), events.get(0));
        assertEquals(new AdModelBus(1, 0, "8"), events.get(1));
    }

    @Test
    public void nativeAdSlotsFollowTwoRowsThenEveryConfiguredCount() {
        AppConfig.commonInfo.supportNative = true;
        // One column: the first slot after two rows, then one after every 8 items.
        WallpaperAdapter adapter = new WallpaperAdapter(ListSource.SEARCH, null);
        List<WallpaperModel> items = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            WallpaperModel model = new WallpaperModel();
            model.setId("w" + i);
            items.add(model);
        }
        adapter.setData(items);
        adapter.setEndReached(true);
        List<Integer> slots = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            if (adapter.getItemViewType(position) == 400) slots.add(position);
        }
        assertEquals(Arrays.asList(2, 11, 20), slots);
        assertEquals(23, adapter.getItemCount());
        assertEquals(10, adapter.toDataPosition(12));
        assertEquals(19, adapter.toDataPosition(22));
    }
}
