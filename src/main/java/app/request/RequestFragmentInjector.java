/*
 * Declares the method that injects a RequestFragment's dependencies.
 */
package app.request;

/**
 * Whatever generatedComponent() returns must implement this, since RequestBaseFragment casts it
 * before injecting.
 */
public interface RequestFragmentInjector {
    void inject(RequestFragment fragment);
}
