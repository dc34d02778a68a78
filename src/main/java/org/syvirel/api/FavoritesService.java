/*
 * Declares the favorites endpoints for Retrofit: list, create and delete, each marked with the
 * header that asks for the bearer token. Request and response bodies go through the two envelope
 * classes, so the JSON nests the data under one key.
 */
package org.syvirel.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.syvirel.base.data.SyvirelFavorite;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The logged-in user's favorite places.
 */
public interface FavoritesService {

    @Headers("X-Needs-Syvirel-Auth: X-Needs-Syvirel-Auth")
    @GET("/api/v2/user/favorites.json")
    Call<SyvirelFavoritesEnvelope> getAll();

    @Headers("X-Needs-Syvirel-Auth: X-Needs-Syvirel-Auth")
    @POST("/api/v2/user/favorites.json")
    Call<Void> create(@Body SyvirelFavoriteEnvelope body);

    /**
     * favoriteId fills the path segment, e.g. "42" gives /api/v2/user/favorites/42.json. Retrofit
     * URL-encodes the value.
     */
    @Headers("X-Needs-Syvirel-Auth: X-Needs-Syvirel-Auth")
    @DELETE("/api/v2/user/favorites/{favoriteId}.json")
    Call<Void> delete(@Path("favoriteId") String favoriteId);

    /**
     * Reads {"favorites":[...]}; Gson leaves the list null when the key is absent.
     */
    class SyvirelFavoritesEnvelope {
        @SerializedName("favorites")
        public List<SyvirelFavorite> favorites;
    }

    /**
     * Wraps one favorite as {"favorite":{...}} for create().
     */
    class SyvirelFavoriteEnvelope {
        @SerializedName("favorite")
        public SyvirelFavorite favorite;

        public SyvirelFavoriteEnvelope(SyvirelFavorite favorite) {
            this.favorite = favorite;
        }
    }
}
