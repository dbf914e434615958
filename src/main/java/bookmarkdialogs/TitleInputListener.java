/*
 * Handles OK on a bookmark's edit-note dialog by passing the click to a new
 * EditDialogClickListener built from the same four fields. That listener is created only when OK
 * is clicked, so it sees the text as typed at that moment.
 */
package bookmarkdialogs;

import android.content.DialogInterface;
import android.widget.EditText;

import app.ui.callbacks.EditDialogClickListener;

import java.util.Calendar;

/** OK of a bookmark's edit-note dialog: saves the typed note for that day (EditDialogClickListener kind 0). */
public final class TitleInputListener implements DialogInterface.OnClickListener {
    public final EditText editText;
    public final Object activity;
    public final Calendar calendar;
    public final int kind;

    public TitleInputListener(EditText editText, Object activity, Calendar calendar, int kind) {
        this.editText = editText;
        this.activity = activity;
        this.calendar = calendar;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new EditDialogClickListener(editText, activity, calendar, kind).onClick(dialog, which);
    }
}
