/*
 * Shows a dialog with two side-by-side number wheels, month 1-12 and day 1-30, preset from the
 * public fields lunarMonth and lunarDay. Those fields are read when the dialog is created, so they
 * must be set before it is shown. OK passes both wheels' current values to callback; Cancel only
 * closes the dialog. The day wheel always allows 30, whatever month is chosen.
 */
package app.ui.picker;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.billing.DatePickerCallback;

import java.util.Locale;

/**
 * Picks a lunar month (1-12) and day (1-30) for a reminder. OK hands both to the callback.
 */
public final class LunarDatePickerDialog extends DialogFragment {
    public Locale locale;
    public int lunarMonth;
    public int lunarDay;
    public DatePickerCallback callback;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final NumberPicker monthPicker = picker(12, lunarMonth);
        final NumberPicker dayPicker = picker(30, lunarDay);
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(monthPicker);
        layout.addView(dayPicker);
        return new AlertDialog.Builder(requireContext())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // With no callback set, OK only closes the dialog.
                    if (callback != null) {
                        callback.onLunarDateSet(monthPicker.getValue(), dayPicker.getValue());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private NumberPicker picker(int max, int value) {
        NumberPicker picker = new NumberPicker(requireContext());
        picker.setMinValue(1);
        picker.setMaxValue(max);
        // Clamps the preset into 1..max, so an unset field (0) shows 1 and a day of 31 shows 30.
        picker.setValue(Math.max(1, Math.min(max, value)));
        return picker;
    }
}
