/*
 * Declares the abstract root of a fragment-scoped Hilt component that satisfies many per-screen
 * injector interfaces at once. Each interface's inject overload is implemented here as a final
 * method that forwards to an abstract, uniquely named injectX method. A concrete subclass
 * therefore only supplies those injectX members and the view-model factory set. Callers reach the
 * right overload through the compile-time type of the fragment or dialog they pass.
 */
package app;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.SplashFragmentInjector;
import app.hilt.SplashFragment;
import app.main.viewmodel.rx.MainFragment;
import app.main.viewmodel.rx.MainFragmentInjector;
import app.playlist.ui.PlaylistFragment;
import app.preview.DetailFragment;
import app.preview.DetailFragmentInjector;
import app.request.RequestFragment;
import app.request.RequestFragmentInjector;
import app.search.SearchFragment;
import app.search.SearchFragmentInjector;
import app.ui.collection.CollectionFragment;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.DialogFragmentInjector;
import app.ui.dialog.RatingDialog;
import app.ui.dialog.SheetFragmentInjector;
import app.ui.list.ListWallpaperFragmentInjector;
import app.ui.list.ListWallpaperFragment;
import app.wallpaper.editor.EditorFragment;
import app.wallpaper.editor.EditorInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Set;

/**
 * Base of a fragment's component. The fragments' base classes cast it to their own injector
 * interface; each of those calls lands on the matching injectX method.
 */
public abstract class FragmentInjector implements GeneratedComponent, FragmentComponent, SplashFragmentInjector, MainFragmentInjector,
        app.playlist.ui.PlaylistFragmentInjector, app.ui.collection.CollectionFragmentInjector, RequestFragmentInjector,
        SearchFragmentInjector, ListWallpaperFragmentInjector, EditorInjector, DetailFragmentInjector,
        DialogFragmentInjector, SheetFragmentInjector {
    /**
     * Typed as a Set, so it may hold zero or several factories; code that needs exactly one
     * factory must cope with either case.
     */
    public abstract Set<ViewModelProvider.Factory> getFragmentViewModelFactory();

    /**
     * Each abstract injectX method is where the concrete subclass fills in the given instance. The
     * distinct names keep these from clashing with the overloaded inject methods below, which all
     * share one name.
     */
    public abstract void injectMainFragment(MainFragment fragment);

    public abstract void injectSplashFragment(SplashFragment fragment);

    public abstract void injectRatingDialog(RatingDialog dialog);

    public abstract void injectConfirmDialog(ConfirmDialog dialog);

    public abstract void injectSearchFragment(SearchFragment fragment);

    public abstract void injectRequestFragment(RequestFragment fragment);

    public abstract void injectCollectionFragment(CollectionFragment fragment);

    public abstract void injectPlaylistFragment(PlaylistFragment fragment);

    public abstract void injectEditorFragment(EditorFragment fragment);

    public abstract void injectListWallpaperFragment(ListWallpaperFragment fragment);

    /**
     * Marked final so every subclass routes inject calls through the injectX methods. Java picks
     * the overload from the argument's static type, so a caller holding a plain Fragment reference
     * must cast it first.
     */
    @Override
    public final void inject(SplashFragment fragment) {
        injectSplashFragment(fragment);
    }

    @Override
    public final void inject(MainFragment fragment) {
        injectMainFragment(fragment);
    }

    @Override
    public final void inject(PlaylistFragment fragment) {
        injectPlaylistFragment(fragment);
    }

    @Override
    public final void inject(CollectionFragment fragment) {
        injectCollectionFragment(fragment);
    }

    @Override
    public final void inject(RequestFragment fragment) {
        injectRequestFragment(fragment);
    }

    @Override
    public final void inject(SearchFragment fragment) {
        injectSearchFragment(fragment);
    }

    @Override
    public final void inject(ListWallpaperFragment fragment) {
        injectListWallpaperFragment(fragment);
    }

    @Override
    public final void inject(EditorFragment fragment) {
        injectEditorFragment(fragment);
    }

    /**
     * Dialogs follow the same forwarding pattern as the fragments above, each reaching its own
     * injectX method.
     */
    @Override
    public final void inject(ConfirmDialog dialog) {
        injectConfirmDialog(dialog);
    }

    @Override
    public final void inject(RatingDialog dialog) {
        injectRatingDialog(dialog);
    }
}
