/*
 * Holds every setting of a ride-creation flow as one mutable object: locations, hints, ride and
 * time type, dates, offer and search details, recurrence rule and creation history. Instances come
 * from three places. The Builder creates them, fromRide prefills a Builder from an existing offer
 * or search, and fromBundle restores what toBundle wrote, so the object can travel between screens
 * inside a Bundle. The mustCreate* predicates combine rideType, returnDate and rideCreationHistory
 * to tell which of the offer, search and their two return rides are still missing. Defaults come
 * from field initializers, one of which reads the stored user profile.
 */
package org.syvirel.app.ride.model;

import android.app.PendingIntent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.google.gson.Gson;

import java.util.Date;

import org.syvirel.SyvirelCore;
import org.syvirel.app.Syvirel;
import org.syvirel.app.R;
import org.syvirel.base.data.SyvirelLocationWrapper;
import org.syvirel.base.data.SyvirelRideBase;
import org.syvirel.base.data.SyvirelRideOffer;
import org.syvirel.base.data.SyvirelRideRecurringRule;
import org.syvirel.base.data.SyvirelRideSearch;
import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.preferences.SelectedUserType;
import org.syvirel.util.time.Duration;

/**
 * Keeps all the information needed for creating rides in one place and provides functions
 * such as {@link #toBundle()}, {@link #fromBundle(Bundle)} in order to help with workflow handling.
 */
public class CreateRideInfo {

    /**
     * toBundle writes each field under one of these keys and fromBundle reads it back under the
     * same key, so the two methods must change together.
     */
    public static final String KEY_HIDE_TIME_TYPE_SWITCHES = "KEY_HIDE_TIME_TYPE_SWITCHES";
    public static final String KEY_TIME_TYPE = "KEY_TIME_TYPE";
    public static final String KEY_START = "KEY_START";
    public static final String KEY_DESTINATION = "KEY_DESTINATION";
    public static final String KEY_START_HINT = "KEY_START_HINT";
    public static final String KEY_DESTINATION_HINT = "KEY_DESTINATION_HINT";
    public static final String KEY_RIDE_TYPE = "KEY_RIDE_TYPE";
    public static final String KEY_DEPARTURE_DATE = "KEY_DEPARTURE_DATE";
    public static final String KEY_RETURN_DATE = "KEY_RETURN_DATE";
    public static final String KEY_OFFER_DETAILS = "KEY_OFFER_DETAILS";
    public static final String KEY_SEARCH_DETAILS = "KEY_SEARCH_DETAILS";
    public static final String KEY_RECURRING_RULE = "KEY_RECURRING_RULE";
    public static final String KEY_RIDE_CREATION_HISTORY = "KEY_RIDE_CREATION_HISTORY";
    public static final String KEY_FROM_NOTIFICATION = "KEY_FROM_NOTIFICATION";
    public static final String KEY_HIDE_RETURN = "KEY_HIDE_RETURN";
    public static final String KEY_EXECUTE_ON_FINISH = "KEY_EXECUTE_ON_FINISH";
    public static final String KEY_ANALYTICS_FEATURE = "KEY_ANALYTICS_FEATURE";
    public static final String KEY_SUBMIT_BUTTON_TEXT = "KEY_SUBMIT_BUTTON_TEXT";
    public static final String KEY_OUTBOUND_TEXT = "KEY_OUTBOUND_TEXT";
    public static final float START_DESTINATION_MIN_DISTANCE_METERS = 500;
    /**
     * These initializers run for every new instance, including those from the Builder, fromRide
     * and fromBundle(null). fromBundle given a bundle then overwrites every field.
     */
    private TimeType timeType = TimeType.singular;
    private boolean hideTimeTypeSwitches = false;
    private SyvirelLocationWrapper start;
    private SyvirelLocationWrapper destination;
    /**
     * Hint and label fields hold string resource ids, which travel through the bundle as plain
     * ints.
     */
    @StringRes
    private int startHint =R.string.address_start;
    @StringRes
    private int destinationHint = R.string.address_destination;
    @StringRes
    private int submitButtonText = R.string.ride_submit;
    @StringRes
    private int outboundText = R.string.ride_time_outbound;
    /**
     * This is computed while each instance is constructed, so the app component's shared
     * preferences must be reachable whenever a CreateRideInfo is created, even one about to be
     * filled from a bundle.
     */
    private RideType rideType = loadDefaultRideType();
    /**
     * Departure defaults to Duration.minutes(3) past construction time, so each new instance gets
     * its own default.
     */
    private Date departureDate = new Date(System.currentTimeMillis() + Duration.minutes(3));
    /**
     * Null means no return trip, and both mustCreate*Return checks stay false until a date is set.
     */
    private Date returnDate;
    private SearchDetails searchDetails = new SearchDetails.Builder().build();
    private OfferDetails offerDetails = new OfferDetails.Builder().build();
    private SyvirelRideRecurringRule recurringRule = SyvirelRideRecurringRule.today();
    /**
     * Records which rides were already created; every mustCreate* check reads it to skip those.
     */
    private RideCreationHistory rideCreationHistory = new RideCreationHistory();
    private boolean fromNotification;
    private boolean hideReturn;
    private String analyticsFeature;
    private PendingIntent executeOnFinish;

