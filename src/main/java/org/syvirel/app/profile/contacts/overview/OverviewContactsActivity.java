/*
 * Landing screen for finding contacts: a search bar, two preview rows of up to five avatars each,
 * one for people you might know and one for people nearby, and an invite button. One view model
 * exposes a ContactsPreview through LiveData; its observer calls updateViews, which either shows a
 * loading overlay or fills both rows, and a failed load shows a retry snackbar once before the
 * error is cleared. Tapping a row opens OtherContactsActivity for the matching type. A search
 * starts SearchContactsActivity for a result, and a query it sends back is put into the search
 * bar.
 */
package org.syvirel.app.profile.contacts.overview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.syvirel.api.RemoteData;
import org.syvirel.app.Syvirel;
import org.syvirel.app.SyvirelActivity;
import org.syvirel.app.R;
import org.syvirel.app.image.AvatarImageView;
import org.syvirel.app.profile.contacts.other.OtherContactsActivity;
import org.syvirel.app.profile.contacts.other.OtherContactsType;
import org.syvirel.app.profile.contacts.search.SearchContactsActivity;
import org.syvirel.app.util.ActivityUtil;
import org.syvirel.app.util.IntentUtil;
import org.syvirel.app.util.LoadingOverlayHelper;
import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.preferences.SyvirelSharedPreferences;
import org.syvirel.util.SimpleTextWatcher;
import org.syvirel.util.ViewUtil;

public class OverviewContactsActivity extends SyvirelActivity {

    /**
     * Request code for the search screen; onActivityResult acts only on results that carry it.
     */
    private static final int KEY_SEARCH_REQUEST = 12;

    @Inject
    LoadingOverlayHelper loadingOverlayHelper;

    @Inject
    SyvirelSharedPreferences preferences;

    private OverviewContactsViewModel viewModel;
    private EditText searchBarEditText;
    private List<AvatarImageView> youCouldKnowAvatars;
    private ViewGroup youCouldKnowLayout;
    private List<AvatarImageView> nearbyAvatars;
    private ViewGroup nearbyLayout;
    private View searchBar;

