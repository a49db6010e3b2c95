/*
 * Success leg of the second country fetch. It turns the raw response into a value through the view
 * model's resolveCountryCode. It then completes the emitter held by the RetryCallback, the same
 * way the first attempt's success path does.
 */
package app.wallpaper.main;

import com.dordario.girl.wallpapers.ui.main.MainViewModel;

import io.reactivex.SingleEmitter;
import io.reactivex.functions.Consumer;

/**
 * Success leg of the retried fetch: emits the value resolved from the fetched response.
 */
public final class LocalizedSuccessConsumer<T> implements Consumer<String> {

    public final LocalizedWallpaperSource.RetryCallback parent;

    public LocalizedSuccessConsumer(LocalizedWallpaperSource.RetryCallback parent) {
        this.parent = parent;
    }

    @Override
    public void accept(String res) {
        LocalizedWallpaperSource.RetryCallback retryCallback = this.parent;
        SingleEmitter<String> emitter = retryCallback.emitter;
        MainViewModel viewModel = retryCallback.source.viewModel;
        String value = MainViewModel.resolveCountryCode(viewModel, res);
        emitter.onSuccess(value);
    }
}
