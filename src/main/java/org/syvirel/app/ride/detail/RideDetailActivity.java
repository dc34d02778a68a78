/*
 * Shows one ride offer or search and handles the actions on it: share, edit, duplicate, return
 * trip, delete, navigation and live-position sharing. onCreate injects dependencies, sets up the
 * location client, attaches or reuses the presenter fragment, gives it the ride id from the intent
 * and then builds the views. onResume calls refreshViews, which redraws the list, the loading
 * overlay and the menu from presenter state. Dialog and bottom-sheet listeners pass user choices
 * back, so deleting a recurring ride goes through two dialogs before the presenter acts. Location
 * and permission results come back through DeviceLocationFinder and the permission callback and
 * are handed on to the presenter.
 */
package org.syvirel.app.ride.detail;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Provider;

import org.syvirel.analytics.Analytics;
import org.syvirel.app.Syvirel;
import org.syvirel.app.SyvirelActivity;
import org.syvirel.app.R;
import org.syvirel.app.deeplinking.DeepLink;
import org.syvirel.app.deeplinking.DeepLinkWithRideId;
import org.syvirel.app.html.HtmlViewerActivity;
import org.syvirel.app.liveposition.LivePositionAnalytics;
import org.syvirel.app.liveposition.offerer.DepartureIntentService;
import org.syvirel.app.liveposition.offerer.SendPositionService;
import org.syvirel.app.location.DeviceLocationFinder;
import org.syvirel.app.location.GoogleApiClientWrapper;
import org.syvirel.app.ride.CreateRideActivity;
import org.syvirel.app.ride.EditRideOfferActivity;
import org.syvirel.app.ride.EditRideSearchActivity;
import org.syvirel.app.ride.detail.navigation.SelectNavigationBottomSheet;
import org.syvirel.app.ride.dialog.ConfirmDeleteRideDialog;
import org.syvirel.app.ride.dialog.SelectUpdateBehaviorDialog;
import org.syvirel.app.ride.model.CreateRideInfo;
import org.syvirel.app.util.ActivityUtil;
import org.syvirel.app.util.FragmentUtils;
import org.syvirel.app.util.LoadingOverlayHelper;
import org.syvirel.app.util.ShareUtil;
import org.syvirel.base.data.SyvirelAlternative;
import org.syvirel.base.data.SyvirelRideBase;
import org.syvirel.base.data.SyvirelRideOffer;
import org.syvirel.base.data.SyvirelRideRecurringRule;
import org.syvirel.base.data.SyvirelRideWrapper;
import org.syvirel.base.data.SyvirelWaypoint;
import org.syvirel.base.data.types.SyvirelRideUpdateBehavior;
import org.syvirel.util.SyvirelTypedRideId;
import org.syvirel.util.Logger;
import org.syvirel.util.NavigationUtil;
import org.syvirel.util.PermissionUtil;
import org.syvirel.util.time.Duration;

/**
 * Detail screen for one ride offer or search. The ride is identified by the SyvirelTypedRideId in
 * the intent extras. Loaded state lives in RideDetailPresenter, which is kept as a tagged fragment
 * so it can be found again when the activity is recreated.
 */
