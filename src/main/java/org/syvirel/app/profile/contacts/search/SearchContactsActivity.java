/*
 * Searches all profiles by a typed query and shows the results as a list on which the user can
 * request, accept or reject contacts. User actions go through guarded try methods into the view
 * model. The view model fills two LiveData values, one for the list and one for a relationship
 * change. Observers on both call updateViews, which shows the loading overlay or, once nothing is
 * loading, draws the list and handles the change result. A successful change reloads the list with
 * the current query, and any error offers a retry in a snackbar.
 */
package org.syvirel.app.profile.contacts.search;

import android.app.Activity;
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
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
import org.syvirel.app.profile.contacts.list.items.ListItem;
import org.syvirel.app.util.ActivityUtil;
import org.syvirel.app.util.LoadingOverlayHelper;
import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.util.SimpleTextWatcher;
import org.syvirel.util.ViewUtil;

public class SearchContactsActivity extends SyvirelActivity implements ProfileItemClickListener,
    SendRequestContactDialog.Listener, RejectRequestContactDialog.Listener,
    AcceptContactDialog.Listener {

  /**
   * Used both for the starting query read in onCreate and for the result extra that carries the
   * latest typed text back to the caller.
   */
  public static String KEY_QUERY = "KEY_QUERY";

  private ProfileListBuilder listBuilder = new ProfileListBuilder();
  private ContactsAdapter adapter;
  private SearchContactsViewModel viewModel;

  @Inject
  LoadingOverlayHelper loadingOverlayHelper;

  private EditText searchBarEditText;
  private RecyclerView recyclerView;
  private View emptyView;

  public static Intent createIntent(Context packageContext, String query) {
    return new Intent(packageContext, SearchContactsActivity.class).putExtra(KEY_QUERY, query);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run before initViews, which uses the injected loadingOverlayHelper.
    Syvirel.getComponent().inject(this);
    setContentView(R.layout.search_contacts_activity);
    ActivityUtil.setToolbar(this);

    initViews();
    // Comes after initViews because the observers call updateViews, which needs the views and the
    // adapter.
    initViewModel();

    // Runs only on first creation. After recreation the view model keeps its data and observers
    // get the current values again, so no new search is started.
    if (savedInstanceState == null) {
      searchBarEditText.setText(getIntent().getStringExtra(KEY_QUERY));
      ViewUtil.hideKeyboard(this);
      tryLoadContacts();
    }
  }

  private void initViews() {
    loadingOverlayHelper.setView(findViewById(R.id.search_contacts_loading));

    recyclerView = findViewById(R.id.search_contacts_recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    adapter = new ContactsAdapter(this);
    recyclerView.setAdapter(adapter);
    // Stays hidden until a successful result is drawn by refreshContacts.
    recyclerView.setVisibility(View.GONE);

    emptyView = findViewById(R.id.search_contacts_empty);
    emptyView.setVisibility(View.GONE);

    initSearchBar();
  }

  private void initSearchBar() {
    final View searchIcon = findViewById(R.id.search_contacts_searchbar_search_icon);
    searchIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onSearchPressed();
      }
    });

    TextWatcher textWatcher = new SimpleTextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null) {
          // The icon shows only from two characters up: "a" hides it and "ab" shows it. The
          // keyboard search action still works with one character.
          searchIcon.setVisibility(s.length() < 2 ? View.GONE : View.VISIBLE);
          // Updated on every change, so the caller gets the last typed text back even if no search
          // was run for it.
          setResult(Activity.RESULT_OK, new Intent().putExtra(KEY_QUERY, s.toString()));
        }
      }
    };

    searchBarEditText = findViewById(R.id.search_contacts_searchbar_edit_text);
    searchBarEditText.addTextChangedListener(textWatcher);
    searchBarEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          onSearchPressed();
          // Returning true consumes the search action; other actions fall through to the default
          // handling.
          return true;
        }
        return false;
      }
    });
  }

  private void onSearchPressed() {
    // Only empty text is rejected, with a toast. Whitespace-only text passes this check and is
    // searched.
    if (TextUtils.isEmpty(searchBarEditText.getText())) {
      Toast.makeText(this, R.string.syvirel_alert_query_empty, Toast.LENGTH_SHORT).show();
    } else {
      ViewUtil.hideKeyboard(this);
      tryLoadContacts();
    }
  }

  private void initViewModel() {
    viewModel = ViewModelProviders
        .of(this, new SearchContactsViewModel.Factory())
        .get(SearchContactsViewModel.class);

    // Both observers ignore the value passed in and redraw everything from both LiveData values,
    // so a change to either one refreshes the whole screen.
    viewModel.contactsLiveData().observe(this,
        new Observer<RemoteData<List<SyvirelUserProfile>>>() {
          @Override
          public void onChanged(@Nullable RemoteData<List<SyvirelUserProfile>> listRemoteData) {
            updateViews();
          }
        });

    viewModel.relationshipChangeLiveData().observe(this,
        new Observer<RemoteData<RelationshipChange>>() {
          @Override
          public void onChanged(@Nullable RemoteData<RelationshipChange> changeRemoteData) {
            updateViews();
          }
        });
  }

  private void tryLoadContacts() {
    // Calls made while a list load or a relationship change is running are dropped silently rather
    // than queued. The same guard is used in tryAccept, tryRequest and tryReject.
    if (!viewModel.isSomethingLoading()) {
      String query = searchBarEditText.getText().toString();
      if (!TextUtils.isEmpty(query)) {
        viewModel.loadList(query);
      }
    }
  }

  private void tryAccept(String profileId) {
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

  private void updateViews() {
    // While anything loads, only the overlay changes and the list and change result are left as
    // they are until the load ends.
    if (viewModel.isSomethingLoading()) {
      loadingOverlayHelper.setLoading(true);
    } else {
      loadingOverlayHelper.setLoading(false);

      updateViewsForList();
      // The change result is handled after the list. A successful change triggers a new load,
      // which shows the overlay again on the next update.
      updateContactStatus();
    }
  }

  private void updateViewsForList() {
    RemoteData<List<SyvirelUserProfile>> listResponse = viewModel.contactsLiveData().getValue();
    if (listResponse == null) {
      return;
    }

    switch (listResponse.getStatus()) {
      case SUCCESS:
        refreshContacts(listResponse.getData());
        break;

      // The retry calls tryLoadContacts, so it searches with the text that is in the search bar at
      // that moment, not necessarily the query that failed.
      case ERROR:
        Snackbar.make(recyclerView, R.string.contacts_load_list_error, Snackbar.LENGTH_LONG)
            .setAction(R.string.try_again, new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                tryLoadContacts();
              }
            })
            .show();

        viewModel.clearErrorLoadingList();

        break;

      default:
        // Do nothing
        break;
    }
  }

  private void updateContactStatus() {
    RemoteData<RelationshipChange> acceptedResponse =
        viewModel.relationshipChangeLiveData().getValue();
    if (acceptedResponse == null) {
      return;
    }

    switch (acceptedResponse.getStatus()) {
      case SUCCESS:
        // Reloads so the rows show the new relationship. The reload uses the current search bar
        // text and is skipped if that text is empty.
        viewModel.clearContactChange();
        tryLoadContacts();
        break;

      case ERROR:
        // The failed RelationshipChange carried as data supplies the type and profile id for the
        // retry. If it is null, no snackbar is shown.
        showRelationShipChangeErrorSnackbar(acceptedResponse.getData());
        viewModel.clearErrorContact();

        break;

      default:
        // Do nothing
        break;
    }
  }

  private void showRelationShipChangeErrorSnackbar(final RelationshipChange relationshipChange) {
    if (relationshipChange == null) {
      return;
    }

    final RelationshipChange.Type type = relationshipChange.getType();

    Snackbar
        .make(recyclerView, type.getErrorMessage(), Snackbar.LENGTH_LONG)
        .setAction(R.string.try_again, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Retries through the same guarded try method as the first attempt, so a retry tapped
            // while something loads does nothing. Types other than the three listed are ignored.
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
              default:
                break;
            }
          }
        })
        .show();
  }

  private void refreshContacts(@Nullable List<SyvirelUserProfile> contacts) {
    // A successful result with null data is drawn as an empty list, which shows the empty view.
    contacts = contacts == null
        ? Collections.<SyvirelUserProfile>emptyList()
        : contacts;

    List<ListItem> items = listBuilder.buildList(contacts);
    adapter.update(items);

    // Visibility follows the built items rather than the raw profiles.
    if (items.isEmpty()) {
      emptyView.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.GONE);
    } else {
      emptyView.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onProfileClick(SyvirelUserProfile profile) {
    if (profile != null) {
      // Opens the profile by its full ident.
      startActivity(ProfileActivity.createIntent(this, profile.getFullIdent()));
    }
  }

  /**
   * Accept, reject and request clicks only open a confirmation dialog. The change itself starts
   * when the dialog calls back through onConfirmAccept, onConfirmRequestReject or
   * onConfirmSendRequest. Null profiles are ignored.
   */
  @Override
  public void onAcceptClick(SyvirelUserProfile user) {
    if (user != null) {
      showDialog(AcceptContactDialog.newInstance(user));
    }
  }

  @Override
  public void onRejectClick(SyvirelUserProfile user) {
    if (user != null) {
      showDialog(RejectRequestContactDialog.newInstance(user));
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
    // Page path reported for this screen in analytics.
    return "/profile/find_contacts";
  }
}
