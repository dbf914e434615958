/*
 * Opens the terms of use through AlmanacUtils with the activity stored by the terms dialog in
 * onViewCreated. The dialog must have set that field before any click.
 */
package app.settings;

import almanac.util.AlmanacUtils;

import android.view.View;

public final class TermsClickListener implements View.OnClickListener {
    public final TermsDialogFragment dialog;

    @Override
    public void onClick(View view) {
        AlmanacUtils.showTermsOfUse(this.dialog.activity);
    }

    public TermsClickListener(TermsDialogFragment termsDialogFragment) {
        this.dialog = termsDialogFragment;
    }
}
