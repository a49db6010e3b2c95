/*
 * Maps a pager item view type to the layout to inflate: type 0 uses layout_preview, and every
 * other value, including 1, uses preview_layout_lock_screen.
 */
package app.preview;

import com.dordario.girl.wallpapers.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PreviewLayoutMapper extends Lambda<Integer> implements Function1<Integer, Integer> {
    public static final PreviewLayoutMapper instance = new PreviewLayoutMapper();

    public PreviewLayoutMapper() {
        super(1);
    }

    @Override
    public Integer invoke(Integer viewType) {
        int itemViewType = viewType.intValue();
        return Integer.valueOf(itemViewType == 0 ? R.layout.layout_preview : R.layout.preview_layout_lock_screen);
    }
}
