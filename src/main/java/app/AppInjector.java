/*
 * Single injection entry point that the application component exposes.
 */
package app;

import com.dordario.girl.wallpapers.App;

/**
 * Injects the application; BaseApplication.onCreate casts its component to this type.
 */
public interface AppInjector {
    void injectApp(App app);
}
