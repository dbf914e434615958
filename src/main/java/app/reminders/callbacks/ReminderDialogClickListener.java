package app.reminders.callbacks;

import android.content.DialogInterface;
import android.text.Editable;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

import com.velrobex.chineselunarcalendar.ui.reminders.ReminderActivity;

/**
 * Dialog click callback that saves a reminder. Kind 0 takes the title from an EditText; any other
 * kind uses a fixed string.
 */
public final class ReminderDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object payload;
    public final ReminderActivity activity;
    public final int firstArg;
    public final int secondArg;
    public final boolean enabled;

    public ReminderDialogClickListener(EditText editText, ReminderActivity activity, int firstArg, int secondArg, boolean enabled) {
        this.kind = 0;
        this.payload = editText;
        this.activity = activity;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.enabled = enabled;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        ReminderActivity acr;
        int sa;
        int fa;
        Object obj = this.payload;
        acr=this.activity;
        boolean bool=this.enabled;
        sa=this.secondArg;
        fa=this.firstArg;
        switch (this.kind) {
            case 0: {
                // The text is read at click time, so edits made while the dialog is open are
                // saved.
                EditText editText = (EditText) obj;
                Intrinsics.checkNotNullParameter(editText, "$editText");
                Intrinsics.checkNotNullParameter(acr, "this$0");
                Editable text = editText.getText();
                Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                acr.getViewModel().addReminder(fa, sa, bool, text.toString());
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(acr, "this$0");
                String title = (String) obj;
                Intrinsics.checkNotNullParameter(title, "$title");
                acr.getViewModel().addReminder(fa, sa, bool, title);
                return;
            }
        }

    }

    /**
     * Kind 1 stores the title as the payload, which is what lets the default branch cast it to
     * String.
     */
    public ReminderDialogClickListener(ReminderActivity activity, int firstArg, int secondArg, boolean enabled, String title) {
        this.kind = 1;
        this.activity = activity;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.enabled = enabled;
        this.payload = title;
    }
}
