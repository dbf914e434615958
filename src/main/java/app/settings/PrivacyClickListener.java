/*
 * Opens the privacy policy through AlmanacUtils with the activity that the terms dialog stores in
 * onViewCreated. The dialog must have set that field before any click.
 */
package app.settings;

import almanac.util.AlmanacUtils;

import android.view.View;

public final class PrivacyClickListener implements View.OnClickListener {
    public final TermsDialogFragment dialog;

    public PrivacyClickListener(TermsDialogFragment termsDialogFragment) { this.dialog = termsDialogFragment; }

    @Override
    public void onClick(View view) {
        AlmanacUtils.showPrivacyPolicy(this.dialog.activity);
    }
}