    private CreateRideInfo() {
    }

    /**
     * A missing profile, or any user type other than driver, gives search_only; only a driver
     * profile gives offer_only.
     */
    private static RideType loadDefaultRideType() {
        SyvirelUserProfile profile = Syvirel.getComponent().sharedPreferences().getProfile();
        if (profile == null) {
            return RideType.search_only;
        }
        boolean loadAsADriver = profile.getSelectedUserType() == SelectedUserType.driver;
        return (loadAsADriver) ? RideType.offer_only : RideType.search_only;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean isHideTimeTypeSwitches() {
        return hideTimeTypeSwitches;
    }

    public void setHideTimeTypeSwitches(boolean hide) {
        hideTimeTypeSwitches = hide;
    }

    public
    @NonNull
    TimeType getTimeType() {
        return timeType;
    }

    public void setTimeType(@NonNull TimeType timeType) {
        this.timeType = timeType;
    }

    public SyvirelLocationWrapper getStart() {
        return start;
    }

    public void setStart(SyvirelLocationWrapper start) {
        this.start = start;
    }

    public SyvirelLocationWrapper getDestination() {
        return destination;
    }

    public void setDestination(SyvirelLocationWrapper destination) {
        this.destination = destination;
    }

    public
    @StringRes
    int getStartHint() {
        return startHint;
    }

    public
    @StringRes
    int getDestinationHint() {
        return destinationHint;
    }

    public
    @NonNull
    RideType getRideType() {
        return rideType;
    }

    public void setRideType(RideType rideType) {
        this.rideType = rideType;
    }

    public Date getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(Date departureDate) {
        this.departureDate = departureDate;
    }

    public Date getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(Date returnDate) {
        this.returnDate = returnDate;
    }

    public SearchDetails getSearchDetails() {
        return searchDetails;
    }

    public void setSearchDetails(SearchDetails searchDetails) {
        this.searchDetails = searchDetails;
    }

    public OfferDetails getOfferDetails() {
        return offerDetails;
    }

    public void setOfferDetails(OfferDetails offerDetails) {
        this.offerDetails = offerDetails;
    }

    public @NonNull
    SyvirelRideRecurringRule getRecurringRule() {
        return recurringRule;
    }

    public void setRecurringRule(@NonNull SyvirelRideRecurringRule recurringRule) {
        this.recurringRule = recurringRule;
    }

    public boolean isFromNotification() {
        return fromNotification;
    }

    public void setFromNotification(boolean fromNotification) {
        this.fromNotification = fromNotification;
    }

    public boolean isHideReturn() {
        return hideReturn;
    }

    public void setHideReturn(boolean hideReturn) {
        this.hideReturn = hideReturn;
    }

    public void setDestinationHint(@StringRes int destinationHint) {
        this.destinationHint = destinationHint;
    }

    public void setStartHint(@StringRes int startHint) {
        this.startHint = startHint;
    }

    public @StringRes int getSubmitButtonText() {
        return submitButtonText;
    }

    public void setSubmitButtonText(@StringRes int submitButtonText) {
        this.submitButtonText = submitButtonText;
    }

    public @StringRes
    int getOutboundText() {
        return outboundText;
    }

    public void setOutboundText(@StringRes int outboundText) {
        this.outboundText = outboundText;
    }

    public RideCreationHistory getRideCreationHistory() {
        return rideCreationHistory;
    }

    public void setRideCreationHistory(RideCreationHistory rideCreationHistory) {
        this.rideCreationHistory = rideCreationHistory;
    }

    public String getAnalyticsFeature() {
        return analyticsFeature;
    }

    public void setAnalyticsFeature(String analyticsFeature) {
        this.analyticsFeature = analyticsFeature;
    }

    public PendingIntent getExecuteOnFinish() {
        return executeOnFinish;
    }

    public void setExecuteOnFinish(PendingIntent executeOnFinish) {
        this.executeOnFinish = executeOnFinish;
    }

    /**
     * search_and_offer switches on both offer and search, while none switches on neither.
     */
    public boolean isOfferActivated() {
        return rideType == RideType.search_and_offer || rideType == RideType.offer_only;
    }

    public boolean isSearchActivated() {
        return rideType == RideType.search_and_offer || rideType == RideType.search_only;
    }

    public boolean isInErrorState() {
        // Delegates to the history's isAtLeastOneCreated, so the result follows whatever rides the
        // history has recorded.
        return rideCreationHistory.isAtLeastOneCreated();
    }

    /**
     * If offer required and vehicle id has not been set.
     */
    public boolean needsToLoadDefaultVehicle() {
        // The offer details decide whether a vehicle id was set; for a search-only ride this is
        // always false.
        return isOfferActivated() && !getOfferDetails().isVehicleIdHasBeenSet();
    }

    public boolean mustCreateOffer() {
        return isOfferActivated() && !rideCreationHistory.isOfferCreated();
    }

    public boolean mustCreateOfferReturn() {
        // A return ride additionally needs a returnDate, so with returnDate null only the outbound
        // offer can be required.
        return isOfferActivated() && !rideCreationHistory.isOfferReturnCreated() && returnDate != null;
    }

    public boolean mustCreateSearch() {
        return isSearchActivated() && !rideCreationHistory.isSearchCreated();
    }

    public boolean mustCreateSearchReturn() {
        return isSearchActivated() && !rideCreationHistory.isSearchReturnCreated() && returnDate != null;
    }

    /**
     * True when none of the four rides is still needed. For example, rideType none gives true at
     * once, while search_and_offer with a return date stays false until the history marks all four
     * rides created.
     */
    public boolean noMoreRidesToCreate() {
        return !mustCreateOffer()
                && !mustCreateSearch()
                && !mustCreateOfferReturn()
                && !mustCreateSearchReturn();
    }

    public boolean isRecurring() {
        return timeType.equals(TimeType.recurring);
    }

    public Bundle toBundle() {
        // Location wrappers go in as JSON text from the core component's shared Gson. A null
        // location becomes the JSON literal null, which Gson's fromJson in fromBundle turns back
        // into null.
        Gson gson = SyvirelCore.getComponent().gson();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_HIDE_TIME_TYPE_SWITCHES, isHideTimeTypeSwitches());
        bundle.putString(KEY_TIME_TYPE, timeType.name());
        bundle.putString(KEY_START, gson.toJson(start));
        bundle.putString(KEY_DESTINATION, gson.toJson(destination));
        bundle.putInt(KEY_START_HINT, startHint);
        bundle.putInt(KEY_DESTINATION_HINT, destinationHint);
        bundle.putString(KEY_RIDE_TYPE, rideType.name());
        // Dates are stored as epoch milliseconds only when set, so an absent key later means null
        // rather than a date of 0.
        if (departureDate != null) {
            bundle.putLong(KEY_DEPARTURE_DATE, departureDate.getTime());
        }
        if (returnDate != null) {
            bundle.putLong(KEY_RETURN_DATE, returnDate.getTime());
        }
        // The offer and search details each write their own nested bundle, which their fromBundle
        // methods read back.
        bundle.putBundle(KEY_OFFER_DETAILS, offerDetails.toBundle());
        bundle.putBundle(KEY_SEARCH_DETAILS, searchDetails.toBundle());
        // The rule is stored as a Serializable, and the history and executeOnFinish as
        // Parcelables, as these put methods require.
        bundle.putSerializable(KEY_RECURRING_RULE, recurringRule);
        bundle.putInt(KEY_SUBMIT_BUTTON_TEXT, submitButtonText);
        bundle.putInt(KEY_OUTBOUND_TEXT, outboundText);
        bundle.putBoolean(KEY_FROM_NOTIFICATION, fromNotification);
        bundle.putBoolean(KEY_HIDE_RETURN, hideReturn);
        bundle.putParcelable(KEY_RIDE_CREATION_HISTORY, rideCreationHistory);
        bundle.putString(KEY_ANALYTICS_FEATURE, analyticsFeature);
        bundle.putParcelable(KEY_EXECUTE_ON_FINISH, executeOnFinish);
        return bundle;
    }

