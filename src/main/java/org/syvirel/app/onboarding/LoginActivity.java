/*
 * Checks that both fields are filled, then passes the credentials to a LoginViewModel and redraws
 * from each RemoteData its LiveData emits. The view model comes from ViewModelProviders, so a
 * recreated activity keeps the same login state, and the new observer gets the latest value again.
 * LOADING shows the overlay, SUCCESS replaces the task with MainActivity and finishes, and ERROR
 * shows the view model's message or a default text.
 */
package org.syvirel.app.onboarding;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import javax.inject.Inject;

import org.syvirel.api.RemoteData;
import org.syvirel.app.Syvirel;
import org.syvirel.app.R;
import org.syvirel.app.dashboard.MainActivity;
import org.syvirel.app.util.LoadingOverlayHelper;
import org.syvirel.preferences.SyvirelSharedPreferences;

/**
 * Log in with e-mail and password. A successful login opens the dashboard in a fresh task.
 */
public class LoginActivity extends OnboardingActivity {

    @Inject
    SyvirelSharedPreferences preferences;

    @Inject
    LoadingOverlayHelper loadingOverlayHelper;

    private LoginViewModel viewModel;

    private EditText emailView;
    private EditText passwordView;
    private TextView errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the uses of loadingOverlayHelper and preferences below; those fields
        // stay null until injection.
        Syvirel.getComponent().inject(this);
        setContentView(R.layout.login_activity);

        emailView = (EditText) findViewById(R.id.login_email);
        passwordView = (EditText) findViewById(R.id.login_password);
        errorView = (TextView) findViewById(R.id.login_error);
        loadingOverlayHelper.setView(findViewById(R.id.login_loading));

        // Prefill only on first creation; after recreation the EditText restores what the user
        // typed, and prefilling again would overwrite it.
        if (savedInstanceState == null) {
            emailView.setText(preferences.getLastUsername());
        }

        findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptLogin();
            }
        });

        findViewById(R.id.login_forgot_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the trimmed e-mail as typed, which may be empty.
                startActivity(PasswordRecoveryActivity.createIntent(LoginActivity.this, emailView.getText().toString().trim()));
            }
        });

        viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        viewModel.loginLiveData().observe(this, new Observer<RemoteData<Void>>() {
            @Override
            public void onChanged(@Nullable RemoteData<Void> data) {
                updateViews(data);
            }
        });
    }

    /**
     * Clears old field errors, then stops at the first empty field: with both empty, the ||
     * short-circuits, so only the e-mail gets the error and focus. The password is not trimmed, so
     * "   " counts as filled.
     */
    private void attemptLogin() {
        final String email = emailView.getText().toString().trim();
        final String password = passwordView.getText().toString();

        emailView.setError(null);
        passwordView.setError(null);

        if (!isFilled(emailView, email, R.string.onboarding_error_email_required)
            || !isFilled(passwordView, password, R.string.onboarding_error_password_required)) {
            return;
        }

        // LoginViewModel.login ignores a call while the previous one is still loading, so a double
        // tap sends one request.
        viewModel.login(email, password);
    }

    private void updateViews(@Nullable RemoteData<Void> data) {
        // The LiveData holds null until the first login attempt.
        if (data == null) {
            return;
        }

        switch (data.getStatus()) {
            case LOADING:
                errorView.setVisibility(View.GONE);
                loadingOverlayHelper.setLoading(true);
                break;

            case SUCCESS:
                loadingOverlayHelper.setLoading(false);
                // Clearing the task, then finishing, keeps Back from returning to the onboarding
                // screens.
                MainActivity.startAndClearEverything(this);
                finish();
                break;

            case ERROR:
                loadingOverlayHelper.setLoading(false);
                final String message = viewModel.getErrorMessage();
                // Both null and "" fall back to the generic login-failed text.
                errorView.setText(TextUtils.isEmpty(message) ? getString(R.string.onboarding_login_failed) : message);
                errorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected String getOnboardingStepName() {
        return "login";
    }
}
