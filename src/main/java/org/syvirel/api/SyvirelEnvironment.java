package org.syvirel.api;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

/**
 * The servers the app can talk to. The preference "environment" holds the name of the chosen one.
 */
public enum SyvirelEnvironment {

    prod("https://api.syvirel.org", "YOUR_OAUTH2_CLIENT_ID", "YOUR_OAUTH2_CLIENT_SECRET", "https://maps.googleapis.com"),

    /**
     * The stand-in server on this machine (port 8089, or the system property syvirel.local.port).
     * It also serves the Google web service paths.
     */
    local("http://localhost:" + System.getProperty("syvirel.local.port", "8089"), "syvirel-local", "syvirel-local-secret",
            "http://localhost:" + System.getProperty("syvirel.local.port", "8089"));

    /**
     * scheme://host[:port] without a trailing slash.
     */
    public final String serverUrl;
    public final String host;
    public final String oauth2ClientId;
    public final String oauth2ClientSecret;

    /**
     * Base of the Google web services (geocoding, place details, directions), without a trailing
     * slash.
     */
    public final String googleMapsUrl;

    SyvirelEnvironment(String serverUrl, String oauth2ClientId, String oauth2ClientSecret, String googleMapsUrl) {
        this.serverUrl = serverUrl;
        this.host = HttpUrl.get(serverUrl).host();
        this.oauth2ClientId = oauth2ClientId;
        this.oauth2ClientSecret = oauth2ClientSecret;
        this.googleMapsUrl = googleMapsUrl;
    }

    public SyvirelApi.Config toConfig() {
        return new SyvirelApi.Config(serverUrl, oauth2ClientId, oauth2ClientSecret);
    }

    public static List<String> getAllHosts() {
        final List<String> hosts = new ArrayList<>();
        for (SyvirelEnvironment environment : values()) {
            hosts.add(environment.host);
        }
        return hosts;
    }
}
