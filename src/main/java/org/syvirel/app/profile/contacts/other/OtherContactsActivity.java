/*
 * Shows one list of suggested contacts, chosen by the OtherContactsType carried in the launching
 * intent, and lets the user open a profile or send, accept or reject a contact request. The
 * activity observes two LiveData streams on its view model, the list load and the pending
 * relationship change, and both lead into updateViews, which re-reads the current value of each.
 * Row buttons open confirmation dialogs whose callbacks reach the view model only through the try
 * methods, so no action starts while the view model reports loading. A successful relationship
 * change triggers a reload of the list, and a failure shows a snackbar with a retry before the
 * error is cleared.
 */
package org.syvirel.app.profile.contacts.other;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.syvirel.api.RemoteData;
import org.syvirel.app.Syvirel;
import org.syvirel.app.SyvirelActivity;
import org.syvirel.app.R;
import org.syvirel.app.profile.AcceptContactDialog;
import org.syvirel.app.profile.ProfileActivity;
import org.syvirel.app.profile.RejectRequestContactDialog;
import org.syvirel.app.profile.SendRequestContactDialog;
import org.syvirel.app.profile.contacts.RelationshipChange;
import org.syvirel.app.profile.contacts.list.ContactsAdapter;
import org.syvirel.app.profile.contacts.list.ProfileItemClickListener;
import org.syvirel.app.profile.contacts.list.ProfileListBuilder;
import org.syvirel.app.util.ActivityUtil;
import org.syvirel.app.util.LoadingOverlayHelper;
import org.syvirel.base.data.SyvirelUserProfile;

