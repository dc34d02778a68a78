/*
 * Holds one ride match between a ride offer and a ride search, filled by Gson from snake_case JSON
 * keys and read through getters that tolerate missing data. Boxed Boolean flags read as false when
 * absent, the category falls back to Unknown, integer ratings map to the nested rating enum, and
 * the raw pickup time becomes a local-timezone Date on each read. The offer and the search come
 * from the embedded object first and from a transient backlink otherwise. ItemParser wraps one
 * match under a "ride_match" key for reading and writing single-item JSON.
 */
package org.syvirel.base.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import org.syvirel.base.data.gson.NonSerializedObject;
import org.syvirel.base.data.gson.ReadOnly;
import org.syvirel.base.data.types.SyvirelRideMatchCategory;
import org.syvirel.util.Logger;
import org.syvirel.util.time.RawDate;

public class SyvirelRideMatch extends SyvirelBase {
	private static final long serialVersionUID = -7302065048877645759L;
	/**
	 * Also used by the nested rating enum, which logs through it when it meets a rating value it
	 * does not know.
	 */
	private static final Logger LOG = Logger.get(SyvirelRideMatch.class);

    /**
     * Stays null when the JSON has no category key; getCategory substitutes Unknown, so callers of
     * the getter never see null.
     */
    @SerializedName("category") private SyvirelRideMatchCategory category;

    @SerializedName("ride_offer_id") private String rideOfferId;
	/**
	 * The offer id and the embedded offer are kept in step by setRideOfferId and setRideOffer;
	 * rideOfferUserId has no setter in this class.
	 */
	@SerializedName("ride_offer") private SyvirelRideOffer rideOffer;
	@SerializedName("ride_offer_user_id") private String rideOfferUserId;

	/**
	 * The search id and search object have no setters in this class; both come straight from the
	 * parsed JSON.
	 */
	@SerializedName("ride_search_id") private String rideSearchId;
	@SerializedName("ride_search") private SyvirelRideSearch rideSearch;
	@SerializedName("ride_search_user_id") private String rideSearchUserId;
	
    @SerializedName("updated_at") private Date updateTimestamp;

    /**
     * Boxed so that a missing key stays null instead of reading as 0; of these three values only
     * the detour distance has a getter.
     */
    @SerializedName("detour_distance") private Integer detourDistance;
    @SerializedName("detour_duration") private Integer detourDuration;
    @SerializedName("penalty_score") private Integer penaltyScore;
	@SerializedName("blocked_by_offerer") private Boolean blockedByOfferer;
    @SerializedName("rematching_in_progress") private Boolean rematchingInProgress;

    /* actions */
    @SerializedName("acceptable_by_searcher") private Boolean acceptableBySearcher;
    /**
     * Each action flag stays null when the server omits it, and its is...() getter turns null into
     * false, so a missing key means the action is not offered.
     */
    @SerializedName("acceptable_by_offerer") private Boolean acceptableByOfferer;
    @SerializedName("rejectable_by_searcher") private Boolean rejectableBySearcher;
    @SerializedName("rejectable_by_offerer") private Boolean rejectableByOfferer;
	@SerializedName("revokeable_by_searcher") private Boolean revokeableBySearcher;
	@SerializedName("revokeable_by_offerer") private Boolean revokeableByOfferer;

    @SerializedName("offerer_reached_pickup") private Boolean offererReachedPickup;
    @SerializedName("payable_by_searcher") private Boolean payableBySearcher;
    @SerializedName("paid_by_searcher") private Boolean paidBySearcher;

    /**
     * Unlike the boxed flags, these four are primitives, so a missing key leaves them false and
     * toString prints false rather than null.
     */
    @SerializedName("abandoned_by_searcher") @ReadOnly private boolean abandonedBySearcher;
    @SerializedName("abandonable_by_searcher") @ReadOnly private boolean abandonableBySearcher;
    @SerializedName("abandoned_by_offerer") @ReadOnly private boolean abandonedByOfferer;
    @SerializedName("abandonable_by_offerer") @ReadOnly private boolean abandonableByOfferer;

    // offerer
    @SerializedName("earnings_for_offerer") private Integer earningsForOfferer;
	/**
	 * The amount and its currency code arrive as separate keys and are returned separately;
	 * nothing here converts between currencies.
	 */
	@SerializedName("earnings_for_offerer_currency") private String earningsForOffererCurrency;
    // searcher
    @SerializedName("fare_for_searcher") private Integer fareForSearcher;
	@SerializedName("fare_for_searcher_currency") private String fareForSearcherCurrency;

