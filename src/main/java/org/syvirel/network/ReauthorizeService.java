/*
 * Exchanges a refresh token for a new SyvirelToken by posting an OAuth2 refresh_token grant as
 * JSON to the current environment's /oauth2/token.json endpoint. reauthorize sorts the outcome
 * into one of three ReauthorizeResponse kinds. It gives success with the parsed token, denied on
 * 401 or 403, or network error for I/O failures and any other status. ReauthorizeInterceptor
 * decides from that kind whether to retry, log out or give up.
 */
package org.syvirel.network;

import com.google.gson.Gson;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.syvirel.api.SyvirelEnvironment;
import org.syvirel.api.core.OkHttpTask;
import org.syvirel.base.data.SyvirelToken;
import org.syvirel.base.task.LoggingInterceptor;
import org.syvirel.preferences.SyvirelSharedPreferences;
import org.syvirel.util.Logger;

/**
 * Replaces an expired access token by a new one using a refresh token.
 *
 * @see ReauthorizeInterceptor
 */
class ReauthorizeService {

    private final Logger log = Logger.get(getClass());

    private final SyvirelSharedPreferences preferences;

    private final OkHttpClient okHttpClient;

    private final Gson gson;

    @Inject
    public ReauthorizeService(SyvirelSharedPreferences preferences, Gson gson, LoggingInterceptor loggingInterceptor) {
        this.preferences = preferences;
        // A separate client with only logging, so the refresh call does not pass through the
        // shared client's ReauthorizeInterceptor or SyvirelExceptionInterceptor. Its error codes
        // therefore reach this method as plain responses.
        this.okHttpClient = new OkHttpClient.Builder().addNetworkInterceptor(loggingInterceptor).build();
        this.gson = gson;
    }

    public ReauthorizeResponse reauthorize(String refreshToken) {
        try {
            // The environment is read on every call, so a changed environment is used for the next
            // refresh.
            final SyvirelEnvironment environment = preferences.getEnvironment();
            final String url = environment.serverUrl + "/oauth2/token.json";
            final OAuthRefreshRequestBody oAuthRefreshRequestBody = new OAuthRefreshRequestBody(refreshToken, environment.oauth2ClientId, environment.oauth2ClientSecret);
            final Request request = new Request.Builder()
                    .url(url)
                    .post(OkHttpTask.jsonBody(gson.toJson(oAuthRefreshRequestBody)))
                    .build();
            final Response response = okHttpClient.newCall(request).execute();
            try {
                if (response.isSuccessful()) {
                    // Any 2xx counts as success, and the body is parsed as a SyvirelToken without
                    // further checks.
                    final SyvirelToken newToken = gson.fromJson(response.body().string(), SyvirelToken.class);
                    return new ReauthorizeSuccess(newToken);
                } else if (response.code() == HttpStatus.UNAUTHORIZED || response.code() == HttpStatus.FORBIDDEN) {
                    // access denied
                    return new ReauthorizeDenied();
                }
            } finally {
                // Runs on every path out of the inner try, including the returns above.
                response.body().close();
            }
        } catch (IOException e) {
            log.e(e, "Error when trying to refresh access token");
        }
        // Reached after an IOException, or when the status is neither 2xx nor 401/403, for example
        // a 500.
        return new ReauthorizeNetworkError();
    }

    /**
     * Marker type; callers tell the outcomes apart with instanceof.
     */
    interface ReauthorizeResponse {
    }

    static class ReauthorizeSuccess implements ReauthorizeResponse {
        final SyvirelToken newToken;
        ReauthorizeSuccess(SyvirelToken syvirelToken) {
            newToken = syvirelToken;
        }
    }

    static class ReauthorizeDenied implements ReauthorizeResponse {
        ReauthorizeDenied() {
        }
    }

    static class ReauthorizeNetworkError implements ReauthorizeResponse {
        ReauthorizeNetworkError() {
        }
    }

    static class OAuthRefreshRequestBody {
        /**
         * Field names are the JSON keys Gson writes, hence snake_case. grant_type is always
         * refresh_token.
         */
        final String grant_type = "refresh_token";
        final String refresh_token;
        final String client_id;
        final String client_secret;

        public OAuthRefreshRequestBody(String refreshToken, String clientId, String clientSecret) {
            this.refresh_token = refreshToken;
            this.client_id = clientId;
            this.client_secret = clientSecret;
        }
    }
}
