package app.request;

/**
 * Whatever generatedComponent() returns must implement this, since RequestBaseFragment casts it
 * before injecting.
 */
public interface FragmentInjector {
    void inject(RequestFragment fragment);
}
