/*
 * flatMap step that wraps the refresh flag in a Single mapped through HashTagsLoader. The database
 * reads and storage writes therefore run when that inner Single is subscribed, not when this
 * function builds it.
 */
package app.main.viewmodel.rx;

import com.dordario.girl.wallpapers.ui.main.fragment.MainFragmentViewModel;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class HashTagsRefreshFunction<T, R> implements Function {

    public final MainFragmentViewModel viewModel;

    @Override
    public Object apply(Object o) {
        // A null emission fails here on unboxing.
        boolean isRefresh = (Boolean) o;
        return Single.just(isRefresh).map(new HashTagsLoader<>(viewModel));
    }

    public HashTagsRefreshFunction(MainFragmentViewModel model) {
        super();
        viewModel = model;
    }

}
