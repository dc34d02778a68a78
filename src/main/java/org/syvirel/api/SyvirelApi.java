/*
 * Creates Retrofit service proxies lazily and caches one per interface, all built on a single
 * Retrofit instance for the current server. Every lookup first calls getConfig(), which reads the
 * environment from the preferences. When the server URL differs from the cached one, it drops the
 * Retrofit instance and the cache, so the next lookup rebuilds them. Both methods lock this
 * object, so the check and the rebuild happen as one step.
 */
package org.syvirel.api;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.syvirel.api.alternatives.AlternativeService;
import org.syvirel.api.device.DeviceService;
import org.syvirel.api.message.MessageService;
import org.syvirel.preferences.SyvirelSharedPreferences;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit services of the backend. The services follow the environment chosen in the
 * preferences: after a switch the next service call goes to the new server.
 */
public class SyvirelApi {

    private final OkHttpClient okHttpClient;
    private final SyvirelSharedPreferences preferences;
    private final Gson gson;

    /**
     * The last configuration seen. getConfig() compares against its serverUrl and then replaces
     * it.
     */
    private Config config;
    private Retrofit retrofit;
    /**
     * Keyed by interface class. Cleared together with retrofit whenever the server URL changes.
     */
    private final Map<Class<?>, Object> services = new HashMap<>();

    public SyvirelApi(OkHttpClient okHttpClient, SyvirelSharedPreferences preferences, Gson gson, Config config) {
        this.okHttpClient = okHttpClient;
        this.preferences = preferences;
        this.gson = gson;
        this.config = config;
    }

    /**
     * The configuration of the current environment.
     */
    public synchronized Config getConfig() {
        // Only the server URL decides the reset. A change of client id or secret alone keeps the
        // cached services but still replaces config.
        final Config current = preferences.getEnvironment().toConfig();
        if (!current.serverUrl.equals(config.serverUrl)) {
            retrofit = null;
            services.clear();
        }
        config = current;
        return config;
    }

    public OAuthService oAuthService() {
        return service(OAuthService.class);
    }

    public RegistrationService registrationService() {
        return service(RegistrationService.class);
    }

    public ProfileService profileService() {
        return service(ProfileService.class);
    }

    public FavoritesService favoritesService() {
        return service(FavoritesService.class);
    }

    public DeviceService deviceService() {
        return service(DeviceService.class);
    }

    public AlternativeService alternativeService() {
        return service(AlternativeService.class);
    }

    public MessageService messageService() {
        return service(MessageService.class);
    }

    /**
     * Java locks are reentrant, so this synchronized method can call the synchronized getConfig()
     * while holding the same lock.
     */
    private synchronized <T> T service(Class<T> type) {
        final Config current = getConfig();
        if (retrofit == null) {
            // Retrofit needs a base URL ending in a slash. The service paths start with /api/v2 or
            // /oauth2, so they resolve from the host root.
            retrofit = new Retrofit.Builder()
                    .baseUrl(current.serverUrl + "/")
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        Object service = services.get(type);
        if (service == null) {
            service = retrofit.create(type);
            services.put(type, service);
        }
        // The cast holds because each entry was created from its own key class.
        return type.cast(service);
    }

    /**
     * Server and OAuth client of one environment.
     */
    public static class Config {
        /**
         * Has no getter; SyvirelApi reads it directly, which the nesting allows.
         */
        private final String serverUrl;
        private final String oauth2ClientId;
        private final String oauth2ClientSecret;

        public Config(String serverUrl, String oauth2ClientId, String oauth2ClientSecret) {
            this.serverUrl = serverUrl;
            this.oauth2ClientId = oauth2ClientId;
            this.oauth2ClientSecret = oauth2ClientSecret;
        }

        public String getOauth2ClientId() {
            return oauth2ClientId;
        }

        public String getOauth2ClientSecret() {
            return oauth2ClientSecret;
        }
    }
}
