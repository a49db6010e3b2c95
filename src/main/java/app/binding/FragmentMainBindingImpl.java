/*
 * Resolves the main screen's view tree into thirteen slots and wires them into
 * FragmentMainBinding. Slots 0 and 1, the drawer layout and the navigation view, have no id entry,
 * and their tags are cleared after mapping; the other slots come from sViewsWithIds. The binding
 * carries no data expressions, so its dirty flag only tracks whether the initial pass has run.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordario.girl.wallpapers.R;

public class FragmentMainBindingImpl extends FragmentMainBinding  {

    /**
     * Only slots 2 to 12 are listed here. Slots 0 and 1 are reached without an id entry.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.leftMenu, 2);
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 4);
        sViewsWithIds.put(R.id.menuButton, 5);
        sViewsWithIds.put(R.id.titleTv, 6);
        sViewsWithIds.put(R.id.searchButton, 7);
        sViewsWithIds.put(R.id.refreshLayout, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.collectionButton, 10);
        sViewsWithIds.put(R.id.playListButton, 11);
        sViewsWithIds.put(R.id.countPlayListTv, 12);
    }
    /**
     * The constructor replaces this value. Zero means clean and anything else means pending.
     */
    public long dirtyFlags = -1L;

    public FragmentMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots, numbered 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private FragmentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // drawerLayout takes slot 0 (the root) and navigationView takes slot 1. The other views
        // are cast from their id slots; for example, slot 8 becomes the pull-to-refresh layout.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (android.widget.ImageButton) bindings[5]
            , (com.google.android.material.navigation.NavigationView) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.baoyz.widget.PullRefreshLayout) bindings[8]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags of the two views that were located without ids, now that they sit in
        // their slots.
        this.drawerLayout.setTag(null);
        this.navigationView.setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this instance later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marked dirty so that a binding pass stays pending until requestRebind() leads to
        // executeBindings().
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // With no expressions, the pass only resets the flag, which makes hasPendingBindings()
        // return false.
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
        // The observed field count is zero, so no change can be handled.
        return false;
    }

}
