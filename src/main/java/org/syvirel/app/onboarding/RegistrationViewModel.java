/*
 * Runs registration in two network steps. The first creates the account through the registration
 * service. After an HTTP success the second logs in with the same e-mail and password and hands
 * the result to LoginManager. The LiveData stays LOADING from the start of register() until the
 * login succeeds, and any failure in either step goes through fail(), which records the message
 * and then posts ERROR.
 */
package org.syvirel.app.onboarding;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.Nullable;

import javax.inject.Inject;

import org.syvirel.analytics.Analytics;
import org.syvirel.api.RegistrationService;
import org.syvirel.api.RemoteData;
import org.syvirel.api.SyvirelApi;
import org.syvirel.api.login.LoginService;
import org.syvirel.app.Syvirel;
import org.syvirel.base.data.SyvirelToken;
import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.login.LoginManager;
import org.syvirel.preferences.SyvirelSharedPreferences;
import org.syvirel.util.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Creates the account on the server, then logs the new user in with the same credentials. On
 * error, getErrorMessage() holds the text to show.
 */
public class RegistrationViewModel extends ViewModel {

    /**
     * The four injected fields are package-visible because RegistrationViewModel_MembersInjector
     * writes them; all are filled in the constructor.
     */
    @Inject SyvirelApi api;
    @Inject SyvirelSharedPreferences preferences;
    @Inject Analytics analytics;
    @Inject LoginManager loginManager;

    private final MutableLiveData<RemoteData<Void>> registrationLiveData = new MutableLiveData<>();
    @Nullable private String errorMessage;

    private final Logger log = Logger.get(getClass());

    public RegistrationViewModel() {
        Syvirel.getComponent().inject(this);
    }

    public LiveData<RemoteData<Void>> registrationLiveData() {
        return registrationLiveData;
    }

    @Nullable
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * A call while LOADING is ignored so only one registration runs; setValue requires the main
     * thread, so this must be called there.
     */
    public void register(String firstName, String lastName, final String email, final String password) {
        final RemoteData<Void> current = registrationLiveData.getValue();
        if (current != null && current.isLoading()) {
            return;
        }
        registrationLiveData.setValue(RemoteData.<Void>loading());

        api.registrationService()
            .register(new RegistrationService.RegistrationRequestBody(email, password, firstName, lastName))
            .enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    // A non-2xx status becomes an exception carrying the code, for example 409
                    // gives "registration failed: HTTP 409", which is the text the activity then
                    // shows.
                    if (!response.isSuccessful()) {
                        fail(new IllegalStateException("registration failed: HTTP " + response.code()));
                        return;
                    }
                    analytics.trackEvent(OnboardingActivity.ANALYTICS_CATEGORY, "Registered", "OB Step 2");
                    // No SUCCESS is posted yet; the state stays LOADING until the login step ends.
                    login(email, password);
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    fail(t);
                }
            });
    }

    /**
     * A new LoginService is built over the same api for each call; postValue is used because it
     * works from whichever thread the callback runs on.
     */
    private void login(String email, String password) {
        new LoginService(api).login(email, password, new LoginService.LoginCallback() {
            @Override
            public void onError(Throwable throwable) {
                fail(throwable);
            }

            @Override
            public void onLoggedIn(SyvirelUserProfile profile, SyvirelToken token, String username) {
                // LoginManager receives the session before SUCCESS is posted, so the screen opened
                // on SUCCESS already sees the logged-in user.
                loginManager.login(profile, token, username);
                registrationLiveData.postValue(RemoteData.<Void>success());
            }
        });
    }

    /**
     * Shared by both steps. The message is stored before ERROR is posted, so an observer that
     * reads getErrorMessage() on ERROR gets this throwable's text, which may be null.
     */
    private void fail(Throwable throwable) {
        log.w(throwable, "registration failed");
        errorMessage = throwable.getMessage();
        registrationLiveData.postValue(RemoteData.<Void>error());
    }
}
