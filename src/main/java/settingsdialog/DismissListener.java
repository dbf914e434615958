package settingsdialog;

import android.content.DialogInterface;

/** The OK button of the purchase-success dialog: closes the dialog. */
public final class DismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
