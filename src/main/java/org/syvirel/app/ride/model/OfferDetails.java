/*
 * Holds the options of one ride offer: flexibility hint, vehicle id, price code and comment, plus
 * a flag that records whether a vehicle id was ever assigned. Every way of making an instance (the
 * constructor, fromBundle, fromRideOffer and the Builder) starts from the defaults and the
 * last-used price read from shared preferences, then overwrites fields. toBundle and fromBundle
 * round-trip all five fields under the KEY_ constants, so the keys written and the keys read must
 * stay in step.
 */
package org.syvirel.app.ride.model;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.syvirel.app.Syvirel;
import org.syvirel.base.data.SyvirelRideOffer;

/**
 * Mutable set of options for a ride offer that can be saved to and restored from a Bundle, or
 * filled from a SyvirelRideOffer.
 */
public class OfferDetails {

    public static final int DEFAULT_FLEXIBILITY_HINT = 0;

    /**
     * Price codes. A missing price anywhere in this class falls back to SYVIREL_PRICE_AUTO.
     */
    public static final int SYVIREL_PRICE_FREE = 0;
    public static final int SYVIREL_PRICE_AUTO = 1;

    public static final String KEY_FLEXIBILITY_HINT = "KEY_FLEXIBILITY_HINT";
    public static final String KEY_VEHICLE_ID = "KEY_VEHICLE_ID";
    public static final String KEY_PRICE = "KEY_PRICE";
    public static final String KEY_COMMENT = "KEY_COMMENT";
    /**
     * Kept apart from KEY_VEHICLE_ID because a null id is stored both when nothing was chosen and
     * after setVehicleId(null); only this flag tells the two cases apart.
     */
    public static final String KEY_VEHICLE_ID_SET = "KEY_VEHICLE_ID_SET";

    private int flexibilityHint = DEFAULT_FLEXIBILITY_HINT;
    private String vehicleId;
    /**
     * Runs on every construction, including fromBundle, fromRideOffer and the Builder, so each new
     * instance reads shared preferences through Syvirel.getComponent().
     */
    private int price = lastUsedPriceFromPreferences();
    private String comment;
    private boolean vehicleIdHasBeenSet = false;

    public OfferDetails() {
    }

    /**
     * Returns the stored last-used price, or SYVIREL_PRICE_AUTO (1) when preferences hold none, so
     * Syvirel.getComponent() must be usable before any OfferDetails is created.
     */
    private int lastUsedPriceFromPreferences() {
        Integer lastPrice = Syvirel.getComponent().sharedPreferences().getLastUsedPrice();
        return lastPrice != null ? lastPrice : SYVIREL_PRICE_AUTO;
    }

    public boolean isVehicleIdHasBeenSet() {
        return vehicleIdHasBeenSet;
    }

    public void setVehicleIdHasBeenSet(boolean vehicleIdHasBeenSet) {
        this.vehicleIdHasBeenSet = vehicleIdHasBeenSet;
    }

    public int getFlexibilityHint() {
        return flexibilityHint;
    }

    public void setFlexibilityHint(int flexibilityHint) {
        this.flexibilityHint = flexibilityHint;
    }

    public @Nullable String getVehicleId() {
        return vehicleId;
    }

