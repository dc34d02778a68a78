package org.syvirel.api;

import org.syvirel.base.data.SyvirelToken;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * OAuth2 token endpoint of the backend.
 */
public interface OAuthService {

    /**
     * Password grant: exchanges the user's credentials for a token.
     */
    @POST("/oauth2/token.json")
    Call<SyvirelToken> token(@Body OAuthPasswordRequestBody body);

    /**
     * Gson uses the field names as JSON keys; they are the wire format.
     */
    class OAuthPasswordRequestBody {
        final String grant_type = "password";
        final String username;
        final String password;
        final String client_id;
        final String client_secret;

        public OAuthPasswordRequestBody(String username, String password, String clientId, String clientSecret) {
            this.username = username;
            this.password = password;
            this.client_id = clientId;
            this.client_secret = clientSecret;
        }
    }
}
