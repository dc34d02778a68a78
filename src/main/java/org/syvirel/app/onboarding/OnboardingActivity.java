package org.syvirel.app.onboarding;

import org.syvirel.analytics.Analytics;
import org.syvirel.app.SyvirelActivity;

/**
 * What the onboarding screens share: their analytics category and the page URL scheme
 * "/onboarding/&lt;step&gt;". Each screen injects its own fields; this class has none.
 */
public abstract class OnboardingActivity extends SyvirelActivity {

    static final String ANALYTICS_CATEGORY = "Onboarding";

    /**
     * Name of this step in page URLs, e.g. "welcome".
     */
    protected abstract String getOnboardingStepName();

    protected void trackOnboardingEvent(Analytics analytics, String action, String label) {
        analytics.trackEvent(ANALYTICS_CATEGORY, action, label);
    }

    @Override
    public String getAnalyticsPageURL() {
        return "/onboarding/" + getOnboardingStepName();
    }
}
