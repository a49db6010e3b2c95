/*
 * Declares the injection entry point for CollectionFragment.
 */
package app.ui.collection;

/**
 * Implemented by the component that generatedComponent() returns. Called once per fragment, from injectIfNeeded.
 */
public interface CollectionFragmentInjector {
    void inject(CollectionFragment collectionFragment);
}
