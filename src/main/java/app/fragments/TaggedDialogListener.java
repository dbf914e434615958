package app.fragments;

import android.content.DialogInterface;

import app.rating.RatingPrompt;

/** Kind 1: the rating dialog was dismissed, so the prompt no longer holds it. */
public final class TaggedDialogListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final RatingPrompt prompt;

    public TaggedDialogListener(int kind, RatingPrompt prompt) {
        this.kind = kind;
        this.prompt = prompt;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        prompt.dialogRef = null;
    }
}