    public static @NonNull
    CreateRideInfo fromBundle(@Nullable Bundle bundle) {
        // A null bundle yields an instance holding only the initializer defaults, including the
        // profile-based ride type and a fresh departure date.
        CreateRideInfo instance = new CreateRideInfo();
        if (bundle != null) {
            Gson gson = SyvirelCore.getComponent().gson();
            instance.hideTimeTypeSwitches = bundle.getBoolean(KEY_HIDE_TIME_TYPE_SWITCHES);
            // valueOf throws on a missing or unknown name, so the bundle must hold the time type
            // and ride type names exactly as toBundle wrote them.
            instance.timeType = TimeType.valueOf(bundle.getString(KEY_TIME_TYPE));
            instance.start = gson.fromJson(bundle.getString(KEY_START), SyvirelLocationWrapper.class);
            instance.destination = gson.fromJson(bundle.getString(KEY_DESTINATION), SyvirelLocationWrapper.class);
            // Missing int keys read as 0 and missing booleans as false, so a bundle not made by
            // toBundle can leave the hint and label ids at 0 instead of their defaults.
            instance.startHint = bundle.getInt(KEY_START_HINT);
            instance.destinationHint = bundle.getInt(KEY_DESTINATION_HINT);
            instance.rideType = RideType.valueOf(bundle.getString(KEY_RIDE_TYPE));
            // getDateOrNull turns the dates that toBundle skipped back into null.
            instance.departureDate = getDateOrNull(bundle, KEY_DEPARTURE_DATE);
            instance.returnDate = getDateOrNull(bundle, KEY_RETURN_DATE);
            instance.offerDetails = OfferDetails.fromBundle(bundle.getBundle(KEY_OFFER_DETAILS));
            instance.searchDetails = SearchDetails.fromBundle(bundle.getBundle(KEY_SEARCH_DETAILS));
            // The cast relies on toBundle having stored a SyvirelRideRecurringRule under this key.
            instance.recurringRule = (SyvirelRideRecurringRule) bundle.getSerializable(KEY_RECURRING_RULE);
            instance.submitButtonText = bundle.getInt(KEY_SUBMIT_BUTTON_TEXT);
            instance.outboundText = bundle.getInt(KEY_OUTBOUND_TEXT);
            instance.fromNotification = bundle.getBoolean(KEY_FROM_NOTIFICATION);
            instance.hideReturn = bundle.getBoolean(KEY_HIDE_RETURN);
            instance.rideCreationHistory = bundle.getParcelable(KEY_RIDE_CREATION_HISTORY);
            instance.analyticsFeature = bundle.getString(KEY_ANALYTICS_FEATURE);
            instance.executeOnFinish = bundle.getParcelable(KEY_EXECUTE_ON_FINISH);
        }
        return instance;
    }

