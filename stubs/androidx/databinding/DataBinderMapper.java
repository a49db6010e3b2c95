// Stand-in for the data binding runtime (androidx.databinding, served only as 9.0.0, which needs a newer lifecycle): not the real library.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Maps a layout id (or a root tag) to the binding class made for it. */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** The layout id of a root tag such as "layout/fragment_main_0", 0 when unknown. */
    public abstract int getLayoutId(String tag);

    /** Mappers of the libraries this one's layouts rely on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
