/*
 * Declares typed final references to four views of the item_main_recycler_view layout, including
 * the custom AnimCardView and a MaterialButton, filled once through the constructor. The static
 * inflate is the entry point for creating an instance from that layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.ui.custom.AnimCardView;

public abstract class ItemMainRecyclerViewBinding extends ViewDataBinding {
  public final AnimCardView animCardView;

  public final MaterialButton favoriteStatus;

  public final ImageView imageView;

  public final ImageView statusLivePhotoView;

  public ItemMainRecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnimCardView animCardView, MaterialButton favoriteStatus, ImageView imageView,
      ImageView statusLivePhotoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animCardView = animCardView;
    this.favoriteStatus = favoriteStatus;
    this.imageView = imageView;
    this.statusLivePhotoView = statusLivePhotoView;
  }

  /**
   * Passes the library's default component; attachToRoot decides whether the inflated view is
   * added to root right away.
   */
  public static ItemMainRecyclerViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return (ItemMainRecyclerViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_main_recycler_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
