/*
 * Handles a tap on the favorite button in the detail screen. It finds the wallpaper at the pager's
 * current item, flips its favorite flag and saves the change through an Rx chain. The chain runs
 * on the io scheduler and delivers results on the main thread. The result callback either reports
 * success to the fragment or shows a failure toast. The view model's pendingDisposable holds the
 * one request in flight, so a newer tap can cancel an older one.
 */
package app.preview;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

import app.analytics.Analytics;
import app.binding.DetailsBaseBinding;
import com.dordario.girl.wallpapers.R;
import io.reactivex.Single;

public final class FavoriteClickListener implements View.OnClickListener {
    public final DetailFragment owner;

    public FavoriteClickListener(DetailFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        DetailViewModel viewModel = (DetailViewModel) this.owner.getViewModel();
        ViewPager viewPager = ((DetailsBaseBinding) this.owner.getBinding()).viewPager;
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(viewPager, "dataBinding.viewPager");
        // The pager index is used directly as the lookup position in the video controller.
        int currentItem = viewPager.getCurrentItem();
        final class FavoriteResultCallback extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<WallpaperModel, kotlin.Unit> {
            FavoriteResultCallback() {
                super(1);
            }

            @Override
            public kotlin.Unit invoke(WallpaperModel obj) {
                WallpaperModel wallpaperModel = (WallpaperModel) obj;
                // A non-null model means success and is passed to the fragment with true. Null
                // takes the failure branch.
                if (wallpaperModel != null) {
                    DetailFragment.onFavoriteChanged(FavoriteClickListener.this.owner, wallpaperModel, true);
                } else {
                    FavoriteClickListener.this.owner.showToastRes(R.string.favorite_failed);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
        FavoriteResultCallback callback = new FavoriteResultCallback();
        WallpaperModel wallpaper = viewModel.videoController.getWallpaperOrNull(currentItem);
        // If no wallpaper exists at that position, the tap does nothing.
        if (wallpaper != null) {
            // The flag is flipped in memory before saving, so the later isFavorite check reads the
            // new state. For example, a wallpaper that was not a favorite becomes one here and is
            // then logged.
            wallpaper.setFavorite(!wallpaper.isFavorite());
            // Cancel a toggle that is still in flight.
            io.reactivex.disposables.Disposable pending = viewModel.pendingDisposable;
            if (pending != null) {
                pending.dispose();
            }
            io.reactivex.disposables.Disposable disposable = Single.just(wallpaper).flatMapCompletable(new FavoriteMapper<>(viewModel)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).doOnSubscribe(NoOpConsumer.instance).doFinally(EmptyAction.INSTANCE)
                    .subscribe(new ModelCallbackRunnable(callback, wallpaper), new NullCallbackConsumer<>(callback));
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(disposable, "Single.just(model).flatM\u2026voke(null)\n            })");
            // Stored so the next tap can dispose this request before starting its own.
            viewModel.pendingDisposable = disposable;
            // Analytics and saveHashTags run only when the toggle turned favorite on, not
            // when it was removed.
            if (wallpaper.isFavorite()) {
                viewModel.saveHashTags(wallpaper);
                Analytics.Companion.logEvent$default(Analytics.Companion, Analytics.AnalyticsEvent.FavoriteWallpaper, wallpaper.getId(),
                        wallpaper.getName(), 0L, 8);
            }
        }
    }
}
