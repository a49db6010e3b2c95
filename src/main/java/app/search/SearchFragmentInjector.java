package app.search;

/**
 * Whatever SearchBaseFragment.generatedComponent() returns must implement this.
 */
public interface SearchFragmentInjector {
    void inject(SearchFragment fragment);
}
