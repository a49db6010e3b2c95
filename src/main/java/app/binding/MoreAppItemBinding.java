/*
 * Declares the icon and title views of a list item for one MoreAppModel, and the abstract
 * setMoreApp that MoreAppItemViewBinding implements by storing the model in moreApp and scheduling
 * a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dordario.girl.wallpapers.data.model.MoreAppModel;

public abstract class MoreAppItemBinding extends ViewDataBinding {

    public final ImageView icon;
    public MoreAppModel moreApp;
    public final TextView title;

    public MoreAppModel mMoreApp;

    public MoreAppItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView icon, TextView title) {
      super(_bindingComponent, _root, _localFieldCount);
      this.icon = icon;
      this.title = title;
    }

    public abstract void setMoreApp(MoreAppModel moreApp);
}
