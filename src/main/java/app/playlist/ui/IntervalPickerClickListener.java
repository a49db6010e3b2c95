/*
 * Opens the interval selector dialog when the setup button is clicked, and writes the chosen
 * interval back into PlaylistFragment. onClick seeds the dialog with fragment.currentInterval and
 * hands it an IntervalSelectedCallback. When the user picks a value, the callback shows the label
 * in the periodic text view, stores the minutes in currentInterval and passes them to the view
 * model's updateInterval.
 */
package app.playlist.ui;

import android.view.View;
import android.widget.TextView;

import app.ui.dialog.TimePeriodSelectorDialog;

import com.dordario.girl.wallpapers.ui.playlist.PlaylistViewModel;

public final class IntervalPickerClickListener implements View.OnClickListener {
    public final PlaylistFragment fragment;

    @Override
    public final void onClick(View view) {
        IntervalSelectedCallback intervalSelectedCallback = new IntervalSelectedCallback();
        TimePeriodSelectorDialog.Companion factory = TimePeriodSelectorDialog.Companion;
        androidx.fragment.app.FragmentManager fragmentManager = fragment.getParentFragmentManager();
        int interval = fragment.currentInterval;
        String name = TimePeriodSelectorDialog.class.getName();
        // Only one selector dialog is added under this tag.
        synchronized (name) {
            if (fragmentManager.findFragmentByTag(name) == null) {
                TimePeriodSelectorDialog dialog = new TimePeriodSelectorDialog();
                // The dialog opens preselected on currentInterval, which holds either the value
                // onViewReady got from updateInterval or the last pick.
                dialog.selectedMinutes = interval;
                dialog.onSelected = intervalSelectedCallback;
                dialog.show(fragmentManager, name);
            }
        }
    }

    final class IntervalSelectedCallback extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function2<String, Integer, kotlin.Unit> {
        @Override
        public kotlin.Unit invoke(String label, Integer interval) {
            // interval is unboxed here, so the dialog must pass a non-null value.
            int minutes = interval.intValue();
            ((TextView) fragment.periodicTextView.getValue()).setText(label);
            PlaylistFragment playlistFragment = fragment;
            playlistFragment.currentInterval = minutes;
            // currentInterval is set before this call, so a later TurnOnPlaylistAction reads the
            // newly picked minutes.
            playlistFragment.getViewModel().updateInterval((TextView) fragment.periodicTextView.getValue(), Integer.valueOf(minutes));
            return kotlin.Unit.INSTANCE;
        }

        IntervalSelectedCallback() {
            // Arity 2 matches the two arguments of invoke.
            super(2);
        }
    }

    public IntervalPickerClickListener(PlaylistFragment playlistFragment) {
        this.fragment = playlistFragment;
    }
}
