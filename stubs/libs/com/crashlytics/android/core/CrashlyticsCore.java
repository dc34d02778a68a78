// Stand-in for Crashlytics' CrashlyticsCore: the crash-reporting core. It keeps the user id and the
// custom keys and writes them, log lines and logged exceptions to android.util.Log (tag
// "Crashlytics"); nothing is sent anywhere. A disabled core ignores everything.
package com.crashlytics.android.core;

import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import io.fabric.sdk.android.Kit;

public class CrashlyticsCore extends Kit {

    static final String TAG = "Crashlytics";

    private final boolean disabled;
    private volatile String userIdentifier;
    private final Map<String, String> keys = Collections.synchronizedMap(new LinkedHashMap<String, String>());

    CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    @Override
    public String getIdentifier() {
        return "CrashlyticsCore" + (disabled ? " (disabled)" : "");
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setUserIdentifier(String identifier) {
        if (!disabled) {
            userIdentifier = identifier;
            Log.i(TAG, "user identifier: " + identifier);
        }
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }

    public void setString(String key, String value) {
        if (!disabled) {
            keys.put(key, value);
            Log.i(TAG, "key " + key + " = " + value);
        }
    }

    public Map<String, String> getKeys() {
        synchronized (keys) {
            return new LinkedHashMap<>(keys);
        }
    }

    public void log(String message) {
        if (!disabled) {
            Log.i(TAG, message);
        }
    }

    public void logException(Throwable throwable) {
        if (!disabled) {
            Log.w(TAG, "non-fatal exception", throwable);
        }
    }

    public static class Builder {

        private boolean disabled;

        public Builder disabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(disabled);
        }
    }
}
