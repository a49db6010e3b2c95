package app.hilt;

/**
 * Injection entry point; HiltBaseFragment casts its component to this type.
 */
public interface ComponentInjector {
    void inject(SplashFragment splashFragment);
}
