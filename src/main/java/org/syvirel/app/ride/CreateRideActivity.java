/*
 * Collects the input for new rides (start, destination, departure and return times, one-off or
 * recurring, offer and/or search) in a single CreateRideInfo and submits it as a background task.
 * onCreate loads that info from saved state, a deep link or the launch intent, binds the views and
 * fills them. From then on every listener and callback writes into info and calls refreshViews,
 * which redraws from info and recomputes which inputs are enabled. The task result arrives through
 * EventBus: success closes the screen and opens the dashboard, failure shows an error dialog. A
 * location helper may fill an empty start by reverse geocoding the device position.
 */
package org.syvirel.app.ride;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import org.syvirel.analytics.Analytics;
import org.syvirel.api.core.SyvirelDataManager;
import org.syvirel.app.Syvirel;
import org.syvirel.app.SyvirelActivity;
import org.syvirel.app.R;
import org.syvirel.app.profile.verification.MobilePhoneVerificationActivity;
import org.syvirel.app.dashboard.MainActivity;
import org.syvirel.app.liveposition.LivePositionAnalytics;
import org.syvirel.app.location.SelectLocationActivity;
import org.syvirel.app.location.SelectLocationInfo;
import org.syvirel.app.ride.dialog.ErrorCreatingRidesDialog;
import org.syvirel.app.ride.model.CreateRideInfo;
import org.syvirel.app.ride.model.RideCreationHistory;
import org.syvirel.app.ride.util.CreateRideInfoUtil;
import org.syvirel.app.ride.util.DeeplinkUriToRideInfoConverter;
import org.syvirel.app.ride.view.WeekdaysView;
import org.syvirel.app.util.ActivityUtil;
import org.syvirel.app.util.SyvirelPhoneNumberVerificationHelper;
import org.syvirel.app.util.LoadingOverlayHelper;
import org.syvirel.app.util.Notifications;
import org.syvirel.base.data.SyvirelLocationWrapper;
import org.syvirel.base.data.SyvirelWaypoint;
import org.syvirel.base.data.types.SyvirelRideType;
import org.syvirel.location.LocationHelper;
import org.syvirel.location.LocationUtil;
import org.syvirel.location.ReverseGeocodeTask;
import org.syvirel.login.LoginManager;
import org.syvirel.preferences.SyvirelSharedPreferences;
import org.syvirel.util.Logger;
import org.syvirel.util.PermissionUtil;
import org.syvirel.util.ViewUtil;
import org.syvirel.util.time.DateFormatUtils;
import org.syvirel.util.time.DatePickerFragment;
import org.syvirel.util.time.DateUtils;
import org.syvirel.util.time.TimePickerFragment;

public class CreateRideActivity extends SyvirelActivity implements DialogInterface.OnDismissListener, DatePickerFragment.Listener, TimePickerFragment.Listener, LocationHelper.Listener, ErrorCreatingRidesDialog.Listener, WeekdaysView.RideRecurringRuleChangedListener {

    /**
     * Request codes tell apart the results that reach onActivityResult,
     * onRequestPermissionsResult, onDateSet and onTimeSet. Several of these callbacks switch on
     * the same values, so each code must stay unique.
     */
    private static final int REQUEST_CODE_START = 1;
    private static final int REQUEST_CODE_DESTINATION = 2;
    private static final int REQUEST_CODE_DEPARTURE_DATE = 3;
    private static final int REQUEST_CODE_DEPARTURE_TIME = 4;
    private static final int REQUEST_CODE_RETURN_DATE = 5;
    private static final int REQUEST_CODE_RETURN_TIME = 6;
    private static final int REQUEST_CODE_OFFER_DETAILS = 7;
    private static final int REQUEST_CODE_SEARCH_DETAILS = 8;
    private static final int REQUEST_CODE_LOCATION_PERMISSION = 9;
    private static final int REQUEST_CODE_VERIFY_PHONE_NUMBER = 10;

    /**
     * Key for info's bundle in three places: the launch intent, the saved instance state and the
     * intent sent to the finish PendingIntent.
     */
    public static final String KEY_CREATE_RIDE_INFO = "KEY_CREATE_RIDE_INFO";

    /**
     * Used by isCurrentLocationSetToDestination. A device fix 150 m from the destination gives 150
     * < 200, so the start stays empty instead of being set almost on top of the destination.
     */
    private static final int MIN_DISTANCE_DIFFERENT_LOCATION_IN_METERS = 200;

    /**
     * The form's single source of truth. Listeners change it, refreshViews redraws from it, and
     * onSaveInstanceState stores it so edits survive recreation.
     */
    private CreateRideInfo info;

    private TextView start;
    private TextView destination;
    private ImageButton swap;
    private WeekdaysView weekdaysView;
    private View timeTypeSwitches;
    private RadioButton switchToSingular;
    private RadioButton switchToRecurring;
    private ImageView rideDepartIcon;
    private ImageView rideReturnIcon;
    private CheckBox offerCheckbox;
    private CheckBox searchCheckbox;
    private View offerDetails;
    private View searchDetails;
    private Button submit;
    private TextView departDate;
    private TextView departTime;
    private TextView returnDate;
    private TextView returnTime;
    private View returnClear;

