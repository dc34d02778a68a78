/*
 * Shows a yes/cancel confirmation before accepting a contact. newInstance packs the other
 * profile's identifier and full name into the fragment arguments, onCreate reads them back into
 * fields, and onCreateDialog puts the name into the message. Pressing yes hands the identifier to
 * the hosting activity through Listener and dismisses the dialog. Keeping the data in the
 * arguments bundle lets it survive the fragment being re-created.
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

public class AcceptContactDialog extends DialogFragment {

    /**
     * The hosting activity must implement this, because the positive button casts getActivity() to
     * Listener and any other host fails with a ClassCastException on click.
     */
    public interface Listener {
        void onConfirmAccept(String contactProfileId);
    }

    private static final String KEY_CONTACT_PROFILE_ID = "KEY_CONTACT_PROFILE_ID";
    private static final String KEY_CONTACT_NAME = "KEY_CONTACT_NAME";

    private String contactProfileId;
    private String contactName;

    /**
     * The framework re-creates fragments through this empty public constructor, so the data has to
     * come from newInstance's arguments rather than from constructor parameters.
     */
    public AcceptContactDialog() {
    }

    public static AcceptContactDialog newInstance(SyvirelUserProfile otherProfile) {
        AcceptContactDialog acceptContactDialog = new AcceptContactDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CONTACT_PROFILE_ID, otherProfile.getFullIdent());
        bundle.putString(KEY_CONTACT_NAME, otherProfile.getFullName());
        acceptContactDialog.setArguments(bundle);
        return acceptContactDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments, for example when built with the bare constructor, both fields stay
        // null and the confirm callback receives null.
        if (bundle != null) {
            contactProfileId = bundle.getString(KEY_CONTACT_PROFILE_ID);
            contactName = bundle.getString(KEY_CONTACT_NAME);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
                .setTitle(R.string.syvirel_profile_contact_alert_accept_title)
                .setMessage(getString(R.string.syvirel_profile_contact_alert_accept_text, contactName))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((Listener)getActivity()).onConfirmAccept(contactProfileId);
                        dismiss();
                    }
                })
                .create();
    }
}
