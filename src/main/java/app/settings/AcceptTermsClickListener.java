/*
 * Handles the terms dialog's accept button: it posts a TnCDialogEvent carrying true on the default
 * EventBus, then dismisses the dialog it was built with.
 */
package app.settings;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import com.velrobex.chineselunarcalendar.eventbus.TnCDialogEvent;

public final class AcceptTermsClickListener implements View.OnClickListener {
    public final TermsDialogFragment dialog;

    @Override
    public void onClick(View view) {
        // The event is posted before dismiss, so it goes out while the dialog is still showing.
        EventBus.getDefault().post(new TnCDialogEvent(true));
        this.dialog.dismiss();
    }

    public AcceptTermsClickListener(TermsDialogFragment termsDialogFragment) {
        this.dialog = termsDialogFragment;
    }
}
