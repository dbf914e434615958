package utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** Small view helpers shared by the base screens. */
public final class ComponentUtils {
    private ComponentUtils() {}

    /** Shows a simple alert: title, message and an OK button that calls the listener (which may be null). */
    public static void showAlertDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, listener).show();
    }
}
