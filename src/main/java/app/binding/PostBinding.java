package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PostBinding extends ViewDataBinding {

    public final TextView body;
    public final TextView title;

    /**
     * Body comes before title here; PostLayoutBinding passes slot 2, then slot 1, to match.
     */
    public PostBinding(Object obj, View view, int i, TextView body, TextView title) {
        super(obj, view, i);
        this.body = body;
        this.title = title;
    }
}
