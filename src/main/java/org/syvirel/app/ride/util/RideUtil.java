/*
 * Copies the user-editable details from the form models onto ride offer and search objects,
 * overwriting each listed field. The search's passenger count comes from getAmountPassengers.
 */
package org.syvirel.app.ride.util;

import android.support.annotation.NonNull;

import org.syvirel.app.ride.model.OfferDetails;
import org.syvirel.app.ride.model.SearchDetails;
import org.syvirel.base.data.SyvirelRideOffer;
import org.syvirel.base.data.SyvirelRideSearch;

public class RideUtil {
    /**
     * Only flexibility hint, price, comment and vehicle are touched; every other offer field keeps
     * its value.
     */
    public static void updateRideOffer(@NonNull SyvirelRideOffer rideOffer, @NonNull OfferDetails offerDetails) {
        rideOffer.setFlexibilityHint(offerDetails.getFlexibilityHint());
        rideOffer.setPrice(offerDetails.getPrice());
        rideOffer.setComment(offerDetails.getComment());
        rideOffer.setVehicleId(offerDetails.getVehicleId());
    }

    public static void updateRideSearch(@NonNull SyvirelRideSearch rideSearch, @NonNull SearchDetails searchDetails) {
        rideSearch.setFlexibility(searchDetails.getFlexibility());
        rideSearch.setNumPassengers(searchDetails.getAmountPassengers());
        rideSearch.setComment(searchDetails.getComment());
    }
}
