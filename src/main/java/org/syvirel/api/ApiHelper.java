package org.syvirel.api;

import javax.inject.Inject;

import okhttp3.Request;

import org.syvirel.network.NetworkModule;
import org.syvirel.preferences.SyvirelSharedPreferences;

/**
 * Builds backend URLs and requests for the environment chosen in the preferences.
 */
public class ApiHelper {

    @Inject
    SyvirelSharedPreferences preferences;

    @Inject
    public ApiHelper() {
    }

    /**
     * The API root of the current environment, e.g. "http://localhost:8089/api/v2".
     */
    public String endpoint() {
        return preferences.getEnvironment().serverUrl + "/api/v2";
    }

    /**
     * A request that asks ReauthorizeInterceptor for the bearer token.
     */
    public Request.Builder auth() {
        return new Request.Builder()
                .header(NetworkModule.HEADER_NEEDS_SYVIREL_AUTH, NetworkModule.HEADER_NEEDS_SYVIREL_AUTH);
    }

    public Request.Builder noAuth() {
        return new Request.Builder();
    }
}
