// Stand-in for Crashlytics' CrashlyticsCore: the crash-reporting core. It writes the user id and the
// custom keys to android.util.Log (tag "Crashlytics"); nothing is sent anywhere. A disabled core
// ignores everything.
package com.crashlytics.android.core;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class CrashlyticsCore extends Kit {

    static final String TAG = "Crashlytics";

    private final boolean disabled;

    CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    @Override
    public String getIdentifier() {
        return "CrashlyticsCore" + (disabled ? " (disabled)" : "");
    }

    public void setUserIdentifier(String identifier) {
        if (!disabled) {
            Log.i(TAG, "user identifier: " + identifier);
        }
    }

    public void setString(String key, String value) {
        if (!disabled) {
            Log.i(TAG, "key " + key + " = " + value);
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
