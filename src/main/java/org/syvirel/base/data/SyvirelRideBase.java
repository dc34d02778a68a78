/*
 * Abstract ride model read from and written to JSON through Gson's @SerializedName keys, with most
 * fields boxed and nullable as the server sends them. The getters turn missing values into
 * defaults: false, 0, an empty string, the Unknown category or an empty list. Start and
 * destination come either from their own fields or from the two ends of the waypoint list, and the
 * route helpers resolve them in that order. cloneRideWithBasicData builds a new offer or search
 * from this ride's dates, comment and route. equals compares rides by their dates, flexibility and
 * resolved endpoints, plus the parent's equality.
 */
package org.syvirel.base.data;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.syvirel.base.data.gson.ReadOnly;
import org.syvirel.base.data.types.SyvirelRideCategory;
import org.syvirel.base.data.types.SyvirelRideMatchCategory;
import org.syvirel.base.data.types.SyvirelRideType;
import org.syvirel.base.data.types.SyvirelRideUpdateBehavior;
import org.syvirel.util.time.Duration;
import org.syvirel.util.time.RawDate;

public abstract class SyvirelRideBase extends SyvirelBase {

    private static final long serialVersionUID = 4347377842700692804L;

    /**
     * Lead time that setDefaults adds to the current clock; it is summed with
     * System.currentTimeMillis, so it is used as milliseconds.
     */
    public static final long DEFAULT_DATE_OFFSET = Duration.minutes(10);

    @SerializedName("discardable")
    @ReadOnly
    private Boolean discardable;

    @ReadOnly
    @SerializedName("active")
    private Boolean active;

    @ReadOnly
    @SerializedName("arrival")
    private RawDate arrivalDateRaw;

    @ReadOnly
    @SerializedName("category")
    private SyvirelRideCategory category;

    @SerializedName("comment")
    private String comment;

    @SerializedName("delete_flexibility")
    private Boolean deleteFlexibility;

    @SerializedName("departure")
    private RawDate departureDateRaw;

    @SerializedName("destination")
    @ReadOnly
    private SyvirelWaypoint destinationWaypoint;

    @ReadOnly
    @SerializedName("distance")
    private Integer distance;

    @ReadOnly
    @SerializedName("duration")
    private Integer duration;

    @ReadOnly
    @SerializedName("editable")
    private Boolean editable;

    @ReadOnly
    private Date fetchDate;

    @SerializedName("flexibility")
    private Integer flexibility;

    @ReadOnly
    @SerializedName("action_required_match_count")
    private Integer numActionRequiredMatches;

    @ReadOnly
    @SerializedName("match_count")
    private Integer numMatches;

    @ReadOnly
    @SerializedName("negotiated_match_count")
    private Integer numNegotiatedMatches;

    @ReadOnly
    @SerializedName("paid_match_count")
    private Integer numPaidMatches;

    @ReadOnly
    @SerializedName("requested_match_count")
    private Integer numRequestedMatches;

    @ReadOnly
    @SerializedName("user")
    private SyvirelUserProfile owner;

    @ReadOnly
    @SerializedName("user_id")
    private String ownerId;

    /**
     * These initial values apply to rides built in code: not recurring, a rule for today, and Self
     * update behavior; isRecurring needs both the flag and a non-null rule.
     */
    @SerializedName("recurring")
    private Boolean recurring = false;

    @SerializedName("recurring_rules")
    private SyvirelRideRecurringRule recurringRule = SyvirelRideRecurringRule.today();

    @SerializedName("ride_matches")
    @ReadOnly
    private List<SyvirelRideMatch> rideMatches;

    @ReadOnly
    @SerializedName("start")
    private SyvirelWaypoint startWaypoint;

    @SerializedName("update_behavior")
    private SyvirelRideUpdateBehavior updateBehavior = SyvirelRideUpdateBehavior.Self;

