/*
 * Writes the answer to the rating prompt into shared preferences, choosing the branch by kind
 * rather than by the button pressed; a cancelled dialog runs the same path. Kind 0 also opens the
 * store listing, falling back to the web page when nothing handles the market link.
 */
package app.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import app.rating.RatingPrompt;

/**
 * The rating prompt's buttons (kept in the "NcAppRating" preferences): 0 "rate now" opens the
 * app's store page and stops asking, 1 "later" (also a cancelled dialog) records the date to ask
 * again from, 2 "no thanks" stops asking.
 */
public final class RatingDialogClickListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    public final int kind;
    public final RatingPrompt prompt;
    public final Context context;

    public RatingDialogClickListener(int kind, RatingPrompt prompt, Context context) {
        this.kind = kind;
        this.prompt = prompt;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Mode 0 is MODE_PRIVATE; each branch applies its own edits on this editor.
        SharedPreferences.Editor editor = context.getSharedPreferences("NcAppRating", 0).edit();
        switch (kind) {
            case 0:
                // Applied before the launch, so the opt-out is stored even if starting the
                // activity throws.
                editor.putBoolean("nc_opt_out", true).apply();
                Uri page = Uri.parse("market://details?id=" + context.getPackageName());
                try {
                    // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an activity.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, page).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                break;
            case 1:
                editor.putLong("nc_ask_later_date", System.currentTimeMillis()).putInt("nc_launch_times", 0).apply();
                break;
            // Covers every kind other than 0 and 1, not only 2.
            default:
                editor.putBoolean("nc_opt_out", true).apply();
                break;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // onClick ignores which, so cancelling behaves exactly like a click for this listener's
        // kind.
        onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
    }
}
