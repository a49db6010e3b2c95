/*
 * Declares the single method that injects a MainFragment's dependencies.
 */
package app.main.viewmodel.rx;

/**
 * Injection entry point; injectIfNeeded casts the generated component to this and passes the
 * fragment.
 */
public interface MainFragmentInjector {
    void inject(MainFragment fragment);
}
