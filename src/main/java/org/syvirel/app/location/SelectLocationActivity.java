/*
 * Lets the user pick a location and returns it to the caller as JSON under KEY_RESULT_LOCATION. An
 * empty search shows suggestions (home commute, recent history, favorites), and a non-empty one
 * shows autocomplete predictions. Clicking a prediction enqueues a PlaceTooGenericCheckerTask, and
 * its EventBus result either opens a panel asking for a more specific address or opens
 * PickLocationOnMapActivity for final adjustment. Asynchronous replies are matched to the stored
 * CallId fields, and search updates made before the Google API client connects are queued and
 * replayed in onConnected. Search bar elevation follows the scroll offset of whichever list is
 * visible.
 */
package org.syvirel.app.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Places;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import org.syvirel.api.core.CallId;
import org.syvirel.api.core.SyvirelDataManager;
import org.syvirel.api.core.SyvirelEvent;
import org.syvirel.api.favorites.FavoriteApi;
import org.syvirel.app.Syvirel;
import org.syvirel.app.SyvirelActivity;
import org.syvirel.app.R;
import org.syvirel.app.location.autocomplete.AutoCompleteAdapter;
import org.syvirel.app.location.autocomplete.AutoCompleteListItem;
import org.syvirel.app.location.autocomplete.PlaceTooGenericCheckerTask;
import org.syvirel.app.location.favorites.ConfirmDeleteFavoriteDialog;
import org.syvirel.app.location.favorites.CreateFavoriteDialog;
import org.syvirel.app.location.favorites.FavoritesActivity;
import org.syvirel.app.location.history.AllHistoryActivity;
import org.syvirel.app.location.history.ConfirmDeleteHistoryItemDialog;
import org.syvirel.app.location.suggestion.SuggestionsAdapter;
import org.syvirel.app.util.ActivityUtil;
import org.syvirel.app.util.AnimationUtil;
import org.syvirel.app.util.LoadingOverlayHelper;
import org.syvirel.app.util.VoiceRecognitionUtil;
import org.syvirel.base.data.SyvirelFavorite;
import org.syvirel.base.data.SyvirelLocation;
import org.syvirel.base.data.SyvirelLocationWrapper;
import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.base.data.SyvirelWaypoint;
import org.syvirel.login.LoginManager;
import org.syvirel.preferences.SyvirelSharedPreferences;
import org.syvirel.preferences.LocationSearchHistory;
import org.syvirel.util.Logger;
import org.syvirel.util.SimpleTextWatcher;
import org.syvirel.util.ViewUtil;

