/*
 * Binds a MoreAppModel to an icon and a title inside a LinearLayout root. setMoreApp stores the
 * model and raises bit 0x1, the constructor raises 0x2, and each path calls requestRebind;
 * executeBindings later swaps the flags to zero under the lock and, when either bit was set, loads
 * the model's url into the icon and its name into the title.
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

public class MoreAppItemBindingImpl extends MoreAppItemBinding {

    public final LinearLayout rootLayout;

    public MoreAppItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 for the root layout, 1 for the icon, 2 for the title; no id map is
        // passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private MoreAppItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // Each mapped view's tag is cleared once it sits in the array.
        this.icon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setMoreApp(MoreAppModel moreApp) {
        // The model is stored before bit 0x1 is set. executeBindings() reads the field only after taking the
        // flags, so it binds the newest value.
        this.mMoreApp = moreApp;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MoreAppModel moreApp = mMoreApp;
        // Both values stay null when the model is null, so an unset model clears the title and
        // hands a null url to loadImage.
        String toUrl = null;
        String name = null;

        // 0x3 tests both bits at once; for example flags 0x2 right after construction give 0x2 &
        // 0x3 = 2, so the views are bound even before any model is set.
        if ((dirtyFlags & 0x3L) != 0) {
                if (moreApp != null) {
                    name = moreApp.getName();
                    toUrl = moreApp.getToUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            Extensions.loadImage(this.icon, toUrl);
            TextViewBindingAdapter.setText(this.title, name);
        }
    }
    // dirty flag: 0x1 = moreApp changed, 0x2 = initial full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