public class OtherContactsActivity extends SyvirelActivity implements ProfileItemClickListener,
        SendRequestContactDialog.Listener, RejectRequestContactDialog.Listener, AcceptContactDialog.Listener {

    /**
     * Extra key under which createIntent stores the enum constant's name; onCreate turns that name
     * back into the constant with valueOf.
     */
    private static String KEY_CONTACTS_TYPE = "KEY_CONTACTS_TYPE";

    private OtherContactsViewModel viewModel;
    private OtherContactsType type;
    private RecyclerView recyclerView;
    private ContactsAdapter adapter;
    private ProfileListBuilder listBuilder = new ProfileListBuilder();

    @Inject
    LoadingOverlayHelper loadingOverlayHelper;

    /**
     * Stores type.name() rather than the enum itself, so the extra is a plain string; onCreate
     * expects exactly this extra, and valueOf throws if it is absent or not a constant name.
     */
    public static Intent createIntent(Context context, OtherContactsType type) {
        return new Intent(context, OtherContactsActivity.class).putExtra(KEY_CONTACTS_TYPE, type.name());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before initViews, which hands a view to the injected
        // loadingOverlayHelper.
        Syvirel.getComponent().inject(this);
        setContentView(R.layout.other_contacts_activity);
        ActivityUtil.setToolbar(this);

        // type must be set before initViewModel, because the view model factory is built from it.
        type = OtherContactsType.valueOf(getIntent().getStringExtra(KEY_CONTACTS_TYPE));
        setTitle(type.getTitleResId());

        // Views are created before the observers are registered, since every observer callback
        // goes through updateViews and touches the adapter and the recycler view.
        initViews();
        initViewModel();

        // Loads on first creation, or when the view model holds no list value. After recreation the
        // retained view model usually redelivers its last value to the new observers.
        if (savedInstanceState == null || viewModel.contactsLiveData().getValue() == null) {
            tryLoadContacts();
        }
    }

    private void initViews() {
        loadingOverlayHelper.setView(findViewById(R.id.other_contacts_loading));
        recyclerView = findViewById(R.id.other_contacts_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        adapter = new ContactsAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    private void initViewModel() {
        // The factory and its type are used only when no retained instance exists; a recreated
        // activity gets the existing view model back from the provider.
        viewModel = ViewModelProviders.of(this, new OtherContactsViewModel.Factory(type))
                .get(OtherContactsViewModel.class);

        // Both observers ignore the value they are given and call updateViews, which reads the
        // current values of both LiveData objects itself.
        viewModel.contactsLiveData()
                .observe(this, new Observer<RemoteData<List<SyvirelUserProfile>>>() {
                    @Override
                    public void onChanged(@Nullable RemoteData<List<SyvirelUserProfile>> listRemoteData) {
                        updateViews();
                    }
                });

        viewModel.relationshipChangeLiveData()
                .observe(this, new Observer<RemoteData<RelationshipChange>>() {
                    @Override
                    public void onChanged(@Nullable RemoteData<RelationshipChange> listRemoteData) {
                        updateViews();
                    }
                });
    }

    /**
     * Each try method drops the call while the view model reports loading, so a double tap or a
     * retry during a request does not start a second one.
     */
    private void tryLoadContacts() {
        if (!viewModel.isSomethingLoading()) {
            viewModel.loadList();
        }
    }

    private void tryAccept(String profileId) {
        // A null or empty profile id is also dropped here, before it reaches the view model.
        if (!viewModel.isSomethingLoading() && !TextUtils.isEmpty(profileId)) {
            viewModel.acceptContact(profileId);
        }
    }

    private void tryRequest(String profileId) {
        if (!viewModel.isSomethingLoading() && !TextUtils.isEmpty(profileId)) {
            viewModel.requestContact(profileId);
        }
    }

    private void tryReject(String profileId) {
        if (!viewModel.isSomethingLoading() && !TextUtils.isEmpty(profileId)) {
            viewModel.rejectContact(profileId);
        }
    }

    /**
     * While loading, only the overlay is shown and the current rows stay untouched; once loading
     * ends, both the list result and the relationship result are rendered from the view model's
     * current values.
     */
    private void updateViews() {
        if (viewModel.isSomethingLoading()) {
            loadingOverlayHelper.setLoading(true);
        } else {
            loadingOverlayHelper.setLoading(false);

            updateViewsForList();
            updateContactStatus();
        }
    }

    private void updateViewsForList() {
        RemoteData<List<SyvirelUserProfile>> remoteData = viewModel.contactsLiveData().getValue();
        // Null means no load result has been published yet, so there is nothing to render.
        if (remoteData == null) {
            return;
        }

        switch (remoteData.getStatus()) {
            case SUCCESS:
                // getData may be null even on success; refreshContacts turns that into an empty
                // list.
                refreshContacts(remoteData.getData());
                break;
            case ERROR:
                Snackbar.make(recyclerView, R.string.contacts_load_list_error, Snackbar.LENGTH_LONG)
                        .setAction(R.string.try_again, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tryLoadContacts();
                            }
                        })
                        .show();
                // The error is cleared right after the snackbar is shown, so the next updateViews
                // call, which either observer can trigger, does not show the same snackbar again.
                viewModel.clearErrorLoadingList();
                break;
        }
    }

    private void updateContactStatus() {
        RemoteData<RelationshipChange> remoteData = viewModel.relationshipChangeLiveData().getValue();
        if (remoteData == null) {
            return;
        }

        switch (remoteData.getStatus()) {
            case SUCCESS:
                // if change was successful, refresh list
                viewModel.clearContactChange();
                // Runs after the clear above; if the SUCCESS value stayed, the updateViews that
                // follows the reload would see it again and start yet another reload.
                tryLoadContacts();
                break;
            case ERROR:
                // The failed change carries its type and profile id, which the snackbar needs in
                // order to replay the same action.
                showRelationShipChangeErrorSnackbar(remoteData.getData());
                viewModel.clearErrorContact();
                break;
        }
    }

    private void showRelationShipChangeErrorSnackbar(final RelationshipChange relationshipChange) {
        // Without the change there is no message to pick and nothing to retry, so no snackbar is
        // shown.
        if (relationshipChange == null) {
            return;
        }

        // Captured as final so the retry listener can switch on it after this method has returned.
        final RelationshipChange.Type type = relationshipChange.getType();
        Snackbar.make(recyclerView, type.getErrorMessage(), Snackbar.LENGTH_LONG)
                .setAction(R.string.try_again, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry goes through the same try method as the first attempt, so it
                        // is still skipped while something is loading.
                        switch (type) {
                            case REQUEST_CONTACT:
                                tryRequest(relationshipChange.getProfileId());
                                break;
                            case ACCEPT_CONTACT:
                                tryAccept(relationshipChange.getProfileId());
                                break;
                            case REJECT_CONTACT:
                                tryReject(relationshipChange.getProfileId());
                                break;
                        }
                    }
                })
                .show();
    }

    private void refreshContacts(@Nullable List<SyvirelUserProfile> contacts) {
        // A null list is passed on as an empty one, so the list builder always receives a list.
        adapter.update(listBuilder.buildList(contacts == null ? Collections.<SyvirelUserProfile>emptyList() : contacts));
    }


    /**
     * Implementations of interfaces
     */

    @Override
    public void onProfileClick(SyvirelUserProfile profile) {
        // Null profiles are ignored here and in the three click handlers below.
        if (profile != null) {
            startActivity(ProfileActivity.createIntent(this, profile.getFullIdent()));
        }
    }

    @Override
    public void onAcceptClick(SyvirelUserProfile profile) {
        if (profile != null) {
            // The accept, reject and request clicks only open a confirmation dialog; the matching
            // onConfirm callback below performs the action.
            showDialog(AcceptContactDialog.newInstance(profile));
        }
    }

    @Override
    public void onRejectClick(SyvirelUserProfile profile) {
        if (profile != null) {
            showDialog(RejectRequestContactDialog.newInstance(profile));
        }
    }

    @Override
    public void onRequestClick(SyvirelUserProfile profile) {
        if (profile != null) {
            showDialog(SendRequestContactDialog.newInstance(profile));
        }
    }

    @Override
    public void onConfirmSendRequest(String profileId) {
        // The dialogs hand back only the profile id, which takes the same guarded path as a
        // snackbar retry.
        tryRequest(profileId);
    }

    @Override
    public void onConfirmRequestReject(String profileId) {
        tryReject(profileId);
    }

    @Override
    public void onConfirmAccept(String profileId) {
        tryAccept(profileId);
    }

    @Override
    public String getAnalyticsPageURL() {
        // Each list type reports its own analytics page.
        return type.getAnalyticsPageURL();
    }
}
