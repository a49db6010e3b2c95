/*
 * Handles clicks on a SearchView with an action chosen by variant. Variants 0 and 1 set the
 * keyboard flag and then show suggestions. Variant 2 starts a search only when the current text is
 * not null or blank.
 */
package unnamed;

import android.view.View;

import com.dordario.girl.wallpapers.ui.custom.SearchView;

import kotlin.text.StringsKt;

public final class SearchClickListener implements View.OnClickListener {
    public final int variant;
    public final Object target;

    public SearchClickListener(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int variant = this.variant;
        // This starts true and only variant 2 can clear it, so it matters only for that branch.
        boolean hasText = true;
        if (variant != 0) {
            if (variant != 1) {
                if (variant == 2) {
                    String text = ((SearchView) this.target).getText();
                    // A null text, or one that StringsKt.isBlank flags, makes the click do nothing.
                    if (text == null || StringsKt.isBlank(text)) {
                        hasText = false;
                    }
                    if (hasText) {
                        ((SearchView) this.target).performSearch();
                        return;
                    }
                    return;
                }
                // A variant outside 0 to 2 throws a NullPointerException on every click.
                throw null;
            }
            ((SearchView) this.target).setShowKeyboard(true);
            // Variant 1 runs the same two steps as variant 0, in the same order.
            SearchView.showSuggestions((SearchView) this.target);
        } else {
            ((SearchView) this.target).setShowKeyboard(true);
            SearchView.showSuggestions((SearchView) this.target);
        }
    }
}