	@SerializedName("offer_cost_coverage") private Double offerCostCoverage;

    /**
     * Stored in raw form; getSearcherPickupTime converts it to a Date in the local timezone on
     * every call, and the dropdown time has no getter here.
     */
    @SerializedName("searcher_pickup_time") private RawDate searcherPickupTimeRaw;
    @SerializedName("searcher_dropdown_time") private RawDate searcherDropdownTimeRaw;

	@SerializedName("rateable_by_searcher") private Boolean rateableBySearcher;
	@SerializedName("rated_by_searcher") private Boolean ratedBySearcher;
	/**
	 * Raw integer rating from the server; getRatingBySearcher maps it through
	 * SyvirelRideMatchRating.fromInteger, so -1 becomes Negative.
	 */
	@SerializedName("rating_by_searcher") private Integer ratingBySearcher;
	@SerializedName("rateable_by_offerer") private Boolean rateableByOfferer;
	@SerializedName("rated_by_offerer") private Boolean ratedByOfferer;
	@SerializedName("rating_by_offerer") private Integer ratingByOfferer;
	@SerializedName("waypoints") private List<SyvirelWaypoint> waypoints;

    @SerializedName("recurring") private Boolean recurring;
    @SerializedName("recommended") private Boolean recommended;
    @SerializedName("unrecommended") @ReadOnly private Boolean unrecommended;

	/**
	 * Unread message counts for each side; in this class only toString reads them.
	 */
	@SerializedName("messages_unread_by_offerer_count") private Integer numUnreadMessagesByOfferer;
	@SerializedName("messages_unread_by_searcher_count") private Integer numUnreadMessagesBySearcher;

	
    /**
     * Accepts null, which getCategory later reports as Unknown.
     */
    public void setCategory(SyvirelRideMatchCategory category) { this.category = category; }

    /**
     * Get the matching category.
     *
     * @return category the match is in
     */
    public SyvirelRideMatchCategory getCategory() { return category == null ? SyvirelRideMatchCategory.Unknown : category; }
	
	public String getRideOfferId() { return rideOfferId; }
	/**
	 * Changing the id drops a cached offer whose ident is null or differs, so the object cannot
	 * describe another offer than the id; getRideOffer then falls back to the backlink. An offer
	 * with the same ident is kept.
	 */
	protected void setRideOfferId(String rideOfferId) {
		this.rideOfferId = rideOfferId;
		if (rideOffer != null && (rideOffer.getIdent() == null || !rideOffer.getIdent().equals(rideOfferId)))
			rideOffer = null;
	}
	/**
	 * Prefers the embedded offer, then the backlink's object; returns null when both are absent.
	 */
	public SyvirelRideOffer getRideOffer() {
		if (rideOffer != null) return rideOffer;
		else return rideOfferBacklink == null ? null : rideOfferBacklink.getObject();
	}
	/**
	 * Takes the id from the offer so that the two fields agree; passing null clears both.
	 */
	protected void setRideOffer(SyvirelRideOffer rideOffer) {
		this.rideOffer = rideOffer;
		if (rideOffer == null) rideOfferId = null;
		else rideOfferId = rideOffer.getIdent();
	}
	/**
	 * Declared transient, so Gson and Java serialization both skip it and it is never filled from
	 * JSON.
	 */
	private transient NonSerializedObject<SyvirelRideOffer> rideOfferBacklink;
	
	public String getRideOfferUserId() { return rideOfferUserId; }
	/**
	 * Reads only the embedded offer, not the backlink, so it returns null when the offer is
	 * reachable only through rideOfferBacklink.
	 */
	public SyvirelUserProfile getRideOfferUser() { return rideOffer != null ? rideOffer.getOwner() : null; }

    /**
     * @return ride search the matching belongs to
     */
	public SyvirelRideSearch getRideSearch() {
		// Same lookup order as getRideOffer: the embedded search first, then the transient
		// backlink.
		if (rideSearch != null) return rideSearch;
		else return rideSearchBacklink == null ? null : rideSearchBacklink.getObject();
	}

	/**
	 * Not serialized, like rideOfferBacklink; it only supplies getRideSearch when the embedded
	 * search is null.
	 */
	private transient NonSerializedObject<SyvirelRideSearch> rideSearchBacklink;

    /**
     * @return ID of ride-search user the match is associated with
     */
	public String getRideSearchUserId() { return rideSearchUserId; }

