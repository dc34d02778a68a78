/*
 * Adds a bearer access token to requests marked with the X-Needs-Syvirel-Auth header, and when the
 * server answers 401 it refreshes the token and retries once. intercept strips the marker and
 * attaches the stored token. On a 401 it enters refreshTokenAndRetryAgain under a shared lock.
 * That method reuses a token another thread already stored, or asks ReauthorizeService for a new
 * one and saves it, or logs out when the refresh is denied. Requests without the marker pass
 * through untouched, and the token in preferences is the state shared by all threads.
 */
package org.syvirel.network;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.syvirel.base.data.SyvirelToken;
import org.syvirel.login.LoginManager;
import org.syvirel.preferences.SyvirelSharedPreferences;
import org.syvirel.util.Logger;

/**
 * Detects an expired access token and replaces it by a new one.
 *
 * @see ReauthorizeService
 */
@Singleton
public class ReauthorizeInterceptor implements Interceptor {

    /**
     * Lets only one thread at a time refresh. A thread that waited while another succeeded finds
     * the stored token changed and just retries.
     */
    private final Object reauthLock = new Object();

    private final Logger log = Logger.get(getClass());

    private final ReauthorizeService reauthorizeService;

    private final SyvirelSharedPreferences preferences;

    private final Provider<LoginManager> loginManager;

    @Inject
    public ReauthorizeInterceptor(ReauthorizeService reauthorizeService,
                                  SyvirelSharedPreferences preferences,
                                  Provider<LoginManager> loginManager) {
        this.reauthorizeService = reauthorizeService;
        this.preferences = preferences;
        this.loginManager = loginManager;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        final Request originalRequest = chain.request();
        // Read before sending, so it records exactly which token this request used;
        // refreshTokenAndRetryAgain later compares it with the stored one.
        final SyvirelToken syvirelToken = preferences.getToken();
        final boolean sendAuthHeader = originalRequest.header(NetworkModule.HEADER_NEEDS_SYVIREL_AUTH) != null;
        if (!sendAuthHeader) {
            return chain.proceed(originalRequest);
        }
        // the marker header is only meant for this interceptor and is not sent to the server
        final Request.Builder builder = originalRequest.newBuilder().removeHeader(NetworkModule.HEADER_NEEDS_SYVIREL_AUTH);

        // With no stored token the request is still sent, with the marker removed and no
        // Authorization header, and the server's answer is returned as is.
        if (syvirelToken == null) {
            log.w("Auth required but not logged in");
            return chain.proceed(builder.build());
        }

        final Request authorizedRequest = builder
                .addHeader(NetworkModule.HEADER_AUTHORIZATION, NetworkModule.HEADER_AUTH_BEARER + syvirelToken.getAccessToken())
                .build();

        final Response response = chain.proceed(authorizedRequest);
        // Only 401 triggers a refresh; 403 and other errors are returned unchanged. The retry's
        // own response is returned without another check, so each request is refreshed and retried
        // at most once.
        if (response.code() == HttpStatus.UNAUTHORIZED) {
            synchronized (reauthLock) {
                log.d("Got 401 while using an access token");
                return refreshTokenAndRetryAgain(chain, originalRequest, response, syvirelToken);
            }
        }

        return response;
    }


    private Response refreshTokenAndRetryAgain(Chain chain, Request originalRequest, Response response, SyvirelToken syvirelToken) throws IOException {
        // Re-read inside the lock, since another thread may have logged out or stored a new token
        // while this one waited. Example: two requests get 401 with token A. The first refreshes
        // and stores B. The second then sees B, which differs from A, and retries with B without
        // calling the token endpoint.
        final SyvirelToken currentToken = preferences.getToken();
        if (currentToken == null) {
            log.d("Logged out already. Reauthorize not possible");
            return response;
        }
        if (!currentToken.equals(syvirelToken)) {
            log.d("Received new token already in the meantime, retrying original network request");
            // The 401 response is closed before the retry, since its body is dropped and only the
            // retry's response goes back to the caller.
            response.close();
            return proceedWith(chain, originalRequest, currentToken);
        }
        log.d("Trying to replace access token by using the current refresh token");
        // A blocking call made while holding the lock, so other requests that got a 401 wait until
        // it finishes.
        final ReauthorizeService.ReauthorizeResponse reauthorizeResponse = reauthorizeService.reauthorize(currentToken.getRefreshToken());
        if (reauthorizeResponse instanceof ReauthorizeService.ReauthorizeSuccess) {
            log.d("Received new access token");
            final SyvirelToken newToken = ((ReauthorizeService.ReauthorizeSuccess) reauthorizeResponse).newToken;
            // Saved before the retry, so waiting threads and later requests pick up the new token.
            preferences.setToken(newToken);
            log.d("Retrying original network request");
            response.close();
            return proceedWith(chain, originalRequest, newToken);
        } else if (reauthorizeResponse instanceof ReauthorizeService.ReauthorizeDenied) {
            log.d("Reauthorization was denied, logging out");
            // After logging out, the original 401 response is still returned to the caller.
            logout();
            return response;
        } else {
            // On a network error or an unexpected status the stored token is kept and the 401 is
            // passed back, so a later 401 will try the refresh again.
            log.w("Network error during reauthorization");
            return response;
        }
    }

    /**
     * Rebuilds from the original request rather than the first authorized one, so no second
     * Authorization header is added; the marker header is removed again.
     */
    private Response proceedWith(final Chain chain,
                                 final Request originalRequest,
                                 final SyvirelToken syvirelToken) throws IOException {
        final Request retryRequest = originalRequest.newBuilder()
                .removeHeader(NetworkModule.HEADER_NEEDS_SYVIREL_AUTH)
                .addHeader(NetworkModule.HEADER_AUTHORIZATION, NetworkModule.HEADER_AUTH_BEARER + syvirelToken.getAccessToken())
                .build();
        return chain.proceed(retryRequest);
    }

    private void logout() {
        // LoginManager is resolved through the Provider only here, when a logout is actually
        // needed.
        loginManager.get().logout();
    }
}
