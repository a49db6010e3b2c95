/*
 * Holds the four views of one details pager page. Its inflate method inflates
 * R.layout.item_view_pager_details with the default binding component, a null parent and no
 * attachment, so the caller must add the root view to a container itself. PagerItemVideoBinding
 * supplies the fields from its slot lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordario.girl.wallpapers.R;

public abstract class PagerItemBinding extends ViewDataBinding {

    public final CardView card;
    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final FrameLayout videoContainer;

    public static PagerItemBinding inflate(LayoutInflater layoutInflater) {
        return (PagerItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_view_pager_details, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * card is the layout root (slot 0 in PagerItemVideoBinding), and the other three views come
     * from table slots.
     */
    public PagerItemBinding(Object bindingComponent, View root, int localFieldCount, CardView card, FrameLayout videoContainer, ImageView imageView, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.videoContainer = videoContainer;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }
}