public class RideDetailActivity extends SyvirelActivity
    implements ConfirmDeleteRideDialog.Listener, SelectUpdateBehaviorDialog.Listener,
               SelectNavigationBottomSheet.Listener,
               DeviceLocationFinder.Listener, GoogleApiClient.OnConnectionFailedListener {

  /**
   * Extra key for the ride id. onCreate throws if it is absent, so callers should build their
   * extras with createBundleForIntent.
   */
  private static final String KEY_TYPED_RIDE_ID = "KEY_TYPED_RIDE_ID";

  /**
   * Request code for the edit screen. When that screen returns RESULT_OK, onActivityResult
   * restarts this screen with the updated ride id.
   */
  private static final int REQUEST_CODE_EDIT = 10;

  @Inject Analytics analytics;
  @Inject Gson gson;
  @Inject LoadingOverlayHelper loadingOverlayHelper;
  @Inject PermissionUtil permissionUtil;
  @Inject ShareUtil shareUtil;
  @Inject GoogleApiClientWrapper googleApiClientWrapper;
  @Inject DeviceLocationFinder deviceLocationFinder;
  @Inject LivePositionAnalytics livePositionAnalytics;

  private final Logger log = Logger.get(getClass());

  private RecyclerView recyclerView;
  private RideDetailAdapter adapter;
  private Snackbar loadRideFailedSnackbar;
  /**
   * Owns the loaded ride, the loading flag and the live-position state. Menu, list and
   * navigation-button decisions all read from it rather than from fields here.
   */
  private RideDetailPresenter presenter;

  /**
   * @param ride syvirel id object for ride to view details
   */
  public static Intent createIntent(Context context, @NonNull SyvirelTypedRideId ride) {
    // Uses the same single-entry bundle as createDeepLink, so both routes reach onCreate with the
    // id under KEY_TYPED_RIDE_ID.
    return new Intent(context, RideDetailActivity.class).putExtras(createBundleForIntent(ride));
  }

  public static DeepLink createDeepLink(@NonNull SyvirelTypedRideId ride) {
    // The id goes to DeepLinkWithRideId twice: inside the bundle and also on its own.
    return new DeepLinkWithRideId(RideDetailActivity.class, createBundleForIntent(ride), ride);
  }

  @NonNull
  public static Bundle createBundleForIntent(@NonNull SyvirelTypedRideId ride) {
    // Capacity 1, because the bundle carries only the ride id.
    Bundle result = new Bundle(1);
    result.putParcelable(KEY_TYPED_RIDE_ID, ride);
    return result;
  }

  @Override
  protected void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection has to come first, because initLocationComponents just below uses the injected
    // wrapper and finder.
    Syvirel.getComponent().inject(this);
    setContentView(R.layout.ride_detail);
    ActivityUtil.setToolbar(this);
    initLocationComponents();

    Intent intent = getIntent();
    // Without an id the presenter has nothing to load, so a missing extra crashes creation instead
    // of showing an empty screen.
    if (!intent.hasExtra(KEY_TYPED_RIDE_ID)) {
      throw new IllegalArgumentException("ride id not given");
    }

    // Order matters here. The presenter must exist before loadArguments stores the id, and before
    // setTitle and initViews query it; initNavigationButton checks isOffer.
    initPresenter();
    loadArguments(intent, savedInstanceState);
    setTitle(presenter.getTitle());
    initViews();
  }

  private void initLocationComponents() {
    // The Provider leaves building the client to the wrapper. enableAutoManage ties connecting and
    // disconnecting to this activity's lifecycle and reports failures to onConnectionFailed.
    googleApiClientWrapper.init(new Provider<GoogleApiClient>() {
      @Override public GoogleApiClient get() {
        return new GoogleApiClient.Builder(RideDetailActivity.this)
            .addApi(LocationServices.API)
            .enableAutoManage(RideDetailActivity.this, RideDetailActivity.this)
            .build();
      }
    });
    deviceLocationFinder.setActivity(this, googleApiClientWrapper);
  }

  private void initPresenter() {
    FragmentManager fragmentManager = getSupportFragmentManager();
    // After recreation, the fragment manager already holds the tagged presenter, so the loaded
    // ride survives; only a first start adds a new one. The tag string must match in both calls.
    presenter = (RideDetailPresenter) fragmentManager.findFragmentByTag("ride_detail_presenter");
    if (presenter == null) {
      presenter = new RideDetailPresenter();
      fragmentManager.beginTransaction().add(presenter, "ride_detail_presenter").commit();
    }
  }

  private void loadArguments(@NonNull Intent intent, @Nullable Bundle savedInstanceState) {
    // The id is read from the intent on every creation. On recreation, a reused presenter is given
    // the same id again.
    SyvirelTypedRideId rideId = intent.getParcelableExtra(KEY_TYPED_RIDE_ID);
    presenter.setTypedRideId(rideId);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Redraws on each return to the foreground, so presenter state that changed while the screen
    // was hidden is shown.
    refreshViews();
  }

  @Override
  protected void onPause() {
    deviceLocationFinder.stop();
    super.onPause();
  }

  private void initViews() {
    loadingOverlayHelper.setView(findViewById(R.id.loading_progressbar));
    initRecyclerView();
    initNavigationButton();
  }

  private void initRecyclerView() {
    recyclerView = (RecyclerView) findViewById(R.id.matches_and_alternatives);
    if (recyclerView != null) {
      recyclerView.setLayoutManager(new LinearLayoutManager(this));
      adapter = new RideDetailAdapter(this);
      recyclerView.setAdapter(adapter);
    }
  }

  private void initNavigationButton() {
    View navigationFab = findViewById(R.id.ride_detail_start_navigation);
    // The navigation button is shown only for offers. This keeps the SyvirelRideOffer cast in
    // onStartNavigationPressed valid for taps on it.
    if (presenter.isOffer()) {
      navigationFab.setVisibility(View.VISIBLE);
      navigationFab.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onStartNavigationPressed();
        }
      });
    } else {
      navigationFab.setVisibility(View.GONE);
    }
  }

  void refreshViews() {
    // invalidateOptionsMenu makes the framework run onPrepareOptionsMenu again, so menu visibility
    // follows the presenter's current ride and live-position state.
    invalidateOptionsMenu();
    showLoading(presenter.isLoading());
    adapter.update(presenter.buildItems());
  }

  @Override
  public String getAnalyticsPageURL() {
    return (presenter.isOffer()) ? "/rides/rideoffer" : "/rides/ridesearch";
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.ride_detail, menu);
    return true;
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    SyvirelRideBase ride = presenter.getRide();
    // Until a ride is loaded, every item is hidden, share included.
    if (ride == null) {
      for (int i = 0; i < menu.size(); i++) {
        menu.getItem(i).setVisible(false);
      }
    } else {
      boolean isOwner = presenter.isUserOwner();
      menu.findItem(R.id.menu_share).setVisible(true);
      menu.findItem(R.id.menu_edit).setVisible(ride.isEditable());
      menu.findItem(R.id.menu_delete).setVisible(ride.isDiscardable());
      menu.findItem(R.id.menu_navigation)
          .setVisible(isOwner && presenter.isOffer() && ride.isActive());
      menu.findItem(R.id.menu_returntrip).setVisible(isOwner);
      menu.findItem(R.id.menu_duplicate).setVisible(isOwner);
      final MenuItem turnOnLiveNavigation = menu.findItem(R.id.menu_live_position_turn_on);
      final MenuItem turnOffLiveNavigation = menu.findItem(R.id.menu_live_position_turn_off);
      // The live-position items appear only when activation is allowed and navigation was started
      // once. Then exactly one of the pair is visible: for example, running true hides "turn on"
      // and shows "turn off".
      if (presenter.canActivateLiveNavigation() && presenter.wasLiveNavigationStartedOnce()) {
        final boolean livePositionRunning = presenter.isLivePositionRunning();
        turnOnLiveNavigation.setVisible(!livePositionRunning);
        turnOffLiveNavigation.setVisible(livePositionRunning);
      } else {
        turnOnLiveNavigation.setVisible(false);
        turnOffLiveNavigation.setVisible(false);
      }
    }
    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    switch (menuItem.getItemId()) {
      case R.id.menu_live_position_turn_on:
        presenter.onLivePositionButtonClick(true);
        return true;
      case R.id.menu_live_position_turn_off:
        presenter.onLivePositionButtonClick(false);
        return true;
      case R.id.menu_navigation:
        onStartNavigationPressed();
        return true;
      case R.id.menu_share:
        onMenuSharePressed();
        return true;
      case R.id.menu_edit:
        onMenuEditPressed();
        return true;
      case R.id.menu_returntrip:
        onMenuReturnTripPressed();
        return true;
      case R.id.menu_duplicate:
        onMenuDuplicatePressed();
        return true;
      case R.id.menu_delete:
        onMenuDeletePressed();
        return true;
      default:
        return super.onOptionsItemSelected(menuItem);
    }
  }

  private void onMenuEditPressed() {
    String rideId = presenter.getRideId();
    // Chooses the edit screen by ride kind. Only the plain id string is passed; restartActivity
    // rebuilds the typed id later.
    Intent intent = presenter.isOffer() ?
                    EditRideOfferActivity.createIntent(this, rideId) :
                    EditRideSearchActivity.createIntent(this, rideId);
    startActivityForResult(intent, REQUEST_CODE_EDIT);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Cancelled or failed results are dropped for both request codes, so a dismissed settings
    // dialog never reaches onSettingsDialogHandled.
    if (resultCode != RESULT_OK) {
      return;
    }
    switch (requestCode) {
      case REQUEST_CODE_EDIT:
        if (data != null) {
          // The screen is restarted with the returned id rather than refreshed, so the presenter
          // loads the ride under that id.
          String rideId = data.getStringExtra("KEY_UPDATED_RIDE_ID");
          restartActivity(rideId);
        }
        break;
      case DeviceLocationFinder.REQUEST_CODE_LOCATION_SETTINGS:
        deviceLocationFinder.onSettingsDialogHandled(resultCode);
        break;
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    switch (requestCode) {
      case DeviceLocationFinder.REQUEST_CODE_LOCATION_PERMISSION:
        // Analytics count a grant only when the permission is held now; the finder is told the
        // check finished either way.
        if (permissionUtil.hasLocationPermission()) {
          livePositionAnalytics.onLocationPermissionGranted();
        }
        deviceLocationFinder.onPermissionCheckFinished();
        break;
      // Any other request code is treated as a denial and shows the no-permission snackbar.
      default:
        showNoPermissionSnackbar();
        break;
    }
  }

  private void showNoPermissionSnackbar() {
    Snackbar.make(recyclerView, R.string.live_position_no_location_permission_granted,
            Snackbar.LENGTH_SHORT).show();
  }

  @Override
  public void onDeviceLocationRequestResult(@NonNull Location location) {
    // The location value itself is not used here. The presenter only learns that a fix succeeded,
    // and only while the permission is still held.
    if (permissionUtil.hasLocationPermission()) {
      presenter.onDeviceLocationSuccess();
    }
  }

  private void restartActivity(String rideId) {
    if (!TextUtils.isEmpty(rideId)) {
      // The new typed id keeps the current ride's kind, offer or search, as the presenter reports
      // it.
      SyvirelTypedRideId typedRideId =
          presenter.isOffer() ? SyvirelTypedRideId.fromOfferId(rideId)
                              : SyvirelTypedRideId.fromSearchId(rideId);
      // finish comes before startActivity, so this instance is replaced by the new one rather than
      // left underneath it.
      finish();
      startActivity(createIntent(this, typedRideId));
    }
  }

  private void onMenuSharePressed() {
    SyvirelRideBase ride = presenter.getRide();
    if (ride != null) {
      shareUtil.shareRide(this, ride, "unknown", "ride_detail", "test");
    }
  }

  private void onMenuDuplicatePressed() {
    SyvirelRideBase ride = presenter.getRide();
    if (ride != null) {
      // Differs from the return trip only in the third flag, false here and true there. The return
      // trip also sets neutral outbound text and hides the return option.
      SyvirelRideBase newRide = ride
          .cloneRideWithBasicData(false, presenter.isUserOwner(), false, true);
      startActivity(CreateRideActivity.createIntent(this,
                                                    CreateRideInfo.fromRide(newRide).build()));
    }
  }

  private void onMenuReturnTripPressed() {
    SyvirelRideBase ride = presenter.getRide();
    if (ride == null) {
      return;
    }
    SyvirelRideBase newRide = ride.cloneRideWithBasicData(false, presenter.isUserOwner(), true, true);
    startActivity(CreateRideActivity.createIntent(this, CreateRideInfo.fromRide(newRide)
        .outboundText(R.string.ride_time_neutral)
        .hideReturn()
        .build()));
  }

  private void onMenuDeletePressed() {
    SyvirelRideBase ride = presenter.getRide();
    if (ride == null) {
      return;
    }
    // For a recurring ride, SelectUpdateBehaviorDialog reports to onUpdateBehaviorSelected, which
    // opens the confirmation with the chosen behaviour. A single ride goes straight to
    // confirmation with a null behaviour.
    if (ride.isRecurring()) {
      // ask details how to delete recurring rides, then continue
      showDialog(SelectUpdateBehaviorDialog.newInstance(presenter.isOffer()));
    } else {
      // ask user for confirmation only
      showDeleteConfirmation(null);
    }
  }

  private void showDeleteConfirmation(@Nullable SyvirelRideUpdateBehavior updateBehavior) {
    FragmentUtils.showDialogFragment(this,
        ConfirmDeleteRideDialog.newInstance(presenter.getRideId(), presenter.isOffer(), updateBehavior));
  }

  void onStartNavigationPressed() {
    SyvirelRideBase ride = presenter.getRide();
    if (ride == null) {
      return;
    }
    // The menu entry that leads here is also visible only for offers, so the cast holds for both
    // callers.
    showDialog(SelectNavigationBottomSheet.newInstance(gson, (SyvirelRideOffer) ride));
  }

  void showLoading(boolean show) {
    loadingOverlayHelper.setLoading(show);
  }

  @Override
  public void onDeleteRideConfirmed(String rideId, boolean isOffer,
                                    @Nullable SyvirelRideUpdateBehavior updateBehavior) {
    // The presenter deletes the ride it holds, with the behaviour chosen for a recurring ride.
    presenter.deleteRide(updateBehavior);
  }

  @Override
  public void onUpdateBehaviorSelected(SyvirelRideUpdateBehavior behavior) {
    // second step to delete a recurring trip
    showDeleteConfirmation(behavior);
  }

  @Override
  public void onWaypointForNavigationChosen(@NonNull SyvirelWaypoint waypoint) {
    // Hands the chosen waypoint's coordinate and full text to Google navigation.
    NavigationUtil.startGoogleNavigation(this, waypoint.getCoordinate(), waypoint.getTextFull());
  }

  void onOfferShortRideClick() {
    analytics.trackEvent("RideShow", "V1-TryShortTrack", "Click");

    SyvirelRideOffer ride = new SyvirelRideOffer();
    // Builds a fresh empty offer whose departure is the current time plus DEFAULT_DATE_OFFSET, not
    // a copy of the shown ride.
    long departureTimestamp = System.currentTimeMillis() + SyvirelRideOffer.DEFAULT_DATE_OFFSET;
    ride.setDepartureDate(new Date(departureTimestamp));

    startCreateRideActivity(this, ride, "emptyrideshow-shortdistance");
  }

  void onOfferRecurringRideClick() {
    analytics.trackEvent("RideShow", "V2-TryRecurring", "Click");

    SyvirelRideBase ride = presenter.getRide();
    if (ride != null) {
      // Proposes a recurring version of the ride on screen; nothing happens if no ride is loaded.
      SyvirelRideBase recurringRide = asRecurringRide(gson, ride);
      startCreateRideActivity(this, recurringRide, "emptyrideshow-recurring");
    }
  }

  void onAlternativeClick(SyvirelAlternative alternative) {
    log.d("navigating to " + alternative.getTypeName());

    // "%s%s" simply appends the suffix, so a typeURL of "…?a=1" becomes "…?a=1&layout=webview".
    String contentUrl = String.format("%s%s", alternative.getTypeURL(), "&layout=webview");

    String analyticsTrackerURL =
        presenter.isOffer() ?
        "/rides/rideoffer/alternative/" + alternative.getType() :
        "/rides/ridesearch/alternative/" + alternative.getType();

    analytics.trackEvent("Alternatives", "ClickedOnList", alternative.getType());

    startActivity(new Intent(this, HtmlViewerActivity.class)
                      .putExtra("title", alternative.getTypeName())
                      .putExtra("content_url", contentUrl)
                      .putExtra("analytics_url", analyticsTrackerURL)
    );
  }

  RideDetailPresenter getPresenter() {
    return presenter;
  }

  private static void startCreateRideActivity(Context context, SyvirelRideBase ride,
                                              @Nullable String feature) {
    context.startActivity(
        CreateRideActivity.createIntent(context,
               CreateRideInfo.fromRide(ride).analyticsFeature(feature).build()));
  }

  private static SyvirelRideBase asRecurringRide(Gson gson, SyvirelRideBase ride) {
    SyvirelRideBase recurringRide = SyvirelRideWrapper.wrap(ride).cloneRide(gson);
    Date departureDate = recurringRide.getDepartureDate();
    Calendar calendar = Calendar.getInstance();
    // The calendar takes the departure time before the ride's date is moved. The recurring rule is
    // therefore built from the original departure, while the proposed ride departs
    // Duration.days(1) later.
    calendar.setTime(departureDate);
    recurringRide.setDepartureDate(new Date(departureDate.getTime() + Duration.days(1)));

    recurringRide.setRecurring(true);
    recurringRide.setRecurringRule(new SyvirelRideRecurringRule(calendar));
    return recurringRide;
  }

  void showSnackbarLoadRideFailed() {
    // Indefinite, so it stays until hideLoadRideSnackbar dismisses it; its retry action asks the
    // presenter to load again. The field keeps the instance so it can be dismissed.
    loadRideFailedSnackbar = Snackbar.make(recyclerView, R.string.ride_detail_error_loading,
                                           Snackbar.LENGTH_INDEFINITE);
    loadRideFailedSnackbar.setAction(R.string.try_again, new View.OnClickListener() {
      @Override public void onClick(View v) {
        presenter.loadRide();
      }
    });
    loadRideFailedSnackbar.show();
  }

  void hideLoadRideSnackbar() {
    // Cleared after dismissal, so repeated calls do nothing.
    if (loadRideFailedSnackbar != null) {
      loadRideFailedSnackbar.dismiss();
      loadRideFailedSnackbar = null;
    }
  }

  public void startSendingLivePosition(@NonNull SyvirelRideOffer ride) {
    livePositionAnalytics.onClickStartRideOfferFromActivity(ride);
    // The result comes back through onDeviceLocationRequestResult, which tells the presenter.
    deviceLocationFinder.requestDeviceLocation();
  }

  public void startLivePositionService(@NonNull String rideOfferId) {
    if (TextUtils.isEmpty(rideOfferId)) {
      return;
    }
    boolean hasPermission = permissionUtil.hasLocationPermission();
    boolean gpsProviderEnabled = DepartureIntentService.isGpsProviderEnabled(this);
    // Both the permission and GPS must be present. Otherwise it logs the three values and returns
    // without touching any service.
    if (!hasPermission | !gpsProviderEnabled) {
      log.w("not starting/stopping service, "
            + "rideOfferId=%s, hasLocationPermission=%s, gpsProviderEnabled=%s",
            rideOfferId, hasPermission, gpsProviderEnabled);
      return;
    }
    // A SendPositionService already running for this id is not started twice; otherwise the
    // departure service starts with its flag false.
    if (SendPositionService.isRunning(rideOfferId)) {
      log.w("live position service already running - not starting again");
    } else {
      startDepartureService(rideOfferId);
    }
  }

  public void stopLivePositionService(@NonNull String rideOfferId) {
    if (TextUtils.isEmpty(rideOfferId)) {
      return;
    }
    // Stopping targets SendPositionService for this id, not the DepartureIntentService that
    // starting launches.
    stopService(SendPositionService.createIntent(this, rideOfferId));
  }

  private void startDepartureService(@Nullable String rideOfferId) {
    if (TextUtils.isEmpty(rideOfferId)) {
      return;
    }
    startService(DepartureIntentService.createIntent(this, rideOfferId, false));
  }

  public void showLongToast(@StringRes int messageId) {
    Toast.makeText(this, messageId, Toast.LENGTH_LONG).show();
  }

  public void showShortSnackbar(@StringRes int messageId) {
    // Anchored to the toolbar, unlike the permission and load-failure snackbars, which use the
    // list.
    Snackbar.make(findViewById(R.id.toolbar), messageId, Snackbar.LENGTH_SHORT).show();
  }

  @Override public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    // Connection failures are only logged here.
    log.w("google connection failed: %s", connectionResult);
  }
}
