/*
 * Wraps a ride id with an offer-or-search flag, so two ids with the same text but different kinds
 * stay apart in equals, hashCode and toString. Static factories build it from a ride or from a
 * bare offer or search id. The Parcelable methods write and read the id, then the flag.
 */
package org.syvirel.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import org.syvirel.base.data.SyvirelRideBase;
import org.syvirel.base.data.SyvirelRideOffer;

/**
 * A ride id together with its kind: offer or search ids live in different URL spaces. Equal when
 * both id and kind match.
 */
public class SyvirelTypedRideId implements Parcelable {

    private final String id;
    private final boolean isOffer;

    public SyvirelTypedRideId(String id, boolean isOffer) {
        this.id = id;
        this.isOffer = isOffer;
    }

    /**
     * The ride's full id; an offer when the ride is a SyvirelRideOffer, a search otherwise.
     */
    public static SyvirelTypedRideId from(@NonNull SyvirelRideBase ride) {
        // Any ride that is not a SyvirelRideOffer is taken as a search.
        return new SyvirelTypedRideId(ride.getFullIdent(), ride instanceof SyvirelRideOffer);
    }

    public static SyvirelTypedRideId fromOfferId(String offerId) {
        return new SyvirelTypedRideId(offerId, true);
    }

    public static SyvirelTypedRideId fromSearchId(String searchId) {
        return new SyvirelTypedRideId(searchId, false);
    }

    public String getId() {
        return id;
    }

    public boolean isOffer() {
        return isOffer;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SyvirelTypedRideId)) {
            return false;
        }
        final SyvirelTypedRideId other = (SyvirelTypedRideId) o;
        // A null id equals only another null id of the same kind.
        return isOffer == other.isOffer && (id == null ? other.id == null : id.equals(other.id));
    }

    @Override
    public int hashCode() {
        // The flag adds 1, so "12" as an offer and "12" as a search hash differently; a null id
        // counts as 0.
        return 31 * (id == null ? 0 : id.hashCode()) + (isOffer ? 1 : 0);
    }

    @Override
    public String toString() {
        return (isOffer ? "offer " : "search ") + id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeByte((byte) (isOffer ? 1 : 0));
    }

    public static final Creator<SyvirelTypedRideId> CREATOR = new Creator<SyvirelTypedRideId>() {
        @Override
        public SyvirelTypedRideId createFromParcel(Parcel source) {
            // The id is read first, as writeToParcel writes it, and any non-zero byte means an
            // offer.
            final String id = source.readString();
            return new SyvirelTypedRideId(id, source.readByte() != 0);
        }

        @Override
        public SyvirelTypedRideId[] newArray(int size) {
            return new SyvirelTypedRideId[size];
        }
    };
}
