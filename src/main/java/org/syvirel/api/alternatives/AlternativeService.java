/*
 * Retrofit interface for the alternatives endpoint: six query parameters give start and
 * destination latitude, longitude and time, and the reply is read into an envelope whose
 * alternatives field holds the list.
 */
package org.syvirel.api.alternatives;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import org.syvirel.base.data.SyvirelAlternative;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AlternativeService {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, replacing any path in
     * the base URL.
     */
    @GET("/api/v2/alternatives.json")
    Call<SyvirelAlternativesEnvelope> getAll(@Query("start[lat]") double startLat, @Query("start[lng]") double startLon, @Query("start[time]") Date startTime, @Query("destination[lat]") double destinationLat, @Query("destination[lng]") double destinationLon, @Query("destination[time]") Date destinationTime);

    /**
     * Gson fills alternatives from the reply's "alternatives" key.
     */
    class SyvirelAlternativesEnvelope {
        @SerializedName("alternatives")
        public List<SyvirelAlternative> alternatives;
    }
}
