// Stand-in for Google Analytics' Tracker: keeps its settings (tracking id "tid", screen name "cd",
// app and user settings) and adds them to every hit it sends; the hit is kept by GoogleAnalytics.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private final GoogleAnalytics analytics;
    private final Map<String, String> settings = new HashMap<>();

    Tracker(GoogleAnalytics analytics, String trackingId) {
        this.analytics = analytics;
        settings.put("tid", trackingId);
    }

    public synchronized void set(String name, String value) {
        if (value == null) {
            settings.remove(name);
        } else {
            settings.put(name, value);
        }
    }

    public void setScreenName(String screenName) {
        set("cd", screenName);
    }

    public void setAnonymizeIp(boolean anonymize) {
        set("aip", anonymize ? "1" : null);
    }

    public void setUseSecure(boolean useSecure) {
        set("useSecure", useSecure ? "1" : null);
    }

    public void setAppId(String appId) {
        set("aid", appId);
    }

    public void setAppVersion(String version) {
        set("av", version);
    }

    public void setLanguage(String language) {
        set("ul", language);
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        set("adid", enabled ? "1" : null);
    }

    public void send(Map<String, String> params) {
        final Map<String, String> hit;
        synchronized (this) {
            hit = new HashMap<>(settings);
        }
        hit.putAll(params);
        analytics.keep(hit);
    }
}
