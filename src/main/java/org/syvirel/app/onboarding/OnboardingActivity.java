package org.syvirel.app.onboarding;

import android.text.TextUtils;
import android.widget.EditText;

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

    /**
     * Marks an empty required field with the error and focuses it; a filled one loses its error.
     */
    protected boolean isFilled(EditText view, String value, int errorResId) {
        if (TextUtils.isEmpty(value)) {
            view.setError(getString(errorResId));
            view.requestFocus();
            return false;
        }
        view.setError(null);
        return true;
    }

    @Override
    public String getAnalyticsPageURL() {
        return "/onboarding/" + getOnboardingStepName();
    }
}
