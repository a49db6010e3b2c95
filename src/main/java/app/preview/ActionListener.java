/*
 * Single-method callback that hands a DetailFragment to its implementer.
 */
package app.preview;

public interface ActionListener {
    void onFragmentReady(DetailFragment detailFragment);
}
