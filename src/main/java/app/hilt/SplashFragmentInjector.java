/*
 * Declares the injection method that fills a SplashFragment's dependencies.
 */
package app.hilt;

/**
 * Injection entry point; HiltBaseFragment casts its component to this type.
 */
public interface SplashFragmentInjector {
    void inject(SplashFragment splashFragment);
}
