/*
 * Declares Retrofit calls that post one chat message into a match, one path for matches under an
 * offer and one for matches under a search. It also declares the JSON envelope that both calls use
 * as request and response body. Each method returns an unexecuted Call for the caller to run, with
 * the offerId or searchId and the matchId placed into the URL path.
 */
package org.syvirel.api.message;

import com.google.gson.annotations.SerializedName;

import org.syvirel.base.data.SyvirelConversationMessage;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Message API
 */
public interface MessageService {

    /**
     * The X-Needs-Syvirel-Auth header is sent with its own name as its value, and both methods
     * carry it the same way.
     */
    @POST("/api/v2/offers/{offerId}/matches/{matchId}/messages.json")
    @Headers("X-Needs-Syvirel-Auth: X-Needs-Syvirel-Auth")
    Call<SyvirelConversationMessageEnvelope> sendMessageByOffer(@Body SyvirelConversationMessageEnvelope body,
                                                             @Path("offerId") String offerId,
                                                             @Path("matchId") String matchId);

    @POST("/api/v2/searches/{searchId}/matches/{matchId}/messages.json")
    @Headers("X-Needs-Syvirel-Auth: X-Needs-Syvirel-Auth")
    Call<SyvirelConversationMessageEnvelope> sendMessageBySearch(@Body SyvirelConversationMessageEnvelope body,
                                                              @Path("searchId") String searchId,
                                                              @Path("matchId") String matchId);

    /**
     * Wraps the message under the JSON key "message", so the body reads {"message": {...}} in both
     * directions.
     */
    class SyvirelConversationMessageEnvelope {
        @SerializedName("message")
        public SyvirelConversationMessage message;

        /**
         * The empty constructor lets Gson create an envelope when reading a response; the other
         * constructor is for building a request.
         */
        public SyvirelConversationMessageEnvelope() {
        }

        public SyvirelConversationMessageEnvelope(SyvirelConversationMessage message) {
            this.message = message;
        }
    }
}