    public static @NonNull
    Builder fromRide(@Nullable SyvirelRideBase ride) {
        // Returns the builder rather than an instance, so callers can still add a return date,
        // hints and other settings before build. A null ride gives a builder with defaults only.
        Builder builder = new Builder();
        if (ride != null) {
            // Any ride that is not a SyvirelRideOffer is cast to SyvirelRideSearch below, so the ride
            // must be one of the two.
            boolean isOffer = ride instanceof SyvirelRideOffer;
            // Locations, departure date and a one-sided ride type are copied from the ride. The
            // details of the other side keep their empty Builder defaults, and returnDate stays
            // null.
            builder.start(SyvirelLocationWrapper.wrap(ride.getStartWaypoint()))
                   .destination(SyvirelLocationWrapper.wrap(ride.getDestinationWaypoint()))
                   .rideType(isOffer ? RideType.offer_only : RideType.search_only)
                   .departureDate(ride.getDepartureDate());
            if (isOffer) {
                SyvirelRideOffer rideOffer = (SyvirelRideOffer) ride;
                builder.offerDetails(OfferDetails.fromRideOffer(rideOffer));
            } else {
                SyvirelRideSearch rideSearch = (SyvirelRideSearch) ride;
                builder.searchDetails(SearchDetails.fromRideSearch(rideSearch));
            }
            // Only a recurring ride copies its rule; a singular one keeps the rule from
            // SyvirelRideRecurringRule.today().
            if (ride.isRecurring()) {
                builder.recurring()
                       .recurringRule(ride.getRecurringRule());
            } else {
                builder.singular();
            }
        }
        return builder;
    }

