// Stand-in for the data binding adapters (androidx.databinding:databinding-adapters, not on the class path): not the real library.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

/** The text setter that generated bindings call for android:text. */
public class TextViewBindingAdapter {

    /** Sets the text only when it differs, so bound views keep their cursor and spans. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        // Spanned text is always set here; the library skips it when equal.
        if (text != null && old != null && !(text instanceof Spanned) && TextUtils.equals(text, old)) {
            return;
        }
        view.setText(text);
    }
}
