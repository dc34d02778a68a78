/*
 * Two buttons share one select method, which stores the chosen SelectedUserType, tracks it and
 * opens the address step.
 */
package org.syvirel.app.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import javax.inject.Inject;

import org.syvirel.analytics.Analytics;
import org.syvirel.app.Syvirel;
import org.syvirel.app.R;
import org.syvirel.preferences.SelectedUserType;
import org.syvirel.preferences.SyvirelSharedPreferences;

/**
 * Onboarding step after registration: does the user mainly drive or ride along? The choice is
 * kept in preferences until CompleteRegistrationRunner writes it to the profile.
 */
public class OnboardingRoleSelectActivity extends OnboardingActivity {

    @Inject
    Analytics analytics;

    @Inject
    SyvirelSharedPreferences syvirelSharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Syvirel.getComponent().inject(this);
        setContentView(R.layout.onboarding_role_select_activity);

        findViewById(R.id.onboarding_role_driver).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(SelectedUserType.driver);
            }
        });

        findViewById(R.id.onboarding_role_passenger).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(SelectedUserType.passenger);
            }
        });
    }

    /**
     * The choice is stored before the next screen opens. The event action is built from the enum
     * constant's name, e.g. "Selected User Type driver".
     */
    private void select(SelectedUserType type) {
        syvirelSharedPreferences.setSelectedUserType(type);
        trackOnboardingEvent(analytics, "Selected User Type " + type.name(), "OB Step 3");
        // This screen is not finished, so Back returns here, and a second choice overwrites the
        // first in preferences.
        startActivity(new Intent(this, OnboardingAddressSelectActivity.class));
    }

    @Override
    protected String getOnboardingStepName() {
        return "role";
    }
}
