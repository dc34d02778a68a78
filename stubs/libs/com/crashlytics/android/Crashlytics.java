// Stand-in for Crashlytics' Crashlytics kit: the static calls (setUserIdentifier, setString) go to
// its CrashlyticsCore, which records them in android.util.Log. Calls made before
// Fabric.with started the kit are logged and otherwise dropped.
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    private static final String TAG = "Crashlytics";

    public final CrashlyticsCore core;

    Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    @Override
    protected void onStart(Context context) {
        Fabric.with(context, core);
    }

    /**
     * Returns the fixed name "Crashlytics", while the real kit returns its SDK identifier
     * "com.crashlytics.sdk.android:crashlytics".
     */
    @Override
    public String getIdentifier() {
        return "Crashlytics";
    }

    public static Crashlytics getInstance() {
        return Fabric.getKit(Crashlytics.class);
    }

    private static CrashlyticsCore core(String call) {
        final Crashlytics instance = getInstance();
        if (instance == null) {
            Log.w(TAG, "Crashlytics not started; dropped " + call);
            return null;
        }
        return instance.core;
    }

    public static void setUserIdentifier(String identifier) {
        final CrashlyticsCore core = core("setUserIdentifier");
        if (core != null) {
            core.setUserIdentifier(identifier);
        }
    }

    public static void setString(String key, String value) {
        final CrashlyticsCore core = core("setString " + key);
        if (core != null) {
            core.setString(key, value);
        }
    }

    public static class Builder {

        private CrashlyticsCore core;

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(core != null ? core : new CrashlyticsCore.Builder().build());
        }
    }
}
