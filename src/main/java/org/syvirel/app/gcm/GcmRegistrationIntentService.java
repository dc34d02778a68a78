/*
 * Fetches a GCM registration token for this app instance and registers it with the backend device
 * service. start queues the work, and onCreate fills the injected preferences and api fields
 * before onHandleIntent runs. onHandleIntent obtains the token from InstanceID and hands it to
 * sendRegistrationToServer. That call is asynchronous, and only a response with a body stores the
 * returned device identifier in preferences. Failures at any step are only logged.
 */
package org.syvirel.app.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.iid.InstanceID;

import javax.inject.Inject;

import org.syvirel.api.SyvirelApi;
import org.syvirel.api.device.DeviceService;
import org.syvirel.app.Syvirel;
import org.syvirel.base.data.SyvirelDeviceInfo;
import org.syvirel.preferences.SyvirelSharedPreferences;
import org.syvirel.util.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GcmRegistrationIntentService
        extends IntentService {

    private static final String SYVIREL_GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";

    private final Logger log = Logger.get(getClass());

    /**
     * Package-visible so the Dagger members injector in this package can assign them; both stay
     * null until onCreate runs the injection.
     */
    @Inject SyvirelSharedPreferences preferences;
    @Inject SyvirelApi api;

    public GcmRegistrationIntentService() {

        super(GcmRegistrationIntentService.class.getSimpleName());
    }

    public static void start(Context context) {

        context.startService(new Intent(context, GcmRegistrationIntentService.class));
    }

    @Override
    public void onCreate() {

        super.onCreate();
        // Injection must come after super.onCreate and before onHandleIntent, which uses both
        // fields.
        Syvirel.getComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        log.i("onHandleIntent");

        try {
            InstanceID instanceID = InstanceID.getInstance(this);

            // (re)register
            String token = instanceID.getToken(
                    SYVIREL_GCM_SENDER_ID,
                    "GCM");

            log.i("GCM Registration Token received");

            sendRegistrationToServer(token);

        } catch (Exception e) {
            // Any failure, including the token request itself, ends the work here; this service
            // does not retry it.
            log.w(e, "Failed to complete token refresh");
        }
    }

    /**
     * Persist registration to third-party servers.
     * <p>
     * Modify this method to associate the user's GCM registration token with any server-side account
     * maintained by your application.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token)
            throws Exception {

        SyvirelDeviceInfo info = SyvirelDeviceInfo.createAndroidDeviceInfoWithPushToken(token);
        log.i("Registering device for GCM token " + info);

        // enqueue returns at once, so this method finishes before the server answers and the
        // callbacks run later.
        api
                .deviceService()
                .create(new DeviceService.SyvirelDeviceInfoEnvelope(info))
                .enqueue(new Callback<DeviceService.SyvirelDeviceInfoEnvelope>() {
                    @Override
                    public void onResponse(Call<DeviceService.SyvirelDeviceInfoEnvelope> call, Response<DeviceService.SyvirelDeviceInfoEnvelope> response) {

                        // error responses carry no body
                        if (response.body() == null) {
                            log.w("unable to send GCM token");
                            return;
                        }
                        // Only a response with a body reaches here; its device identifier is what
                        // gets recorded as the last sent token.
                        preferences.setLastSentGoogleToken(response.body().device.getIdentifier());
                    }

                    @Override
                    public void onFailure(Call<DeviceService.SyvirelDeviceInfoEnvelope> call, Throwable t) {

                        log.w(t, "unable to send GCM token");
                    }
                });
    }
}
