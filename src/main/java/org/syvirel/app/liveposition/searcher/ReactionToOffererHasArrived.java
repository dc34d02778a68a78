/*
 * informOfferer builds a chat message from a string resource and sends it asynchronously through
 * the message service, addressed by ride search id and match id. A successful response cancels the
 * passenger's arrival notification. An HTTP error is routed into onFailure, which logs and shows a
 * long toast, the same as a network failure.
 */
package org.syvirel.app.liveposition.searcher;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationManagerCompat;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import org.syvirel.api.SyvirelApi;
import org.syvirel.api.message.MessageService.SyvirelConversationMessageEnvelope;
import org.syvirel.app.R;
import org.syvirel.app.util.Notifications;
import org.syvirel.base.data.SyvirelConversationMessage;
import org.syvirel.util.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tells the driver, as a chat message in the match, that the passenger is on the way to the
 * pickup.
 */
public class ReactionToOffererHasArrived {

    /**
     * Context supplies the message text here and the toast text in the callback.
     */
    @Inject Context context;
    @Inject SearcherNotifications searcherNotifications;
    @Inject EventBus eventBus;
    @Inject NotificationManagerCompat notificationManager;
    @Inject SyvirelApi api;

    private final Logger log = Logger.get(getClass());

    @Inject
    public ReactionToOffererHasArrived() {
    }

    public void informOfferer(@NonNull String rideSearchId, @NonNull String matchId) {
        final SyvirelConversationMessage message = new SyvirelConversationMessage();
        message.setBody(context.getString(R.string.live_position_searcher_is_coming_message));

        // enqueue returns at once and the callback runs later; Retrofit on Android delivers it on
        // the main thread, which the Toast needs.
        api.messageService().sendMessageBySearch(new SyvirelConversationMessageEnvelope(message), rideSearchId, matchId)
                .enqueue(new Callback<SyvirelConversationMessageEnvelope>() {
                    @Override
                    public void onResponse(Call<SyvirelConversationMessageEnvelope> call, Response<SyvirelConversationMessageEnvelope> response) {
                        // isSuccessful holds for codes 200 to 299, and only then is the arrival
                        // notification removed.
                        if (response.isSuccessful()) {
                            notificationManager.cancel(Notifications.ID_SEARCHER___OFFERER_ARRIVES);
                        } else {
                            // A reply such as 500 becomes an exception carrying "status 500", so
                            // both kinds of failure share one log line and toast.
                            onFailure(call, new IllegalStateException("status " + response.code()));
                        }
                    }

                    @Override
                    public void onFailure(Call<SyvirelConversationMessageEnvelope> call, Throwable t) {
                        // The notification stays, so the passenger can answer again.
                        log.e(t, "could not inform the driver of match %s", matchId);
                        Toast.makeText(context, R.string.live_position_searcher_is_coming_failed, Toast.LENGTH_LONG).show();
                    }
                });
    }
}
