/*
 * Binds a list item to one MoreAppModel. setMoreApp stores the model and marks it dirty, and
 * executeBindings later copies its name into the title and passes the icon with its getToUrl value
 * to Extensions.loadImage. The views come from a three-slot mapBindings call with no id table, so
 * the LinearLayout root is slot 0 and the icon and title are slots 1 and 2.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import c.g.b.e.e.a.Extensions;

import com.dordario.girl.wallpapers.data.model.MoreAppModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class MoreAppItemViewBinding extends MoreAppItemBinding {
    public long mDirtyFlags = -1;
    public final LinearLayout mboundView0;

    public MoreAppItemViewBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, null));
    }

    private MoreAppItemViewBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, 0, (ImageView) views[1], (TextView) views[2]);
        // Clears the tags that view lookup used to place the icon, the root and the title in their
        // slots.
        this.icon.setTag(null);
        LinearLayout linearLayout = (LinearLayout) views[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        this.title.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 marks the initial full pass and bit 1 a new model. executeBindings() tests both with the
            // mask 3.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        String name;
        String url;
        long dirtyFlags;
        // Reading and zeroing the flags under the lock means a setMoreApp that arrives during this
        // pass sets bit 1 again and gets its own later pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MoreAppModel moreAppModel = this.moreApp;
        // Example: a fresh item given a model has flags 2|1 = 3, so changed is 3; if the flags are
        // 0, changed is 0 and no view is touched.
        long changed = dirtyFlags & 3;
        // A null model still counts as a change: loadImage then gets a null url and the title gets
        // null text.
        if (changed == 0 || moreAppModel == null) {
            url = null;
            name = null;
        } else {
            name = moreAppModel.getName();
            url = moreAppModel.getToUrl();
        }
        // bind only when the model or the whole binding is dirty
        if (changed != 0) {
            Extensions.loadImage(this.icon, url);
            TextViewBindingAdapter.setText(this.title, name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setMoreApp(MoreAppModel moreAppModel) {
        this.moreApp = moreAppModel;
        synchronized (this) {
            // The OR keeps bit 2 set if the first pass has not run yet.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
