/*
 * Loads the Uri argument into the full-size image with Glide and wires the editor controls. The
 * back button removes the screen, and the checkbox shows or hides the layout holding the preview
 * pager. The set button opens the wallpaper dialog, and its choice becomes a target that goes with
 * the uri to the view model's setWallpaper.
 */
package app.wallpaper.editor;

import android.net.Uri;
import android.view.View;

import app.binding.EditorBinding;
import app.preview.PreviewPager;
import app.ui.dialog.SetWallpaperDialog;

import c.a.a.a.wallpaper.WallpaperSetter;

import com.bumptech.glide.Glide;
import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.ui.editor.EditorViewModel;

import kotlin.Unit;

/**
 * Shows an image handed to the app (argument "EditorFragment", a Uri) and sets it as wallpaper on
 * the screen the user picks; the preview checkbox lays the home and lock screen previews over it.
 */
public final class EditorFragment extends HiltBaseEditorFragment<EditorBinding, EditorViewModel> {
    public Uri uri;
    public PreviewPager previewPager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_editor;
    }

    @Override
    public void onViewReady(View view) {
        // Must be put under the key "EditorFragment"; requireArguments throws when no arguments
        // were set.
        uri = requireArguments().getParcelable("EditorFragment");
        final EditorBinding binding = getBinding();
        Glide.with(this).load(uri).into(binding.imageViewFull);
        // Removed directly, not popped from the back stack.
        binding.backButton.setOnClickListener(v -> getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss());
        previewPager = new PreviewPager(requireContext(), new WallpaperButtonUpdater(this));
        binding.previewLayout.addView(previewPager.viewPager);
        // Hidden at start to match the unchecked box; only the checkbox shows it.
        binding.previewLayout.setVisibility(View.GONE);
        binding.previewCheckbox.setOnCheckedChangeListener((button, checked) ->
                binding.previewLayout.setVisibility(checked ? View.VISIBLE : View.GONE));
        binding.setWallpaperButton.setOnClickListener(v -> SetWallpaperDialog.Companion.show(SetWallpaperDialog.Companion,
                getParentFragmentManager(), null, false, false, null, choice -> {
                    // 2 = lock screen, 3 = both, anything else = home screen.
                    getViewModel().setWallpaper(uri, choice == 2 ? WallpaperSetter.WallpaperTarget.LOCK
                            : choice == 3 ? WallpaperSetter.WallpaperTarget.BOTH : WallpaperSetter.WallpaperTarget.HOME);
                    // The dialog callback is a Kotlin function, so Unit must be returned.
                    return Unit.INSTANCE;
                }, 30));
    }

    /**
     * GONE rather than INVISIBLE, so the button frees its space when hidden.
     */
    public static final void updateWallpaperButton(EditorFragment fragment, boolean visible) {
        fragment.getBinding().setWallpaperButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
