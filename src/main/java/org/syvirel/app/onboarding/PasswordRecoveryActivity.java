/*
 * Collects an e-mail address, checks that it is not blank and hands it to
 * PasswordRecoveryViewModel. The activity then mirrors the view model's LiveData states in the
 * loading overlay and a message line. The view model outlives configuration changes, so a request
 * already running keeps its state across rotation and the screen picks that state up again when it
 * resubscribes. Injection has to run before the overlay helper is used in onCreate.
 */
package org.syvirel.app.onboarding;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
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
import org.syvirel.app.util.LoadingOverlayHelper;

/**
 * Requests a mail with a link for setting a new password. The e-mail field starts with the
 * address typed on the login screen.
 */
public class PasswordRecoveryActivity extends OnboardingActivity {

    /**
     * Intent extra holding the address prefilled into the e-mail field; createIntent() writes it
     * and onCreate() reads it.
     */
    private static final String KEY_EMAIL = "KEY_EMAIL";

    /**
     * Not private because PasswordRecoveryActivity_MembersInjector assigns it directly; it stays
     * null until the component injection in onCreate.
     */
    @Inject
    LoadingOverlayHelper loadingOverlayHelper;

    private PasswordRecoveryViewModel viewModel;

    private EditText emailView;
    private TextView messageView;

    public static Intent createIntent(Context context, @Nullable String email) {
        return new Intent(context, PasswordRecoveryActivity.class).putExtra(KEY_EMAIL, email);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setView() below, which would otherwise dereference a still-null
        // loadingOverlayHelper.
        Syvirel.getComponent().inject(this);
        setContentView(R.layout.password_recovery_activity);

        emailView = (EditText) findViewById(R.id.password_recovery_email);
        messageView = (TextView) findViewById(R.id.password_recovery_message);
        loadingOverlayHelper.setView(findViewById(R.id.password_recovery_loading));

        // Prefilled only on first creation; after recreation the EditText restores what the user
        // typed, and the extra would overwrite it.
        if (savedInstanceState == null) {
            emailView.setText(getIntent().getStringExtra(KEY_EMAIL));
        }

        findViewById(R.id.password_recovery_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so an input of only spaces counts as empty and is rejected, and the
                // address is sent without surrounding whitespace.
                final String email = emailView.getText().toString().trim();
                if (TextUtils.isEmpty(email)) {
                    emailView.setError(getString(R.string.onboarding_error_email_required));
                    return;
                }
                // viewModel is assigned further down in onCreate, but a click can only arrive
                // after onCreate has returned.
                viewModel.requestLink(email);
            }
        });

        // ViewModelProviders returns the same view model for this activity across recreation, and
        // LiveData passes its latest state to the new observer, so the overlay or message
        // reappears after rotation.
        viewModel = ViewModelProviders.of(this).get(PasswordRecoveryViewModel.class);
        viewModel.recoveryLiveData().observe(this, new Observer<RemoteData<Void>>() {
            @Override
            public void onChanged(@Nullable RemoteData<Void> data) {
                updateViews(data);
            }
        });
    }

    private void updateViews(@Nullable RemoteData<Void> data) {
        if (data == null) {
            return;
        }

        // The message is hidden while loading so a result from an earlier attempt does not stay
        // visible.
        switch (data.getStatus()) {
            case LOADING:
                messageView.setVisibility(View.GONE);
                loadingOverlayHelper.setLoading(true);
                break;

            case SUCCESS:
                loadingOverlayHelper.setLoading(false);
                messageView.setText(R.string.onboarding_password_recovery_sent);
                messageView.setVisibility(View.VISIBLE);
                break;

            case ERROR:
                loadingOverlayHelper.setLoading(false);
                final String message = viewModel.getErrorMessage();
                // Falls back to the generic text when the view model has no message, for example
                // an IOException whose getMessage() is null.
                messageView.setText(TextUtils.isEmpty(message) ? getString(R.string.onboarding_password_recovery_failed) : message);
                messageView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected String getOnboardingStepName() {
        return "password_recovery";
    }
}