    private static Date getDateOrNull(Bundle bundle, String key) {
        // containsKey is needed because getLong returns 0 for a missing key, which would turn an
        // unset date into the epoch.
        if (bundle.containsKey(key)) {
            return new Date(bundle.getLong(key));
        }
        return null;
    }

    /**
     * offer_only and search_only each create one side, search_and_offer creates both and none
     * creates neither, as read by isOfferActivated and isSearchActivated.
     */
    public enum RideType {
        offer_only,
        search_only,
        search_and_offer,
        none
    }

    @Override
    public String toString() {
        return "CreateRideInfo{" +
               "timeType=" + timeType +
               ", hideTimeTypeSwitches=" + hideTimeTypeSwitches +
               ", start=" + start +
               ", destination=" + destination +
               ", startHint=" + startHint +
               ", destinationHint=" + destinationHint +
               ", submitButtonText=" + submitButtonText +
               ", outboundText=" + outboundText +
               ", rideType=" + rideType +
               ", departureDate=" + departureDate +
               ", returnDate=" + returnDate +
               ", searchDetails=" + searchDetails +
               ", offerDetails=" + offerDetails +
               ", recurringRule=" + recurringRule +
               ", rideCreationHistory=" + rideCreationHistory +
               ", fromNotification=" + fromNotification +
               ", hideReturn=" + hideReturn +
               ", analyticsFeature='" + analyticsFeature + '\'' +
               ", executeOnFinish=" + executeOnFinish +
               '}';
    }

    @Override
    public boolean equals(Object o) {
        // Because && binds tighter than ||, this is true when o is the same object, or when o has
        // exactly this class and every field matches. Each negated ternary compares one nullable
        // field null-safely, so two nulls count as equal.
        return this == o || !(o == null || getClass() != o.getClass()) && hideTimeTypeSwitches == ((CreateRideInfo) o).hideTimeTypeSwitches && startHint == ((CreateRideInfo) o).startHint && destinationHint == ((CreateRideInfo) o).destinationHint && submitButtonText == ((CreateRideInfo) o).submitButtonText && outboundText == ((CreateRideInfo) o).outboundText && fromNotification == ((CreateRideInfo) o).fromNotification && hideReturn == ((CreateRideInfo) o).hideReturn && timeType == ((CreateRideInfo) o).timeType && !(start != null ? !start.equals(((CreateRideInfo) o).start) : ((CreateRideInfo) o).start != null) && !(destination != null ? !destination.equals(((CreateRideInfo) o).destination) : ((CreateRideInfo) o).destination != null) && rideType == ((CreateRideInfo) o).rideType && !(departureDate != null ? !departureDate.equals(((CreateRideInfo) o).departureDate) : ((CreateRideInfo) o).departureDate != null) && !(returnDate != null ? !returnDate.equals(((CreateRideInfo) o).returnDate) : ((CreateRideInfo) o).returnDate != null) && !(searchDetails != null ? !searchDetails.equals(((CreateRideInfo) o).searchDetails) : ((CreateRideInfo) o).searchDetails != null) && !(offerDetails != null ? !offerDetails.equals(((CreateRideInfo) o).offerDetails) : ((CreateRideInfo) o).offerDetails != null) && !(recurringRule != null ? !recurringRule.equals(((CreateRideInfo) o).recurringRule) : ((CreateRideInfo) o).recurringRule != null) && !(rideCreationHistory != null ? !rideCreationHistory.equals(((CreateRideInfo) o).rideCreationHistory) : ((CreateRideInfo) o).rideCreationHistory != null) && !(analyticsFeature != null ? !analyticsFeature.equals(((CreateRideInfo) o).analyticsFeature) : ((CreateRideInfo) o).analyticsFeature != null) && !(executeOnFinish != null ? !executeOnFinish.equals(((CreateRideInfo) o).executeOnFinish) : ((CreateRideInfo) o).executeOnFinish != null);

    }