public class SelectLocationActivity
        extends SyvirelActivity
        implements
        GoogleApiClient.OnConnectionFailedListener,
        DeviceLocationFinder.Listener,
        CreateFavoriteDialog.Listener,
        ConfirmDeleteFavoriteDialog.Listener,
        ConfirmDeleteHistoryItemDialog.Listener,
        GoogleApiClient.ConnectionCallbacks {

    /**
     * Bundle key for SelectLocationInfo, used both in the launching intent and in saved instance
     * state, so loadInfo reads the same key from either source.
     */
    private static final String KEY_SELECT_LOCATION_INFO = "KEY_SELECT_LOCATION_INFO";
    /**
     * Extra holding the chosen location as a Gson JSON string of SyvirelLocationWrapper;
     * finishActivityAndReturn writes it and readResult parses it.
     */
    public static final String KEY_RESULT_LOCATION = "KEY_RESULT_LOCATION";

    /**
     * Caps how many recent history entries refreshSuggestions passes to the suggestions adapter.
     */
    private static final int MAX_AMOUNT_RECENT_HISTORY = 4;

    /**
     * Request codes that onActivityResult tells apart; they share one switch with
     * DeviceLocationFinder.REQUEST_CODE_LOCATION_SETTINGS, so they must not collide with it.
     */
    private static final int REQUEST_CODE_VOICE_RECOGNIZATION = 50;
    private static final int REQUEST_CODE_FAVORITE = 51;
    private static final int REQUEST_CODE_HISTORY = 52;
    private static final int REQUEST_CODE_FINAL_ADJUST_ON_MAP = 53;

    @Inject LoginManager loginManager;
    @Inject SyvirelSharedPreferences preferences;
    @Inject DeviceLocationFinder deviceLocationFinder;
    @Inject SyvirelDataManager dataManager;
    @Inject VoiceRecognitionUtil voiceRecognitionUtil;
    @Inject LoadingOverlayHelper loadingOverlayHelper;
    @Inject EventBus eventBus;
    @Inject LocationSearchHistory locationSearchHistory;
    @Inject Gson gson;
    @Inject GoogleApiClientWrapper googleApiClientWrapper;
    @Inject FavoriteApi favoriteApi;
    /**
     * Not injected; created in initRecyclerViews only when the suggestions recycler view is found.
     */
    SuggestionsAdapter suggestionsAdapter;

    private final Logger log = Logger.get(getClass());

    /**
     * Runnables from updateSearch held while the Google API client is not connected; onConnected
     * replays them in insertion order, and onPause clears them.
     */
    private final List<Runnable> queuedGoogleRunners = new ArrayList<>(1);

    /**
     * Id of the pending too-generic check; isCurrentlyLoading depends on it, and ResultEvents
     * carrying any other id are ignored.
     */
    private @Nullable
    CallId checkForTooGenericCallId;
    /**
     * Ids of the latest favorite calls; each event handler compares its event's id with the
     * matching field, so replies to older or foreign calls are dropped.
     */
    private @Nullable CallId getAllFavoritesCallId;
    private @Nullable CallId createFavoriteCallId;
    private @Nullable CallId deleteFavoriteCallId;

    /**
     * Restored in onCreate from saved state or the intent; onSaveInstanceState writes the current
     * query back into it before serializing.
     */
    private SelectLocationInfo info;
    /**
     * Computed once in onCreate; gates the voice button's visibility and the automatic voice
     * start.
     */
    private boolean canUseVoiceRecognition;

    private RecyclerView suggestionsRecyclerView;
    private AutoCompleteAdapter autoCompleteAdapter;

    private NestedScrollView autoCompleteScrollView;
    private TextView tooGenericHeader;
    private View tooGenericRoot;
    private View tooGenericButton;

    /**
     * Remembers the current elevation so updateSearchBarElevation animates only when the state
     * actually changes.
     */
    private boolean searchBarIsRaised;
    private float elevationNotRaised;
    private float elevationRaised;
    private CardView searchBar;
    private EditText searchBarEditText;
    private View searchBarClearText;
    private View searchBarVoice;

    /**
     * Builds the launch intent, storing the info as a bundle under KEY_SELECT_LOCATION_INFO for
     * loadInfo to read.
     */
    public static Intent createIntent(Context context, @NonNull SelectLocationInfo info) {
        return new Intent(context, SelectLocationActivity.class)
                .putExtra(KEY_SELECT_LOCATION_INFO, info.toBundle());
    }

    /**
     * Returns null when the caller has no search bar view; otherwise a shared-element transition
     * bundle that pairs that view with the name "searchBar".
     */
    public static Bundle createSearchBarTransition(Activity activity, @Nullable View searchbarImpl) {
        if (searchbarImpl == null) {
            return null;
        }

        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, searchbarImpl, "searchBar")
                .toBundle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come right after super.onCreate, because the injected fields are used
        // from the next lines on, starting with voiceRecognitionUtil.
        Syvirel.getComponent().inject(this);
        setContentView(R.layout.select_location);

        // The two search bar elevations, 2dp at rest and 5dp when content is scrolled under it,
        // are converted to pixels once.
        this.elevationNotRaised = ViewUtil.dipToPx(this, 2f);
        this.elevationRaised = ViewUtil.dipToPx(this, 5f);

        this.canUseVoiceRecognition = voiceRecognitionUtil.hasVoiceRecognition();

        // Sets up the Google client wrapper before initRecyclerViews hands it to
        // AutoCompleteAdapter.
        initLocationComponents();

        loadingOverlayHelper.setView(findViewById(R.id.loading_progressbar));

        // All views must be found before updateSearch below, which touches the edit text, both
        // lists and the too-generic panel.
        initRoot();
        initSearchBar();
        initRecyclerViews();

        // Loaded after the views exist; its address hint becomes both the title and the search
        // hint.
        this.info = loadInfo(getIntent(), savedInstanceState);
        ActivityUtil.setToolbar(this);
        setTitle(info.getAddressHint());
        searchBarEditText.setHint(info.getAddressHint());

        // Applies the initial query without triggering the text watcher and picks the matching
        // panel; if the Google client is not connected yet, this also runs again in onConnected.
        updateSearch(info.getQuery());

        // Voice input starts automatically only on first creation (savedInstanceState is null), so
        // recreating the activity does not relaunch the recognizer.
        if (canUseVoiceRecognition && savedInstanceState == null && info.isStartVoiceInput()) {
            startVoiceInput();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the typed text in info so the recreated activity restores it through loadInfo and
        // updateSearch.
        info.setQuery(searchBarEditText.getText().toString());
        outState.putBundle(KEY_SELECT_LOCATION_INFO, info.toBundle());
        super.onSaveInstanceState(outState);
    }

    private @NonNull
    SelectLocationInfo loadInfo(Intent intent, Bundle savedInstanceState) {
        // Saved state takes precedence over the intent; after recreation the saved bundle, with
        // its updated query, replaces the original launch info.
        return SelectLocationInfo
                .fromBundle(savedInstanceState == null
                        ? intent.getBundleExtra(KEY_SELECT_LOCATION_INFO)
                        : savedInstanceState.getBundle(KEY_SELECT_LOCATION_INFO));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so favorite and check events posted while
        // paused are not delivered; refreshSuggestions then requests favorites again.
        eventBus.register(this);
        refreshSuggestions();
    }

    @Override
    public void onPause() {
        // Drops queued search runners so they cannot run after the activity is paused, and stops
        // any running device location request.
        queuedGoogleRunners.clear();
        eventBus.unregister(this);
        deviceLocationFinder.stop();
        super.onPause();
    }

    /**
     * Does nothing when logged out; otherwise it updates the home location and recent history at
     * once, while favorites arrive later through GetAllFavoritesEvent.
     */
    private void refreshSuggestions() {
        if (!loginManager.isLoggedIn()) {
            return;
        }

        suggestionsAdapter.updateHomeLocationInCommuteItem(loadHomeLocation());
        suggestionsAdapter.updateRecentHistory(LocationSearchHistory
                .retrieveMostRecentHistory(locationSearchHistory.getHistory(), MAX_AMOUNT_RECENT_HISTORY));

        // Replacing the id makes any earlier getAll reply fail the id check in its event handler.
        getAllFavoritesCallId = favoriteApi.getAll();
    }

    /**
     * Null when no profile is stored.
     */
    private @Nullable
    SyvirelLocation loadHomeLocation() {
        SyvirelUserProfile profile = preferences.getProfile();
        return profile != null ? profile.getHomeLocation() : null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_VOICE_RECOGNIZATION:
                if (resultCode == Activity.RESULT_OK) {
                    // Only the first recognized string is used; an empty list leaves the search
                    // unchanged.
                    final ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (!matches.isEmpty()) {
                        updateSearch(matches.get(0));
                    }
                }

                break;

            case REQUEST_CODE_FAVORITE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The favorites screen returns the favorite as JSON under
                    // "KEY_SELECTED_FAVORITE"; Gson gives null for a missing extra, so nothing
                    // happens then.
                    SyvirelFavorite selected = gson.fromJson(data.getStringExtra("KEY_SELECTED_FAVORITE"), SyvirelFavorite.class);
                    if (selected != null) {
                        finishActivityAndReturn(selected);
                    }
                }

                break;

            case REQUEST_CODE_HISTORY:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Same flow as favorites, with a waypoint JSON under "KEY_SELECTED_WAYPOINT".
                    SyvirelWaypoint selected = gson.fromJson(data.getStringExtra("KEY_SELECTED_WAYPOINT"), SyvirelWaypoint.class);
                    if (selected != null) {
                        finishActivityAndReturn(selected);
                    }
                }

                break;

            // location settings dialog shown by the device location finder
            case DeviceLocationFinder.REQUEST_CODE_LOCATION_SETTINGS:
                // Only a confirmed settings change is forwarded to the finder; a cancellation is
                // ignored here.
                if (resultCode == Activity.RESULT_OK) {
                    deviceLocationFinder.onSettingsDialogHandled(resultCode);
                }
                break;

            case REQUEST_CODE_FINAL_ADJUST_ON_MAP:
                // A confirmed map pick ends this screen; if the map screen is cancelled, the
                // current text is run through updateSearch again, which hides the too-generic
                // panel and shows the list that matches the text.
                if (resultCode == Activity.RESULT_OK) {
                    SyvirelLocationWrapper fromMap = PickLocationOnMapActivity.readResult(gson, data);
                    if (fromMap != null) {
                        finishActivityAndReturn(fromMap);
                    }
                } else {
                    updateSearch(searchBarEditText.getText().toString());
                }

                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // location permission request issued by the device location finder
        if (requestCode == DeviceLocationFinder.REQUEST_CODE_LOCATION_PERMISSION) {
            // Tells the finder the permission flow ended; the grant results are not inspected
            // here.
            deviceLocationFinder.onPermissionCheckFinished();
        }
    }

    @Override
    public String getAnalyticsPageURL() {
        // For example, feature "home commute" gives "/selectlocation?feature=home%20commute"; an
        // empty or null feature gives "/selectlocation" alone.
        StringBuilder builder = new StringBuilder("/selectlocation");
        String feature = info.getAnalyticsFeature();

        if (!TextUtils.isEmpty(feature)) {
            builder.append("?feature=").append(Uri.encode(feature));
        }

        return builder.toString();
    }

    private void initRoot() {
        // Elevation is checked again after every layout change of the root, since the scroll
        // offsets it compares can change then.
        findViewById(R.id.select_location_root).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v,
                                       int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                refreshElevation();
            }
        });
    }

    private void initSearchBar() {
        searchBar = (CardView) findViewById(R.id.searchbar);
        searchBarEditText = (EditText) findViewById(R.id.select_location_searchbar_edit_text);
        if (searchBarEditText != null) {
            searchBarEditText.addTextChangedListener(textWatcher);
            searchBarEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The IME search action only hides the keyboard and consumes the event;
                    // filtering already happens on every text change.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        ViewUtil.hideKeyboard(SelectLocationActivity.this);
                        return true;
                    }

                    return false;
                }
            });
        }

        searchBarClearText = findViewById(R.id.select_location_searchbar_clear_text);
        searchBarClearText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing goes through updateSearch like any new query, which switches back to
                // the suggestions list.
                updateSearch("");
            }
        });

        searchBarVoice = findViewById(R.id.select_location_searchbar_voice);
        searchBarVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVoiceInput();
            }
        });
    }

    private void startVoiceInput() {
        // The recognizer's answer comes back in onActivityResult under
        // REQUEST_CODE_VOICE_RECOGNIZATION.
        startActivityForResult(voiceRecognitionUtil.getVoiceRecognitionIntent(), REQUEST_CODE_VOICE_RECOGNIZATION);
    }

    private void initRecyclerViews() {
        suggestionsRecyclerView = (RecyclerView) findViewById(R.id.suggestion_items);
        if (suggestionsRecyclerView != null) {
            suggestionsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            suggestionsAdapter = new SuggestionsAdapter(this);
            suggestionsRecyclerView.setAdapter(suggestionsAdapter);

            suggestionsRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Touching the suggestions hides the keyboard only when the search text is
                    // empty; returning false lets the list still scroll and handle clicks.
                    if (TextUtils.isEmpty(searchBarEditText.getText())) {
                        ViewUtil.hideKeyboard(SelectLocationActivity.this);
                    }
                    return false;
                }
            });

            suggestionsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    refreshElevation();
                }
            });
        }

        autoCompleteScrollView = (NestedScrollView) findViewById(R.id.auto_complete_scroll_view);

        RecyclerView autoCompleteRecyclerView = (RecyclerView) findViewById(R.id.auto_complete_items);
        if (autoCompleteRecyclerView != null) {
            autoCompleteRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Nested scrolling is off so the surrounding NestedScrollView does the scrolling;
            // refreshElevation therefore reads that scroll view's offset for this list.
            autoCompleteRecyclerView.setNestedScrollingEnabled(false);
            autoCompleteAdapter = new AutoCompleteAdapter(this, googleApiClientWrapper);
            autoCompleteRecyclerView.setAdapter(autoCompleteAdapter);
        }

        // Keeps the elevation in step with scrolling of the autocomplete results.
        autoCompleteScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                refreshElevation();
            }
        });

        tooGenericRoot = findViewById(R.id.too_generic);
        tooGenericHeader = (TextView) findViewById(R.id.too_generic_query_header);
        tooGenericButton = findViewById(R.id.too_generic_query_choose_on_map_button);
    }

    private void asyncCheckClickedResult(String placeId, String primaryText) {
        // Storing the id makes isCurrentlyLoading true, so refreshLoadingState shows the overlay
        // and disables the search inputs until the matching ResultEvent arrives.
        this.checkForTooGenericCallId = dataManager.enqueue(new PlaceTooGenericCheckerTask(placeId, primaryText));
        refreshLoadingState();
    }

    private void updateSearch(final String query) {
        // Runs once at once; when the Google client is not connected yet, the same runnable is
        // also queued so onConnected repeats it.
        Runnable runner = new Runnable() {
            @Override
            public void run() {
                updateSearchTextSilently(query);
                handleNewQuery(query);
            }
        };

        runner.run();

        if (!googleApiClientWrapper.isConnected()) {
            queuedGoogleRunners.add(runner);
        }
    }

    private void updateSearchTextSilently(String query) {
        // The watcher is detached during setText so this programmatic change does not call
        // handleNewQuery through it; the caller decides, and the button visibility the watcher
        // would have updated is refreshed by hand.
        searchBarEditText.removeTextChangedListener(textWatcher);
        setTextAndMoveCursorToEnd(query);
        searchBarEditText.addTextChangedListener(textWatcher);
        updateVoiceAndClearVisibility();
    }

    private void updateVoiceAndClearVisibility() {
        boolean nothingEntered = TextUtils.isEmpty(searchBarEditText.getText());
        searchBarClearText.setVisibility(nothingEntered ? View.GONE : View.VISIBLE);
        searchBarVoice.setVisibility(nothingEntered && canUseVoiceRecognition ? View.VISIBLE : View.GONE);
    }

    private void setTextAndMoveCursorToEnd(String query) {
        searchBarEditText.setText(query);
        // Puts the cursor at the end; for "Main St " (length 8) the selection becomes 8.
        searchBarEditText.setSelection(query.length());

    }

    /**
     * Runs for every edit of the search text, updating the clear and voice buttons and choosing
     * the panel again.
     */
    private final TextWatcher textWatcher = new SimpleTextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s != null) {
                updateVoiceAndClearVisibility();
                handleNewQuery(s);
            }


        }
    };

    private void handleNewQuery(CharSequence query) {
        // An empty query shows suggestions, and a non-empty one shows autocomplete; the
        // too-generic panel is always hidden, so any edit leaves that state.
        boolean queryPresent = query.length() > 0;

        suggestionsRecyclerView.setVisibility(queryPresent ? View.GONE : View.VISIBLE);
        autoCompleteScrollView.setVisibility(queryPresent ? View.VISIBLE : View.GONE);
        tooGenericRoot.setVisibility(View.GONE);

        if (queryPresent) {
            autoCompleteAdapter.getFilter().filter(query);
        } else {
            // With no query the suggestions are redrawn instead of filtered.
            suggestionsAdapter.notifyDataSetChanged();
        }

        refreshElevation();
        refreshLoadingState();
    }

    private void refreshElevation() {
        // Measures whichever list handleNewQuery made visible, by the same empty-text rule; at top
        // means an offset of 0. For example, empty text with suggestions scrolled 40px gives atTop
        // false, so the bar rises to 5dp.
        updateSearchBarElevation(TextUtils.isEmpty(searchBarEditText.getText())
                ? suggestionsRecyclerView.computeVerticalScrollOffset() == 0
                : autoCompleteScrollView.computeVerticalScrollOffset() == 0, true);
    }

    private void updateSearchBarElevation(boolean atTop, boolean animate) {
        // Animates only on a transition between raised and not raised; the flag is updated on
        // every call.
        if (atTop) {
            if (searchBarIsRaised) {
                AnimationUtil.updateCardElevation(searchBar, animate, elevationNotRaised);
            }
        } else {
            if (!searchBarIsRaised) {
                AnimationUtil.updateCardElevation(searchBar, animate, elevationRaised);
            }
        }

        searchBarIsRaised = !atTop;
    }

    private void handleTooGeneric(final PlaceTooGenericCheckerTask.Result result) {
        // Hides both lists so only the panel asking for a more specific address is visible.
        suggestionsRecyclerView.setVisibility(View.GONE);
        autoCompleteScrollView.setVisibility(View.GONE);
        tooGenericRoot.setVisibility(View.VISIBLE);
        refreshTooGenericContent(result);
        refreshLoadingState();
    }

    private void refreshTooGenericContent(final PlaceTooGenericCheckerTask.Result result) {
        // The result's title is inserted into a string resource that is rendered as HTML.
        tooGenericHeader.setText(Html.fromHtml(getString(R.string.select_location_too_generic_query_header, result.addressAttributes.title)));
        // The listener is replaced on each call so it always uses the coordinates of the latest
        // result.
        tooGenericButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtil.hideKeyboard(SelectLocationActivity.this);
                startActivityForResult(PickLocationOnMapActivity.createIntent(
                        SelectLocationActivity.this,
                        result.addressAttributes.lat,
                        result.addressAttributes.lng,
                        info.getAddressHint()
                ), REQUEST_CODE_FINAL_ADJUST_ON_MAP);
            }
        });
    }

    private void refreshLoadingState() {
        // Loading means only that the too-generic check is still running; while it runs, the text
        // field, clear and voice buttons are disabled.
        boolean isLoading = isCurrentlyLoading();
        loadingOverlayHelper.setLoading(isLoading);
        ViewUtil.setEnabled(!isLoading, searchBarEditText, searchBarClearText, searchBarVoice);
    }

    private void initLocationComponents() {
        // The wrapper gets a Provider so it can build the client when it needs to;
        // enableAutoManage ties the connection to this activity, which also serves as the failure
        // listener and connection callback.
        googleApiClientWrapper.init(new Provider<GoogleApiClient>() {
            @Override
            public GoogleApiClient get() {
               final SelectLocationActivity activity = SelectLocationActivity.this;
                return new GoogleApiClient.Builder(SelectLocationActivity.this)
                        .addApi(LocationServices.API)
                        .addApi(Places.GEO_DATA_API)
                        .addApi(Places.PLACE_DETECTION_API)
                        .enableAutoManage(activity, activity)
                        .addConnectionCallbacks(activity)
                        .build();
            }
        });

        // The finder gets the activity so its permission and settings requests come back through
        // onRequestPermissionsResult and onActivityResult here.
        deviceLocationFinder.setActivity(this, googleApiClientWrapper);
    }

    @Override
    public void onDeviceLocationRequestResult(@NonNull Location location) {
        // The device position opens the map screen for final adjustment, just like a specific
        // enough prediction.
        startActivityForResult(PickLocationOnMapActivity.createIntent(
                SelectLocationActivity.this,
                location.getLatitude(),
                location.getLongitude(),
                info.getAddressHint()
        ), REQUEST_CODE_FINAL_ADJUST_ON_MAP);
    }

    /**
     * Click handlers called from the adapters; each does nothing while the too-generic check is
     * running.
     */
    public void onCurrentLocationButtonClicked() {
        if (isCurrentlyLoading()) {
            return;
        }

        ViewUtil.hideKeyboard(this);
        deviceLocationFinder.requestDeviceLocation();
    }

    public void onShowAllFavoritesButtonClicked() {
        if (isCurrentlyLoading()) {
            return;
        }

        startActivityForResult(FavoritesActivity.createIntent(this), REQUEST_CODE_FAVORITE);
    }

    public void onShowAllHistoryButtonClicked() {
        if (isCurrentlyLoading()) {
            return;
        }

        startActivityForResult(AllHistoryActivity.createIntent(this), REQUEST_CODE_HISTORY);
    }

    public void onSuggestedLocationClicked(SyvirelLocation location) {
        if (isCurrentlyLoading()) {
            return;
        }

        // revive favorites and history but convert search/ commute waypoints
        if (location instanceof SyvirelWaypoint) {
            finishActivityAndReturn((SyvirelWaypoint) location);
        } else if (location instanceof SyvirelFavorite) {
            finishActivityAndReturn((SyvirelFavorite) location);
        } else {
            // Anything that is neither waypoint nor favorite is converted to a waypoint before it
            // is wrapped and returned.
            finishActivityAndReturn(SyvirelWaypoint.createFrom(location));
        }
    }

    public void onClickPredictionListItem(AutoCompleteListItem.PredictionItem predictionItem) {
        if (isCurrentlyLoading()) {
            return;
        }

        // Both placeId and primaryText must be non-empty; otherwise the click is ignored without
        // feedback.
        if (predictionItem != null && !TextUtils.isEmpty(predictionItem.placeId) && !TextUtils.isEmpty(predictionItem.primaryText)) {
            asyncCheckClickedResult(predictionItem.placeId.toString(), predictionItem.primaryText.toString());
        }
    }

    public void onEventMainThread(PlaceTooGenericCheckerTask.ResultEvent event) {
        // Only the reply to the latest check is handled; an error or an incomplete result falls
        // back to showing the normal panel for the current text.
        if (checkForTooGenericCallId != null && event != null && checkForTooGenericCallId.equals(event.getCallId())) {
            PlaceTooGenericCheckerTask.Result result = event.getData();
            final String text = searchBarEditText.getText().toString();

            if (event.isError() || shouldDiscard(result)) {
                handleNewQuery(text);
            } else {
                handleCheckedPlaceResult(result);
            }
        }

        // Runs for every event, matching or not, so the overlay and inputs reflect whether the
        // check is still running.
        refreshLoadingState();
    }

    private static boolean shouldDiscard(PlaceTooGenericCheckerTask.Result result) {
        // A result is incomplete when the result, its attributes, the address quality or the title
        // is null; a null title, for example, means discard.
        return result == null || result.addressAttributes == null || result.addressAttributes.addressQuality == null || result.addressAttributes.title == null;
    }

    public void onEventMainThread(FavoriteApi.GetAllFavoritesEvent event) {
        // Errors and replies to older requests are ignored, so the previously shown favorites
        // stay.
        if (!event.isError() && event.getCallId().equals(getAllFavoritesCallId)) {
            suggestionsAdapter.updateFavorites(event.getData());
        }
    }

    public void onEventMainThread(FavoriteApi.CreateFavoriteEvent event) {
        // When no create call has been made the field is null, and equals(null) is false, so the
        // event is dropped.
        if (!event.getCallId().equals(createFavoriteCallId)) {
            return;
        }

        handleFavoriteEvent(event);
    }

    public void onEventMainThread(FavoriteApi.DeleteFavoriteEvent event) {
        if (!event.getCallId().equals(deleteFavoriteCallId)) {
            return;
        }

        handleFavoriteEvent(event);
    }

    private void handleFavoriteEvent(SyvirelEvent<SyvirelFavorite> event) {
        // An error shows its message in a Snackbar only when a Throwable is attached; success
        // reloads the suggestions, including favorites.
        if (event.isError()) {
            final Throwable error = event.getError();
            if (error != null) {
                Snackbar.make(suggestionsRecyclerView, error.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        } else {
            refreshSuggestions();
        }
    }

    private void handleCheckedPlaceResult(PlaceTooGenericCheckerTask.Result result) {
        // okay, let's check it...
        if (result.addressAttributes.isTooGeneric()) {
            // nope, not good enough. let's ask for more concrete address
            updateSearchTextSilently(result.addressAttributes.title + " ");
            // The title plus a trailing space is set silently, so the watcher does not hide the
            // panel again; for example "Springfield" becomes "Springfield " and the keyboard opens
            // for the user to refine it.
            handleTooGeneric(result);
            ViewUtil.showKeyboard(this, searchBarEditText);
        } else {
            // yumm..looks good
            startActivityForResult(PickLocationOnMapActivity.createIntent(
                    SelectLocationActivity.this,
                    result.addressAttributes.lat,
                    result.addressAttributes.lng,
                    info.getAddressHint()
            ), REQUEST_CODE_FINAL_ADJUST_ON_MAP);
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Only tells the user; refreshLoadingState then updates the overlay and inputs.
        Snackbar.make(searchBarEditText, R.string.google_api_client_connection_failed, Snackbar.LENGTH_SHORT).show();
        refreshLoadingState();
    }

    private boolean isCurrentlyLoading() {
        return dataManager.stillRunning(checkForTooGenericCallId);
    }

    /**
     * These overloads wrap the result; a null result gives RESULT_CANCELED, with Gson writing
     * "null" as the extra.
     */
    private void finishActivityAndReturn(@Nullable SyvirelWaypoint result) {
        finishActivityAndReturn(result == null ? null : SyvirelLocationWrapper.wrap(result));
    }

    private void finishActivityAndReturn(@Nullable SyvirelFavorite result) {
        finishActivityAndReturn(result == null ? null : SyvirelLocationWrapper.wrap(result));
    }

    private void finishActivityAndReturn(@Nullable SyvirelLocationWrapper result) {
        this.setResult(result == null ? RESULT_CANCELED : RESULT_OK, new Intent()
                .putExtra(KEY_RESULT_LOCATION, gson.toJson(result)));
        this.finish();
    }

    /**
     * Counterpart of finishActivityAndReturn for callers; it parses the JSON extra back into a
     * SyvirelLocationWrapper.
     */
    public static SyvirelLocationWrapper readResult(Gson gson, Intent data) {
        return gson.fromJson(data.getStringExtra(SelectLocationActivity.KEY_RESULT_LOCATION), SyvirelLocationWrapper.class);
    }

    @Override
    public void onClickCreateFavorite(String name, SyvirelWaypoint origin) {
        ViewUtil.hideKeyboard(this);
        // Removes the waypoint from recent history and redraws the suggestions before the create
        // call; suggestions refresh again when the matching CreateFavoriteEvent succeeds.
        locationSearchHistory.removeFromRecentHistory(origin);
        refreshSuggestions();
        createFavorite(name, origin);
    }

    private void createFavorite(String input, @NonNull SyvirelWaypoint waypoint) {
        // The favorite is built from the waypoint, named with the user's input, and its call id is
        // kept for the event match.
        SyvirelFavorite create = waypoint.getAsFavorite();
        create.setName(input);
        createFavoriteCallId = favoriteApi.create(create);
    }

    @Override
    public void onClickDeleteFavorite(SyvirelFavorite favorite) {
        // Deletes by the favorite's full ident; the result is handled in the DeleteFavoriteEvent
        // handler.
        deleteFavoriteCallId = favoriteApi.delete(favorite.getFullIdent());
    }

    @Override
    public void onClickDeleteHistoryItem(SyvirelWaypoint waypoint) {
        // Works on the local search history only, then redraws the suggestions.
        locationSearchHistory.removeFromRecentHistory(waypoint);
        refreshSuggestions();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        while (!queuedGoogleRunners.isEmpty()) {
            // Each runnable is removed before it runs, so the queue drains front first in
            // insertion order.
            queuedGoogleRunners.remove(0).run();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Only logs; queued runners stay until the next connect or onPause.
        log.w("google service connection suspended: %s", cause);
    }
}
