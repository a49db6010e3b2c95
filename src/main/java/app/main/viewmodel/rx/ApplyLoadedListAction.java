/*
 * Kotlin no-argument callback that pushes a list loaded by a LoadedListCallback into that
 * callback's view model, reaching the view model only through the host field.
 */
package app.main.viewmodel.rx;

import com.dordario.girl.wallpapers.ui.main.fragment.MainFragmentViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Applies a loaded list in this order: adapter data, wallpaperSubject, reset, then loadEnded set
 * to true.
 */
public final class ApplyLoadedListAction extends Lambda<Unit> implements Function0<Unit> {

    public final MainFragmentViewModel.LoadedListCallback host;
    public final List items;

    @Override
    public Unit invoke() {
        WallpaperAdapter adapter = host.viewModel.getWallpaperAdapter();
        List it = items;
        adapter.setData(it);
        host.viewModel.wallpaperSubject.onNext(items);
        host.viewModel.reset();
        // loadEnded is written last, after the adapter, the subject and reset have all run for
        // this list.
        host.viewModel.loadEnded = true;
        return Unit.INSTANCE;
    }

    public ApplyLoadedListAction(MainFragmentViewModel.LoadedListCallback host, List items) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.host = host;
        this.items = items;
    }
}
