/*
 * Screen that lists the user's incoming contact requests and existing contacts, with accept and
 * reject actions. The view model owns two live data values: the contact list and the latest
 * relationship change. Both observers call updateViews, which reads both values each time. While
 * anything is loading, only the overlay is shown. Once idle, the list is rebuilt or its error
 * reported, and a finished relationship change triggers a reload. Row taps open confirmation
 * dialogs, and their confirm callbacks run the same guarded accept or reject as the error
 * snackbar's retry.
 */
package org.syvirel.app.profile.contacts.my;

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
import org.syvirel.app.profile.contacts.list.items.ListItem;
import org.syvirel.app.profile.contacts.overview.OverviewContactsActivity;
import org.syvirel.app.util.ActivityUtil;
import org.syvirel.app.util.LoadingOverlayHelper;
import org.syvirel.base.data.SyvirelUserProfile;

public class MyContactsActivity extends SyvirelActivity implements ProfileItemClickListener, RejectRequestContactDialog.Listener, AcceptContactDialog.Listener
{
   @Inject
   LoadingOverlayHelper loadingOverlayHelper;

   private RecyclerView recyclerView;
   private View emptyView;

   private ContactsAdapter adapter;

   private MyContactsViewModel viewModel;
   private MyContactsListBuilder listBuilder = new MyContactsListBuilder();

   public static Intent createIntent(Context context)
   {
      return new Intent(context, MyContactsActivity.class);
   }

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      // Injection must come before initViews, which hands a view to the injected
      // loadingOverlayHelper.
      Syvirel.getComponent().inject(this);

      setContentView(R.layout.my_contacts_activity);
      ActivityUtil.setToolbar(this);

      initViews();
      // Runs after initViews because the observers call updateViews, which needs the adapter,
      // recycler view and empty view to be set already.
      initViewModel();

