/*
 * Holds typed references to the five views of the collection screen as final fields, set once in
 * the constructor. CollectionBinding supplies them from its slot lookup, and the first three
 * arguments go unchanged to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.dordario.girl.wallpapers.ui.custom.StatusBarView;

public abstract class CollectionBaseBinding extends ViewDataBinding {

    public final View backgroundView;
    public final ShapeableImageView collectionButton;
    public final LinearLayout collectionView;
    public final RecyclerView recyclerView;
    public final StatusBarView statusBarView;

    /**
     * Arguments come in a different order from the field declarations, so a caller must match them
     * by position.
     */
    public CollectionBaseBinding(Object bindingComponent, View root, int localFieldCount, View backgroundView, ShapeableImageView collectionButton, LinearLayout collectionView, RecyclerView recyclerView, StatusBarView statusBarView) {
        super(bindingComponent, root, localFieldCount);
        this.backgroundView = backgroundView;
        this.collectionButton = collectionButton;
        this.collectionView = collectionView;
        this.recyclerView = recyclerView;
        this.statusBarView = statusBarView;
    }
}
