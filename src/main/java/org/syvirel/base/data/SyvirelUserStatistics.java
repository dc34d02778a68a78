/*
 * Holds a user's counters and totals as Gson reads them from JSON, matching each field to the key
 * in its SerializedName annotation. Most getters turn the boxed Integer fields into primitive ints
 * through ModelUtil.nonNull. Response time and response rate stay boxed and nullable, so callers
 * can tell an absent value from a real one. equals and hashCode use the same 22 counter fields and
 * leave out responseTime and responseRate, while toString prints all 24 fields.
 */
package org.syvirel.base.data;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import org.syvirel.base.SyvirelCommonBase;

public class SyvirelUserStatistics extends SyvirelCommonBase {

	/** serialVersionUID */
	private static final long	serialVersionUID			= 344161587432551707L;

	/**
	 * Every field is boxed, so a key missing from the JSON leaves it null rather than 0, and
	 * equals and hashCode treat that null as a value of its own.
	 */
	@SerializedName("positive_ratings")
	private Integer				numRatingsPositive;

	/**
	 * Has no getter, so it is read only by equals, hashCode and toString.
	 */
	@SerializedName("neutral_ratings")
	private Integer				numRatingsNeutral;

	@SerializedName("negative_ratings")
	private Integer				numRatingsNegative;

	@SerializedName("shared_rides")
	private Integer				numSharedRides;

	@SerializedName("friends")
	private Integer				numFriends;

	@SerializedName("mobility_network")
	private Integer				numPeopleInMobilityNetwork;

	@SerializedName("successful_invites")
	private Integer				numSuccessfulInvites;

	@SerializedName("total_live_distance")
	private Integer				liveDistanceTotalInMeters;

	@SerializedName("sum_ride_offers")
	private Integer				numRideOffers;

	@SerializedName("sum_ride_searches")
	private Integer				numRideSearches;

	@SerializedName("total_search_distance")
	private Integer				totalSearchDistanceInMeters;

	@SerializedName("total_offer_distance")
	private Integer				totalOfferDistanceInMeters;

	@SerializedName("sum_suggested_as_offerer")
	private Integer				numSuggestedAsOfferer;

	@SerializedName("sum_suggested_as_searcher")
	private Integer				numSuggestedAsSearcher;

	@SerializedName("sum_negotiated_as_offerer")
	private Integer				numNegotiatedAsOfferer;

	@SerializedName("sum_negotiated_as_searcher")
	private Integer				numNegotiatedAsSearcher;

	@SerializedName("sum_requested_as_offerer")
	private Integer				numRequestedAsOfferer;

	@SerializedName("sum_requested_as_searcher")
	private Integer				numRequestedAsSearcher;

	@SerializedName("sum_requested_offerer")
	private Integer				numRequestedOfferer;

	@SerializedName("sum_requested_searcher")
	private Integer				numRequestedSearcher;

	/**
	 * The two CO2 totals have no getters here and are used only by equals, hashCode and toString.
	 */
	@SerializedName("total_co2_saved_as_offerer")
	private Integer				totalCo2SavedAsOfferer;

	@SerializedName("total_co2_saved_as_searcher")
	private Integer				totalCo2SavedAsSearcher;

	/**
	 * Not part of equals or hashCode, so two instances that differ only here still compare equal
	 * and hash alike.
	 */
	@SerializedName("response_time")
	private Integer				responseTime;

	/**
	 * The only non-integer field. Like responseTime, it is left out of equals and hashCode.
	 */
	@SerializedName("response_rate")
	private Float				responseRate;

	/**
	 * Returns a primitive, so the null case is left to ModelUtil.nonNull and callers never receive
	 * null from these int getters.
	 */
	public int getNumRatingsPositive() {
		return ModelUtil.nonNull(this.numRatingsPositive);
	}

	public int getNumRatingsNegative() {
		return ModelUtil.nonNull(this.numRatingsNegative);
	}

	public int getNumFriends() {
		return ModelUtil.nonNull(this.numFriends);
	}