    /**
     * Ordered route; when set, getStartWaypoint and getDestinationWaypoint fall back to its first
     * and last entries, and getViaWaypoints reads the entries in between.
     */
    @SerializedName("waypoints")
    private List<SyvirelWaypoint> waypoints;

    /**
     * Walks getRideMatches(), so a null match list yields an empty result; same filter as
     * getRideMatches(Negotiated), but the enum is compared by identity.
     */
    @NonNull
    public List<SyvirelRideMatch> findNegotiatedMatches() {
        List<SyvirelRideMatch> result = new ArrayList<>();
        for (SyvirelRideMatch match : getRideMatches()) {
            if (match.getCategory() == SyvirelRideMatchCategory.Negotiated) {
                result.add(match);
            }
        }
        return result;
    }

    public Date getFetchDate() {
        return this.fetchDate;
    }

    public void setFetchDate(Date fetchDate) {
        this.fetchDate = fetchDate;
    }

    public abstract SyvirelRideType getRideType();

    public SyvirelRideCategory getCategory() {
        // A missing category reads as Unknown, so callers can switch on the result without a null
        // check.
        if (this.category == null) {
            return SyvirelRideCategory.Unknown;
        } else {
            return this.category;
        }
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return ModelUtil.nonNull(this.active);
    }

    public String getOwnerId() {
        // The explicit user_id wins; only when it is missing is the embedded profile's ident used,
        // and null comes back when both are absent.
        if (this.ownerId == null && this.owner != null) {
            return this.owner.getIdent();
        }
        return this.ownerId;
    }

    public SyvirelUserProfile getOwner() {
        return this.owner;
    }

    public void clearOwner() {
        this.owner = null;
    }

    public void clearMatches() {
        // Replaces the list with an immutable empty one, so callers of getRideMatches() afterwards
        // get a list that rejects add and remove.
        this.rideMatches = Collections.emptyList();
    }

    public Integer getDistance() {
        return this.distance;
    }