    public static Intent createIntent(Context context) {
        return new Intent(context, OverviewContactsActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before initViews, which passes a view to the injected
        // loadingOverlayHelper.
        Syvirel.getComponent().inject(this);
        setContentView(R.layout.overview_contacts_type_activity);
        ActivityUtil.setToolbar(this);

        // Views come first because the observer set up in initViewModel leads to updateViews,
        // which uses the rows and the search field.
        initViews();
        initViewModel();

        // Loads on first creation, or when the view model holds no value; after recreation the
        // retained view model usually redelivers its last value.
        if (savedInstanceState == null || viewModel.liveData().getValue() == null) {
            tryLoadContacts();
        }
    }

    private void initViews() {
        loadingOverlayHelper.setView(findViewById(R.id.overview_contacts_type_loading));

        // Both rows use the same row layout, so the title and the five avatars are found inside
        // each row by the same ids; a click on a row opens the full list of that type.
        youCouldKnowLayout = findViewById(R.id.overview_contacts_type_row_you_could_know);
        youCouldKnowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(OtherContactsActivity.createIntent(OverviewContactsActivity.this, OtherContactsType.YOU_MIGHT_KNOW));
            }
        });
        ((TextView) youCouldKnowLayout.findViewById(R.id.overview_contacts_type_row_title)).setText(R.string.syvirel_profile_contacts_youcouldknow_header);
        // The five avatar views, in order, match the at most five entries a ContactsPreview keeps
        // per list.
        youCouldKnowAvatars = new ArrayList<>();
        youCouldKnowAvatars.add((AvatarImageView) youCouldKnowLayout.findViewById(R.id.overview_contacts_type_row_avatar_1));
        youCouldKnowAvatars.add((AvatarImageView) youCouldKnowLayout.findViewById(R.id.overview_contacts_type_row_avatar_2));
        youCouldKnowAvatars.add((AvatarImageView) youCouldKnowLayout.findViewById(R.id.overview_contacts_type_row_avatar_3));
        youCouldKnowAvatars.add((AvatarImageView) youCouldKnowLayout.findViewById(R.id.overview_contacts_type_row_avatar_4));
        youCouldKnowAvatars.add((AvatarImageView) youCouldKnowLayout.findViewById(R.id.overview_contacts_type_row_avatar_5));

        nearbyLayout = findViewById(R.id.overview_contacts_type_row_nearby);
        nearbyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(OtherContactsActivity.createIntent(OverviewContactsActivity.this, OtherContactsType.NEAR_YOUR_LOCATION));
            }
        });
        ((TextView) nearbyLayout.findViewById(R.id.overview_contacts_type_row_title)).setText(R.string.syvirel_profile_contacts_nearyourlocation_header);
        nearbyAvatars = new ArrayList<>();
        nearbyAvatars.add((AvatarImageView) nearbyLayout.findViewById(R.id.overview_contacts_type_row_avatar_1));
        nearbyAvatars.add((AvatarImageView) nearbyLayout.findViewById(R.id.overview_contacts_type_row_avatar_2));
        nearbyAvatars.add((AvatarImageView) nearbyLayout.findViewById(R.id.overview_contacts_type_row_avatar_3));
        nearbyAvatars.add((AvatarImageView) nearbyLayout.findViewById(R.id.overview_contacts_type_row_avatar_4));
        nearbyAvatars.add((AvatarImageView) nearbyLayout.findViewById(R.id.overview_contacts_type_row_avatar_5));

        findViewById(R.id.overview_contacts_type_row_invitation_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInviteClick();
            }
        });

        initSearchBar();
    }

    private void initSearchBar() {
        searchBar = findViewById(R.id.overview_contacts_type_searchbar);
        final View searchIcon = findViewById(R.id.overview_contacts_type_searchbar_search_icon);
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearchPressed();
            }
        });
        SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    // The search icon appears only from two characters on: "a" hides it and "ab"
                    // shows it. The keyboard search action below does not depend on this and works
                    // with a single character.
                    searchIcon.setVisibility(s.length() < 2 ? View.GONE : View.VISIBLE);
                }
            }
        };

        searchBarEditText = findViewById(R.id.overview_contacts_type_searchbar_edit_text);
        searchBarEditText.addTextChangedListener(textWatcher);
        searchBarEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; other actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearchPressed();
                    return true;
                }
                return false;
            }
        });
    }

    @SuppressLint("RestrictedApi")
    private void onSearchPressed() {
        Editable query = searchBarEditText.getText();
        // Empty text only shows a toast, so the search screen is never opened with an empty query.
        if (TextUtils.isEmpty(query)) {
            Toast.makeText(this, R.string.syvirel_alert_query_empty, Toast.LENGTH_SHORT).show();
        } else {
            ViewUtil.hideKeyboard(this);
            Intent intent = SearchContactsActivity.createIntent(this, query.toString());
            // Scene transitions need API 16 or later; older devices start the same search without
            // the shared search bar animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // The search bar is handed over as a shared element under the name
                // "contactSearchBar".
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, searchBar, "contactSearchBar");
                startActivityForResult(intent, KEY_SEARCH_REQUEST, options.toBundle());
            } else {
                startActivityForResult(intent, KEY_SEARCH_REQUEST);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result of the search request that carries data is used; a cancelled
        // search leaves the search bar as it was.
        if (requestCode == KEY_SEARCH_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            String query = data.getStringExtra(SearchContactsActivity.KEY_QUERY);
            if (!TextUtils.isEmpty(query)) {
                // An empty returned query does not overwrite the text already in the field.
                searchBarEditText.setText(query);
            }
        }
    }

    private void initViewModel() {
        // The factory takes no arguments; a recreated activity receives the retained view model
        // from the provider.
        viewModel = ViewModelProviders.of(this, new OverviewContactsViewModel.Factory())
                .get(OverviewContactsViewModel.class);

        viewModel.liveData().observe(this, new Observer<RemoteData<ContactsPreview>>() {
            @Override
            public void onChanged(@Nullable RemoteData<ContactsPreview> listRemoteData) {
                updateViews();
            }
        });
    }

    private void tryLoadContacts() {
        // Skipped while a load is running, so a retry tap during loading does not start a second
        // load.
        if (!viewModel.isLoading()) {
            viewModel.loadList();
        }
    }

    private void updateViews() {
        // While loading, only the overlay is shown and the rows keep their old content.
        if (viewModel.isLoading()) {
            loadingOverlayHelper.setLoading(true);
        } else {
            loadingOverlayHelper.setLoading(false);
            updateViewsForList();
        }
    }

    private void updateViewsForList() {
        RemoteData<ContactsPreview> remoteData = viewModel.liveData().getValue();
        // Null means no load result has been published yet.
        if (remoteData == null) {
            return;
        }

        switch (remoteData.getStatus()) {
            case SUCCESS:
                refreshPreview(remoteData.getData());
                break;
            case ERROR:
                // The snackbar is anchored to the search field, and its retry uses the same
                // loading guard as the first load.
                Snackbar.make(searchBarEditText, R.string.contacts_preview_load_error, Snackbar.LENGTH_LONG)
                        .setAction(R.string.try_again, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tryLoadContacts();
                            }
                        })
                        .show();
                // Cleared after showing, so a later updateViews does not show the same error
                // again.
                viewModel.clearError();
                break;
        }
    }

    private void refreshPreview(ContactsPreview preview) {
        // A successful load that brings no data hides both rows.
        if (preview == null) {
            youCouldKnowLayout.setVisibility(View.GONE);
            nearbyLayout.setVisibility(View.GONE);
            return;
        }

        refreshPreviewLayout(preview.getContactsYouCouldKnow(), youCouldKnowLayout, youCouldKnowAvatars);
        refreshPreviewLayout(preview.getContactsNearby(), nearbyLayout, nearbyAvatars);
    }

    private void refreshPreviewLayout(List<SyvirelUserProfile> contacts, ViewGroup view, List<AvatarImageView> avatars) {
        // contacts is never null here because ContactsPreview always returns its own lists; an
        // empty list hides the whole row.
        if (contacts.isEmpty()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);

            for (int i = 0; i < avatars.size(); i++) {
                AvatarImageView avatarImageView = avatars.get(i);
                // Every avatar is hidden first, so avatars filled by an earlier, longer preview do
                // not stay visible. Example: 3 profiles and 5 avatars show avatars 0 to 2 and hide
                // 3 and 4, and a null profile at index 1 leaves avatar 1 hidden.
                avatarImageView.setVisibility(View.GONE);
                if (i < contacts.size()) {
                    SyvirelUserProfile profile = contacts.get(i);
                    if (profile != null) {
                        avatarImageView.setVisibility(View.VISIBLE);
                        avatarImageView.setProfile(profile);
                    }
                }
            }
        }
    }

    private void onInviteClick() {
        // The invitation is built from the stored own profile; with none stored, the button does
        // nothing.
        SyvirelUserProfile profile = preferences.getProfile();
        if (profile != null) {
            IntentUtil.sendSyvirelInvitation(this, profile);
        }
    }

    @Override
    public String getAnalyticsPageURL() {
        // Fixed analytics path for this screen, which is the prefix of the paths used by the two
        // OtherContactsType lists.
        return "/profile/find_contacts";
    }
}
