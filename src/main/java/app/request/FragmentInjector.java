package app.request;

/**
 * Whatever d() returns must implement this, since RequestBaseFragment casts it before injecting.
 */
public interface FragmentInjector {
    void inject(RequestFragment fragment);
}
