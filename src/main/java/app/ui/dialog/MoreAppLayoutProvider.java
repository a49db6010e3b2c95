/*
 * Supplies the row layout for the more-app grid: every view type, whatever its value, maps to
 * item_more_app_dialog, and one shared INSTANCE serves all callers.
 */
package app.ui.dialog;

import com.dordario.girl.wallpapers.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MoreAppLayoutProvider extends Lambda<Integer> implements Function1<Integer, Integer> {
    public static final MoreAppLayoutProvider INSTANCE = new MoreAppLayoutProvider();

    public MoreAppLayoutProvider() {
        super(1);
    }

    @Override
    public Integer invoke(Integer viewType) {
        return R.layout.item_more_app_dialog;
    }
}
