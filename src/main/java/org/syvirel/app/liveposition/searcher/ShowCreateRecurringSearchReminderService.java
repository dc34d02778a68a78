/*
 * Shows the reminder notification about creating a recurring ride search. createIntent packs a
 * ride search id, subject and body into an Intent aimed at this service. onHandleIntent runs on
 * the IntentService worker thread and rejects the request if any of the three values is empty.
 * Otherwise it fetches the ride search and passes it, with the subject and body, to
 * SearcherNotifications.showDrivingRegularly. Dependencies are injected in onCreate, so they are
 * set before any intent is handled.
 */
package org.syvirel.app.liveposition.searcher;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.IOException;

import javax.inject.Inject;

import org.syvirel.api.ride.search.GetRideSearchTask;
import org.syvirel.api.ride.search.RideSearchApi;
import org.syvirel.app.Syvirel;
import org.syvirel.base.data.SyvirelRideSearch;
import org.syvirel.util.Logger;

public class ShowCreateRecurringSearchReminderService extends IntentService {

    /**
     * Extra keys shared by createIntent and onHandleIntent, so both must use the same strings.
     */
    private static final String KEY_RIDE_SEARCH_ID = "KEY_RIDE_SEARCH_ID";
    private static final String KEY_NOTIFICATION_SUBJECT = "KEY_NOTIFICATION_SUBJECT";
    private static final String KEY_NOTIFICATION_BODY = "KEY_NOTIFICATION_BODY";

    @Inject
    RideSearchApi rideSearchApi;
    @Inject
    SearcherNotifications searcherNotifications;

    private final Logger log = Logger.get(getClass());

    public ShowCreateRecurringSearchReminderService() {
        super(ShowCreateRecurringSearchReminderService.class.getSimpleName());
    }

    public static Intent createIntent(Context context, String rideSearchId, String notificationSubject, String notificationBody) {
        Intent intent = new Intent(context, ShowCreateRecurringSearchReminderService.class);
        intent.putExtra(KEY_RIDE_SEARCH_ID, rideSearchId);
        intent.putExtra(KEY_NOTIFICATION_SUBJECT, notificationSubject);
        intent.putExtra(KEY_NOTIFICATION_BODY, notificationBody);
        return intent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run after super.onCreate() and before onHandleIntent, which relies on
        // searcherNotifications being assigned.
        Syvirel.getComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String rideSearchId = intent.getStringExtra(KEY_RIDE_SEARCH_ID);
        // TextUtils.isEmpty treats both a missing extra (null) and an empty string as unset, so
        // either one ends handling without a notification.
        if (TextUtils.isEmpty(rideSearchId)) {
            log.w("rideSearchId not set, can not show recurring ride reminder notification");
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

        // A failed or empty fetch does not stop the notification, because an empty
        // SyvirelRideSearch is passed instead.
        SyvirelRideSearch rideSearch = fetchRideSearch(rideSearchId);
        if (rideSearch == null) {
            rideSearch = new SyvirelRideSearch();
        }
        searcherNotifications.showDrivingRegularly(notificationSubject, notificationBody, rideSearch);
    }

    @Nullable
    private SyvirelRideSearch fetchRideSearch(String rideSearchId) {
        // Stays null when execute throws IOException, which makes the method return null; a null
        // returned by execute gives the same result.
        SyvirelRideSearch.ItemParser itemParser = null;
        try {
            GetRideSearchTask task = new GetRideSearchTask(rideSearchId);
            // A blocking call that can throw IOException, and it runs on the IntentService worker
            // thread rather than the main thread.
            itemParser = task.execute();
        } catch (IOException e) {
            log.w(e, "error getting ride search");
        }
        if (itemParser == null) {
            return null;
        } else {
            return itemParser.ride_search;
        }
    }
}
