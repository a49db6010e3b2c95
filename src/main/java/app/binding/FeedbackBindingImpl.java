/*
 * Binds the feedback form layout. It maps the view tree into twelve slots, hands the typed views
 * to FeedbackBinding and marks itself dirty so that a first binding pass is pending. No
 * expressions are bound, so executeBindings only clears the dirty flag and field changes are
 * ignored.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordario.girl.wallpapers.R;

public class FeedbackBindingImpl extends FeedbackBinding  {

    /**
     * Maps each view's resource id to its slot in the array that mapBindings fills. Slot 0 is
     * taken by the root LinearLayout, which has no entry here.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 2);
        sViewsWithIds.put(R.id.backButton, 3);
        sViewsWithIds.put(R.id.titleTv, 4);
        sViewsWithIds.put(R.id.emailLabel, 5);
        sViewsWithIds.put(R.id.emailEDT, 6);
        sViewsWithIds.put(R.id.subjectLabel, 7);
        sViewsWithIds.put(R.id.subjectEDT, 8);
        sViewsWithIds.put(R.id.detailedInfoLabel, 9);
        sViewsWithIds.put(R.id.detailedInfoEDT, 10);
        sViewsWithIds.put(R.id.submitButton, 11);
    }
    /**
     * Zero means clean and any other value means a pass is pending. The constructor replaces this
     * -1 with 1.
     */
    public long dirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;

    public FeedbackBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twelve slots hold the root plus the eleven ids above. The count must exceed the highest
        // slot number, 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private FeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not in slot order. For example,
        // slot 10 (detailedInfoEDT) becomes detailedInfoLayout and slot 6 (emailEDT) becomes
        // emailLayout. Renumbering sViewsWithIds means updating these indices too.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageButton) bindings[3]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag now that it sits in slot 0.
        this.mboundView0.setTag(null);
        // Registers this binding on the root under the library's dataBinding tag key, so
        // DataBindingUtil.getBinding(root) can return it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // A nonzero flag set before requestRebind() makes hasPendingBindings() report true until
        // the first pass runs.
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound from data, so a pass only marks the binding clean.
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed up is 0), so there is
        // never a change to act on.
        return false;
    }

}
