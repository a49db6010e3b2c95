package app.preview;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

import app.analytics.AnalyticsHelper;
import app.databinding.FragmentDetailBinding;

/**
 * Toggles favorite on the wallpaper at the pager's current page and stores the change.
 */
public final class FavoriteClickListener implements View.OnClickListener {
    public final DetailFragment owner;

    public FavoriteClickListener(DetailFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        DetailViewModel model = (DetailViewModel) this.owner.getViewModel();
        ViewPager viewPager = ((FragmentDetailBinding) this.owner.getBinding()).viewPager;
        i.z.c.i_2.b(viewPager, "dataBinding.viewPager");
        int currentItem = viewPager.getCurrentItem();
        final class FavoriteResultCallback extends i.z.c.j implements i.z.b.l_2<WallpaperModel, i.s_2> {
            FavoriteResultCallback() {
                super(1);
            }

            @Override
            public Object e(Object obj) {
                WallpaperModel wallpaperModel = (WallpaperModel) obj;
                if (wallpaperModel != null) {
                    DetailFragment.onFavoriteChanged(FavoriteClickListener.this.owner, wallpaperModel, true);
                } else {
                    FavoriteClickListener.this.owner.showToast("That bai");
                }
                return i.s_2.a;
            }
        }
        FavoriteResultCallback callback = new FavoriteResultCallback();
        WallpaperModel model1 = model.videoController.getWallpaperOrNull(currentItem);
        if (model1 != null) {
            // The flag flips in memory first; the chain below and the analytics check see the new
            // value.
            model1.setFavorite(!model1.isFavorite());
            // Cancel a toggle that is still in flight.
            s.a.v.c_2 pending = model.pendingDisposable;
            if (pending != null) {
                pending.l();
            }
            s.a.v.c_2 disposable = s.a.p_2.i(model1).g(new FavoriteMapper<>(model)).e(s.a.u.a.a.a()).h(s.a.a0.a.c_4).c(FavoriteSubscribeConsumer.INSTANCE).b(FavoriteFinallyAction.INSTANCE)
                    .f(new ApplyChoiceLambda2(callback, model1), new NoOpThrowableConsumer4<>(callback));
            i.z.c.i_2.b(disposable, "Single.just(model).flatM\u2026voke(null)\n            })");
            // Kept so the next click can cancel this toggle if it has not finished.
            model.pendingDisposable = disposable;
            // Analytics and setFavoriteMapper run only when the toggle turned favorite on, not
            // when it was removed.
            if (model1.isFavorite()) {
                model.setFavoriteMapper(model1);
                AnalyticsHelper.INSTANCE.logEvent(AnalyticsHelper.tracker, AnalyticsHelper.Event.FavoriteWallpaper, model1.getId(),
                        model1.getName(), 0L, 8);
            }
        }
    }
}
