package app.search;

/**
 * Whatever SearchBaseFragment.d() returns must implement this.
 */
public interface SearchFragmentInjector {
    void inject(SearchFragment fragment);
}
