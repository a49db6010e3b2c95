package app.wallpaper.main;

import app.config.ApiConstants.ApiEndpoints;

import com.dordario.girl.wallpapers.ui.main.MainViewModel;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Consumer;

/**
 * Emits the value resolved from the country response; on failure fetches once more and then falls back
 * to the device language.
 */
public final class LocalizedWallpaperSource<T> implements SingleOnSubscribe<String> {

    public final MainViewModel viewModel;

    public LocalizedWallpaperSource(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void subscribe(SingleEmitter<String> emitter) {
        // The request's Disposable is not linked to the emitter, so disposing the outer Single
        // does not cancel the request.
        this.viewModel.api.fetchRawString(ApiEndpoints.INSTANCE.countryUrl).subscribe(
                new Consumer() {
                    @Override
                    public void accept(Object obj) {
                        String res = (String) obj;
                        MainViewModel viewModel = LocalizedWallpaperSource.this.viewModel;
                        String value = MainViewModel.resolveCountryCode(viewModel, res);
                        emitter.onSuccess(value);
                    }
                },
                new RetryCallback(this, emitter)
        );
    }

    /**
     * Error leg of the first fetch: fetches again with the success and fallback consumers.
     */
    static final class RetryCallback implements Consumer {
        final LocalizedWallpaperSource source;
        final SingleEmitter<String> emitter;

        RetryCallback(LocalizedWallpaperSource source, SingleEmitter<String> emitter) {
            this.source = source;
            this.emitter = emitter;
        }

        @Override
        public void accept(Object obj) {
            // The cause is not used; any error triggers exactly one more attempt.
            // Second attempt uses the same url; its failure goes to the language fallback, which
            // always emits success.
            source.viewModel.api.fetchRawString(ApiEndpoints.INSTANCE.countryUrl).subscribe(new LocalizedSuccessConsumer<>(this), new LocalizedFallbackConsumer<>(this));
        }
    }
}
