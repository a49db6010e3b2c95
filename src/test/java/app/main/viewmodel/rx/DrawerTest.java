/*
 * Builds MainActivity under Robolectric, adds a MainFragment over the content view, taps its
 * favourite menu entry and checks that an added ListWallpaperFragment is found under the tag
 * "FAVORITE". The Rx io and main schedulers are swapped for trampolines so loading runs on the
 * calling thread. tearDown resets both plugin sets so later tests get real schedulers.
 */
package app.main.viewmodel.rx;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;

import app.device.DeviceMetrics;
import app.ui.list.ListWallpaperFragment;

import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.ui.main.MainActivity;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A drawer entry of the home screen opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void favouritesEntryOpensTheFavouriteList() {
        // Trampoline runs work at once on the current thread, so any Rx loading the screen starts
        // has finished by the next idle.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // DeviceMetrics is given the application before the activity is built.
        DeviceMetrics.init(RuntimeEnvironment.getApplication());
        // A device without live wallpapers (Robolectric lists no features unless one is set).
        FeatureInfo wifi = new FeatureInfo();
        wifi.name = PackageManager.FEATURE_WIFI;
        // Only Wi-Fi is added as a system feature, so a check for the live wallpaper feature finds
        // it absent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addSystemAvailableFeature(wifi);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment home = new MainFragment();
        // commitNow attaches the fragment synchronously under its tag. Idling the looper then runs
        // the posted main-thread work, so the fragment's view exists before it is queried.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home, "MainFragment").commitNow();
        ShadowLooper.idleMainLooper();

        home.getView().findViewById(R.id.menuFavorite).performClick();
        // Idling again runs the fragment transaction posted by the click before the lookup by tag.
        ShadowLooper.idleMainLooper();

        ListWallpaperFragment list = (ListWallpaperFragment) activity.getSupportFragmentManager().findFragmentByTag("FAVORITE");
        assertNotNull(list);
        assertTrue(list.isAdded());
    }
}
