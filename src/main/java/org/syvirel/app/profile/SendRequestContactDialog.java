/*
 * Asks the user to confirm sending a contact request to a profile and passes a yes to the hosting
 * activity. newInstance stores the profile's full ident and full name as fragment arguments, which
 * the system keeps when it recreates the fragment. onCreate reads them back into fields.
 * onCreateDialog shows a yes/cancel alert naming the contact. Yes calls the activity's Listener
 * with the stored ident and then closes the dialog.
 */
package org.syvirel.app.profile;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import org.syvirel.app.R;
import org.syvirel.base.data.SyvirelUserProfile;

public class SendRequestContactDialog extends DialogFragment {

    private static final String KEY_CONTACT_PROFILE_ID = "KEY_CONTACT_PROFILE_ID";
    private static final String KEY_CONTACT_NAME = "KEY_CONTACT_NAME";

    private String contactProfileId;
    private String contactName;

    /**
     * Any activity that shows this dialog has to implement it; the positive button casts
     * getActivity() and otherwise throws ClassCastException.
     */
    public interface Listener {
        void onConfirmSendRequest(String profileId);
    }

    public static SendRequestContactDialog newInstance(SyvirelUserProfile profile ) {
        SendRequestContactDialog dialog = new SendRequestContactDialog();
        Bundle args = new Bundle();
        // The full ident, not the display name, is what the listener receives later; the name is
        // only used in the message text.
        args.putString(KEY_CONTACT_PROFILE_ID, profile.getFullIdent());
        args.putString(KEY_CONTACT_NAME, profile.getFullName());
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave both fields null, so the message gets a null name and the
        // listener gets a null id.
        Bundle arguments = getArguments();
        if (arguments != null) {
            contactProfileId = arguments.getString(KEY_CONTACT_PROFILE_ID);
            contactName = arguments.getString(KEY_CONTACT_NAME);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
                .setTitle(R.string.syvirel_profile_contact_alert_request_title)
                .setMessage(getString(R.string.syvirel_profile_contact_alert_request_text, contactName))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Listener listener = (Listener)getActivity();
                        listener.onConfirmSendRequest(contactProfileId);
                        // Closes the fragment after the callback, so a host that throws leaves the
                        // dialog open.
                        dismiss();
                    }
                })
                .create();

        return dialog;


    }

}
