/*
 * Runnable that builds and shows a non-cancelable AlertDialog on a BaseActivity with positive and
 * negative buttons. After showing it, it colours both buttons from a theme attribute.
 */
package app.base;

import android.content.DialogInterface;
import android.util.TypedValue;

import androidx.appcompat.app.AlertDialog;

public final class ThemedDialogTask implements Runnable {
    public final BaseActivity activity;
    public final String title;
    public final String message;
    public final String positiveText;
    public final String negativeText;
    public final DialogInterface.OnClickListener positiveListener;
    public final DialogInterface.OnClickListener negativeListener;

    public ThemedDialogTask(BaseActivity activity, String title, String message, String positiveText, String negativeText, DialogInterface.OnClickListener positiveListener) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.positiveListener = positiveListener;
        // This constructor leaves the negative listener null, so that button only dismisses the
        // dialog.
        this.negativeListener = null;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BaseActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        String title = this.title;
        builder.setTitle(title);
        builder.setMessage(this.message);
        // Back presses and outside touches do not close the dialog, so the user must press one of
        // the two buttons.
        builder.setCancelable(false);
        String positiveText = this.positiveText;
        DialogInterface.OnClickListener positiveListener = this.positiveListener;
        builder.setPositiveButton(positiveText, positiveListener);
        builder.setNegativeButton(this.negativeText, this.negativeListener);
        // Buttons are looked up only after show, because getButton returns null before the dialog
        // is created.
        AlertDialog dialog = builder.show();
        // Tints both dialog buttons with the theme attribute's colour
        TypedValue typedValue = new TypedValue();
        // resolveRefs true follows attribute references to the final value, so data holds the
        // colour itself.
        activity.getTheme().resolveAttribute(2130968779, typedValue, true);
        int color = typedValue.data;
        // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
        dialog.getButton(-1).setTextColor(color);
        dialog.getButton(-2).setTextColor(color);
    }
}
