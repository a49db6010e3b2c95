/*
 * Holds the title and body TextViews of a post layout, supplied by PostLayoutBinding; the
 * constructor takes body before title.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PostBinding extends ViewDataBinding {

    public final TextView body;
    public final TextView title;

    public PostBinding(Object bindingComponent, View root, int localFieldCount, TextView body, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.body = body;
        this.title = title;
    }
}