    /**
     * @return the ride-search user the match is associated with
     */
	public SyvirelUserProfile getRideSearchUser() { return rideSearch != null ? rideSearch.getOwner() : null; }

    /**
     * @return detour distance for the match
     */
    public Integer getDetourDistance() { return detourDistance; }

    /**
     * @return indicator whether the match can be accepted by the searcher
     */
    public boolean isAcceptableBySearcher() { return acceptableBySearcher == null ? false : acceptableBySearcher; }
	
	/**
	 * @return indicator whether the match can be accepted by the offerer
	 */
	public boolean isAcceptableByOfferer() { return acceptableByOfferer == null ? false : acceptableByOfferer; }

    /**
     * @return indicator whether the match can be rejected by the searcher
     */
    public boolean isRejectableBySearcher() { return rejectableBySearcher == null ? false : rejectableBySearcher; }

    /**
     * @return indicator whether the match can be rejected by the offerer
     */
    public boolean isRejectableByOfferer() { return rejectableByOfferer == null ? false : rejectableByOfferer; }

	/**
	 * A null flag, meaning the key was missing, reads as false, as with the other action getters.
	 */
	public boolean isRevokeableByOfferer() { return revokeableByOfferer == null ? false : revokeableByOfferer; }

	public boolean isRevokeableBySearcher() { return revokeableBySearcher == null ? false : revokeableBySearcher; }

    /**
     * @return indicator whether the match was abandoned by the offerer or the searcher
     */
    public boolean isAbandoned() { return isAbandonedByOfferer() || isAbandonedBySearcher(); }

    /**
     * @return indicator whether the match was abandoned by the offerer
     */
    public boolean isAbandonedByOfferer() { return abandonedByOfferer; }

    /**
     * @return indicator whether the match was abandoned by the searcher
     */
    public boolean isAbandonedBySearcher() { return abandonedBySearcher; }

    /**
     * @return earnings of the offerer for this match
     */
    public Integer getEarningsForOfferer() { return earningsForOfferer; }
	
	/**
	 * Currency code for getEarningsForOfferer, returned as parsed and possibly null.
	 */
	public String getEarningsForOffererCurrency() { return earningsForOffererCurrency; }

    /**
     * @return fare the searcher has to pay for this match
     */
    public Integer getFareForSearcher() { return fareForSearcher; }
	
	public String getFareForSearcherCurrency() { return fareForSearcherCurrency; }

    /**
     * @return pickup time of the searcher
     */
    public Date getSearcherPickupTime() { return searcherPickupTimeRaw != null ? searcherPickupTimeRaw.getWithLocalTimezone() : null; }

	/**
	 * Rateable and rated are separate server flags, each false when missing; this class does not
	 * derive one from the other.
	 */
	public boolean isRateableBySearcher() { return rateableBySearcher == null ? false : rateableBySearcher; }
	public boolean isRatedBySearcher() { return ratedBySearcher == null ? false : ratedBySearcher; }
	/**
	 * A null rating gives NotRated; an unexpected value such as 2 logs a warning and also gives
	 * NotRated.
	 */
	public SyvirelRideMatchRating getRatingBySearcher() { return SyvirelRideMatchRating.fromInteger(ratingBySearcher); }
	
	public boolean isRateableByOfferer() { return rateableByOfferer == null ? false : rateableByOfferer; }
	public boolean isRatedByOfferer() { return ratedByOfferer == null ? false : ratedByOfferer; }
	public SyvirelRideMatchRating getRatingByOfferer() { return SyvirelRideMatchRating.fromInteger(ratingByOfferer); }
	
	@NonNull public List<SyvirelWaypoint> getWaypoints() { return ModelUtil.nonNull(waypoints); }
	protected void setWaypoints(List<SyvirelWaypoint> waypoints) { this.waypoints = waypoints; }

    public boolean isRecurring() { return recurring == null ? false : recurring; }

    protected void setRecurring(Boolean recurring) { this.recurring = recurring; }

    /**
     * @return indicator whether this match is recommended
     */
    public boolean isRecommended() { return recommended == null ? false : recommended; }

    /**
     * @return indicator whether this match is unrecommended
     */
    public boolean isUnrecommended() { return unrecommended == null ? false : unrecommended; }

    /**
     * Returns a primitive boolean by passing the boxed field through ModelUtil.nonNull, despite
     * the get prefix.
     */
    public boolean getOffererReachedPickup() { return ModelUtil.nonNull(offererReachedPickup); }

