/*
 * Gives typed, final references to three child views of the item_collection_view layout, set once
 * by the constructor from values a subclass passes in. Callers get an instance through inflate
 * rather than by looking the views up themselves.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordario.girl.wallpapers.R;

public abstract class ItemCollectionViewBinding extends ViewDataBinding {
  public final ImageView iconVideoCategory;

  public final ImageView imageView;

  public final TextView titleTv;

  public ItemCollectionViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconVideoCategory, ImageView imageView, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconVideoCategory = iconVideoCategory;
    this.imageView = imageView;
    this.titleTv = titleTv;
  }

  /**
   * Inflates item_collection_view with the library's default binding component and casts the
   * result to this type.
   */
  public static ItemCollectionViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return (ItemCollectionViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_collection_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