	public int getNumPeopleInMobilityNetwork() {
		return ModelUtil.nonNull(this.numPeopleInMobilityNetwork);
	}

	public int getNumRideOffers() {
		return ModelUtil.nonNull(this.numRideOffers);
	}

	public int getNumRideSearches() {
		return ModelUtil.nonNull(this.numRideSearches);
	}

	/**
	 * Accepts a boxed Integer, so null can be stored. getNumRideSearches then passes it through
	 * ModelUtil.nonNull like any parsed value.
	 */
	public void setNumRideSearches(Integer numRideSearches) {
		this.numRideSearches = numRideSearches;
	}

	public int getNumNegotiatedAsOfferer() {
		return ModelUtil.nonNull(this.numNegotiatedAsOfferer);
	}

	public int getNumNegotiatedAsSearcher() {
		return ModelUtil.nonNull(this.numNegotiatedAsSearcher);
	}

	/**
	 * Returned unboxed-free as the raw field, so callers must handle null when the JSON had no
	 * response_time key.
	 */
	@Nullable
	public Integer getResponseTime() {
		return this.responseTime;
	}

	@Nullable
	public Float getResponseRate() {
		return this.responseRate;
	}

	public int getNumRequestedAsOfferer() {
		return ModelUtil.nonNull(this.numRequestedAsOfferer);
	}

	public int getNumRequestedAsSearcher() {
		return ModelUtil.nonNull(this.numRequestedAsSearcher);
	}

	public int getNumRequestedOfferer() {
		return ModelUtil.nonNull(this.numRequestedOfferer);
	}

	public int getNumRequestedSearcher() {
		return ModelUtil.nonNull(this.numRequestedSearcher);
	}