      // On recreation the retained view model usually still holds its data and the observers
      // receive the last value again, so a load is only started when it holds no list value.
      if (savedInstanceState == null || viewModel.contactsLiveData().getValue() == null)
      {
         tryLoadContacts();
      }
   }

   private void initViews()
   {
      loadingOverlayHelper.setView(findViewById(R.id.my_contacts_loading));

      emptyView = findViewById(R.id.my_contacts_empty);
      findViewById(R.id.my_contacts_empty_find_new_contacts).setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View v)
         {
            onFindNewContactsClick();
         }
      });

      recyclerView = findViewById(R.id.my_contacts_recycler_view);
      recyclerView.setLayoutManager(new LinearLayoutManager(this));
      recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

      adapter = new ContactsAdapter(this);
      recyclerView.setAdapter(adapter);
   }

   private void initViewModel()
   {
      viewModel = ViewModelProviders.of(this, new MyContactsViewModel.Factory()).get(MyContactsViewModel.class);
      viewModel.contactsLiveData().observe(this, new Observer<RemoteData<MyContacts>>()
      {
         @Override
         public void onChanged(@Nullable RemoteData<MyContacts> data)
         {
            updateViews();
         }
      });

      viewModel.relationshipChangeLiveData().observe(this, new Observer<RemoteData<RelationshipChange>>()
      {
         @Override
         public void onChanged(@Nullable RemoteData<RelationshipChange> data)
         {
            updateViews();
         }
      });
   }

   /**
    * Starts a load only when the view model reports nothing in progress, so retry taps made while
    * loading are dropped.
    */
   private void tryLoadContacts()
   {
      if (!viewModel.isSomethingLoading())
      {
         viewModel.loadList();
      }
   }

   /**
    * Ignored while any request is loading, or when the ident is null or empty; TextUtils.isEmpty
    * treats both the same way.
    */
   private void tryAccept(String profileIdent)
   {
      if (!viewModel.isSomethingLoading() && !TextUtils.isEmpty(profileIdent))
      {
         viewModel.acceptContact(profileIdent);
      }
   }

   /**
    * Uses the same guards as tryAccept, then asks the view model to reject.
    */
   private void tryReject(String profileIdent)
   {
      if (!viewModel.isSomethingLoading() && !TextUtils.isEmpty(profileIdent))
      {
         viewModel.rejectContact(profileIdent);
      }
   }

   /**
    * Both live data observers land here. Nothing is handled while isSomethingLoading is true. Once
    * it turns false, the list result is processed first and then the relationship change.
    */
   private void updateViews()
   {
      if (viewModel.isSomethingLoading())
      {
         loadingOverlayHelper.setLoading(true);
      }
      else
      {
         loadingOverlayHelper.setLoading(false);
         updateViewsForList();
         updateContactStatus();
      }
   }

   private void updateViewsForList()
   {
      // Read from the live data rather than from the observer argument, because either observer
      // can trigger this method.
      RemoteData<MyContacts> data = viewModel.contactsLiveData().getValue();
      if (data == null)
      {
         return;
      }

      switch (data.getStatus())
      {
         case SUCCESS:
            refreshMyContacts(data.getData());
            break;
         // updateViews runs on every change of either live data, so an ERROR left in place would
         // show this snackbar again. That is why the list error is cleared right after it is
         // shown.
         case ERROR:
            Snackbar.make(recyclerView, R.string.contacts_load_list_error, Snackbar.LENGTH_LONG).setAction(R.string.try_again, new View.OnClickListener()
            {
               @Override
               public void onClick(View v)
               {
                  tryLoadContacts();
               }
            }).show();

            viewModel.clearErrorLoadingList();
            break;
      }
   }

   private void updateContactStatus()
   {
      RemoteData<RelationshipChange> data = viewModel.relationshipChangeLiveData().getValue();
      if (data == null)
      {
         return;
      }

      switch (data.getStatus())
      {
         // A successful accept or reject is cleared and the list reloaded, so the rows show the
         // new relationship.
         case SUCCESS:
            viewModel.clearContactChange();
            tryLoadContacts();
            break;
         case ERROR:
            // The data carries the failed change so the retry can repeat it. The error is then
            // cleared for the same reason as a list error.
            showRelationShipChangeErrorSnackbar(data.getData());
            viewModel.clearErrorContact();
            break;
      }
   }

   private void showRelationShipChangeErrorSnackbar(RelationshipChange relationshipChange)
   {
      if (relationshipChange == null)
      {
         return;
      }

      final RelationshipChange.Type type = relationshipChange.getType();
      Snackbar.make(recyclerView, type.getErrorMessage(), Snackbar.LENGTH_LONG).setAction(R.string.try_again, new View.OnClickListener()
      {
         @Override
         public void onClick(View v)
         {
            // Only accept and reject can be retried here. For any other change type, the retry tap
            // has no effect.
            switch (type)
            {
               case ACCEPT_CONTACT:
                  tryAccept(relationshipChange.getProfileId());
                  break;
               case REJECT_CONTACT:
                  tryReject(relationshipChange.getProfileId());
                  break;
            }
         }

      }).show();
   }

   private void refreshMyContacts(@Nullable MyContacts myContacts)
   {
      List<ListItem> items;
      // A successful load with no data is treated as an empty list, which shows the empty view
      // with its find-new-contacts button.
      if (myContacts == null)
      {
         items = Collections.emptyList();
      }
      else
      {
         items = listBuilder.buildList(myContacts);
      }

      adapter.update(items);

      // After each refresh, exactly one of the list and the empty view is visible.
      if (items.isEmpty())
      {
         recyclerView.setVisibility(View.GONE);
         emptyView.setVisibility(View.VISIBLE);
      }
      else
      {
         recyclerView.setVisibility(View.VISIBLE);
         emptyView.setVisibility(View.GONE);
      }
   }

   @Override
   public String getAnalyticsPageURL()
   {
      return "/profile/contacts";
   }

   @Override
   public void onProfileClick(SyvirelUserProfile userProfile)
   {
      if (userProfile != null)
      {
         // Navigation uses the profile's full ident.
         startActivity(ProfileActivity.createIntent(this, userProfile.getFullIdent()));
      }
   }

   @Override
   public void onAcceptClick(SyvirelUserProfile userProfile)
   {
      if (userProfile != null)
      {
         // Nothing changes until the dialog confirms through onConfirmAccept.
         showDialog(AcceptContactDialog.newInstance(userProfile));
      }
   }

   @Override
   public void onRejectClick(SyvirelUserProfile userProfile)
   {
      if (userProfile != null)
      {
         showDialog(RejectRequestContactDialog.newInstance(userProfile));
      }
   }

   @Override
   public void onRequestClick(SyvirelUserProfile userProfile)
   {
      if (userProfile != null)
      {
         showDialog(SendRequestContactDialog.newInstance(userProfile));
      }
   }

   private void onFindNewContactsClick()
   {
      startActivity(OverviewContactsActivity.createIntent(this));
   }

   @Override
   public void onConfirmRequestReject(String profileIdent)
   {
      // Dialog confirmations go through the same loading and ident guards as the snackbar retry.
      tryReject(profileIdent);
   }

   @Override
   public void onConfirmAccept(String profileIdent)
   {
      tryAccept(profileIdent);
   }
}
