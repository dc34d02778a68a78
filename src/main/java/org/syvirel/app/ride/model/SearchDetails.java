/*
 * Holds the passenger count, flexibility and comment of a ride search, with nullable Integer
 * counts that default to 1 and 7200. Instances come from the default constructor, the Builder,
 * fromBundle or fromRideSearch. toBundle drops null numbers through safePutInteger, so a later
 * fromBundle replaces them with the defaults.
 */
package org.syvirel.app.ride.model;

import android.os.Bundle;
import android.support.annotation.Nullable;

import org.syvirel.base.data.SyvirelRideSearch;

/**
 * Passenger count, flexibility and comment of a ride search. It can be restored from a Bundle or
 * filled from a SyvirelRideSearch.
 */
public class SearchDetails {

    public static final int DEFAULT_AMOUNT_PASSENGERS = 1;
    /**
     * Equals 7200; it is also the fallback when a bundle lacks KEY_FLEXIBILITY.
     */
    public static final int DEFAULT_FLEXIBILITY = 60 * 60 * 2;

    public static final String KEY_AMOUNT_PASSENGERS = "KEY_AMOUNT_PASSENGERS";
    public static final String KEY_FLEXIBILITY = "KEY_FLEXIBILITY";
    /**
     * Same text as OfferDetails.KEY_COMMENT, so a single Bundle cannot hold both a search comment
     * and an offer comment.
     */
    public static final String KEY_COMMENT = "KEY_COMMENT";

    private Integer amountPassengers = DEFAULT_AMOUNT_PASSENGERS;
    private Integer flexibility = DEFAULT_FLEXIBILITY;
    private String comment;

    public Integer getAmountPassengers() {
        return amountPassengers;
    }

    /**
     * Takes a primitive, so only the Builder can leave amountPassengers null.
     */
    public void setAmountPassengers(int amountPassengers) {
        this.amountPassengers = amountPassengers;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Integer getFlexibility() {
        return flexibility;
    }

    public void setFlexibility(Integer flexibility) {
        this.flexibility = flexibility;
    }

    /**
     * A null field is equal only to null; non-null fields compare with Integer.equals and
     * String.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SearchDetails that = (SearchDetails) o;

        if (amountPassengers != null ? !amountPassengers.equals(that.amountPassengers) : that.amountPassengers != null) {
            return false;
        }
        if (flexibility != null ? !flexibility.equals(that.flexibility) : that.flexibility != null) {
            return false;
        }
        return comment != null ? comment.equals(that.comment) : that.comment == null;

    }

    /**
     * Uses the same three fields as equals; for 1 passenger, flexibility 7200 and no comment it
     * gives 1*31+7200 = 7231, then 7231*31+0 = 224161.
     */
    @Override
    public int hashCode() {
        int result = amountPassengers != null ? amountPassengers.hashCode() : 0;
        result = 31 * result + (flexibility != null ? flexibility.hashCode() : 0);
        result = 31 * result + (comment != null ? comment.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SearchDetails{" +
                "amountPassengers=" + amountPassengers +
                ", flexibility=" + flexibility +
                ", comment='" + comment + '\'' +
                '}';
    }

    /**
     * build returns the one instance the Builder holds, so setting fields after build changes that
     * object; the Integer fields may be set to null here.
     */
    static public class Builder {

        final SearchDetails searchDetails;

        public Builder() {
            searchDetails = new SearchDetails();
        }

        public Builder amountPassengers(Integer amountPassengers) {
            searchDetails.amountPassengers = amountPassengers;
            return this;
        }

        public Builder flexibility(Integer flexibility) {
            searchDetails.flexibility = flexibility;
            return this;
        }

        public Builder comment(String comment) {
            searchDetails.comment = comment;
            return this;
        }

        public SearchDetails build() {
            return searchDetails;
        }
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        safePutInteger(bundle, KEY_AMOUNT_PASSENGERS, amountPassengers);
        safePutInteger(bundle, KEY_FLEXIBILITY, flexibility);
        bundle.putString(KEY_COMMENT, comment);
        return bundle;
    }

    /**
     * Missing keys restore the defaults: a bundle made from amountPassengers null and flexibility
     * 3 reads back as 1 passenger and flexibility 3.
     */
    public static SearchDetails fromBundle(@Nullable Bundle savedInstanceState) {
        SearchDetails SearchDetails = new SearchDetails();
        if (savedInstanceState != null) {
            SearchDetails.setAmountPassengers(savedInstanceState.getInt(KEY_AMOUNT_PASSENGERS, DEFAULT_AMOUNT_PASSENGERS));
            SearchDetails.setFlexibility(savedInstanceState.getInt(KEY_FLEXIBILITY, DEFAULT_FLEXIBILITY));
            SearchDetails.setComment(savedInstanceState.getString(KEY_COMMENT));
        }
        return SearchDetails;
    }

    /**
     * A null search returns the defaults; otherwise all three values come from the search.
     */
    public static SearchDetails fromRideSearch(@Nullable SyvirelRideSearch rideSearch) {
        SearchDetails SearchDetails = new SearchDetails();
        if (rideSearch != null) {
            SearchDetails.setAmountPassengers(rideSearch.getNumPassengers());
            SearchDetails.setFlexibility(rideSearch.getFlexibility());
            SearchDetails.setComment(rideSearch.getComment());
        }
        return SearchDetails;
    }

    /**
     * Skips null so Bundle.putInt never has to unbox a null; the key is then simply absent.
     */
    public static void safePutInteger(Bundle bundle, String key, @Nullable Integer integer) {
        if (integer != null) {
            bundle.putInt(key, integer);
        }
    }
}
