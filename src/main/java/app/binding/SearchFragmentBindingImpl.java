/*
 * Binds the search screen to its SearchViewModel. The query LiveData from the view model is
 * observed in local field slot 0 and handed to the custom search view. Three dirty bits drive
 * this: 0x1 when the query LiveData reports a change, 0x2 when a new view model is set, and 0x4
 * for the initial pass. setViewModel and onFieldChange raise bits and schedule a rebind.
 * executeBindings takes and clears the bits under the lock, then re-reads and re-registers the
 * LiveData before pushing it to the view.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordario.girl.wallpapers.R;

@SuppressWarnings("unchecked")
public class SearchFragmentBindingImpl extends SearchFragmentBinding  {

    /**
     * Slots 2 to 12 come from ids. Slot 0 (the root) and slot 1 (the search view) are located
     * without entries here.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 3);
        sViewsWithIds.put(R.id.backButton, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.containerFlowLayout, 6);
        sViewsWithIds.put(R.id.flowLayout, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
        sViewsWithIds.put(R.id.textWarning, 9);
        sViewsWithIds.put(R.id.goToTop, 10);
        sViewsWithIds.put(R.id.playListButton, 11);
        sViewsWithIds.put(R.id.countPlayListTv, 12);
    }
    /**
     * Bit 0x1 means the query data changed, 0x2 means the view model was replaced, and 0x4 marks
     * the initial bind.
     */
    public long dirtyFlags = -1L;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public SearchFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots, numbered 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private SearchFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the observed field count, which reserves local field 0 for the query
        // LiveData.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.ImageButton) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (com.dordario.girl.wallpapers.ui.custom.FlowLayout) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[10]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[11]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.dordario.girl.wallpapers.ui.custom.SearchView) bindings[1]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags on the two views that were found without ids.
        this.searchView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // Only the initial-bind bit is set, so the first pass (4 & 0x7 != 0) reads the query
            // even before any view model exists.
            dirtyFlags = 4L;
        }
        requestRebind();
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
    public void setViewModel(com.dordario.girl.wallpapers.ui.search.SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Raising 0x2 under the lock makes the next pass re-read the query from the new model,
            // even if the flags were already clear.
            dirtyFlags |= 0x2L;
        }
        // Notifies observers of property id 3 before the rebind is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags in one locked step. A change that arrives during this
            // pass raises fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.dordario.girl.wallpapers.ui.search.SearchViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<String> viewModelQueryData = null;
        // Any of the three bits means the query LiveData may differ. For example, flags of 0x2
        // after setViewModel give 0x2 & 0x7 = 2, so this block runs.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model the LiveData stays null. Registering null drops any
                // observer in slot 0, and the search view then receives null.
                if (viewModel != null) {
                    // read viewModel.queryData
                    viewModelQueryData = viewModel.getSearchQuery();
                }
                // Observe the query LiveData in slot 0, re-registering only when the instance changed
                updateLiveDataRegistration(0, viewModelQueryData);
                if (viewModelQueryData != null) {
                    // The value read here is discarded. The search view receives the LiveData
                    // itself, not its current string.
                    viewModelQueryData.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Receives the MutableLiveData, which may be null.
            this.searchView.setTextChanged(viewModelQueryData);
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other local field id returns false. LiveData updates
        // arrive here only once the binding has a lifecycle owner.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQueryData((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelQueryData(androidx.lifecycle.MutableLiveData<String> ViewModelQueryData, int fieldId) {
        // Field id 0 is the whole-object change id, which is how a LiveData update is reported.
        // Any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            // Returning true tells the library the binding is dirty, so it schedules a pass. For
            // example, flags of 0 become 0x1, and the next pass re-reads the query.
            return true;
        }
        return false;
    }

}