    public Integer getDuration() {
        return this.duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    @NonNull
    public List<SyvirelWaypoint> getAllWaypoints() {
        // Unlike getWaypoints, there is no fallback to start and destination: a ride with only
        // endpoint fields gives an empty list, and that fresh list is not stored, so adding to it
        // leaves the ride unchanged.
        return this.waypoints == null ? new ArrayList<SyvirelWaypoint>() : this.waypoints;
    }

    @NonNull
    public List<SyvirelWaypoint> getWaypoints() {
        // When no list is set, returns the start and destination as a pair, or an empty list if
        // either one is missing.
        return this.waypoints == null ? getStartAndDestination() : this.waypoints;
    }

    @NonNull
    public List<SyvirelWaypoint> getStartAndDestination() {
        final SyvirelWaypoint start = getStartWaypoint();
        final SyvirelWaypoint destination = getDestinationWaypoint();
        if (start != null && destination != null) {
            // Arrays.asList gives a fixed-size list, so its entries can be reordered but nothing
            // can be added or removed.
            return Arrays.asList(start, destination);
        }
        return Collections.emptyList();
    }

    @NonNull
    public List<SyvirelWaypoint> getMandatoryWaypoints() {
        List<SyvirelWaypoint> result = new ArrayList<>();
        // Goes through getWaypoints, so a ride without an explicit list still reports its start
        // and destination, as long as they are marked mandatory.
        for (SyvirelWaypoint waypoint : getWaypoints()) {
            if (waypoint.isMandatory()) {
                result.add(waypoint);
            }
        }
        return result;
    }

    public void setWaypoints(List<SyvirelWaypoint> waypoints) {
        this.waypoints = waypoints;
    }

    public void setStartWaypoint(SyvirelWaypoint startWaypoint) {
        this.startWaypoint = startWaypoint;
        // A start set through this setter is marked mandatory, so getMandatoryWaypoints and the
        // reduced copy in cloneRideWithBasicData keep it.
        if (this.startWaypoint != null) {
            this.startWaypoint.setMandatory(true);
        }
    }

    public SyvirelWaypoint getStartWaypoint() {
        // The explicit start field wins; otherwise the first list entry is used, so a one-element
        // list makes the same waypoint both start and destination.
        if (this.startWaypoint != null) {
            return this.startWaypoint;
        } else if (this.waypoints != null && this.waypoints.size() > 0) {
            return this.waypoints.get(0);
        } else {
            return null;
        }
    }

    public SyvirelWaypoint getDestinationWaypoint() {
        if (this.destinationWaypoint != null) {
            return this.destinationWaypoint;
        } else if (this.waypoints != null && this.waypoints.size() > 0) {
            // Mirrors getStartWaypoint but takes the last entry; for a list [S, V, D] this is D.
            return this.waypoints.get(this.waypoints.size() - 1);
        } else {
            return null;
        }
    }

    public void setDestinationWaypoint(SyvirelWaypoint destinationWaypoint) {
        this.destinationWaypoint = destinationWaypoint;
        if (this.destinationWaypoint != null) {
            this.destinationWaypoint.setMandatory(true);
        }
    }

    @NonNull
    public List<SyvirelRideMatch> getRideMatches() {
        // Returns the live list when set, so changes made by callers affect this ride; when null,
        // returns a new empty list that is not stored.
        return this.rideMatches == null ? new ArrayList<SyvirelRideMatch>() : this.rideMatches;
    }

    public List<SyvirelRideMatch> getRideMatches(SyvirelRideMatchCategory category) {
        // A null category or a missing list gives a new empty list; category.equals is used, so a
        // match with a null category is skipped rather than causing a failure.
        if (this.rideMatches == null || category == null) {
            return new ArrayList<>();
        }
        List<SyvirelRideMatch> result = new ArrayList<>();
        for (SyvirelRideMatch rideMatch : this.rideMatches) {
            if (category.equals(rideMatch.getCategory())) {
                result.add(rideMatch);
            }
        }
        return result;
    }

    public SyvirelRideMatch getRideMatch(String matchIdent) {
        if (this.rideMatches == null || matchIdent == null) {
            return null;
        }
        for (SyvirelRideMatch rideMatch : this.rideMatches) {
            // Linear scan by ident: the first match wins if idents repeat, and null comes back
            // when nothing matches or matchIdent is null.
            if (matchIdent.equals(rideMatch.getIdent())) {
                return rideMatch;
            }
        }
        return null;
    }

    public String getComment() {
        // Null reads as an empty string, so cloneRideWithBasicData copies "" rather than null.
        return this.comment == null ? "" : this.comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Integer getFlexibility() {
        return this.flexibility;
    }

    public void setFlexibility(Integer flexibility) {
        this.flexibility = flexibility;
    }

    public boolean isEditable() {
        // A missing flag reads as false, so a ride the server did not mark stays non-editable;
        // isDiscardable below follows the same rule.
        return this.editable == null ? false : this.editable;
    }

    protected void setEditable(Boolean editable) {
        this.editable = editable;
    }

    public boolean isDiscardable() {
        return this.discardable == null ? false : this.discardable;
    }

    protected void setDiscardable(Boolean discardable) {
        this.discardable = discardable;
    }

    public int getNumMatches() {
        return ModelUtil.nonNull(this.numMatches);
    }

    public void setNumMatches(Integer numMatches) {
        this.numMatches = numMatches;
    }

    public int getNumRequestedMatches() {
        // A count missing from the server reads as 0; the next two getters do the same.
        return this.numRequestedMatches == null ? 0 : this.numRequestedMatches;
    }

    public int getNumNegotiatedMatches() {
        return this.numNegotiatedMatches == null ? 0 : this.numNegotiatedMatches;
    }

    public int getNumPaidMatches() {
        return this.numPaidMatches == null ? 0 : this.numPaidMatches;
    }

    public Date getArrivalDate() {
        // RawDate converts the stored value into the device's time zone; the result is null when
        // the ride has no arrival.
        return this.arrivalDateRaw != null ? this.arrivalDateRaw.getWithLocalTimezone() : null;
    }

    protected void setDepartureDateRaw(RawDate departureDateRaw) {
        this.departureDateRaw = departureDateRaw;
    }

    public Date getDepartureDate() {
        return this.departureDateRaw != null ? this.departureDateRaw.getWithLocalTimezone() : null;
    }

    public void setDepartureDate(Date date) {
        // Stores the date through setDepartureDateRaw, so getDepartureDate reads it back through
        // the same RawDate conversion.
        setDepartureDateRaw(new RawDate(date, false));
    }

    public boolean isRecurring() {
        // A null flag reads as false, and a true flag still reads false when no rule is set, for
        // example after setRecurringRule(null).
        return this.recurring == null ? false : this.recurring && this.recurringRule != null;
    }

    public void setRecurring(Boolean recurring) {
        this.recurring = recurring;
    }

    public SyvirelRideRecurringRule getRecurringRule() {
        return this.recurringRule;
    }

    public void setRecurringRule(SyvirelRideRecurringRule recurringRule) {
        this.recurringRule = recurringRule;
    }

    public void setUpdateBehavior(SyvirelRideUpdateBehavior updateBehavior) {
        this.updateBehavior = updateBehavior;
    }

    /**
     * Provides a list of via waypoints
     * @return list of via points
     */
    public List<SyvirelWaypoint> getViaWaypoints() {
        // Skips index 0 and the last index and keeps only the mandatory entries between them: for
        // a list of 4 the loop visits indices 1 and 2, and a list of 2 or fewer yields nothing.
        // Unlike getWaypoints, no endpoint fallback applies.
        final List<SyvirelWaypoint> viaWaypoints = new ArrayList<>();
        if (this.waypoints != null) {
            for (int index = 1; index < this.waypoints.size() - 1; index++) {
                final SyvirelWaypoint waypoint = this.waypoints.get(index);
                if (waypoint.isMandatory()) {
                    viaWaypoints.add(waypoint);
                }
            }
        }
        return viaWaypoints;
    }

    @Override
    public String toString() {
        return "SyvirelRideBase [" +
                "super=" + super.toString() +
                ", category=" + this.category +
                ", ownerId=" + this.ownerId +
                ", owner=" + this.owner +
                ", distance=" + this.distance +
                ", duration=" + this.duration +
                ", waypoints=" + this.waypoints +
                ", startWaypoint=" + this.startWaypoint +
                ", destinationWaypoint=" + this.destinationWaypoint +
                ", rideMatches=" + this.rideMatches +
                ", comment=" + this.comment +
                ", editable=" + this.editable +
                ", discardable=" + this.discardable +
                ", numMatches=" + this.numMatches +
                ", numRequestedMatches=" + this.numRequestedMatches +
                ", numNegotiatedMatches=" + this.numNegotiatedMatches +
                ", numPaidMatches=" + this.numPaidMatches +
                ", arrivalDateRaw=" + this.arrivalDateRaw +
                ", departureDateRaw=" + this.departureDateRaw +
                ", recurring=" + this.recurring +
                ", recurringRule=" + this.recurringRule +
                ", updateBehavior=" + this.updateBehavior +
                "]";
    }

    /**
     * Clones the current ride with its base data
     *
     * @return new ride info
     */
    public SyvirelRideBase cloneRideWithBasicData(final boolean asSearch, final boolean copyDetails, final boolean inverseWaypoints, final boolean reduceToMyWaypoints) {
        final SyvirelRideBase result;
        // With asSearch the type flips: an offer becomes a search for one passenger, and a search
        // becomes a new offer with no vehicle or price set. Otherwise the type is kept: an offer
        // carries its price (and its vehicle if copyDetails), and a search carries its passenger
        // count.
        if (asSearch) {
            if (this instanceof SyvirelRideOffer) {
                final SyvirelRideSearch search = new SyvirelRideSearch();
                result = search;
                search.setNumPassengers(1);
            } else {
                // Drive
                result = new SyvirelRideOffer();
            }
        } else {
            // Any ride that is not an offer goes to the else branch, which casts it to
            // SyvirelRideSearch, so that branch requires this ride to be of that subtype.
            if (this instanceof SyvirelRideOffer) {
                final SyvirelRideOffer rideOffer = (SyvirelRideOffer) this;
                final SyvirelRideOffer data = new SyvirelRideOffer();
                if (copyDetails) {
                    data.setVehicle(rideOffer.getVehicle());
                }
                data.setPrice(rideOffer.getPrice());
                // Keeps the mandatory waypoints whose user ident matches the first waypoint's
                // (compared with the null-safe isSame): for [A(u1), B(u2), C(u1)], all mandatory,
                // the copy gets [A, C]. The waypoint objects are shared with this ride, not
                // copied.
                if (reduceToMyWaypoints) {
                    final List<SyvirelWaypoint> mine = new ArrayList<>();
                    for (final SyvirelWaypoint waypoint : getWaypoints()) {
                        if (waypoint.isMandatory()) {
                            if (isSame(waypoint.getUserIdent(), getWaypoints().get(0).getUserIdent())) {
                                mine.add(waypoint);
                            }
                        }
                    }
                    data.setWaypoints(mine);
                }
                result = data;
            } else {
                // Ride request
                final SyvirelRideSearch rideSearch = (SyvirelRideSearch) this;
                final SyvirelRideSearch data = new SyvirelRideSearch();
                data.setNumPassengers(rideSearch.getNumPassengers());
                result = data;
            }
        }
        // The copy restarts at version 1 and keeps the departure date; arrival, matches, owner and
        // flexibility are not carried over.
        result.setVersion(1);
        result.setDepartureDate(getDepartureDate());
        if (copyDetails) {
            result.setComment(getComment());
        }
        // Falls back to start and destination only when the copy still has no route, for example
        // when reduceToMyWaypoints was false or kept nothing, since an empty list also has size 0.
        if (result.getWaypoints().size() == 0 && getStartWaypoint() != null && getDestinationWaypoint() != null) {
            final List<SyvirelWaypoint> waypoints = new ArrayList<>();
            waypoints.add(getStartWaypoint());
            waypoints.add(getDestinationWaypoint());
            result.setWaypoints(waypoints);
        }
        if (inverseWaypoints) {
            // Reverses the copy's list in place so that start and destination swap: [S, V, D]
            // becomes [D, V, S].
            final List<SyvirelWaypoint> waypoints = result.getWaypoints();
            Collections.reverse(waypoints);
            result.setWaypoints(waypoints);
        }
        return result;
    }

    public SyvirelRideBase setDefaults() {
        // The departure is set to ten minutes after the current time; this ride is returned so the
        // call can be chained.
        setDepartureDate(new Date(System.currentTimeMillis() + DEFAULT_DATE_OFFSET));
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SyvirelRideBase)) {
            return false;
        }
        final SyvirelRideBase other = (SyvirelRideBase) o;
        // Only the dates, the flexibility, the resolved endpoints and the parent's fields are
        // compared. Endpoints go through the getters, so a ride with explicit start and
        // destination fields equals one whose waypoint list has the same ends.
        return isSame(other.getDepartureDate(), getDepartureDate())
                && isSame(other.getArrivalDate(), getArrivalDate())
                && isSame(other.getFlexibility(), getFlexibility())
                && isSame(other.getDestinationWaypoint(), getDestinationWaypoint())
                && isSame(other.getStartWaypoint(), getStartWaypoint())
                && super.equals(o);
    }

    private static boolean isSame(final Object first, final Object second) {
        // Two nulls count as the same, while exactly one null never does; otherwise the objects'
        // own equals decides.
        return (first == null && second == null)
                || (first != null && second != null && first.equals(second));
    }
}
