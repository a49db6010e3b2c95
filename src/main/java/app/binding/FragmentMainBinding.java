/*
 * Gives typed access to the main screen's views: a drawer with a navigation view, a collapsing app
 * bar with menu, search and title views, a pull-to-refresh list, and two shaped image buttons with
 * a count label. bind() wraps a view that is already inflated in its binding. The constructor
 * stores each view that the concrete subclass hands it in a final field.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordario.girl.wallpapers.R;

public abstract class FragmentMainBinding extends ViewDataBinding {

    /**
     * Resolves the binding for R.layout.fragment_main through the default binding component. The
     * view must come from that layout for the cast to hold.
     */
    public static FragmentMainBinding bind(View view) {
        return (FragmentMainBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_main);
    }
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout;
    public final com.google.android.material.imageview.ShapeableImageView collectionButton;
    public final android.widget.TextView countPlayListTv;
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
    /**
     * Declared as a plain View, so callers get no widget-specific methods on it.
     */
    public final android.view.View leftMenu;
    public final android.widget.ImageButton menuButton;
    public final com.google.android.material.navigation.NavigationView navigationView;
    public final com.google.android.material.imageview.ShapeableImageView playListButton;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.baoyz.widget.PullRefreshLayout refreshLayout;
    public final android.widget.ImageButton searchButton;
    public final android.widget.TextView titleTv;

    /**
     * Each parameter is stored unchanged. The subclass decides which mapped slot feeds which
     * parameter.
     */
    public FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout
        , com.google.android.material.imageview.ShapeableImageView collectionButton
        , android.widget.TextView countPlayListTv
        , androidx.drawerlayout.widget.DrawerLayout drawerLayout
        , android.view.View leftMenu
        , android.widget.ImageButton menuButton
        , com.google.android.material.navigation.NavigationView navigationView
        , com.google.android.material.imageview.ShapeableImageView playListButton
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.baoyz.widget.PullRefreshLayout refreshLayout
        , android.widget.ImageButton searchButton
        , android.widget.TextView titleTv
    ) {
        // Passes the binding component, root and observed field count up before any view field is
        // set.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.collectionButton = collectionButton;
        this.countPlayListTv = countPlayListTv;
        this.drawerLayout = drawerLayout;
        this.leftMenu = leftMenu;
        this.menuButton = menuButton;
        this.navigationView = navigationView;
        this.playListButton = playListButton;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.searchButton = searchButton;
        this.titleTv = titleTv;
    }
}
