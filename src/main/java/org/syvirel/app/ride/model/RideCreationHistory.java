/*
 * Records which of four ride kinds (offer, return offer, search, return search) have been created,
 * plus an optional first successful date, and carries that record as a Parcelable. The copy
 * constructor and the Parcel constructor build instances field by field. writeToParcel and the
 * Parcel constructor must handle the fields in exactly the same order, or the flags come back
 * swapped.
 */
package org.syvirel.app.ride.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.util.Date;

public class RideCreationHistory implements Parcelable {

    /**
     * Marks a null firstSuccessfulDate in the parcel, since writeLong cannot carry null.
     */
    private static final long DATE_INVALID = -1;

    private boolean offerCreated;
    private boolean offerReturnCreated;
    private boolean searchCreated;
    private boolean searchReturnCreated;

    @Nullable
    private Date firstSuccessfulDate;

    public RideCreationHistory() { }

    /**
     * Copies the four flags but shares the same Date object with the source, so changing that Date
     * through one instance changes both; a null argument throws NullPointerException.
     */
    public RideCreationHistory(RideCreationHistory rideCreationHistory) {
        this.offerCreated = rideCreationHistory.offerCreated;
        this.searchCreated = rideCreationHistory.searchCreated;
        this.offerReturnCreated = rideCreationHistory.offerReturnCreated;
        this.searchReturnCreated = rideCreationHistory.searchReturnCreated;
        this.firstSuccessfulDate = rideCreationHistory.firstSuccessfulDate;
    }

    public boolean isOfferCreated() {
        return offerCreated;
    }

    public void setOfferCreated(boolean offerCreated) {
        this.offerCreated = offerCreated;
    }

    public boolean isOfferReturnCreated() {
        return offerReturnCreated;
    }

    public void setOfferReturnCreated(boolean offerReturnCreated) {
        this.offerReturnCreated = offerReturnCreated;
    }

    public boolean isSearchCreated() {
        return searchCreated;
    }

    public void setSearchCreated(boolean searchCreated) {
        this.searchCreated = searchCreated;
    }

    public boolean isSearchReturnCreated() {
        return searchReturnCreated;
    }

    public void setSearchReturnCreated(boolean searchReturnCreated) {
        this.searchReturnCreated = searchReturnCreated;
    }

    public @Nullable Date getFirstSuccessfulDate() {
        return firstSuccessfulDate;
    }

    public void setFirstSuccessfulDate(@Nullable Date firstSuccessfulDate) {
        this.firstSuccessfulDate = firstSuccessfulDate;
    }

    /**
     * False only when all four flags are false.
     */
    public boolean isAtLeastOneCreated() {
        return offerCreated || offerReturnCreated || searchCreated || searchReturnCreated;
    }

    /**
     * All five fields take part; dates compare with Date.equals, and two null dates count as
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RideCreationHistory history = (RideCreationHistory) o;

        if (offerCreated != history.offerCreated) {
            return false;
        }
        if (searchCreated != history.searchCreated) {
            return false;
        }
        if (offerReturnCreated != history.offerReturnCreated) {
            return false;
        }
        if (searchReturnCreated != history.searchReturnCreated) {
            return false;
        }
        return firstSuccessfulDate != null ? firstSuccessfulDate.equals(history.firstSuccessfulDate) : history.firstSuccessfulDate == null;
    }

    /**
     * For all four flags true and no date the steps give 1, then 32, 993, 30784, and finally
     * 30784*31+0 = 954304.
     */
    @Override
    public int hashCode() {
        int result = (offerCreated ? 1 : 0);
        result = 31 * result + (searchCreated ? 1 : 0);
        result = 31 * result + (offerReturnCreated ? 1 : 0);
        result = 31 * result + (searchReturnCreated ? 1 : 0);
        result = 31 * result + (firstSuccessfulDate != null ? firstSuccessfulDate.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RideCreationHistory{" +
                "offerCreated=" + offerCreated +
                ", searchCreated=" + searchCreated +
                ", offerReturnCreated=" + offerReturnCreated +
                ", searchReturnCreated=" + searchReturnCreated +
                ", firstSuccessfulDate=" + firstSuccessfulDate +
                '}';
    }

    // Parcelable

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Order is offerCreated, offerReturnCreated, searchCreated, searchReturnCreated, then the date
     * as milliseconds or DATE_INVALID; changing it here without changing the reader would swap
     * flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (offerCreated ? 1 : 0));
        dest.writeByte((byte) (offerReturnCreated ? 1 : 0));
        dest.writeByte((byte) (searchCreated ? 1 : 0));
        dest.writeByte((byte) (searchReturnCreated ? 1 : 0));
        dest.writeLong(this.firstSuccessfulDate == null ? DATE_INVALID : this.firstSuccessfulDate.getTime());
    }

    /**
     * Any nonzero byte reads as true; the -1 check must stay equal to DATE_INVALID so that a
     * missing date comes back as null.
     */
    protected RideCreationHistory(Parcel in) {
        this.offerCreated = in.readByte() != 0;
        this.offerReturnCreated = in.readByte() != 0;
        this.searchCreated = in.readByte() != 0;
        this.searchReturnCreated = in.readByte() != 0;
        long tmpFirstSuccessfulDate = in.readLong();
        this.firstSuccessfulDate = tmpFirstSuccessfulDate == -1 ? null : new Date(tmpFirstSuccessfulDate);
    }

    /**
     * The Android framework calls this to rebuild instances from a Parcel; newArray only allocates
     * an array filled with nulls.
     */
    public static final Parcelable.Creator<RideCreationHistory> CREATOR = new Parcelable.Creator<RideCreationHistory>() {
        @Override
        public RideCreationHistory createFromParcel(Parcel source) {
            return new RideCreationHistory(source);
        }

        @Override
        public RideCreationHistory[] newArray(int size) {
            return new RideCreationHistory[size];
        }
    };

}
