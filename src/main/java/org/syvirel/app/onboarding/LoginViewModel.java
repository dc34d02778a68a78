package org.syvirel.app.onboarding;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.Nullable;

import javax.inject.Inject;

import org.syvirel.api.RemoteData;
import org.syvirel.api.SyvirelApi;
import org.syvirel.api.login.LoginService;
import org.syvirel.app.Syvirel;
import org.syvirel.base.data.SyvirelToken;
import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.login.LoginManager;
import org.syvirel.preferences.SyvirelSharedPreferences;
import org.syvirel.util.Logger;

/**
 * Logs in with e-mail and password through LoginService and stores the session with LoginManager.
 * The state survives configuration changes; on error, getErrorMessage() holds the text to show.
 */
public class LoginViewModel extends ViewModel {

    @Inject SyvirelSharedPreferences preferences;
    @Inject LoginManager loginManager;
    @Inject SyvirelApi api;

    private final MutableLiveData<RemoteData<Void>> loginLiveData = new MutableLiveData<>();
    @Nullable private String errorMessage;

    private final Logger log = Logger.get(getClass());

    public LoginViewModel() {
        Syvirel.getComponent().inject(this);
    }

    public LiveData<RemoteData<Void>> loginLiveData() {
        return loginLiveData;
    }

    /**
     * The message of the failure that ended the last login: the server's message as the network
     * layer reports it, or null if there was none.
     */
    @Nullable
    public String getErrorMessage() {
        return errorMessage;
    }

    public void login(String email, String password) {
        final RemoteData<Void> current = loginLiveData.getValue();
        if (current != null && current.isLoading()) {
            return;
        }
        loginLiveData.setValue(RemoteData.<Void>loading());

        new LoginService(api).login(email, password, new LoginService.LoginCallback() {
            @Override
            public void onError(Throwable throwable) {
                log.w(throwable, "login failed");
                errorMessage = throwable.getMessage();
                loginLiveData.postValue(RemoteData.<Void>error());
            }

            @Override
            public void onLoggedIn(SyvirelUserProfile profile, SyvirelToken token, String username) {
                loginManager.login(profile, token, username);
                loginLiveData.postValue(RemoteData.<Void>success());
            }
        });
    }
}
