/*
 * Declares typed references to the search screen's views, plus the SearchViewModel the layout
 * binds against. The views are a collapsing app bar with back button, a search input, a scrollable
 * flow of items, a results list, a progress bar, a warning text, and shaped buttons with a count
 * label. The subclass supplies the views through the constructor and implements setViewModel,
 * which is how the view model reaches the bound expressions.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dordario.girl.wallpapers.ui.search.SearchViewModel;

public abstract class SearchFragmentBinding extends ViewDataBinding {

    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final android.widget.ImageButton backButton;
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout;
    public final androidx.core.widget.NestedScrollView containerFlowLayout;
    public final android.widget.TextView countPlayListTv;
    public final com.dordario.girl.wallpapers.ui.custom.FlowLayout flowLayout;
    public final com.google.android.material.imageview.ShapeableImageView goToTop;
    public final com.google.android.material.imageview.ShapeableImageView playListButton;
    public final android.widget.ProgressBar progressBar;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.dordario.girl.wallpapers.ui.custom.SearchView searchView;
    public final android.widget.TextView textWarning;
    /**
     * The subclass reads this field on each binding pass. Assigning it directly skips the dirty
     * flag and the rebind that setViewModel performs.
     */
    public SearchViewModel mViewModel;

    /**
     * Views are stored exactly as passed, so a null view stays null.
     */
    public SearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , android.widget.ImageButton backButton
        , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout
        , androidx.core.widget.NestedScrollView containerFlowLayout
        , android.widget.TextView countPlayListTv
        , com.dordario.girl.wallpapers.ui.custom.FlowLayout flowLayout
        , com.google.android.material.imageview.ShapeableImageView goToTop
        , com.google.android.material.imageview.ShapeableImageView playListButton
        , android.widget.ProgressBar progressBar
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.dordario.girl.wallpapers.ui.custom.SearchView searchView
        , android.widget.TextView textWarning
    ) {
        // _localFieldCount is the number of observable slots the subclass registers. The search
        // binding passes 1.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.backButton = backButton;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.containerFlowLayout = containerFlowLayout;
        this.countPlayListTv = countPlayListTv;
        this.flowLayout = flowLayout;
        this.goToTop = goToTop;
        this.playListButton = playListButton;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.textWarning = textWarning;
    }
    /**
     * Implementations store the view model and schedule a rebind so the views pick up its data.
     */
    public abstract void setViewModel(SearchViewModel viewModel);
}
