/*
 * Declares the injection entry point for ListWallpaperFragment.
 */
package app.ui.list;

/**
 * The object from generatedComponent() is cast to this type to inject the fragment.
 */
public interface ListWallpaperFragmentInjector {
    void inject(ListWallpaperFragment listWallpaperFragment);
}
