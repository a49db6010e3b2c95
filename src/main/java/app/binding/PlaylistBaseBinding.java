/*
 * Holds typed references to the nine views of the playlist screen: the app bar, the collapsing
 * toolbar, a back button, the title, a pull-to-refresh layout, the list and three controls.
 * PlaylistBinding passes them in from its slot lookup. The constructor only stores them and leaves
 * the CoordinatorLayout root to the subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.baoyz.widget.PullRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class PlaylistBaseBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;
    public final ImageButton backButton;
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    public final TextView countPlayListTv;
    public final ShapeableImageView goToTop;
    public final ShapeableImageView playListButton;
    public final RecyclerView recyclerView;
    public final PullRefreshLayout refreshLayout;
    public final TextView titleTv;

    /**
     * goToTop and playListButton are both ShapeableImageViews, and titleTv and countPlayListTv are
     * both TextViews, so swapping either pair still compiles and binds the wrong view.
     */
    public PlaylistBaseBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, ImageButton backButton, CollapsingToolbarLayout collapsingToolbarLayout, TextView countPlayListTv, ShapeableImageView goToTop, ShapeableImageView playListButton, RecyclerView recyclerView, PullRefreshLayout refreshLayout, TextView titleTv) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.backButton = backButton;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.countPlayListTv = countPlayListTv;
        this.goToTop = goToTop;
        this.playListButton = playListButton;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleTv = titleTv;
    }
}
