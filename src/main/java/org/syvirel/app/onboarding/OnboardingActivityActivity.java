/*
 * Last onboarding screen. It reads the home location the address step stored in preferences: with
 * none, it shows a notice; otherwise it adds ActivityMapFragment once. From onStart to onStop it
 * listens on the EventBus and shows a progress view while the map's rides load. The finish button
 * is available in both cases. When a profile exists, it starts CompleteRegistrationRunner on a new
 * thread, then tracks completion and replaces the task with MainActivity.
 */
package org.syvirel.app.onboarding;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import org.syvirel.analytics.Analytics;
import org.syvirel.api.activitymap.GetActivityMapEvent;
import org.syvirel.app.Syvirel;
import org.syvirel.app.R;
import org.syvirel.app.dashboard.MainActivity;
import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.bus.Bus;
import org.syvirel.location.LocationUtil;
import org.syvirel.login.CompleteRegistrationRunner;
import org.syvirel.preferences.SyvirelSharedPreferences;

/**
 * Last onboarding step: the rides that start near the chosen home (ActivityMapFragment). Finishing
 * runs CompleteRegistrationRunner and opens the dashboard.
 */
public class OnboardingActivityActivity extends OnboardingActivity {

    /**
     * Tag the map fragment is added under; the fragment manager keeps it across recreation.
     */
    private static final String TAG_ACTIVITY_MAP = "activity_map";

    @Inject
    Analytics analytics;

    @Inject
    SyvirelSharedPreferences preferences;

    @Inject
    EventBus eventBus;

    private View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Syvirel.getComponent().inject(this);
        setContentView(R.layout.onboarding_activity_activity);

        progressView = findViewById(R.id.onboarding_activity_progress);

        // A null result, for example after the address step was skipped, selects the notice
        // branch; no map fragment is added then.
        final LatLng home = getHomeLatLng();
        if (home == null) {
            findViewById(R.id.onboarding_activity_no_home).setVisibility(View.VISIBLE);
        } else if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                .add(R.id.onboarding_activity_map_container, ActivityMapFragment.newInstance(home), TAG_ACTIVITY_MAP)
                .commit();
        }

        // Wired in both branches, so a user without a home can still finish onboarding.
        findViewById(R.id.onboarding_activity_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                completeRegistration();
            }
        });
    }

    private LatLng getHomeLatLng() {
        return LocationUtil.getLatLng(preferences.getOnboardingHomeLocation());
    }

    private void completeRegistration() {
        // Without a stored profile, the runner is skipped but the user still leaves onboarding.
        final SyvirelUserProfile profile = preferences.getProfile();
        if (profile != null) {
            // The runner only enqueues its requests; it is marked as worker-thread code.
            new Thread(new CompleteRegistrationRunner(profile)).start();
        }
        trackOnboardingEvent(analytics, "Completed Onboarding", "OB Step 5");
        // Started right after the thread, without waiting for the runner, so the dashboard opens
        // at once.
        MainActivity.startAndClearEverything(this);
        finish();
    }

    /**
     * Registers before the fragments start, as the map fragment asks for the rides in its onStart.
     */
    @Override
    protected void onStart() {
        eventBus.register(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters after super.onStop, mirroring onStart, so the activity listens for the whole
        // time its fragments are started.
        eventBus.unregister(this);
    }

    /**
     * A start event shows the progress view, and any GetActivityMapEvent hides it again.
     */
    public void onEventMainThread(Bus.GetActivityMapStartEvent event) {
        progressView.setVisibility(View.VISIBLE);
    }

    public void onEventMainThread(GetActivityMapEvent event) {
        progressView.setVisibility(View.GONE);
    }

    @Override
    protected String getOnboardingStepName() {
        return "activity";
    }
}
