/*
 * Retrofit declarations for reading, tracking and deleting a user's own ride offers and searches
 * under /api/v2/user. Each method returns an unstarted Call. The id argument fills the path slot,
 * and the matching envelope class unwraps the single JSON key the object is nested under. Every
 * method carries the same marker header, and nothing in this interface reads it.
 */
package org.syvirel.api.ride;

import com.google.gson.annotations.SerializedName;

import org.syvirel.base.data.SyvirelGeoPos;
import org.syvirel.base.data.SyvirelRideOffer;
import org.syvirel.base.data.SyvirelRideSearch;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface RideService {

    @Headers("X-Needs-Syvirel-Auth: X-Needs-Syvirel-Auth")
    @GET("/api/v2/user/offers/{offerId}.json")
    Call<RideOfferEnvelope> getOwnRideOffer(@Path("offerId") String rideId);

    @Headers("X-Needs-Syvirel-Auth: X-Needs-Syvirel-Auth")
    @GET("/api/v2/user/searches/{searchId}.json")
    Call<RideSearchEnvelope> getOwnRideSearch(@Path("searchId") String searchId);

    @Headers("X-Needs-Syvirel-Auth: X-Needs-Syvirel-Auth")
    @GET("/api/v2/user/offers/{offerId}/current_position.json")
    Call<LivePositionEnvelope> getLivePosition(@Path("offerId") String offerId);

    @Headers("X-Needs-Syvirel-Auth: X-Needs-Syvirel-Auth")
    @DELETE("/api/v2/user/offers/{offerId}.json")
    Call<Void> deleteRideOffer(@Path("offerId") String offerId);

    @Headers("X-Needs-Syvirel-Auth: X-Needs-Syvirel-Auth")
    @DELETE("/api/v2/user/searches/{searchId}.json")
    Call<Void> deleteRideSearch(@Path("searchId") String searchId);

    /**
     * Gson fills the field from the top-level ride_offer key; if the key is missing, the field
     * stays null.
     */
    class RideOfferEnvelope {
        @SerializedName("ride_offer")
        public SyvirelRideOffer ride_offer;
    }

    class RideSearchEnvelope {
        @SerializedName("ride_search")
        public SyvirelRideSearch ride_search;
    }

    class LivePositionEnvelope {
        @SerializedName("position")
        public SyvirelGeoPos position;
    }
}