    @Inject
    EventBus eventBus;
    @Inject
    SyvirelSharedPreferences preferences;
    @Inject
    Gson gson;
    @Inject
    SyvirelDataManager dataManager;
    @Inject
    LoadingOverlayHelper loadingOverlayHelper;
    @Inject
    LivePositionAnalytics livePositionAnalytics;
    @Inject
    LoginManager loginManager;
    @Inject
    Analytics analytics;
    @Inject
    LocationHelper locationHelper;
    @Inject
    PermissionUtil permissionUtil;

    private final Logger log = Logger.get(getClass());


    // region intent

    private static final String ACTION_NEW_OFFER = "org.syvirel.app.action.NEW_OFFER";
    /**
     * loadInfo checks these actions to force the ride type. They only apply when the launch is not
     * an ACTION_VIEW deep link.
     */
    private static final String ACTION_NEW_SEARCH = "org.syvirel.app.action.NEW_SEARCH";

    /**
     * Stores info as a bundle extra. loadInfo reads it back with CreateRideInfo.fromBundle when
     * there is no saved state.
     */
    public static Intent createIntent(Context context, CreateRideInfo info) {
        return new Intent(context, CreateRideActivity.class)
            .putExtra(KEY_CREATE_RIDE_INFO, info.toBundle());
    }

    // endregion


    // region activity lifecycle

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before any @Inject field is used, and the login check below is the
        // first such use.
        Syvirel.getComponent().inject(this);

        setContentView(R.layout.ride_create);
        ActivityUtil.setToolbar(this);

        // When not logged in, the screen finishes and returns before info is loaded, views are
        // bound or the location helper gets a listener.
        if (!loginManager.isLoggedIn()) {
            finish();
            return;
        }

        // When the return is hidden, any return date that came from the intent or saved state is
        // dropped. That way it is neither shown nor submitted.
        info = loadInfo(savedInstanceState);
        if (info.isHideReturn()) {
            info.setReturnDate(null);
        }

        loadingOverlayHelper.setView(findViewById(R.id.loading_progressbar));

        // initViews must run first because setDefaults writes into the views it looks up. Checking
        // a checkbox in setDefaults fires the shared checkbox listener, which writes the ride type
        // back into info and refreshes the views.
        initViews();
        setDefaults();

        // The listener is set before location is requested, so the first fix already reaches
        // onLocation.
        locationHelper.setListener(this);
        requestLocationOrPermissionIfAppropriate();

