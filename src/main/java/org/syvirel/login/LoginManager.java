/*
 * Tracks whether a user is signed in and runs the login and logout sequences. Login stores the
 * user data, then tells the controller, then posts a global logged-in event. Logout asks the
 * server to forget the last Google token, wipes preferences, the cache database and the HTTP
 * cache, then notifies the controller and posts a logged-out event.
 */
package org.syvirel.login;

import android.text.TextUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import okhttp3.Cache;

import org.syvirel.api.DummyCallback;
import org.syvirel.api.SyvirelApi;
import org.syvirel.base.core.SyvirelController;
import org.syvirel.base.data.SyvirelToken;
import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.bus.Bus;
import org.syvirel.persistence.SyvirelCacheDatabaseOpenHelper;
import org.syvirel.preferences.SyvirelSharedPreferences;
import org.syvirel.util.Logger;

@Singleton
public class LoginManager {

    @Inject
    SyvirelSharedPreferences preferences;

    @Inject
    SyvirelController controller;

    @Inject
    SyvirelApi api;

    @Inject
    Cache cache;

    @Inject
    Provider<SyvirelCacheDatabaseOpenHelper> cacheDatabaseOpenHelper;

    @Inject
    EventBus eventBus;

    private final Logger log = Logger.get(getClass());


    @Inject
    public LoginManager() {
    }


    /**
     * Logged in means only that an access token is stored.
     */
    public boolean isLoggedIn() {
        return preferences.getToken() != null;
    }


    public void logout() {
        log.d("logout requested");
        // Runs before clearUserData so it can still read the stored Google token and access token.
        deleteLastGoogleToken();
        clearUserData();
        controller.onLoggedOut();

        // send global event
        eventBus.post(new Bus.UserLoggedOut());
    }


    private void deleteLastGoogleToken() {
        String googleToken = preferences.getLastSentGoogleToken();
        // The stored value is cleared before any checks, so it is forgotten even when the delete
        // request cannot be sent.
        preferences.setLastSentGoogleToken(null);

        if (TextUtils.isEmpty(googleToken)) {
            log.d("no google token - nothing to delete");
            return;
        }

        SyvirelToken syvirelToken = preferences.getToken();
        if (syvirelToken == null) {
            log.d("no syvirel token - could not delete google token");
            return;
        }

        // Fire-and-forget: the DummyCallback ignores the result, so a failed delete does not stop
        // logout.
        api.deviceService().delete(googleToken, "Bearer " + syvirelToken.getAccessToken()).enqueue(new DummyCallback<>());
    }


    private void clearUserData() {
        preferences.clearUserSpecificPreferences();
        // The helper is obtained from its provider only at this point, not when the manager is
        // built.
        cacheDatabaseOpenHelper.get().clear();
        try {
            cache.evictAll();
        } catch (IOException e) {
            // A cache failure is only logged, so logout still notifies the controller and posts
            // its event.
            log.w(e, "cache could not be cleared");
        }
    }


    public void login(SyvirelUserProfile user, SyvirelToken initialToken, String lastSentGoogleToken) {
        // The data is stored before the controller and the bus are told, so their handlers see the
        // new login.
        preferences.setLoginData(user, initialToken, lastSentGoogleToken);
        controller.onLoggedIn(user);

        // send global event
        eventBus.post(new Bus.UserLoggedIn());
    }
}
