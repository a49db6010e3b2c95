package app.preview;

import androidx.lifecycle.Observer;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

import java.util.List;

import app.binding.DetailsBaseBinding;

public final class DataLoadedObserver<T> implements Observer<Boolean> {
    public final DetailFragment fragment;

    public DataLoadedObserver(DetailFragment detailFragment) {
        this.fragment = detailFragment;
    }

    @Override
    public void onChanged(Boolean it) {
        // Reacts only to false. True values are ignored.
        if (!it) {
            DetailFragment fragment = this.fragment;
            // Fill the pager only once, and only if it holds at most one page.
            if (!fragment.pageLoaded) {
                // Both flags are set before the size check, so a pager that already has several
                // pages is never filled later.
                fragment.pageLoaded = true;
                fragment.pendingLoad = true;
                if (((DetailViewModel) fragment.viewModel()).adapter.getItemCount() <= 1) {
                    WallpaperPreviewAdapter adapter = ((DetailViewModel) fragment.viewModel()).adapter;
                    List<WallpaperModel> wallpapers = fragment.wallpapers;
                    adapter.items.clear();
                    adapter.items.addAll(wallpapers);
                    // The start page is looked up in the new items and mapped past the ad pages.
                    fragment.position = adapter.toAdapterPosition(adapter.items.indexOf(fragment.startWallpaper));
                    // The pager jumps to the position without animation, and only after the new
                    // items are shown.
                    adapter.refresh();
                    ((DetailsBaseBinding) fragment.binding()).viewPager.setCurrentItem(fragment.position, false);
                }
            }
        }
    }
}