        // When opened from the notification, that notification is cancelled and the analytics
        // event is recorded with the Search ride type.
        if (info.isFromNotification()) {
            // dismiss the notification this screen was opened from
            NotificationManagerCompat.from(this).cancel(Notifications.ID_DRIVING_REGULARLY);
            livePositionAnalytics.onCreateRecurringRideFromNotification(SyvirelRideType.Search);
        }
    }

    /**
     * Does nothing when a start is already known. With permission it starts location updates
     * directly. Without it, the permission is requested only if preferences report it was never
     * requested before; otherwise the start stays empty until the user picks one.
     */
    private void requestLocationOrPermissionIfAppropriate() {
        if (info.getStart() != null) {
            return;
        }

        if (permissionUtil.hasLocationPermission()) {
            onLocationPermissionGranted();
        } else if (!preferences.isLocationPermissionRequestedOnce()) {
            permissionUtil.requestLocationPermission(this, REQUEST_CODE_LOCATION_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Decides from permissionUtil's current state rather than from grantResults. A denial
        // therefore changes nothing.
        if (requestCode == REQUEST_CODE_LOCATION_PERMISSION && permissionUtil.hasLocationPermission()) {
            onLocationPermissionGranted();
        }
    }

    /**
     * Order of precedence: saved state wins. Next comes an ACTION_VIEW deep link, converted from
     * the URI with extras ignored. Otherwise the extra bundle is used, and the action may override
     * its ride type. Example: an extra with offer_only plus ACTION_NEW_SEARCH yields search_only.
     */
    @NonNull
    private CreateRideInfo loadInfo(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Intent intent = getIntent();

            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                Uri data = intent.getData();
                return DeeplinkUriToRideInfoConverter.convert(data);
            }

            CreateRideInfo info = CreateRideInfo.fromBundle(intent.getBundleExtra(KEY_CREATE_RIDE_INFO));

            String action = intent.getAction();
            // Intents built by createIntent carry no action, so this guard skips the action check
            // for them.
            if (!TextUtils.isEmpty(action)) {
                if (action.equals(ACTION_NEW_OFFER)) {
                    info.setRideType(CreateRideInfo.RideType.offer_only);
                } else if (action.equals(ACTION_NEW_SEARCH)) {
                    info.setRideType(CreateRideInfo.RideType.search_only);
                }
            }

            return info;
        }

        return CreateRideInfo.fromBundle(savedInstanceState.getBundle(KEY_CREATE_RIDE_INFO));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving info here makes loadInfo restore the user's edits after recreation instead of
        // re-reading the original intent.
        outState.putBundle(KEY_CREATE_RIDE_INFO, info.toBundle());
    }

    @Override
    protected void onDestroy() {
        // Releases the location helper before the activity is torn down.
        locationHelper.destroy();
        super.onDestroy();
    }

    // endregion


    // region ui setup

    private void initViews() {
        // Looks up every view and wires its listener. Each listener either changes info and
        // refreshes, or opens a picker or screen whose result comes back through a callback.
        start = (TextView) findViewById(R.id.start);
        destination = (TextView) findViewById(R.id.destination);
        swap = (ImageButton) findViewById(R.id.swap);

        weekdaysView = (WeekdaysView) findViewById(R.id.weekdays_view);
        weekdaysView.setRideRecurringRuleChangedListener(this);

        timeTypeSwitches = findViewById(R.id.time_type_switches);
        switchToSingular = (RadioButton) findViewById(R.id.switch_to_singular);
        switchToRecurring = (RadioButton) findViewById(R.id.switch_to_recurring);
        rideDepartIcon = (ImageView) findViewById(R.id.ride_depart_icon);
        rideReturnIcon = (ImageView) findViewById(R.id.ride_return_icon);

        offerCheckbox = (CheckBox) findViewById(R.id.offer_checkbox);
        searchCheckbox = (CheckBox) findViewById(R.id.search_checkbox);
        offerDetails = findViewById(R.id.offer_details);
        searchDetails = findViewById(R.id.search_details);

        submit = (Button) findViewById(R.id.submit);

        departDate = (TextView) findViewById(R.id.ride_depart_date);
        departTime = (TextView) findViewById(R.id.ride_depart_time);
        TextView departLabel = (TextView) findViewById(R.id.ride_depart_label);
        View returnContainer = findViewById(R.id.return_container);
        returnDate = (TextView) findViewById(R.id.ride_return_date);
        returnTime = (TextView) findViewById(R.id.ride_return_time);
        returnClear = findViewById(R.id.ride_return_clear);
        loadingOverlayHelper.setView(findViewById(R.id.loading_progressbar));

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLocationForStart();
            }
        });

        destination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLocationForDestination();
            }
        });

        // Swaps start and destination in info, nulls included. The refresh then redraws both texts
        // and re-runs the route-length check.
        swap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SyvirelLocationWrapper temp = info.getStart();
                info.setStart(info.getDestination());
                info.setDestination(temp);
                refreshViews();
            }
        });

        switchToSingular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSingular();
            }
        });

        switchToRecurring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRecurring();
            }
        });

        offerDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickOfferDetails();
            }
        });

        searchDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSearchDetails();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSubmit();
            }
        });

        // Both checkboxes share one listener. The ride type is recomputed from both states on
        // every change, so the order of toggling does not matter.
        CompoundButton.OnCheckedChangeListener offerSearchListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setRideTypeFromCheckboxes();
                refreshViews();
            }
        };
        offerCheckbox.setOnCheckedChangeListener(offerSearchListener);
        searchCheckbox.setOnCheckedChangeListener(offerSearchListener);

        departDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerFragment fragment = new DatePickerFragment();
                // The picker starts at the current departure date. The chosen value comes back
                // through onDateSet with REQUEST_CODE_DEPARTURE_DATE.
                fragment.setArguments(DatePickerFragment.createArguments(info.getDepartureDate(), true, REQUEST_CODE_DEPARTURE_DATE));
                showDialog(fragment);
            }
        });

        departTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerFragment fragment = new TimePickerFragment();
                fragment.setArguments(TimePickerFragment.createArguments(info.getDepartureDate(), REQUEST_CODE_DEPARTURE_TIME));
                showDialog(fragment);
            }
        });

        departLabel.setText(info.getOutboundText());

        // With the return hidden, the container is gone and no return listeners are attached, so
        // the return pickers can never be opened.
        if (info.isHideReturn()) {
            returnContainer.setVisibility(View.GONE);
        } else {
            returnDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DatePickerFragment fragment = new DatePickerFragment();
                    // The picker starts from findBestReturnDate, not from the raw return date, so
                    // an unset return still gets a sensible starting value.
                    Date bestReturnDate = findBestReturnDate(info);
                    fragment.setArguments(DatePickerFragment.createArguments(bestReturnDate, true, REQUEST_CODE_RETURN_DATE));
                    showDialog(fragment);
                }
            });

            returnTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TimePickerFragment fragment = new TimePickerFragment();
                    Date bestReturnDate = findBestReturnDate(info);
                    fragment.setArguments(TimePickerFragment.createArguments(bestReturnDate, REQUEST_CODE_RETURN_TIME));
                    showDialog(fragment);
                }
            });

            returnClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing sets the return date to null. The refresh then shows the
                    // placeholder labels and hides this clear button.
                    info.setReturnDate(null);
                    refreshViews();
                }
            });
        }
    }

    /**
     * Chooses the first value shown in the return pickers: the existing return date if set,
     * otherwise departure plus two hours, otherwise null. Example: departure 18:00 with no return
     * gives 20:00.
     */
    @Nullable
    private static Date findBestReturnDate(@NonNull CreateRideInfo info) {
        Date returnDate = info.getReturnDate();

        if (returnDate != null) {
            return returnDate;
        }

        Date departureDate = info.getDepartureDate();

        if (departureDate != null) {
            return addHours(departureDate, 2);
        }

        return null;
    }

    /**
     * Calendar.add with HOUR carries over into the next day and uses the default time zone.
     * Example: 23:30 plus 2 hours gives 01:30 the next day.
     */
    private static Date addHours(@NonNull Date departureDate, int hours) {
        Calendar call = Calendar.getInstance();
        call.setTime(departureDate);
        call.add(Calendar.HOUR, hours);
        return call.getTime();
    }

    /**
     * Maps the two checkbox states to a ride type. Both checked gives search_and_offer, neither
     * gives none, and exactly one gives the matching single type.
     */
    private void setRideTypeFromCheckboxes() {
        boolean offerChecked = offerCheckbox.isChecked();
        boolean searchChecked = searchCheckbox.isChecked();

        CreateRideInfo.RideType rideType;
        if (offerChecked && searchChecked) {
            rideType = CreateRideInfo.RideType.search_and_offer;
        } else if (!offerChecked && !searchChecked) {
            rideType = CreateRideInfo.RideType.none;
        } else if (offerChecked) {
            rideType = CreateRideInfo.RideType.offer_only;
        } else {
            rideType = CreateRideInfo.RideType.search_only;
        }
        info.setRideType(rideType);
    }

    private void setDefaults() {
        // Pushes the loaded time type, ride type and texts into the freshly bound views.
        updateTimeType();
        updateRideType();
        updateTexts();
    }

    private void updateTimeType() {
        // Any time type other than recurring is shown as singular.
        switch (info.getTimeType()) {
            case recurring:
                switchToRecurring();
                break;
            case singular:
            default:
                switchToSingular();
        }
    }

    private void updateRideType() {
        // For none, no case matches, so the checkboxes keep their state from the layout.
        switch (info.getRideType()) {
            case offer_only:
                updateOfferSearch(true, false);
                break;
            case search_only:
                updateOfferSearch(false, true);
                break;
            case search_and_offer:
                updateOfferSearch(true, true);
                break;
        }
    }

    private void updateOfferSearch(boolean offer, boolean search) {
        offerCheckbox.setChecked(offer);
        searchCheckbox.setChecked(search);
    }

    private void updateTexts() {
        // Hints and the button text come from resource ids held in info. refreshSubmit may later
        // replace the generic button text.
        start.setHint(info.getStartHint());
        destination.setHint(info.getDestinationHint());
        submit.setText(info.getSubmitButtonText());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws whenever the screen comes back, for example after a picker activity. This also
        // shows the loading state if a creation task is still running.
        refreshViews();
    }

    // endregion


    // region ui behaviour

    private void onClickSingular() {
        // Acts only when the type actually changes. It updates info and the visibility of the time
        // inputs, but does not run a full refresh.
        if (info.getTimeType() != CreateRideInfo.TimeType.singular) {
            info.setTimeType(CreateRideInfo.TimeType.singular);
            switchToSingular();
        }
    }

    private void onClickRecurring() {
        if (info.getTimeType() != CreateRideInfo.TimeType.recurring) {
            info.setTimeType(CreateRideInfo.TimeType.recurring);
            switchToRecurring();
        }
    }

    private void onClickOfferDetails() {
        // Hands the current offer details to the details screen. The edited version returns in
        // onActivityResult under REQUEST_CODE_OFFER_DETAILS.
        startActivityForResult(OfferDetailsActivity.createIntent(this, info.getOfferDetails()), REQUEST_CODE_OFFER_DETAILS);
    }

    private void onClickSearchDetails() {
        startActivityForResult(SearchDetailsActivity.createIntent(this, info.getSearchDetails()), REQUEST_CODE_SEARCH_DETAILS);
    }

    private void handleSubmit() {
        // A true result from the phone check ends the submission here. onActivityResult calls
        // handleSubmit again once verification returns RESULT_CODE_VERIFIED.
        if (updateMobilePhoneNumberIfNecessary()) {
            return;
        }

        // Only recurring rides have their dates moved forward before submitting. Singular dates
        // are sent exactly as picked.
        if (info.isRecurring()) {
            changeDatesToNextPossibleTime();
        }

        // The task runs in dataManager and reports back through onEventMainThread.
        // showOrHideLoadingUi then sees it running and locks the whole form.
        CreateMultipleRidesTask task = new CreateMultipleRidesTask(info);
        dataManager.enqueue(task);
        showOrHideLoadingUi();
    }

    private void changeDatesToNextPossibleTime() {
        // Both dates go through DateUtils.nextFutureDaytime, so a recurring ride is submitted with
        // dates derived from its times rather than from the hidden date fields.
        info.setDepartureDate(DateUtils.nextFutureDaytime(info.getDepartureDate()));
        info.setReturnDate(DateUtils.nextFutureDaytime(info.getReturnDate()));
    }

    private void switchToSingular() {
        // Singular mode hides the weekday picker, shows the date fields and uses calendar icons.
        // Enable states are then reapplied with the current running state.
        weekdaysView.setVisibility(View.GONE);
        rideDepartIcon.setImageResource(R.drawable.ic_insert_invitation_black_24dp);
        rideReturnIcon.setImageResource(R.drawable.ic_insert_invitation_black_24dp);

        ViewUtil.setVisible(View.VISIBLE, departDate, returnDate);
        enableViews(getTasksStillRunning());
    }

    private void switchToRecurring() {
        // Recurring mode shows the weekday picker and hides the date fields, leaving only the time
        // fields. The icons switch to clock icons.
        weekdaysView.setVisibility(View.VISIBLE);
        rideDepartIcon.setImageResource(R.drawable.ic_schedule_black_24dp);
        rideReturnIcon.setImageResource(R.drawable.ic_schedule_black_24dp);

        ViewUtil.setVisible(View.GONE, departDate, returnDate);
        enableViews(getTasksStillRunning());
    }

    private void refreshViews() {
        // While a creation task runs, showOrHideLoadingUi has already shown the overlay and
        // disabled everything, so the redraw is skipped. Otherwise each section is redrawn, and
        // enableViews runs last so enable states match the updated info.
        if (showOrHideLoadingUi()) {
            return;
        }

        refreshTimeTypeSwitches();
        refreshDetails();
        refreshStartDestination();
        refreshDates();
        refreshWeekdays();
        refreshSubmit();

        enableViews(getTasksStillRunning());
    }

    private void refreshTimeTypeSwitches() {
        // Both radio buttons are set explicitly, so the checked state follows info even after
        // restore or a programmatic change.
        timeTypeSwitches.setVisibility(info.isHideTimeTypeSwitches() ? View.GONE : View.VISIBLE);

        switch (info.getTimeType()) {
            case recurring:
                switchToSingular.setChecked(false);
                switchToRecurring.setChecked(true);
                break;

            case singular:
            default:
                switchToSingular.setChecked(true);
                switchToRecurring.setChecked(false);
                break;
        }
    }

    private void refreshWeekdays() {
        weekdaysView.setRecurringRule(info.getRecurringRule());
    }

    private void refreshDates() {
        // A null date shows the placeholder date and time labels instead of formatted text.
        setDateTexts(this, info.getDepartureDate(), departDate, departTime);
        setDateTexts(this, info.getReturnDate(), returnDate, returnTime);
        returnClear.setVisibility(info.getReturnDate() == null ? View.GONE : View.VISIBLE);
    }

    private void refreshStartDestination() {
        SyvirelLocationWrapper start = info.getStart();
        SyvirelLocationWrapper destination = info.getDestination();

        // A missing location shows as an empty string. The distance check runs after the texts are
        // set.
        String startText = start == null ? "" : start.getAsWaypoint().getTextFull();
        String destinationText = destination == null ? "" : destination.getAsWaypoint().getTextFull();
        this.start.setText(startText);
        this.destination.setText(destinationText);

        showOrHideDistanceTooShort(start, destination);
    }

    private void refreshDetails() {
        enableCheckboxes(getTasksStillRunning());
        enableDetails(getTasksStillRunning());
    }

    private void refreshSubmit() {
        // Only the generic ride_submit text is specialised by ride type; custom text supplied
        // through info is kept. Example: generic text with search_only becomes ride_submit_search,
        // while none keeps the generic text.
        int submitTextRes = info.getSubmitButtonText();
        boolean defaultSubmitText = submitTextRes == R.string.ride_submit;
        if (defaultSubmitText) {
            switch (info.getRideType()) {
                case offer_only:
                    submitTextRes = R.string.ride_submit_offer;
                    break;
                case search_only:
                    submitTextRes = R.string.ride_submit_search;
                    break;
                case search_and_offer:
                    submitTextRes = R.string.ride_submit_search_and_offer;
                    break;
                case none:
                    break;
            }
        }
        submit.setText(submitTextRes);
        enableSubmit(getTasksStillRunning());
    }

    private static void setDateTexts(Context context, Date date, TextView dateView, TextView timeView) {
        if (date == null) {
            dateView.setText(R.string.ride_date_label);
            timeView.setText(R.string.ride_time_label);
        } else {
            dateView.setText(DateFormatUtils.textDateShort(context, date));
            timeView.setText(DateFormatUtils.textDaytime(context, date));
        }
    }

    // endregion


    // region calculations

    private boolean canCreateRides() {
        // Submission is allowed only when both locations are set, at least one checkbox is
        // checked, CreateRideInfoUtil finds the time fields complete for the current mode, and the
        // route is long enough. The checkboxes are read directly; the shared listener keeps info's
        // ride type in step with them.
        SyvirelLocationWrapper start = info.getStart();
        SyvirelLocationWrapper destination = info.getDestination();

        if (start == null || destination == null) {
            return false;
        }

        return atLeastOneChecked()
            && CreateRideInfoUtil.isSingularOrRecurringSufficientlySet(info)
            && CreateRideInfoUtil.isRouteLongEnough(start.getLocation(), destination.getLocation());
    }

    private boolean atLeastOneChecked() {
        return offerCheckbox.isChecked() || searchCheckbox.isChecked();
    }

    // endregion


    // region helper

    private void selectLocationForStart() {
        // Opens the location search seeded with the current start and its hint. The pick returns
        // in onActivityResult under REQUEST_CODE_START.
        SyvirelLocationWrapper start = info.getStart();
        SelectLocationInfo locationInfo = SelectLocationInfo.builder().query(start).addressHint(info.getStartHint()).build();
        startActivityForResult(SelectLocationActivity.createIntent(this, locationInfo), REQUEST_CODE_START);
    }

    private void selectLocationForDestination() {
        SyvirelLocationWrapper destination = info.getDestination();
        SelectLocationInfo locationInfo = SelectLocationInfo.builder().query(destination).addressHint(info.getDestinationHint()).build();
        startActivityForResult(SelectLocationActivity.createIntent(this, locationInfo), REQUEST_CODE_DESTINATION);
    }

    private boolean updateMobilePhoneNumberIfNecessary() {
        // A true result means submission must stop and wait for the verification result.
        return SyvirelPhoneNumberVerificationHelper.updateMobilePhoneNumberIfNecessary(this, REQUEST_CODE_VERIFY_PHONE_NUMBER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results that are RESULT_OK and carry data update info. The phone-verification
        // branch runs only when that first condition fails. refreshViews runs at the end in every
        // case, so cancelled picks still redraw.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CODE_START:
                    info.setStart(SelectLocationActivity.readResult(gson, data));
                    break;
                case REQUEST_CODE_DESTINATION:
                    info.setDestination(SelectLocationActivity.readResult(gson, data));
                    break;
                case REQUEST_CODE_OFFER_DETAILS:
                    info.setOfferDetails(OfferDetailsFragment.fromIntent(data));
                    break;
                case REQUEST_CODE_SEARCH_DETAILS:
                    info.setSearchDetails(SearchDetailsFragment.fromIntent(data));
                    break;
                case REQUEST_CODE_LOCATION_PERMISSION:
                    onLocationPermissionGranted();
                    break;
            }
        } else if (requestCode == REQUEST_CODE_VERIFY_PHONE_NUMBER) {
            // The helper always gets the result and the stored profile. Submission resumes only
            // when the result is RESULT_CODE_VERIFIED.
            SyvirelPhoneNumberVerificationHelper.handleMobilePhoneNumberUpdateFinished(resultCode, data, preferences.getProfile());
            if (resultCode == MobilePhoneVerificationActivity.RESULT_CODE_VERIFIED) {
                handleSubmit();
            }
        }

        refreshViews();
    }

    private void onLocationPermissionGranted() {
        locationHelper.start();
    }

    @Override
    public String getAnalyticsPageURL() {
        // The page URL is the fixed path plus a feature suffix that CreateRideAnalytics derives
        // from the current info.
        return "/ride/create" + CreateRideAnalytics.getFeature(info);
    }

    // endregion


    // region dialogs

    @Override
    public void onDateSet(int requestCode, int year, int monthOfYear, int dayOfMonth) {
        // The request code picks which date to change. The current value and the picked year,
        // month and day go to DatePickerFragment.getModifiedDate. Unknown codes change nothing,
        // but the views are still refreshed.
        switch (requestCode) {
            case REQUEST_CODE_DEPARTURE_DATE:
                info.setDepartureDate(DatePickerFragment.getModifiedDate(info.getDepartureDate(), year, monthOfYear, dayOfMonth));
                break;
            case REQUEST_CODE_RETURN_DATE:
                info.setReturnDate(DatePickerFragment.getModifiedDate(info.getReturnDate(), year, monthOfYear, dayOfMonth));
                break;
        }
        refreshViews();
    }

    @Override
    public void onTimeSet(int requestCode, int hourOfDay, int minute) {
        // Works the same way for times: the picked hour and minute are applied through
        // TimePickerFragment.getModifiedDate to whichever date the request code selects.
        switch (requestCode) {
            case REQUEST_CODE_DEPARTURE_TIME:
                Date departureDate = TimePickerFragment.getModifiedDate(info.getDepartureDate(), hourOfDay, minute);
                info.setDepartureDate(departureDate);
                break;
            case REQUEST_CODE_RETURN_TIME:
                Date returnDate = TimePickerFragment.getModifiedDate(info.getReturnDate(), hourOfDay, minute);
                info.setReturnDate(returnDate);
                break;
        }
        refreshViews();
    }

    @Override
    public void onErrorDialogDiscardClicked() {
        // Discarding leaves the screen without opening the dashboard. executeOnFinish still runs,
        // so the caller's PendingIntent is still notified.
        finishAndStartDashboard(false);
    }

    private void finishAndStartDashboard(boolean showNewItem) {
        // The screen finishes in both cases. Only on success does it open the dashboard at the
        // first date that was created successfully; executeOnFinish always runs afterwards.
        finish();
        if (showNewItem) {
            MainActivity.startAndReorderToFront(this, info.getRideCreationHistory().getFirstSuccessfulDate());
        }
        executeOnFinish();
    }

    private void executeOnFinish() {
        // Sends the caller's PendingIntent with RESULT_OK if the history shows at least one
        // created ride, otherwise RESULT_CANCELED. The extra carries the final info, including
        // that history. A cancelled PendingIntent is only logged.
        final PendingIntent executeOnFinish = info.getExecuteOnFinish();
        if (executeOnFinish != null) {
            final int resultCode = info.getRideCreationHistory().isAtLeastOneCreated() ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
            final Intent intent = new Intent().putExtra(KEY_CREATE_RIDE_INFO, info.toBundle());
            try {
                executeOnFinish.send(this, resultCode, intent);
            } catch (PendingIntent.CanceledException e) {
                log.w(e, "could not execute pending intent");
            }
        }
    }

    @Override
    public void onErrorDialogAdaptClicked() {
        // Re-enables the form under the error-state rules, so only the parts that still need
        // creating become editable again.
        enableViews(getTasksStillRunning());
    }

    @Override
    public void onRideRecurringRuleChanged() {
        // A weekday change can change whether canCreateRides passes, so only the submit button is
        // updated.
        refreshSubmit();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Any dismissal of the error dialog is treated like pressing adapt.
        if (dialog instanceof ErrorCreatingRidesDialog) {
            onErrorDialogAdaptClicked();
        }
    }

    // endregion


    // region location changed

    @Override
    public void onLocation(@NonNull Location location) {
        // Interim and final fixes both go through the same start-filling path.
        replaceEmptyStartWaypoint(location);
    }

    @Override
    public void onFinalLocation(@Nullable Location location, boolean permissionGranted) {
        replaceEmptyStartWaypoint(location);
    }

    @Override
    public void onLocationUpdateFailed(String errorMessage) {
    }

    private void replaceEmptyStartWaypoint(@Nullable Location location) {
        // Skipped when there is no fix, when a start is already chosen, or when the fix lies
        // within 200 m of the destination.
        if (location == null || info.getStart() != null || isCurrentLocationSetToDestination(location, info)) {
            return;
        }

        new ReverseGeocodeTask(LocationUtil.getLatLng(location)) {
            @Override
            protected void onPostExecute(Address address) {
                super.onPostExecute(address);

                // Geocoding finishes later, and the user may have picked a start in the meantime,
                // so the empty start is checked again before it is overwritten.
                if (info.getStart() == null) {
                    SyvirelWaypoint waypoint = LocationUtil.convertToWaypoint(address);
                    info.setStart(SyvirelLocationWrapper.wrap(waypoint));
                    refreshStartDestination();
                    refreshSubmit();
                }
            }
        }.execute();
    }

    private static boolean isCurrentLocationSetToDestination(@NonNull Location location, @NonNull CreateRideInfo info) {
        final SyvirelLocationWrapper destination = info.getDestination();

        if (destination == null) {
            return false;
        }

        // Returns false when there is no destination or its coordinate cannot be turned into a
        // Location. Otherwise it returns true when the fix is closer than the threshold.
        final Location destinationLocation = LocationUtil.getLocation(destination.getLocation().getCoordinate());
        if (destinationLocation == null) {
            return false;
        }

        return destinationLocation.distanceTo(location) < MIN_DISTANCE_DIFFERENT_LOCATION_IN_METERS;
    }

    // endregion


    // region show error

    private void showOrHideDistanceTooShort(SyvirelLocationWrapper startLocation, SyvirelLocationWrapper destinationLocation) {
        // Applies only when both ends are set and CreateRideInfoUtil reports the route as too
        // short. In that case both fields get red borders and a snackbar appears; otherwise the
        // borders are cleared. Because this runs on every refresh, the snackbar reappears while
        // the route stays short.
        if (startLocation != null && destinationLocation != null && !CreateRideInfoUtil.isRouteLongEnough(startLocation.getLocation(), destinationLocation.getLocation())) {
            start.setBackgroundResource(R.drawable.red_border);
            destination.setBackgroundResource(R.drawable.red_border);
            Snackbar.make(submit, R.string.ride_error_route_too_short, Snackbar.LENGTH_LONG).show();
        } else {
            int transparent = getResources().getColor(R.color.transparent);
            start.setBackgroundColor(transparent);
            destination.setBackgroundColor(transparent);
        }
    }

    // endregion


    // region eventbus exec

    /**
     * @return true if loading UI is shown
     */
    private boolean showOrHideLoadingUi() {
        // Reads the running state, applies it to the overlay and all inputs, and returns it so
        // refreshViews can stop early.
        boolean showLoading = getTasksStillRunning();
        loadingOverlayHelper.setLoading(showLoading);
        enableViews(showLoading);
        return showLoading;
    }

    private boolean getTasksStillRunning() {
        // The running state is looked up by call id in dataManager instead of being kept in a
        // field. That keeps it correct after the activity is recreated while the task continues.
        return dataManager.stillRunning(CreateMultipleRidesTask.CALL_ID_CREATE_MULTIPLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration spans onStart to onStop, so task results are delivered only while the
        // screen is visible.
        eventBus.register(this);
    }

    @Override
    protected void onStop() {
        // Location updates stop together with event delivery.
        eventBus.unregister(this);
        locationHelper.stop();
        super.onStop();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(CreateMultipleRidesTask.Result result) {
        updateInfoState(result.getRideCreationHistory());

        if (result.isSuccessful()) {
            finishAndStartDashboard(true);
        } else {
            showDialog(ErrorCreatingRidesDialog.newInstance(result.getHumanReadableError()));
        }
    }

    void updateInfoState(RideCreationHistory history) {
        // Storing the history before refreshing lets the enable rules redraw using the new error
        // state.
        info.setRideCreationHistory(history);
        refreshViews();
    }

    // endregion


    // region enable/disable views

    private void enableViews(boolean isLoading) {
        // Every section receives the loading flag. Most of them also check info's error state.
        enableAddressInput(isLoading);
        enableSwitches(isLoading);
        enableWeekdays(isLoading);
        enableDepartTimeInput(isLoading);
        enableReturnTimeInput(isLoading);
        enableCheckboxes(isLoading);
        enableDetails(isLoading);
        enableSubmit(isLoading);
    }

    private void enableAddressInput(boolean isLoading) {
        // Address inputs, like the switches and checkboxes, are locked while loading and whenever
        // info reports an error state.
        ViewUtil.setEnabled(notErrorOr(isLoading), start, destination, swap);
    }

    private void enableSwitches(boolean isLoading) {
        ViewUtil.setEnabled(notErrorOr(isLoading), switchToSingular, switchToRecurring);
    }

    private void enableWeekdays(boolean isLoading) {
        // The weekday picker also needs recurring mode, so it stays disabled in singular mode even
        // when nothing else blocks it.
        weekdaysView.setEnabled(notErrorOr(isLoading) && info.getTimeType().equals(CreateRideInfo.TimeType.recurring));
    }

    private void enableCheckboxes(boolean isLoading) {
        offerCheckbox.setEnabled(notErrorOr(isLoading));
        searchCheckbox.setEnabled(notErrorOr(isLoading));
    }

    private void enableDetails(boolean isLoading) {
        // A details button needs its checkbox checked and no loading. In error state it also needs
        // something of its kind still to create. Example: offer outbound done but offer return
        // still pending gives allOffersCreated false, so offer details stay enabled.
        offerDetails.setEnabled(offerCheckbox.isChecked() && !isLoading && (!info.isInErrorState() || !allOffersCreated()));
        searchDetails.setEnabled(searchCheckbox.isChecked() && !isLoading && (!info.isInErrorState() || !allSearchesCreated()));
    }

    private void enableDepartTimeInput(boolean isLoading) {
        // Departure inputs stay editable in error state only while an outbound offer or search
        // still has to be created.
        ViewUtil.setEnabled(!isLoading && (!info.isInErrorState() || !allDepartRidesCreated()), departDate, departTime);
    }

    private void enableReturnTimeInput(boolean isLoading) {
        boolean shouldBeEnabled = !isLoading && (!info.isInErrorState() || !allReturnRidesCreated());
        ViewUtil.setEnabled(shouldBeEnabled, returnDate, returnTime, returnClear);
        // The clear button is also hidden when return inputs are disabled or no return date is
        // set.
        returnClear.setVisibility(shouldBeEnabled && info.getReturnDate() != null ? View.VISIBLE : View.GONE);
    }

    private void enableSubmit(boolean isLoading) {
        // Submit needs both no running task and every canCreateRides condition.
        submit.setEnabled(!isLoading && canCreateRides());
    }

    private boolean notErrorOr(boolean isLoading) {
        return !isLoading && !info.isInErrorState();
    }

    private boolean allOffersCreated() {
        // True only when neither the outbound nor the return offer still has to be created.
        return !info.mustCreateOffer() && !info.mustCreateOfferReturn();
    }

    private boolean allSearchesCreated() {
        // True only when neither the outbound nor the return search still has to be created.
        return !info.mustCreateSearch() && !info.mustCreateSearchReturn();
    }

    private boolean allDepartRidesCreated() {
        // Groups by direction rather than kind: true when both outbound rides are done.
        return !info.mustCreateOffer() && !info.mustCreateSearch();
    }

    private boolean allReturnRidesCreated() {
        // True when neither return ride, offer or search, still has to be created.
        return !info.mustCreateOfferReturn() && !info.mustCreateSearchReturn();
    }

    // endregion

}
