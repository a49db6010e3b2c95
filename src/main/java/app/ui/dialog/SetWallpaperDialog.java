/*
 * Asks where a wallpaper should be applied. Companion.show resolves defaults from a bitmask, then
 * creates, records and shows an instance under the guard held in currentDialog.
 * onContentViewCreated shows either the yes button alone (choice mode, reporting index 0) or the
 * home, lock and both choices, each reporting its tag through ChoiceClickListener. The close
 * button runs onConfirmListener. onDetach clears currentDialog, so the next show can create a
 * dialog again.
 */
package app.ui.dialog;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import app.ViewIds;
import app.device.DeviceMetrics;
import app.ui.dialog2.BaseDialogFragment;

import c.g.b.e.e.a.Extensions;

import com.dordario.girl.wallpapers.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentManager;
import java.util.Arrays;

public final class SetWallpaperDialog extends BaseDialogFragment {
    /**
     * Set when show creates a dialog and cleared only in onDetach. While it is non-null, show does
     * nothing.
     */
    public static SetWallpaperDialog currentDialog;
    public static final SetWallpaperDialogCompanion Companion = new SetWallpaperDialogCompanion((DefaultConstructorMarker) null);
    /**
     * When true, the three choices get setGone with true and only the yes button is wired. When
     * false, the yes button gets setGone with true and each choice is wired.
     */
    public boolean choiceMode;
    public Function0<Unit> onConfirmListener;
    public Function1<? super Integer, Unit> onChoiceListener;
    public String title;
    public final int layoutId;
    /**
     * Passed negated to setGone for the group, so the default false gives setGone(group, true),
     * and true gives false.
     */
    public boolean groupHidden;
    /**
     * show never assigns this, so with Java's default of false, isCancelableOnTouchOutside returns
     * false for dialogs built by show.
     */
    public boolean cancelable;

    @Override
    public void onResume() {
        super.onResume();
        // Width is 90% of the screen, e.g. 972 px on a 1080 px screen. The height wraps the content.
        this.setDialogSize((int) (DeviceMetrics.getDisplayMetrics().widthPixels * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public SetWallpaperDialog() {
        layoutId = R.layout.dialog_confirm_set_wallpaper;
    }

    @Override
    public void onDialogStart() {
    }

    @Override
    public boolean isCancelableOnTouchOutside() {
        return cancelable;
    }

    @Override
    public int getLayoutResId() {
        return layoutId;
    }

    @Override
    public void onContentViewCreated(View view) {

        // A null title leaves the layout's title text in place.
        if (title != null) {
            TextView dialogConfirmTitle = view.findViewById(ViewIds.dialogConfirmTitle);
            Intrinsics.checkNotNullExpressionValue(dialogConfirmTitle, "view.dialogConfirmTitle");
            dialogConfirmTitle.setText(title);
        }
        // Below API 24 the lock and both choices get setGone with true, while home keeps its layout
        // state.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            TextView dialogConfirmBoth = view.findViewById(ViewIds.dialogConfirmBoth);
            Intrinsics.checkNotNullExpressionValue(dialogConfirmBoth, "view.dialogConfirmBoth");
            Extensions.setGone(dialogConfirmBoth, true);
            TextView dialogConfirmLock = view.findViewById(ViewIds.dialogConfirmLock);
            Intrinsics.checkNotNullExpressionValue(dialogConfirmLock, "view.dialogConfirmLock");
            Extensions.setGone(dialogConfirmLock, true);
        }
        // The list is built after the API check, so below API 24 in non-choice mode the lock and
        // both choices still get listeners, even though setGone was called on them with true.
        Iterable<TextView> choices = Arrays.asList(new TextView[]{
                view.findViewById(ViewIds.dialogConfirmHome),
                view.findViewById(ViewIds.dialogConfirmLock),
                view.findViewById(ViewIds.dialogConfirmBoth)
        });
        if (choiceMode) {
            for (TextView itemView : choices) {
                Intrinsics.checkNotNullExpressionValue(itemView, "it");
                Extensions.setGone(itemView, true);
            }

            Button dialogConfirmYesBtn = view.findViewById(ViewIds.dialogConfirmYesBtn);
            Extensions.setGone(dialogConfirmYesBtn, false);
            dialogConfirmYesBtn.setOnClickListener(new SetWallpaperClickListener(0, this));
        } else {

            Button dialogConfirmYesBtn = view.findViewById(ViewIds.dialogConfirmYesBtn);
            Intrinsics.checkNotNullExpressionValue(dialogConfirmYesBtn, "view.dialogConfirmYesBtn");
            Extensions.setGone(dialogConfirmYesBtn, true);

            for (TextView itemView : choices) {
                // Each listener holds its own view and parses that view's tag only when it is
                // tapped.
                itemView.setOnClickListener(new ChoiceClickListener(itemView, this));
            }
        }

        ImageView closeBtn = view.findViewById(ViewIds.closeBtn);
        closeBtn.setOnClickListener(new SetWallpaperClickListener(1, this));

        Group group = view.findViewById(ViewIds.groupId);
        Intrinsics.checkNotNullExpressionValue(group, "view.groupId");
        Extensions.setGone(group, !groupHidden);
    }

    @Override
    public boolean shouldHandleBackPress() {
        // Always false, whatever cancelable holds.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Only the choice callback is cleared, and onConfirmListener stays set.
        this.onChoiceListener = null;
        currentDialog = null;
        super.onDetach();
    }

    public static final class SetWallpaperDialogCompanion {
        public SetWallpaperDialogCompanion(DefaultConstructorMarker marker) {
        }

        /**
         * Bits 2 to 32 of flag each replace one argument with its default, in parameter order from
         * title to onChoiceListener. For example, flag 48 (16|32) nulls both callbacks, so every
         * button only dismisses.
         */
        public static void show(SetWallpaperDialogCompanion dialogCompanion,
                                FragmentManager manager, String title, boolean groupHidden, boolean choiceMode,
                                Function0<Unit> onConfirmListener, Function1<? super Integer, Unit> onChoiceListener,
                                int flag) {
            if ((flag & 2) != 0) {
                title = null;
            }

            if ((flag & 4) != 0) {
                groupHidden = false;
            }

            if ((flag & 8) != 0) {
                choiceMode = false;
            }

            if ((flag & 16) != 0) {
                onConfirmListener = null;
            }

            if ((flag & 32) != 0) {
                onChoiceListener = null;
            }

            // With a null manager, nothing is created and currentDialog is unchanged.
            if (manager != null) {
                // only one instance is shown at a time
                synchronized ("SetWallpaperDialog") {
                    if (currentDialog == null) {
                        SetWallpaperDialog newDialog = new SetWallpaperDialog();
                        // currentDialog is set before show inside the lock, so a later call sees
                        // it and returns without creating another dialog.
                        currentDialog = newDialog;
                        newDialog.onConfirmListener = onConfirmListener;
                        newDialog.onChoiceListener = onChoiceListener;
                        newDialog.choiceMode = choiceMode;
                        newDialog.title = title;
                        newDialog.groupHidden = groupHidden;
                        // Shown under the fixed tag SetWallpaperDialog, the same string used as
                        // the lock.
                        newDialog.show(manager, "SetWallpaperDialog");
                    }
                }
            }
        }
    }
}
