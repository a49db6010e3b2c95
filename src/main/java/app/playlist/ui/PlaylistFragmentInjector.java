/*
 * Declares the single method that injects a PlaylistFragment's dependencies.
 */
package app.playlist.ui;

/**
 * injectIfNeeded casts the component to this type, so it must implement it.
 */
public interface PlaylistFragmentInjector {
    void inject(PlaylistFragment fragment);
}
