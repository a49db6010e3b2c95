package app.wallpaper.main;

import com.dordario.girl.wallpapers.ui.main.MainActivity;

/**
 * Injects the dependencies of {@link MainActivity}.
 */
public interface MainActivityInjector {
    /**
     * Called from BaseMainActivity.onCreate before super.onCreate runs.
     */
    void injectMainActivity(MainActivity mainActivity);
}
