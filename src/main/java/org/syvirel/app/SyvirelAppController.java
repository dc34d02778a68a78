/*
 * Responds to login, logout and environment changes. On login it counts the login, starts push
 * registration and tags crash reports with the user. On logout it deletes the push instance ID on
 * a separate thread, clears the crash-report user and returns to the welcome screen.
 */
package org.syvirel.app;

import android.content.Context;

import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.syvirel.app.gcm.GcmRegistrationIntentService;
import org.syvirel.app.onboarding.OnboardingWelcomeActivity;
import org.syvirel.app.util.CrashlyticsUtil;
import org.syvirel.base.core.SyvirelController;
import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.preferences.SyvirelSharedPreferences;
import org.syvirel.util.Logger;

/**
 * App-wide reaction to session and environment changes. It is exposed as SyvirelController through
 * SyvirelControllerModule, and both names resolve to this one instance.
 */
@Singleton
public class SyvirelAppController implements SyvirelController {

    private final Logger log = Logger.get(getClass());

    private final Context context;
    private final SyvirelSharedPreferences preferences;

    @Inject
    public SyvirelAppController(Context context, SyvirelSharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    public void showLoginScreen() {
        // Takes the context from the global component rather than from the injected field.
        OnboardingWelcomeActivity.startAndClearEverything(Syvirel.getComponent().context());
    }

    private void registerForGCM() {
        GcmRegistrationIntentService.start(context);
    }

    private void unregisterGCM() {
        // deleteInstanceID blocks and may throw IOException, so it runs on its own thread; logout
        // does not wait for it, and a failure is only logged.
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    log.d("deleting InstanceID");
                    InstanceID.getInstance(context).deleteInstanceID();
                } catch (IOException ioe) {
                    log.e("error deleting InstanceID", ioe);
                }
            }
        };
        thread.start();
    }

    @Override
    public void onLoggedIn(SyvirelUserProfile userProfile) {
        log.i("user logged in");

        preferences.incrementNumberOfLogins();
        // Starting the service returns at once, so login finishes before registration completes.
        registerForGCM();
        CrashlyticsUtil.setUserIdentifier(userProfile);
    }


    @Override
    public void onLoggedOut() {
        unregisterGCM();
        CrashlyticsUtil.setUserIdentifier(null);
        // Runs last, while the instance ID deletion may still be in progress.
        showLoginScreen();
    }

    @Override
    public void onEnvironmentChanged() {
        // Reads the stored environment's host, so preferences must already hold the new
        // environment when this is called.
        CrashlyticsUtil.setServerName(preferences.getEnvironment().host);
    }
}
