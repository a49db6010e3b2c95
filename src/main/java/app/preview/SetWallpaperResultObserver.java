/*
 * Turns each Boolean result of a set-wallpaper attempt into user feedback on the fragment.
 */
package app.preview;

import androidx.lifecycle.Observer;

import com.dordario.girl.wallpapers.R;

import app.ui.dialog.SetWallpaperSuccessDialog;

public final class SetWallpaperResultObserver<T> implements Observer<Boolean> {
    public final DetailFragment fragment;

    public SetWallpaperResultObserver(DetailFragment detailFragment) {
        this.fragment = detailFragment;
    }

    @Override
    public void onChanged(Boolean it) {
        // True opens the success dialog, whose confirm runs SuccessDialogAdAction. False shows a
        // failure toast.
        if (it.booleanValue()) {
            // This observer is passed to SuccessDialogAdAction, which gives the confirm callback
            // access to its fragment field.
            SetWallpaperSuccessDialog.Companion.show(fragment.getParentFragmentManager(), new SuccessDialogAdAction(this));
        } else {
            this.fragment.showToast(R.string.setting_wallpaper_failed);
        }
    }
}
