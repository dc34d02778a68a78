/*
 * Reads and replaces the logged-in user's profile, in both directions wrapped under the JSON key
 * "profile". The read takes its Authorization value from the caller, while the update is marked
 * for the token header instead.
 */
package org.syvirel.api;

import com.google.gson.annotations.SerializedName;

import org.syvirel.base.data.SyvirelUserProfile;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PUT;

/**
 * The logged-in user's own profile.
 */
public interface ProfileService {

    /**
     * Takes the whole Authorization header value, for a token that is not stored yet.
     */
    @GET("/api/v2/user/profile.json")
    Call<SyvirelUserProfileEnvelope> ownProfile(@Header("Authorization") String auth);

    @Headers("X-Needs-Syvirel-Auth: X-Needs-Syvirel-Auth")
    @PUT("/api/v2/user/profile.json")
    Call<SyvirelUserProfileEnvelope> updateOwnProfile(@Body SyvirelUserProfileEnvelope body);

    /**
     * The no-argument constructor gives an empty envelope; the other one wraps a profile for
     * updateOwnProfile.
     */
    class SyvirelUserProfileEnvelope {
        @SerializedName("profile")
        public SyvirelUserProfile profile;

        public SyvirelUserProfileEnvelope() {
        }

        public SyvirelUserProfileEnvelope(SyvirelUserProfile profile) {
            this.profile = profile;
        }
    }
}
