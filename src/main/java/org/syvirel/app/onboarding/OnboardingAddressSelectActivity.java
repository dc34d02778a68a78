/*
 * Both picking and skipping open OnboardingActivityActivity. Picking starts SelectLocationActivity
 * for a result, decodes it with Gson, stores the location in preferences and tracks the choice. A
 * result with another request code, not RESULT_OK, with no data or not decodable leaves the user
 * on this screen with nothing stored.
 */
package org.syvirel.app.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;

import javax.inject.Inject;

import org.syvirel.analytics.Analytics;
import org.syvirel.app.Syvirel;
import org.syvirel.app.R;
import org.syvirel.app.location.SelectLocationActivity;
import org.syvirel.app.location.SelectLocationInfo;
import org.syvirel.base.data.SyvirelLocationWrapper;
import org.syvirel.preferences.SyvirelSharedPreferences;

/**
 * Onboarding step: the home address, picked with SelectLocationActivity. It is kept in preferences
 * until CompleteRegistrationRunner stores it as profile home and favorite. The step can be
 * skipped.
 */
public class OnboardingAddressSelectActivity extends OnboardingActivity {

    /**
     * The only request code this screen sends, used to recognise its own result.
     */
    private static final int REQUEST_CODE_HOME = 1;

    @Inject
    Analytics analytics;

    @Inject
    SyvirelSharedPreferences preferences;

    @Inject
    Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Syvirel.getComponent().inject(this);
        setContentView(R.layout.onboarding_address_select_activity);

        findViewById(R.id.onboarding_address_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint text and analytics feature are passed to the location picker, which
                // decides how to use them.
                final SelectLocationInfo info = SelectLocationInfo.builder()
                    .addressHint(R.string.onboarding_address_hint)
                    .analyticsFeature("onboarding")
                    .build();
                startActivityForResult(SelectLocationActivity.createIntent(OnboardingAddressSelectActivity.this, info), REQUEST_CODE_HOME);
            }
        });

        findViewById(R.id.onboarding_address_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping writes nothing, so a home stored by an earlier pick stays in
                // preferences for the next step.
                trackOnboardingEvent(analytics, "Skipped Home Address", "OB Step 4");
                showNextStep();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are still passed to the superclass first.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_HOME || resultCode != RESULT_OK || data == null) {
            return;
        }

        // A null here means the data could not be read as a location; the screen then stays as it
        // is.
        final SyvirelLocationWrapper result = SelectLocationActivity.readResult(gson, data);
        if (result == null) {
            return;
        }
        preferences.setOnboardingHomeLocation(result.getLocation());
        trackOnboardingEvent(analytics, "Selected Home Address", "OB Step 4");
        showNextStep();
    }

    private void showNextStep() {
        // This screen is not finished, so Back from the next step returns here, and a new pick
        // overwrites the stored home.
        startActivity(new Intent(this, OnboardingActivityActivity.class));
    }

    @Override
    protected String getOnboardingStepName() {
        return "address";
    }
}
