/*
 * Dialog click listener that adds a reminder through the activity's view model for the lunar
 * month, day and leap-month flag captured at construction. The first constructor sets kind 0 and
 * keeps an EditText whose text is read on click. The second sets kind 1 and keeps a ready title
 * string. onClick casts the shared payload field according to kind, so each kind only works with
 * the payload type its own constructor stores.
 */
package app.reminders.callbacks;

import android.content.DialogInterface;
import android.text.Editable;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

import com.velrobex.chineselunarcalendar.ui.reminders.ReminderActivity;

public final class ReminderDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object payload;
    public final ReminderActivity activity;
    public final int lunarMonth;
    public final int lunarDay;
    public final boolean isLeapMonth;

    public ReminderDialogClickListener(EditText editText, ReminderActivity activity, int lunarMonth, int lunarDay, boolean isLeapMonth) {
        this.kind = 0;
        this.payload = editText;
        this.activity = activity;
        this.lunarMonth = lunarMonth;
        this.lunarDay = lunarDay;
        this.isLeapMonth = isLeapMonth;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        ReminderActivity acr;
        int day;
        int month;
        Object obj = this.payload;
        acr=this.activity;
        boolean isLeapMonth=this.isLeapMonth;
        day=this.lunarDay;
        month=this.lunarMonth;
        switch (this.kind) {
            case 0: {
                EditText editText = (EditText) obj;
                Intrinsics.checkNotNullParameter(editText, "$editText");
                Intrinsics.checkNotNullParameter(acr, "this$0");
                // The text is taken when the button is pressed, so typing done after the dialog
                // opened is included.
                Editable text = editText.getText();
                Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                acr.getViewModel().addReminder(month, day, isLeapMonth, text.toString());
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(acr, "this$0");
                String title = (String) obj;
                Intrinsics.checkNotNullParameter(title, "$title");
                acr.getViewModel().addReminder(month, day, isLeapMonth, title);
                return;
            }
        }

    }

    /**
     * Kind 1 constructor: the title is fixed when the listener is built, not read from any view on
     * click.
     */
    public ReminderDialogClickListener(ReminderActivity activity, int lunarMonth, int lunarDay, boolean isLeapMonth, String title) {
        this.kind = 1;
        this.activity = activity;
        this.lunarMonth = lunarMonth;
        this.lunarDay = lunarDay;
        this.isLeapMonth = isLeapMonth;
        this.payload = title;
    }
}
