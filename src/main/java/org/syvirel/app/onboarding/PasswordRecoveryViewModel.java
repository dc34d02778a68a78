/*
 * Holds the state of one password-recovery request as RemoteData in LiveData, and holds the
 * failure text beside it. requestLink() sets LOADING on the calling thread, which has to be the
 * main thread. OkHttp's callback thread later posts SUCCESS or ERROR. The activity observes the
 * LiveData and reads getErrorMessage() when it sees ERROR.
 */
package org.syvirel.app.onboarding;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.Nullable;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.syvirel.api.RemoteData;
import org.syvirel.api.user.PasswordRecoveryApi;
import org.syvirel.app.Syvirel;
import org.syvirel.util.Logger;

/**
 * Asks the server to mail a link for setting a new password. On error, getErrorMessage() holds
 * the text to show.
 */
public class PasswordRecoveryViewModel extends ViewModel {

    /**
     * Not private because PasswordRecoveryViewModel_MembersInjector assigns it; it is filled in
     * the constructor.
     */
    @Inject PasswordRecoveryApi passwordRecoveryApi;

    private final MutableLiveData<RemoteData<Void>> recoveryLiveData = new MutableLiveData<>();
    /**
     * Written on the OkHttp thread before ERROR is posted, so an observer handling ERROR sees it;
     * only failures write it.
     */
    @Nullable private String errorMessage;

    private final Logger log = Logger.get(getClass());

    /**
     * The default ViewModelProviders factory builds view models through this no-argument
     * constructor, so the dependencies are injected here.
     */
    public PasswordRecoveryViewModel() {
        Syvirel.getComponent().inject(this);
    }

    public LiveData<RemoteData<Void>> recoveryLiveData() {
        return recoveryLiveData;
    }

    @Nullable
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * A second call while a request is LOADING, for example a double tap, is dropped, so only one
     * request runs at a time.
     */
    public void requestLink(String email) {
        final RemoteData<Void> current = recoveryLiveData.getValue();
        if (current != null && current.isLoading()) {
            return;
        }
        recoveryLiveData.setValue(RemoteData.<Void>loading());

        // OkHttp calls back on its own thread, hence postValue.
        passwordRecoveryApi.requestForgotPasswordLink(email, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                log.w(e, "password recovery failed");
                errorMessage = e.getMessage();
                recoveryLiveData.postValue(RemoteData.<Void>error());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Any response that arrives is reported as SUCCESS, whatever its status code;
                // closing it releases the connection.
                response.close();
                recoveryLiveData.postValue(RemoteData.<Void>success());
            }
        });
    }
}
