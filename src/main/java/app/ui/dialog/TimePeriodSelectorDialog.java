/*
 * Lets the user pick one time period from a radio group and hands its label and its length in
 * minutes to onSelected. minuteOptions and optionIds are parallel arrays, so one index links a
 * minute value to its radio button id. setupViews labels some options, wires the confirm button,
 * and then checks the option for selectedMinutes. On confirm, the checked id's index in optionIds
 * picks the minutes, then onSelected is called and the dialog dismisses.
 */
package app.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.ViewIds;
import app.device.DeviceMetrics;
import app.ui.dialog2.BaseDialogFragment;


import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.dordario.girl.wallpapers.R;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog that offers the user a choice of time periods, in minutes
 */
public final class TimePeriodSelectorDialog extends BaseDialogFragment {

    public static final Companion Companion = new Companion(null);
    /**
     * Values are in minutes: 1, 3, 60, 180 and 1440, in the same order as optionIds.
     */
    public static final Integer[] minuteOptions = {1, 3, 60, 3*60, 24*60};
    /**
     * Same order as minuteOptions; adding an option means adding an entry to both arrays at the
     * same position.
     */
    public final Integer[] optionIds = {
            R.id.option1Minutes,
            R.id.option3Minutes,
            R.id.option1Hour,
            R.id.option3Hours,
            R.id.option1Day,
    };
    /**
     * Defaults to true, unlike the other dialogs here, so a touch outside closes this dialog.
     */
    public boolean cancelable = true;
    public Function2<? super String, ? super Integer, Unit> onSelected;
    /**
     * Read only in setupViews to preselect an option, so it must be set before the view is set up
     * to take effect.
     */
    public Integer selectedMinutes;
    /**
     * Returned by getDimAmount as the background dim level, 0.7 by default.
     */
    public float windowDimAmount = 0.7f;

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_time_period_selector;
    }

    @Override
    public boolean isCancelableOnTouchOutside() {
        return cancelable;
    }

    @Override
    public void setupViews(final View view) {
        super.setupViews(view);
        View radioOptions1 = (RadioGroup) view.findViewById(ViewIds.radioOptions);
        Intrinsics.checkNotNullExpressionValue(radioOptions1, "view.radioOptions");
        RadioButton option1Minutes = (MaterialRadioButton) radioOptions1.findViewById(ViewIds.option1Minutes);
        Intrinsics.checkNotNullExpressionValue(option1Minutes, "view.radioOptions.option1Minutes");
        // The label uses the general minute format with the value from minuteOptions, here 1.
        option1Minutes.setText(getString(R.string.general_minute_string, String.valueOf(minuteOptions[0].intValue())));

        View radioOptions2 = (RadioGroup) view.findViewById(ViewIds.radioOptions);
        Intrinsics.checkNotNullExpressionValue(radioOptions2, "view.radioOptions");
        RadioButton option3Minutes = (MaterialRadioButton) radioOptions2.findViewById(ViewIds.option3Minutes);
        Intrinsics.checkNotNullExpressionValue(option3Minutes, "view.radioOptions.option3Minutes");
        option3Minutes.setText(getString(R.string.general_minute_string, String.valueOf(minuteOptions[1].intValue())));

        View radioOptions3 = (RadioGroup) view.findViewById(ViewIds.radioOptions);
        Intrinsics.checkNotNullExpressionValue(radioOptions3, "view.radioOptions");
        RadioButton option3Hours = (MaterialRadioButton) radioOptions3.findViewById(ViewIds.option3Hours);
        Intrinsics.checkNotNullExpressionValue(option3Hours, "view.radioOptions.option3Hours");
        // Only three options get their text set in this method.
        option3Hours.setText(getString(R.string.general_string_hour, String.valueOf(minuteOptions[1].intValue())));

        ((MaterialButton) view.findViewById(ViewIds.confirmButton))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View clicked) {
                        // The checked id is looked up in optionIds, and its index picks the
                        // minutes; for example, the option3Hours id gives index 3 and 180 minutes.
                        final RadioGroup radioGroup = (RadioGroup) view.findViewById(ViewIds.radioOptions);
                        Intrinsics.checkNotNullExpressionValue(radioGroup, "view.radioOptions");
                        // Based on the selected radio button
                        // use the minutes at that index to get the minutes value
                        int selectedOption = minuteOptions[ArraysKt.indexOf(optionIds, radioGroup.getCheckedRadioButtonId())];
                        RadioGroup checkedGroup = (RadioGroup) view.findViewById(ViewIds.radioOptions);
                        Intrinsics.checkNotNullExpressionValue(checkedGroup, "view.radioOptions");
                        // The label is read from the checked button itself, so optionName is the
                        // text that button shows, including any text set above.
                        View checkedView = view.findViewById(checkedGroup.getCheckedRadioButtonId());
                        Intrinsics.checkNotNullExpressionValue(checkedView, "view.findViewById<RadioB\u2026ons.checkedRadioButtonId)");
                        String optionName = ((RadioButton) checkedView).getText().toString();
                        // Notify the caller of the chosen option
                        final Function2<? super String, ? super Integer, Unit> onSelected = TimePeriodSelectorDialog.this.onSelected;
                        if (onSelected != null) {
                            onSelected.invoke(optionName, selectedOption);
                        }
                        // onSelected always runs before dismiss(), and with no callback the
                        // dialog still calls dismiss.
                        TimePeriodSelectorDialog.this.dismiss();
                    }
                });

        // Check the option matching the previously selected minutes
        RadioGroup radioGroup = (RadioGroup) view.findViewById(ViewIds.radioOptions);
        Integer[] radioButtonIds = optionIds;
        Integer[] minutes = minuteOptions;
        // A null selectedMinutes looks up 0, which is not in minuteOptions, so index -1 becomes 0
        // and option1Minutes is checked; a value of 60 gives index 2 and checks option1Hour.
        Integer previousMinutes = selectedMinutes;
        // This runs after the confirm listener is set, so the option checked on open is the one
        // for selectedMinutes.
        // Minutes matching no option check the first one, so a choice is always checked.
        radioGroup.check(radioButtonIds[Math.max(ArraysKt.indexOf(minutes, previousMinutes != null ? previousMinutes.intValue() : 0), 0)]);

    }

    @Override
    public boolean shouldHandleBackPress() {
        return false;
    }

    @Override
    public void onDialogStart() {
        // Intentionally empty
    }

    @Override
    public float getDimAmount() {
        return windowDimAmount;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The width is 85% of the display width, so 1080 px gives 918 px, while the height wraps
        // the content.
        setDialogSize((int) (DeviceMetrics.getDisplayWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
