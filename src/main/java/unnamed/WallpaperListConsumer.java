/*
 * Appends each emitted list of items to the videoController adapter of the DetailViewModel that
 * belongs to a DetailFragment. Both variants behave the same, and any other variant throws a
 * NullPointerException.
 */
package unnamed;

import app.base.adapter.ViewPoolPagerAdapter;
import app.preview.DetailFragment;

import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class WallpaperListConsumer<T> implements Consumer {
    public final int variant;
    public final Object target;

    public WallpaperListConsumer(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object value) {
        int variant = this.variant;
        if (variant != 0) {
            if (variant == 1) {
                List list = (List) value;
                // The adapter is read from the view model on each call, so items go to whichever
                // controller the fragment's view model holds at that moment.
                ViewPoolPagerAdapter adapter = ((DetailViewModel) ((DetailFragment) this.target).getViewModel()).videoController;
                // A null emission throws a NullPointerException here instead of reaching addItems.
                Intrinsics.checkNotNullExpressionValue(list, "it");
                adapter.addItems(list);
                return;
            }
            throw null;
        }
        List list = (List) value;
        // Variant 0 repeats variant 1 step for step.
        ViewPoolPagerAdapter adapter = ((DetailViewModel) ((DetailFragment) this.target).getViewModel()).videoController;
        Intrinsics.checkNotNullExpressionValue(list, "it");
        adapter.addItems(list);
    }
}
