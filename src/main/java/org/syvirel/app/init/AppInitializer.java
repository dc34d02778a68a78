/*
 * Runs start-up setup when invoked: it times three steps, registers crash reporting with Fabric
 * and Crashlytics, forces Analytics to be created, and then logs the elapsed milliseconds. Context
 * and preferences are injected directly. Analytics is injected behind a Provider, so it is only
 * built when initAnalytics asks for it.
 */
package org.syvirel.app.init;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;

import javax.inject.Inject;
import javax.inject.Provider;

import org.syvirel.analytics.Analytics;
import org.syvirel.app.util.CrashlyticsUtil;
import org.syvirel.preferences.SyvirelSharedPreferences;
import org.syvirel.util.Logger;
import org.syvirel.util.time.Clock;

/**
 * Initialize services like crashlytics here
 */
public class AppInitializer implements Runnable {
    private final Logger log = Logger.get(getClass());
    private final Context context;
    private final SyvirelSharedPreferences preferences;
    private final Provider<Analytics> analyticsProvider;

    @Inject
    public AppInitializer(Context context, SyvirelSharedPreferences preferences, Provider<Analytics> analyticsProvider) {
        this.context = context;
        this.preferences = preferences;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public void run() {
        long start = Clock.start();

        initStrictMode();
        initCrashlytics();
        initAnalytics();

        log.v("init took %s ms", Clock.end(start));
    }

    private void initStrictMode() {
    }

    private void initCrashlytics() {
        // Crash reporting is built with its core explicitly enabled and registered with Fabric
        // before the thread below attaches the server name and user identifier to reports.
        CrashlyticsCore core = new CrashlyticsCore.Builder().disabled(false).build();
        Crashlytics crashlytics = new Crashlytics.Builder().core(core).build();
        Fabric.with(context, crashlytics);

        // The server name and user identifier are read from preferences on a separate thread, so
        // run() returns without waiting for those reads to finish.
        new Thread("crashlytics_init") {
            @Override
            public void run() {
                CrashlyticsUtil.setServerName(preferences.getEnvironment().host);
                CrashlyticsUtil.setUserIdentifier(preferences.getProfile());
            }
        }.start();
    }

    private void initAnalytics() {
        // Executes for first time the component so that Analytics is initialized
        analyticsProvider.get();
    }
}
