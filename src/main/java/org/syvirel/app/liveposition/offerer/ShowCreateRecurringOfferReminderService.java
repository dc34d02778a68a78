/*
 * IntentService that takes a ride offer id plus a notification subject and body, loads the offer
 * over the network and shows the driving-regularly reminder through OffererNotifications.
 * createIntent packs the three strings as extras. onCreate injects the dependencies before any
 * intent is handled. onHandleIntent, run by IntentService on its worker thread one intent at a
 * time, checks the extras, fetches, copies and then notifies.
 */
package org.syvirel.app.liveposition.offerer;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;

import javax.inject.Inject;

import org.syvirel.api.ride.offer.GetRideOfferTask;
import org.syvirel.api.ride.offer.RideOfferApi;
import org.syvirel.app.Syvirel;
import org.syvirel.base.data.SyvirelRideOffer;
import org.syvirel.base.data.SyvirelRideWrapper;
import org.syvirel.util.Logger;

/**
 * Shows the recurring offer reminder for one ride offer. All three extras set by createIntent
 * are required.
 */
public class ShowCreateRecurringOfferReminderService extends IntentService {

    /**
     * The keys are private, so createIntent is the only shown way to build an intent this service
     * accepts.
     */
    private static final String KEY_RIDE_OFFER_ID = "KEY_RIDE_OFFER_ID";
    private static final String KEY_NOTIFICATION_SUBJECT = "KEY_NOTIFICATION_SUBJECT";
    private static final String KEY_NOTIFICATION_BODY = "KEY_NOTIFICATION_BODY";

    @Inject
    RideOfferApi rideOfferApi;
    @Inject
    Gson gson;
    @Inject
    OffererNotifications offererNotifications;

    /**
     * getClass() makes the log tag follow the runtime class, including a subclass.
     */
    private final Logger log = Logger.get(getClass());

    public ShowCreateRecurringOfferReminderService() {
        // The name passed to super names the IntentService worker thread.
        super(ShowCreateRecurringOfferReminderService.class.getSimpleName());
    }

    public static Intent createIntent(Context context, String rideOfferId, String notificationSubject, String notificationBody) {
        Intent intent = new Intent(context, ShowCreateRecurringOfferReminderService.class);
        intent.putExtra(KEY_RIDE_OFFER_ID, rideOfferId);
        intent.putExtra(KEY_NOTIFICATION_SUBJECT, notificationSubject);
        intent.putExtra(KEY_NOTIFICATION_BODY, notificationBody);
        return intent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection runs here, before any onHandleIntent, so the fields are set when the first
        // intent arrives.
        Syvirel.getComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Checks stop at the first failing value. TextUtils.isEmpty treats null and "" alike, so a
        // missing extra and an empty one both log and return without a notification.
        String rideOfferId = intent.getStringExtra(KEY_RIDE_OFFER_ID);
        if (TextUtils.isEmpty(rideOfferId)) {
            log.w("rideOfferId not set, can not show recurring ride reminder notification");
            return;
        }

        String notificationSubject = intent.getStringExtra(KEY_NOTIFICATION_SUBJECT);
        if (TextUtils.isEmpty(notificationSubject)) {
            log.w("notification subject not set, can not show recurring ride reminder notification");
            return;
        }

        String notificationBody = intent.getStringExtra(KEY_NOTIFICATION_BODY);
        if (TextUtils.isEmpty(notificationBody)) {
            log.w("notification body not set, can not show recurring ride reminder notification");
            return;
        }

        // The fetch blocks until the reply arrives, which is possible here because onHandleIntent
        // does not run on the main thread.
        SyvirelRideOffer rideOffer = fetchRideOffer(rideOfferId);
        // A failed or empty fetch still shows the notification, built from an empty ride offer.
        if (rideOffer == null) {
            rideOffer = new SyvirelRideOffer();
        } else {
            // The reminder works on its own copy of the fetched offer.
            rideOffer = (SyvirelRideOffer) SyvirelRideWrapper.wrap(rideOffer).cloneRide(gson);
        }
        offererNotifications.showDrivingRegularly(notificationSubject, notificationBody, rideOffer);
    }

    @Nullable
    private SyvirelRideOffer fetchRideOffer(String rideOfferId) {
        // Starts as null so that an IOException falls through to the null check below.
        SyvirelRideOffer.ItemParser itemParser = null;
        try {
            GetRideOfferTask task = new GetRideOfferTask(rideOfferId);
            itemParser = task.execute();
        } catch (IOException e) {
            log.w(e, "error getting ride offer");
        }
        if (itemParser == null) {
            return null;
        } else {
            // If the parsed reply has no ride_offer, null is returned here as well, and the caller
            // treats it like a failed fetch.
            return itemParser.ride_offer;
        }
    }
}
