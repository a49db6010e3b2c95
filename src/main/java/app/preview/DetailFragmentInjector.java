/*
 * Declares the method that fills a DetailFragment's dependencies.
 */
package app.preview;

/**
 * Fills a DetailFragment's dependencies; the fragment component implements it.
 */
public interface DetailFragmentInjector {
    void injectDetailFragment(DetailFragment detailFragment);
}
