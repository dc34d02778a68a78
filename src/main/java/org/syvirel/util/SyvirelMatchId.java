/*
 * Identifies one match from the side of one ride and turns it into keys: getTag builds a string
 * key, and getTypedRideId the ride part alone. Equality and hashCode cover all three fields and
 * accept null ids, so instances can serve as map keys. Parceling writes and reads the fields in
 * one fixed order.
 */
package org.syvirel.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import org.syvirel.base.data.SyvirelRideBase;
import org.syvirel.base.data.SyvirelRideMatch;
import org.syvirel.base.data.SyvirelRideOffer;

/**
 * Names a match as seen from one of the two rides: the ride's id, whether that ride is an offer,
 * and the match id. Equal when all three match.
 */
public class SyvirelMatchId implements Parcelable {

    private final String rideId;
    private final boolean isRideOffer;
    private final String matchId;

    public SyvirelMatchId(String rideId, boolean isRideOffer, String matchId) {
        this.rideId = rideId;
        this.isRideOffer = isRideOffer;
        this.matchId = matchId;
    }

    /**
     * The match of the given ride, which is an offer when it is a SyvirelRideOffer.
     */
    public static SyvirelMatchId from(@NonNull SyvirelRideBase ride, @NonNull SyvirelRideMatch match) {
        // Both ids come from getFullIdent; any ride that is not a SyvirelRideOffer is marked as a
        // search.
        return new SyvirelMatchId(ride.getFullIdent(), ride instanceof SyvirelRideOffer, match.getFullIdent());
    }

    public String getRideId() {
        return rideId;
    }

    public boolean isRideOffer() {
        return isRideOffer;
    }

    public boolean isRideSearch() {
        return !isRideOffer;
    }

    public String getMatchId() {
        return matchId;
    }

    public SyvirelTypedRideId getTypedRideId() {
        // Drops the match id, so matches of the same ride give equal typed ids.
        return new SyvirelTypedRideId(rideId, isRideOffer);
    }

    /**
     * One tag per match, e.g. "match_offer_12_34", used for its notification and intent action.
     */
    public String getTag() {
        // Ride id "12", offer, match id "34" give "match_offer_12_34"; a null id shows as "null"
        // in the tag.
        return "match_" + (isRideOffer ? "offer_" : "search_") + rideId + "_" + matchId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SyvirelMatchId)) {
            return false;
        }
        final SyvirelMatchId other = (SyvirelMatchId) o;
        return isRideOffer == other.isRideOffer
                && (rideId == null ? other.rideId == null : rideId.equals(other.rideId))
                && (matchId == null ? other.matchId == null : matchId.equals(other.matchId));
    }

    @Override
    public int hashCode() {
        int result = rideId == null ? 0 : rideId.hashCode();
        // Combines the same three fields that equals compares, with null ids hashing as 0, so
        // equal ids always hash alike.
        result = 31 * result + (isRideOffer ? 1 : 0);
        result = 31 * result + (matchId == null ? 0 : matchId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return getTag();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rideId);
        // The flag travels as a byte, 1 or 0; createFromParcel treats any non-zero byte as true.
        dest.writeByte((byte) (isRideOffer ? 1 : 0));
        dest.writeString(matchId);
    }

    public static final Creator<SyvirelMatchId> CREATOR = new Creator<SyvirelMatchId>() {
        @Override
        public SyvirelMatchId createFromParcel(Parcel source) {
            // Read into locals in the order written (rideId, flag, matchId), so the two strings
            // can not swap.
            final String rideId = source.readString();
            final boolean isRideOffer = source.readByte() != 0;
            return new SyvirelMatchId(rideId, isRideOffer, source.readString());
        }

        @Override
        public SyvirelMatchId[] newArray(int size) {
            return new SyvirelMatchId[size];
        }
    };
}
