package org.syvirel.app.gcm;

import com.google.android.gms.iid.InstanceIDListenerService;

import org.syvirel.util.Logger;

/**
 * Re-runs registration whenever the InstanceID token changes, so the server receives the new
 * token.
 */
public class SyvirelInstanceIDListenerService extends InstanceIDListenerService {

    private static final Logger LOG = Logger.get(SyvirelInstanceIDListenerService.class);

    /**
     * Called if InstanceID token is updated. This may occur if the security of
     * the previous token had been compromised. Note that this is called when the InstanceID token
     * is initially generated so this is where you would retrieve the token.
     */
    @Override
    public void onTokenRefresh() {

        // Fetching the token blocks, so the work is handed to the IntentService worker thread
        // instead of running here.
        LOG.i("token refresh requested");

        // Fetch updated token
        GcmRegistrationIntentService.start(getApplicationContext());
    }
}