    /**
     * Any call marks the vehicle id as set, even a call with null.
     */
    public void setVehicleId(@Nullable String vehicleId) {
        this.vehicleId = vehicleId;
        setVehicleIdHasBeenSet(true);
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Writes every field, null strings included, so fromBundle gets back the same values; the flag
     * is saved too, although equals ignores it.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_FLEXIBILITY_HINT, flexibilityHint);
        bundle.putString(KEY_VEHICLE_ID, vehicleId);
        bundle.putInt(KEY_PRICE, price);
        bundle.putString(KEY_COMMENT, comment);
        bundle.putBoolean(KEY_VEHICLE_ID_SET, vehicleIdHasBeenSet);
        return bundle;
    }

    /**
     * A null bundle yields the defaults, with the price taken from preferences rather than
     * SYVIREL_PRICE_AUTO.
     */
    public static @NonNull OfferDetails fromBundle(@Nullable Bundle savedInstanceState) {
        OfferDetails offerDetails = new OfferDetails();
        if (savedInstanceState != null) {
            offerDetails.setFlexibilityHint(savedInstanceState.getInt(KEY_FLEXIBILITY_HINT, DEFAULT_FLEXIBILITY_HINT));
            offerDetails.setVehicleId(savedInstanceState.getString(KEY_VEHICLE_ID));
            // A missing price restores SYVIREL_PRICE_AUTO, replacing the last-used price the
            // constructor loaded.
            offerDetails.setPrice(savedInstanceState.getInt(KEY_PRICE, SYVIREL_PRICE_AUTO));
            offerDetails.setComment(savedInstanceState.getString(KEY_COMMENT));
            // Must run after setVehicleId, which has just forced the flag to true; this line
            // restores the saved flag, and a bundle without the key gives false.
            offerDetails.setVehicleIdHasBeenSet(savedInstanceState.getBoolean(KEY_VEHICLE_ID_SET));
        }
        return offerDetails;
    }

    /**
     * A null offer gives the defaults; otherwise a null offer price becomes SYVIREL_PRICE_AUTO,
     * and the vehicle id counts as set even when the offer's id is null.
     */
    public static @NonNull OfferDetails fromRideOffer(SyvirelRideOffer offer) {
        OfferDetails offerDetails = new OfferDetails();
        if (offer != null) {
            offerDetails.setFlexibilityHint(offer.getFlexibilityHint());
            offerDetails.setVehicleId(offer.getVehicleId());
            Integer price = offer.getPrice();
            offerDetails.setPrice(price != null ? price : SYVIREL_PRICE_AUTO);
            offerDetails.setComment(offer.getComment());
            offerDetails.setVehicleIdHasBeenSet(true);
        }
        return offerDetails;
    }

    /**
     * Compares flexibility hint, price, vehicle id and comment; vehicleIdHasBeenSet plays no part,
     * so two instances that differ only in that flag are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        OfferDetails that = (OfferDetails) o;

        if (flexibilityHint != that.flexibilityHint) {
            return false;
        }
        if (price != that.price) {
            return false;
        }
        if (vehicleId != null ? !vehicleId.equals(that.vehicleId) : that.vehicleId != null) {
            return false;
        }
        return comment != null ? comment.equals(that.comment) : that.comment == null;

    }

    /**
     * Mixes the same four fields as equals with the factor 31; for hint 0, no vehicle id, price 1
     * and no comment it gives ((0*31+0)*31+1)*31+0 = 31.
     */
    @Override
    public int hashCode() {
        int result = flexibilityHint;
        result = 31 * result + (vehicleId != null ? vehicleId.hashCode() : 0);
        result = 31 * result + price;
        result = 31 * result + (comment != null ? comment.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "OfferDetails{" +
                "flexibilityHint=" + flexibilityHint +
                ", vehicleId='" + vehicleId + '\'' +
                ", price=" + price +
                ", comment='" + comment + '\'' +
                '}';
    }

    /**
     * Writes fields directly instead of through setters, except vehicleId, which also sets the
     * flag; build returns the same instance each time, so Builder calls made after build change
     * objects already handed out.
     */
    static public class Builder {

        final OfferDetails offerDetails;

        public Builder() {
            offerDetails = new OfferDetails();
        }

        public Builder flexibilityHint(int flexibilityHint) {
            offerDetails.flexibilityHint = flexibilityHint;
            return this;
        }

        public Builder vehicleId(@Nullable String vehicleId) {
            offerDetails.vehicleId = vehicleId;
            offerDetails.setVehicleIdHasBeenSet(true);
            return this;
        }

        public Builder price(int price) {
            offerDetails.price = price;
            return this;
        }

        public Builder comment(String comment) {
            offerDetails.comment = comment;
            return this;
        }

        public OfferDetails build() {
            return offerDetails;
        }

    }
}
