/*
 * Success consumer that removes the emitted key from pendingDownloads and then asks the adapter to
 * schedule a resume check.
 */
package app.main.viewmodel.rx;

import com.dordario.girl.wallpapers.ui.main.fragment.MainFragmentViewModel;

import io.reactivex.functions.Consumer;

public final class PendingRemovalConsumer<T> implements Consumer {

    public final MainFragmentViewModel viewModel;

    @Override
    public final void accept(Object key) {
        // The emission itself is the key, so the upstream Single must emit a String.
        String keyStr = (String) key;
        viewModel.pendingDownloads.remove(keyStr);
        viewModel.getWallpaperAdapter().scheduleResumeCheck();
    }

    public PendingRemovalConsumer(MainFragmentViewModel model) {
        super();
        viewModel = model;
    }
}
