package org.syvirel.app.onboarding;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import javax.inject.Inject;

import org.syvirel.api.SyvirelApi;
import org.syvirel.api.SyvirelEnvironment;
import org.syvirel.app.Syvirel;
import org.syvirel.app.R;
import org.syvirel.preferences.SyvirelSharedPreferences;

/**
 * The app logo on the welcome screen. A long press switches to the next server environment and
 * names it in a toast.
 */
public class SwitchEnvironmentLogoView extends AppCompatImageView implements View.OnLongClickListener {

    @Inject
    SyvirelSharedPreferences preferences;

    @Inject
    SyvirelApi api;

    public SwitchEnvironmentLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            Syvirel.getComponent().inject(this);
            setOnLongClickListener(this);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        final SyvirelEnvironment[] environments = SyvirelEnvironment.values();
        final SyvirelEnvironment next = environments[(preferences.getEnvironment().ordinal() + 1) % environments.length];

        preferences.setEnvironment(next);
        // The api drops services built for the previous server.
        api.getConfig();

        Toast.makeText(getContext(), getContext().getString(R.string.onboarding_environment_switched, next.name(), next.serverUrl), Toast.LENGTH_LONG).show();
        return true;
    }
}
