package n.a.a.a;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.room.util.CursorUtil;

import kotlin.Pair;

/**
 * Helpers the shrinker merged into one class: Room's column lookup, bundleOf and the data binding
 * text setter.
 */
public final class a {

    /** The cursor's column index; throws when the column is missing. */
    public static int I(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    public static Bundle e(Pair<String, ?>... pairs) {
        return BundleKt.bundleOf(pairs);
    }

    /** Sets the text only when it differs, so bound views keep their cursor and spans. */
    public static void v0(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        if (text != null && old != null && !(text instanceof android.text.Spanned) && TextUtils.equals(text, old)) {
            return;
        }
        view.setText(text);
    }
}