    @Override
    public int hashCode() {
        // Combines the same fields as equals with multiplier 31, with null fields and false flags
        // adding 0, so equal instances hash alike. The hash changes whenever a setter changes a
        // field, so an instance kept as a hash key must not be modified.
        int result = timeType != null ? timeType.hashCode() : 0;
        result = 31 * result + (hideTimeTypeSwitches ? 1 : 0);
        result = 31 * result + (start != null ? start.hashCode() : 0);
        result = 31 * result + (destination != null ? destination.hashCode() : 0);
        result = 31 * result + startHint;
        result = 31 * result + destinationHint;
        result = 31 * result + submitButtonText;
        result = 31 * result + outboundText;
        result = 31 * result + (rideType != null ? rideType.hashCode() : 0);
        result = 31 * result + (departureDate != null ? departureDate.hashCode() : 0);
        result = 31 * result + (returnDate != null ? returnDate.hashCode() : 0);
        result = 31 * result + (searchDetails != null ? searchDetails.hashCode() : 0);
        result = 31 * result + (offerDetails != null ? offerDetails.hashCode() : 0);
        result = 31 * result + (recurringRule != null ? recurringRule.hashCode() : 0);
        result = 31 * result + (rideCreationHistory != null ? rideCreationHistory.hashCode() : 0);
        result = 31 * result + (fromNotification ? 1 : 0);
        result = 31 * result + (hideReturn ? 1 : 0);
        result = 31 * result + (analyticsFeature != null ? analyticsFeature.hashCode() : 0);
        result = 31 * result + (executeOnFinish != null ? executeOnFinish.hashCode() : 0);
        return result;
    }

    public enum TimeType {
        singular, recurring
    }

    /**
     * Fills one CreateRideInfo created along with the builder and hands out that same object.
     * build makes no copy, so calling it twice returns the same instance, and later builder calls
     * also change an instance already built.
     */
    public static class Builder {

        final CreateRideInfo info = new CreateRideInfo();

        public Builder hideTimeTypeSwitches(boolean hide) {
            info.hideTimeTypeSwitches = hide;
            return this;
        }

        public Builder singular() {
            info.timeType = TimeType.singular;
            return this;
        }

        public Builder recurring() {
            info.timeType = TimeType.recurring;
            return this;
        }

        public Builder start(SyvirelLocationWrapper start) {
            info.start = start;
            return this;
        }

        public Builder destination(SyvirelLocationWrapper destination) {
            info.destination = destination;
            return this;
        }

        public Builder startHint(@StringRes int startHint) {
            info.startHint = startHint;
            return this;
        }

        public Builder destinationHint(@StringRes int destinationHint) {
            info.destinationHint = destinationHint;
            return this;
        }

        public Builder submitButton(@StringRes int submitButtonText) {
            info.submitButtonText = submitButtonText;
            return this;
        }

        public Builder outboundText(@StringRes int outboundText) {
            info.outboundText = outboundText;
            return this;
        }

        public Builder rideType(RideType rideType) {
            info.rideType = rideType;
            return this;
        }

        public Builder departureDate(Date departureDate) {
            info.departureDate = departureDate;
            return this;
        }

        public Builder returnDate(Date returnDate) {
            info.returnDate = returnDate;
            return this;
        }

        public Builder searchDetails(SearchDetails searchDetails) {
            info.searchDetails = searchDetails;
            return this;
        }

        public Builder offerDetails(OfferDetails offerDetails) {
            info.offerDetails = offerDetails;
            return this;
        }

        public Builder recurringRule(@NonNull SyvirelRideRecurringRule recurringRule) {
            info.recurringRule = recurringRule;
            return this;
        }

        public Builder fromNotification(boolean fromNotification) {
            info.fromNotification = fromNotification;
            return this;
        }

        /**
         * This can only switch hiding on; the flag otherwise stays at its false default.
         */
        public Builder hideReturn() {
            info.hideReturn = true;
            return this;
        }

        public Builder analyticsFeature(String analyticsFeature) {
            info.analyticsFeature = analyticsFeature;
            return this;
        }

        public Builder executeOnFinish(PendingIntent intent) {
            info.executeOnFinish = intent;
            return this;
        }

        public CreateRideInfo build() {
            return info;
        }

    }

}
