/*
 * Logs in against the stub server, then replaces the stored access token with a bogus one while
 * keeping the refresh token and a lifetime of 7200. A GET of the user's own profile through the
 * app's OkHttpClient must still return 200. Afterwards the preferences must hold a token with a
 * different access token, which shows that the token was refreshed and stored.
 */
package org.syvirel.network;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.syvirel.SyvirelCore;
import org.syvirel.SyvirelCoreComponent;
import org.syvirel.base.data.SyvirelToken;
import org.syvirel.preferences.SyvirelSharedPreferences;
import org.syvirel.testing.AppTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

/**
 * A 401 on an authorized request through the app's own client: refresh and retry (a refused refresh
 * logs out: OnboardingJobsTest.refusedTokenRefreshShowsWelcomeScreen).
 */
@RunWith(RobolectricTestRunner.class)
public class ReauthorizeTest {

    private SyvirelCoreComponent component;
    private SyvirelSharedPreferences preferences;

    @Before
    public void setUp() {
        AppTestSupport.useStubServer();
        AppTestSupport.loginAs("anna@example.org", "secret1", "Anna", "Example");
        component = SyvirelCore.getComponent();
        preferences = component.sharedPreferences();
    }

    /**
     * Builds the request from apiHelper().auth() on the endpoint's profile path and runs it
     * synchronously on the app's own client.
     */
    private Response getOwnProfile() throws IOException {
        Request request = component.apiHelper().auth()
                .url(component.apiHelper().endpoint() + "/user/profile.json").build();
        return component.okHttpClient().newCall(request).execute();
    }

    @Test
    public void anExpiredAccessTokenIsRefreshedAndTheRequestRepeated() throws IOException {
        String refreshToken = preferences.getToken().getRefreshToken();
        // Only the access token is replaced; the refresh token from the login stays, so a refresh
        // can succeed.
        preferences.setToken(new SyvirelToken(7200, "expired", "bearer", refreshToken));

        // try-with-resources closes the response when the check is done.
        try (Response response = getOwnProfile()) {
            assertEquals(200, response.code());
        }
        SyvirelToken refreshed = preferences.getToken();
        assertNotNull(refreshed);
        // The refreshed token has to be saved in the preferences, not only used for the retry.
        assertNotEquals("expired", refreshed.getAccessToken());
    }
}
