/*
 * Validates the four form fields, starts registration through RegistrationViewModel and maps its
 * LiveData states onto the loading overlay and an error line. On SUCCESS it records an analytics
 * event, opens role selection as the root of a new task and closes itself. Injection runs before
 * the overlay helper is used. The view model survives recreation, so a registration in progress is
 * picked up again after rotation.
 */
package org.syvirel.app.onboarding;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import javax.inject.Inject;

import org.syvirel.analytics.Analytics;
import org.syvirel.api.RemoteData;
import org.syvirel.app.Syvirel;
import org.syvirel.app.R;
import org.syvirel.app.util.LoadingOverlayHelper;

/**
 * Creates an account (name, e-mail, password). Once registered and logged in, the onboarding steps
 * follow in a fresh task: role, home address, rides nearby.
 */
public class RegistrationActivity extends OnboardingActivity {

    /**
     * Both injected fields are package-visible because RegistrationActivity_MembersInjector
     * assigns them directly.
     */
    @Inject
    Analytics analytics;

    @Inject
    LoadingOverlayHelper loadingOverlayHelper;

    private RegistrationViewModel viewModel;

    private EditText firstNameView;
    private EditText lastNameView;
    private EditText emailView;
    private EditText passwordView;
    private TextView errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed before setView() below, which uses loadingOverlayHelper.
        Syvirel.getComponent().inject(this);
        setContentView(R.layout.registration_activity);

        firstNameView = (EditText) findViewById(R.id.registration_first_name);
        lastNameView = (EditText) findViewById(R.id.registration_last_name);
        emailView = (EditText) findViewById(R.id.registration_email);
        passwordView = (EditText) findViewById(R.id.registration_password);
        errorView = (TextView) findViewById(R.id.registration_error);
        loadingOverlayHelper.setView(findViewById(R.id.registration_loading));

        findViewById(R.id.registration_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptRegistration();
            }
        });

        // The click handler reaches viewModel only after onCreate has finished, so assigning it
        // here is early enough.
        viewModel = ViewModelProviders.of(this).get(RegistrationViewModel.class);
        viewModel.registrationLiveData().observe(this, new Observer<RemoteData<Void>>() {
            @Override
            public void onChanged(@Nullable RemoteData<Void> data) {
                updateViews(data);
            }
        });
    }

    /**
     * Names and e-mail are trimmed, but the password is taken as typed, so leading or trailing
     * spaces stay part of it.
     */
    private void attemptRegistration() {
        final String firstName = firstNameView.getText().toString().trim();
        final String lastName = lastNameView.getText().toString().trim();
        final String email = emailView.getText().toString().trim();
        final String password = passwordView.getText().toString();

        // The || chain stops at the first check that fails, so later fields are not checked in
        // that pass; register() is only reached when all four checks pass.
        if (!isFilled(firstNameView, firstName, R.string.onboarding_error_first_name_required)
            || !isFilled(lastNameView, lastName, R.string.onboarding_error_last_name_required)
            || !isFilled(emailView, email, R.string.onboarding_error_email_required)
            || !isFilled(passwordView, password, R.string.onboarding_error_password_required)) {
            return;
        }

        viewModel.register(firstName, lastName, email, password);
    }

    private void updateViews(@Nullable RemoteData<Void> data) {
        if (data == null) {
            return;
        }

        switch (data.getStatus()) {
            case LOADING:
                // The error line from a previous failed attempt is hidden while the new attempt
                // runs.
                errorView.setVisibility(View.GONE);
                loadingOverlayHelper.setLoading(true);
                break;

            case SUCCESS:
                loadingOverlayHelper.setLoading(false);
                trackOnboardingEvent(analytics, "Registration Completed", "OB Step 2");
                // NEW_TASK together with CLEAR_TASK removes this screen and everything below it,
                // so Back from role selection cannot return to the form.
                startActivity(new Intent(this, OnboardingRoleSelectActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                break;

            case ERROR:
                loadingOverlayHelper.setLoading(false);
                final String message = viewModel.getErrorMessage();
                // Uses the view model's message when present, for example "registration failed:
                // HTTP 409", and otherwise the generic failure text.
                errorView.setText(TextUtils.isEmpty(message) ? getString(R.string.onboarding_registration_failed) : message);
                errorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected String getOnboardingStepName() {
        return "registration";
    }
}
