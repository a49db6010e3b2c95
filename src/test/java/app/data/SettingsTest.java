/*
 * Checks that SharedPrefsSettings values written through one instance are read back by a new
 * instance over the same "config" file. This covers the country and an Integer stored as an
 * object. It also checks that the raw stored country is not the plain text.
 */
package app.data;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.data.prefs.SharedPrefsSettings;

import kotlin.jvm.internal.Reflection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SettingsTest {
    @Test
    public void valueWrittenIsReadBackAndStoredEncoded() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPrefsSettings settings = new SharedPrefsSettings(context, "config");
        settings.setCountry("DE");
        // the playlist screen writes the screen type as an Integer object; the worker reads it so
        settings.putObject("wallpaper_screen_type", 2);

        // A second instance over the same file name must read back both values.
        SharedPrefsSettings again = new SharedPrefsSettings(context, "config");
        assertEquals("DE", again.getCountry());
        // getObject needs a Kotlin class, which is built from the Java class through Reflection.
        assertEquals(Integer.valueOf(2), again.getObject("wallpaper_screen_type", Reflection.getOrCreateKotlinClass(Integer.class)));
        String stored = context.getSharedPreferences("config", 0).getString("setting_country", null);
        // The raw preference under "setting_country" must not contain "DE", so the setter
        // transforms the value before storing it.
        assertFalse(stored.contains("DE"));
    }
}
