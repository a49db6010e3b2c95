package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dordario.girl.wallpapers.data.model.MoreAppModel;

public abstract class MoreAppItemBinding extends ViewDataBinding {

    public final ImageView icon;
    /**
     * Assign through setMoreApp, not this field; only that setter in MoreAppItemViewBinding sets a
     * dirty bit.
     */
    public MoreAppModel moreApp;
    public final TextView title;

    public abstract void setMoreApp(MoreAppModel moreAppModel);

    public MoreAppItemBinding(Object obj, View view, int i, ImageView imageView, TextView textView) {
        super(obj, view, i);
        this.icon = imageView;
        this.title = textView;
    }
}
