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
        TimePeriodSelectorDialog.Factory factory = TimePeriodSelectorDialog.Companion;
        o.o.d.r_2 fragmentManager = fragment.w();
        int i = fragment.currentInterval;
        String name = TimePeriodSelectorDialog.class.getName();
        // Only one selector dialog is added under this tag.
        synchronized (name) {
            if (fragmentManager.I(name) == null) {
                TimePeriodSelectorDialog dialog = new TimePeriodSelectorDialog();
                // The dialog opens with the current interval preselected.
                dialog.selectedMinutes = i;
                dialog.onSelected = intervalSelectedCallback;
                dialog.I0(fragmentManager, name);
            }
        }
    }

    /**
     * Updates the label, then currentInterval, which TurnOnPlaylistAction later saves, then the
     * view model.
     */
    final class IntervalSelectedCallback extends i.z.c.j implements i.z.b.p_2<String, Integer, i.s_2> {
        @Override
        public Object f(Object text, Object interval) {
            String label = (String) text;
            int minutes = ((Number) interval).intValue();
            ((TextView) fragment.periodicTextView.getValue()).setText(label);
            PlaylistFragment playlistFragment = fragment;
            playlistFragment.currentInterval = minutes;
            ((PlaylistViewModel) playlistFragment.getViewModel()).updateInterval((TextView) fragment.periodicTextView.getValue(), Integer.valueOf(minutes));
            return i.s_2.a;
        }

        IntervalSelectedCallback() {
            super(2);
        }
    }

    public IntervalPickerClickListener(PlaylistFragment playlistFragment) {
        this.fragment = playlistFragment;
    }
}
