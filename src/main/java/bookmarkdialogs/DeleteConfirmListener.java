package bookmarkdialogs;

import android.content.DialogInterface;

import app.ui.callbacks.DialogClickListener;

/**
 * The "delete?" confirmation of a bookmark row (kind 0: BookmarkActivity, Bookmark) or a reminder row
 * (kind 1: ReminderActivity, Reminder): confirming runs the delete (DialogClickListener of that kind).
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final Object activity;
    public final Object item;
    public final int position;
    public final int kind;

    public DeleteConfirmListener(Object activity, Object item, int position, int kind) {
        this.activity = activity;
        this.item = item;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new DialogClickListener(activity, kind, item).onClick(dialog, which);
    }
}
