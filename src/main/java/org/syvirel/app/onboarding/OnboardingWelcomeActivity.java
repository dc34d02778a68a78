/*
 * Each of the two buttons tracks an event labelled "OB Step 1" and opens LoginActivity or
 * RegistrationActivity on top of this screen, which stays below them in the task.
 */
package org.syvirel.app.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import javax.inject.Inject;

import org.syvirel.analytics.Analytics;
import org.syvirel.app.Syvirel;
import org.syvirel.app.R;

/**
 * First screen of a logged-out user: log in or register. The logo switches the server
 * environment (see SwitchEnvironmentLogoView).
 */
public class OnboardingWelcomeActivity extends OnboardingActivity {

    @Inject
    Analytics analytics;

    /**
     * Starts a fresh task that holds only this screen, e.g. after a logout.
     */
    public static void startAndClearEverything(Context context) {
        final Intent intent = new Intent(context, OnboardingWelcomeActivity.class);
        // NEW_TASK lets a non-Activity context start this screen, and CLEAR_TASK only takes effect
        // together with NEW_TASK. Together they remove every other activity in the task, so Back
        // from this screen leaves the app.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the click listeners can fire, since both read analytics.
        Syvirel.getComponent().inject(this);
        setContentView(R.layout.onboarding_welcome_activity);

        findViewById(R.id.onboarding_welcome_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackOnboardingEvent(analytics, "Login", "OB Step 1");
                // This screen is not finished, so Back from login returns here.
                startActivity(new Intent(OnboardingWelcomeActivity.this, LoginActivity.class));
            }
        });

        findViewById(R.id.onboarding_welcome_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackOnboardingEvent(analytics, "Register", "OB Step 1");
                startActivity(new Intent(OnboardingWelcomeActivity.this, RegistrationActivity.class));
            }
        });
    }

    @Override
    protected String getOnboardingStepName() {
        return "welcome";
    }
}
