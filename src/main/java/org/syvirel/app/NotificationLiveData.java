/*
 * Publishes the notification list as loading, success or error remote data and refreshes it while
 * observed: when the first observer arrives, on each push-message event, and again one interval
 * after each fetch. All network work runs as runnables on one private handler thread, so fetches
 * and mark-as-read calls never overlap and run in the order they were posted.
 */
package org.syvirel.app;

import android.arch.lifecycle.LiveData;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.syvirel.api.RemoteData;
import org.syvirel.api.notification.NotificationApi;
import org.syvirel.base.data.SyvirelNotification;
import org.syvirel.bus.Bus;
import org.syvirel.util.Logger;
import org.syvirel.util.time.Duration;

@Singleton
public class NotificationLiveData extends LiveData<RemoteData<List<SyvirelNotification>>> {

    public static final long NOTIFICATION_UPDATE_INTERVAL = Duration.seconds(30);

    private final NotificationApi notificationApi;
    private final EventBus eventBus;
    private Logger LOG = Logger.get(getClass());

    private static Looper createNotificationHandlerThread() {
        HandlerThread thread = new HandlerThread("NotificationUpdateThread");
        thread.start();
        return thread.getLooper();
    }

    private final Handler handler = new Handler(createNotificationHandlerThread());

    private Runnable markAsReadRunner = new Runnable() {
        @Override
        public void run() {
            // Local marks come first so observers see the read state before the server call; if
            // that call fails it is only logged and the marks stay.
            markAsReadLocally();
            try {
                notificationApi.markAsRead().execute().close();
            } catch (IOException ioe) {
                LOG.e(ioe, "unable to mark notifications as read");
            }
        }

        private void markAsReadLocally() {
            for (SyvirelNotification notification : getNotifications()) {
                notification.markRead();
            }
            // The notifications were changed in place, so the same value is reposted just to
            // notify observers.
            postValue(getValue());
        }
    };

    private final Runnable fetchNotificationsRunner = new Runnable() {
        @Override
        public void run() {
            // Clears any queued run so that at most one scheduled fetch exists at a time.
            handler.removeCallbacks(fetchNotificationsRunner);

            List<SyvirelNotification> notifications = getNotifications();
            // Loading keeps the previous list visible; on failure below, the same list is kept
            // with the error message.
            postValue(RemoteData.loading(notifications));

            try {
                LOG.d("reloading notifications");
                List<SyvirelNotification> syvirelNotifications = notificationApi.fetchNotifications(null);
                LOG.d("%s notifications loaded", syvirelNotifications.size());
                postValue(RemoteData.success(syvirelNotifications));
            } catch (IOException ioe) {
                LOG.e(ioe, "can not load notifications");
                postValue(RemoteData.error(notifications, ioe.getMessage()));
            }
            // Reschedules after success or failure; without active observers the cycle stops until
            // forceRefresh runs again.
            enqueueNextUpdate();
        }
    };

    @Inject
    public NotificationLiveData(NotificationApi notificationApi, EventBus eventBus) {
        this.notificationApi = notificationApi;
        this.eventBus = eventBus;
    }

    @Override
    protected void onActive() {
        super.onActive();
        eventBus.register(this);
        // onActive fires when active observers go from zero to one, so each registration pairs
        // with the unregister in onInactive.
        forceRefresh();
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        eventBus.unregister(this);
        handler.removeCallbacks(fetchNotificationsRunner);
    }

    public void forceRefresh() {
        handler.removeCallbacks(fetchNotificationsRunner);
        handler.post(fetchNotificationsRunner);
    }

    public void markAsRead() {
        if (hasUnreadNotifications()) {
            // On the single thread the mark runs first, and the next fetch is scheduled a full
            // interval later, so no queued fetch runs before it.
            handler.removeCallbacks(fetchNotificationsRunner);
            handler.post(markAsReadRunner);
            enqueueNextUpdate();
        }
    }

    /**
     * The event bus calls this for each PushMessageReceived posted while this object is
     * registered.
     */
    public void onEvent(Bus.PushMessageReceived causeForReload) {
        LOG.d("updating notifications due to incoming push message");
        forceRefresh();
    }

    public List<SyvirelNotification> getNotifications() {
        RemoteData<List<SyvirelNotification>> notifications = getValue();

        // Returns an empty list before the first value or when the data holds no list, so the
        // result is never null.
        if (notifications == null || notifications.getData() == null) {
            return Collections.emptyList();
        }

        return notifications.getData();
    }

    public boolean hasUnreadNotifications() {
        for (SyvirelNotification notification : getNotifications()) {
            if (notification.isUnread()) {
                return true;
            }
        }
        return false;
    }

    private void enqueueNextUpdate() {
        if (hasActiveObservers()) {
            handler.postDelayed(fetchNotificationsRunner, NOTIFICATION_UPDATE_INTERVAL);
        }
    }
}