	/**
	 * Folds the same 22 fields that equals compares, in a fixed order. A field added to one method
	 * must be added to the other to keep equal objects hashing alike.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null field contributes 0 before the next multiply by 31. For example, if every field
		// is null, each step only multiplies by 31, so the result is 31 to the 22nd power, wrapped
		// to int.
		result = prime * result + ((this.liveDistanceTotalInMeters == null) ? 0 : this.liveDistanceTotalInMeters.hashCode());
		result = prime * result + ((this.numFriends == null) ? 0 : this.numFriends.hashCode());
		result = prime * result + ((this.numNegotiatedAsOfferer == null) ? 0 : this.numNegotiatedAsOfferer.hashCode());
		result = prime * result + ((this.numNegotiatedAsSearcher == null) ? 0 : this.numNegotiatedAsSearcher.hashCode());
		result = prime * result + ((this.numPeopleInMobilityNetwork == null) ? 0 : this.numPeopleInMobilityNetwork.hashCode());
		result = prime * result + ((this.numRatingsNegative == null) ? 0 : this.numRatingsNegative.hashCode());
		result = prime * result + ((this.numRatingsNeutral == null) ? 0 : this.numRatingsNeutral.hashCode());
		result = prime * result + ((this.numRatingsPositive == null) ? 0 : this.numRatingsPositive.hashCode());
		result = prime * result + ((this.numRideOffers == null) ? 0 : this.numRideOffers.hashCode());
		result = prime * result + ((this.numRideSearches == null) ? 0 : this.numRideSearches.hashCode());
		result = prime * result + ((this.numSharedRides == null) ? 0 : this.numSharedRides.hashCode());
		result = prime * result + ((this.numSuccessfulInvites == null) ? 0 : this.numSuccessfulInvites.hashCode());
		result = prime * result + ((this.numSuggestedAsOfferer == null) ? 0 : this.numSuggestedAsOfferer.hashCode());
		result = prime * result + ((this.numSuggestedAsSearcher == null) ? 0 : this.numSuggestedAsSearcher.hashCode());
		result = prime * result + ((this.numRequestedAsOfferer == null) ? 0 : this.numRequestedAsOfferer.hashCode());
		result = prime * result + ((this.numRequestedAsSearcher == null) ? 0 : this.numRequestedAsSearcher.hashCode());
		result = prime * result + ((this.numRequestedOfferer == null) ? 0 : this.numRequestedOfferer.hashCode());
		result = prime * result + ((this.numRequestedSearcher == null) ? 0 : this.numRequestedSearcher.hashCode());
		result = prime * result + ((this.totalCo2SavedAsOfferer == null) ? 0 : this.totalCo2SavedAsOfferer.hashCode());
		result = prime * result + ((this.totalCo2SavedAsSearcher == null) ? 0 : this.totalCo2SavedAsSearcher.hashCode());
		result = prime * result + ((this.totalOfferDistanceInMeters == null) ? 0 : this.totalOfferDistanceInMeters.hashCode());
		result = prime * result + ((this.totalSearchDistanceInMeters == null) ? 0 : this.totalSearchDistanceInMeters.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// The identity check returns early, before any field is compared.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses getClass rather than instanceof. A subclass instance never equals a
		// SyvirelUserStatistics, which keeps equals symmetric.
		if (this.getClass() != obj.getClass())
			return false;
		// The cast cannot fail here, because the getClass check above has already matched the
		// classes.
		final SyvirelUserStatistics other = (SyvirelUserStatistics) obj;
		// Each block treats two nulls as equal and a null against a value as unequal, then falls
		// back to Integer.equals. The method returns false at the first field that differs.
		if (this.liveDistanceTotalInMeters == null) {
			if (other.liveDistanceTotalInMeters != null)
				return false;
		} else if (!this.liveDistanceTotalInMeters.equals(other.liveDistanceTotalInMeters))
			return false;
		if (this.numFriends == null) {
			if (other.numFriends != null)
				return false;
		} else if (!this.numFriends.equals(other.numFriends))
			return false;
		if (this.numNegotiatedAsOfferer == null) {
			if (other.numNegotiatedAsOfferer != null)
				return false;
		} else if (!this.numNegotiatedAsOfferer.equals(other.numNegotiatedAsOfferer))
			return false;
		if (this.numNegotiatedAsSearcher == null) {
			if (other.numNegotiatedAsSearcher != null)
				return false;
		} else if (!this.numNegotiatedAsSearcher.equals(other.numNegotiatedAsSearcher))
			return false;
		if (this.numPeopleInMobilityNetwork == null) {
			if (other.numPeopleInMobilityNetwork != null)
				return false;
		} else if (!this.numPeopleInMobilityNetwork.equals(other.numPeopleInMobilityNetwork))
			return false;
		if (this.numRatingsNegative == null) {
			if (other.numRatingsNegative != null)
				return false;
		} else if (!this.numRatingsNegative.equals(other.numRatingsNegative))
			return false;
		if (this.numRatingsNeutral == null) {
			if (other.numRatingsNeutral != null)
				return false;
		} else if (!this.numRatingsNeutral.equals(other.numRatingsNeutral))
			return false;
		if (this.numRatingsPositive == null) {
			if (other.numRatingsPositive != null)
				return false;
		} else if (!this.numRatingsPositive.equals(other.numRatingsPositive))
			return false;
		if (this.numRideOffers == null) {
			if (other.numRideOffers != null)
				return false;
		} else if (!this.numRideOffers.equals(other.numRideOffers))
			return false;
		if (this.numRideSearches == null) {
			if (other.numRideSearches != null)
				return false;
		} else if (!this.numRideSearches.equals(other.numRideSearches))
			return false;
		if (this.numSharedRides == null) {
			if (other.numSharedRides != null)
				return false;
		} else if (!this.numSharedRides.equals(other.numSharedRides))
			return false;
		if (this.numSuccessfulInvites == null) {
			if (other.numSuccessfulInvites != null)
				return false;
		} else if (!this.numSuccessfulInvites.equals(other.numSuccessfulInvites))
			return false;
		if (this.numSuggestedAsOfferer == null) {
			if (other.numSuggestedAsOfferer != null)
				return false;
		} else if (!this.numSuggestedAsOfferer.equals(other.numSuggestedAsOfferer))
			return false;
		if (this.numSuggestedAsSearcher == null) {
			if (other.numSuggestedAsSearcher != null)
				return false;
		} else if (!this.numSuggestedAsSearcher.equals(other.numSuggestedAsSearcher))
			return false;
		if (this.numRequestedAsOfferer == null) {
			if (other.numRequestedAsOfferer != null)
				return false;
		} else if (!this.numRequestedAsOfferer.equals(other.numRequestedAsOfferer))
			return false;
		if (this.numRequestedAsSearcher == null) {
			if (other.numRequestedAsSearcher != null)
				return false;
		} else if (!this.numRequestedAsSearcher.equals(other.numRequestedAsSearcher))
			return false;
		if (this.numRequestedOfferer == null) {
			if (other.numRequestedOfferer != null)
				return false;
		} else if (!this.numRequestedOfferer.equals(other.numRequestedOfferer))
			return false;
		if (this.numRequestedSearcher == null) {
			if (other.numRequestedSearcher != null)
				return false;
		} else if (!this.numRequestedSearcher.equals(other.numRequestedSearcher))
			return false;
		if (this.totalCo2SavedAsOfferer == null) {
			if (other.totalCo2SavedAsOfferer != null)
				return false;
		} else if (!this.totalCo2SavedAsOfferer.equals(other.totalCo2SavedAsOfferer))
			return false;
		if (this.totalCo2SavedAsSearcher == null) {
			if (other.totalCo2SavedAsSearcher != null)
				return false;
		} else if (!this.totalCo2SavedAsSearcher.equals(other.totalCo2SavedAsSearcher))
			return false;
		if (this.totalOfferDistanceInMeters == null) {
			if (other.totalOfferDistanceInMeters != null)
				return false;
		} else if (!this.totalOfferDistanceInMeters.equals(other.totalOfferDistanceInMeters))
			return false;
		if (this.totalSearchDistanceInMeters == null) {
			if (other.totalSearchDistanceInMeters != null)
				return false;
		} else if (!this.totalSearchDistanceInMeters.equals(other.totalSearchDistanceInMeters))
			return false;
		// Reached only when all 22 compared fields match. responseTime and responseRate are never
		// consulted.
		return true;
	}

	@Override
	public String toString() {
		// Prints raw field values, including null for absent keys, unlike the getters. Unlike
		// equals, it covers responseTime and responseRate.
		return "SyvirelUserStatistics [numRatingsPositive=" + this.numRatingsPositive + ", numRatingsNeutral=" + this.numRatingsNeutral + ", numRatingsNegative="
				+ this.numRatingsNegative + ", numSharedRides=" + this.numSharedRides + ", numFriends=" + this.numFriends + ", numPeopleInMobilityNetwork="
				+ this.numPeopleInMobilityNetwork + ", numSuccessfulInvites=" + this.numSuccessfulInvites + ", liveDistanceTotalInMeters=" + this.liveDistanceTotalInMeters
				+ ", numRideOffers=" + this.numRideOffers + ", numRideSearches=" + this.numRideSearches + ", totalSearchDistanceInMeters=" + this.totalSearchDistanceInMeters
				+ ", totalOfferDistanceInMeters=" + this.totalOfferDistanceInMeters + ", numSuggestedAsOfferer=" + this.numSuggestedAsOfferer + ", numSuggestedAsSearcher="
				+ this.numSuggestedAsSearcher + ", numNegotiatedAsOfferer=" + this.numNegotiatedAsOfferer + ", numNegotiatedAsSearcher=" + this.numNegotiatedAsSearcher
				+ ", numRequestedAsOfferer=" + this.numRequestedAsOfferer + ", numRequestedAsSearcher=" + this.numRequestedAsSearcher + ", numRequestedOfferer="
				+ this.numRequestedOfferer + ", numRequestedSearcher=" + this.numRequestedSearcher + ", totalCo2SavedAsOfferer=" + this.totalCo2SavedAsOfferer
				+ ", totalCo2SavedAsSearcher=" + this.totalCo2SavedAsSearcher + ", responseTime=" + this.responseTime + ", responseRate=" + this.responseRate + "]";
	}
}