	@Override
	public String toString() {
		// Prints the raw fields rather than the defaulted getter values, so a missing flag shows
		// as null; the embedded offer and search print through their own toString.
		return "SyvirelRideMatch ["
				+ "category=" + category
				+ ", rideOfferId=" + rideOfferId
				+ ", rideOffer=" + rideOffer
				+ ", rideOfferUserId=" + rideOfferUserId
				+ ", rideSearchId=" + rideSearchId
				+ ", rideSearch=" + rideSearch
				+ ", rideSearchUserId=" + rideSearchUserId
				+ ", updateTimestamp=" + updateTimestamp
				+ ", detourDistance=" + detourDistance
				+ ", detourDuration=" + detourDuration
				+ ", penaltyScore=" + penaltyScore
				+ ", blockedByOfferer=" + blockedByOfferer
				+ ", rematchingInProgress=" + rematchingInProgress
				+ ", acceptableBySearcher=" + acceptableBySearcher
				+ ", acceptableByOfferer=" + acceptableByOfferer
				+ ", rejectableBySearcher=" + rejectableBySearcher
				+ ", rejectableByOfferer=" + rejectableByOfferer
				+ ", revokeableBySearcher=" + revokeableBySearcher
				+ ", revokeableByOfferer=" + revokeableByOfferer
				+ ", offererReachedPickup=" + offererReachedPickup
				+ ", payableBySearcher=" + payableBySearcher
				+ ", paidBySearcher=" + paidBySearcher
				+ ", abandonedBySearcher=" + abandonedBySearcher
				+ ", abandonableBySearcher=" + abandonableBySearcher
				+ ", abandonedByOfferer=" + abandonedByOfferer
				+ ", abandonableByOfferer=" + abandonableByOfferer
				+ ", earningsForOfferer=" + earningsForOfferer
				+ ", earningsForOffererCurrency=" + earningsForOffererCurrency
				+ ", fareForSearcher=" + fareForSearcher
				+ ", fareForSearcherCurrency=" + fareForSearcherCurrency
				+ ", offerCostCoverage=" + offerCostCoverage
				+ ", searcherPickupTimeRaw=" + searcherPickupTimeRaw
				+ ", searcherDropdownTimeRaw=" + searcherDropdownTimeRaw
				+ ", rateableBySearcher=" + rateableBySearcher
				+ ", ratedBySearcher=" + ratedBySearcher
				+ ", ratingBySearcher=" + ratingBySearcher
				+ ", rateableByOfferer=" + rateableByOfferer
				+ ", ratedByOfferer=" + ratedByOfferer
				+ ", ratingByOfferer=" + ratingByOfferer
				+ ", waypoints=" + waypoints
				+ ", recurring=" + recurring
				+ ", recommended=" + recommended
				+ ", unrecommended=" + unrecommended
				+ ", numUnreadMessagesByOfferer=" + numUnreadMessagesByOfferer
				+ ", numUnreadMessagesBySearcher=" + numUnreadMessagesBySearcher
				+ "]";
	}
	
	/**
	 * Reads and writes a match wrapped in a single-key object of the form {"ride_match": {...}}.
	 */
	public static class ItemParser {
		@SerializedName("ride_match") public SyvirelRideMatch ride_match;
		
		@Nullable
		public static SyvirelRideMatch deserialize(Gson gson, String json) {
			// gson.fromJson returns null for empty input, and the null check then yields a null
			// match instead of a NullPointerException.
			final ItemParser parser = gson.fromJson(json, ItemParser.class);
			return parser == null ? null : parser.ride_match;
		}

		@Nullable
		public static String serialize(Gson gson, SyvirelRideMatch rideMatch) {
			// Wraps the match so that the output carries the ride_match key that deserialize
			// expects.
			final ItemParser parser = new ItemParser();
			parser.ride_match = rideMatch;
			return gson.toJson(parser);
		}
	}
	
	public enum SyvirelRideMatchRating {
		NotRated,
		Neutral,
		Positive,
		Negative;
		
		/**
		 * Maps the server's integer rating: -1 to Negative, 0 to Neutral, 1 to Positive, and null
		 * to NotRated.
		 */
		public static SyvirelRideMatchRating fromInteger(Integer val) {
			if (val == null) return NotRated;
			switch (val) {
			case -1: return Negative;
			case 0: return Neutral;
			case 1: return Positive;
			// Any other value, such as 5, is logged and treated as not rated instead of throwing.
			default:
				LOG.w("invalid rating value " + val);
				return NotRated;
			}
		}
	}
}
