package org.syvirel.app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.syvirel.analytics.Analytics;
import org.syvirel.analytics.HasAnalyticsPageUrl;
import org.syvirel.preferences.SyvirelSharedPreferences;

/**
 * Registered by the Application: each time an activity that has an analytics page URL comes to the
 * foreground, a page view for that URL is tracked.
 */
@Singleton
public class SyvirelActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Inject SyvirelSharedPreferences preferences;
    @Inject Analytics analytics;

    @Inject
    public SyvirelActivityLifecycleCallbacks() {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof HasAnalyticsPageUrl) {
            // Analytics ignores a null or empty URL.
            analytics.trackPageView(((HasAnalyticsPageUrl) activity).getAnalyticsPageURL());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
