package reminderdialogs;

import android.content.DialogInterface;
import android.widget.EditText;

import app.reminders.callbacks.ReminderDialogClickListener;

import com.velrobex.chineselunarcalendar.ui.reminders.ReminderActivity;

/** OK of a reminder's edit-title dialog: saves the typed title for that lunar date (ReminderDialogClickListener kind 0). */
public final class ReminderTitleListener implements DialogInterface.OnClickListener {
    public final ReminderDialogClickListener listener;

    public ReminderTitleListener(EditText editText, ReminderActivity activity, int lunarMonth, int lunarDay, boolean isLeapMonth) {
        this.listener = new ReminderDialogClickListener(editText, activity, lunarMonth, lunarDay, isLeapMonth);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onClick(dialog, which);
    }
}
