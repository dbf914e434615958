/*
 * Shows a welcome dialog that cannot be cancelled, with links to the terms of use and privacy
 * policy and an accept button. The three click listeners are built around the fragment itself and
 * read its activity field, which onViewCreated sets before attaching them. Acceptance leaves
 * through the accept listener, which posts an event and dismisses this dialog.
 */
package app.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.velrobex.chineselunarcalendar.R;

public class TermsDialogFragment extends DialogFragment {

    public TextView termsLink, privacyLink;
    public Button mAcceptButton;
    public AppCompatActivity activity;

    public final TermsClickListener termsListener = new TermsClickListener(this);
    public final PrivacyClickListener privacyListener = new PrivacyClickListener(this);
    public final AcceptTermsClickListener acceptListener = new AcceptTermsClickListener(this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_terms_and_conditions, container, false);
        getDialog().setTitle(requireActivity().getString(R.string.welcome));
        // Both the fragment and its dialog are made non-cancellable, so a back press or an outside
        // touch does not close it. That leaves the accept listener's dismiss as the way to close
        // it here.
        setCancelable(false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // This field is stored before the listeners are attached, because the terms and privacy
        // listeners pass it to AlmanacUtils.
        activity = (AppCompatActivity) requireActivity();
        termsLink = view.findViewById(R.id.textView_viewTermsOfUse);
        privacyLink = view.findViewById(R.id.textView_viewPrivacyPolicy);
        CheckBox termsCheckBox = view.findViewById(R.id.termsCheckbox);
        mAcceptButton = view.findViewById(R.id.acceptButton);
        termsLink.setOnClickListener(termsListener);
        privacyLink.setOnClickListener(privacyListener);
        mAcceptButton.setEnabled(true);
        mAcceptButton.setOnClickListener(acceptListener);
    }
}
