package org.syvirel.app.ride.match;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.RemoteInput;
import android.text.TextUtils;

import javax.inject.Inject;

import org.syvirel.app.Syvirel;
import org.syvirel.base.data.SyvirelConversationMessage;
import org.syvirel.util.Logger;
import org.syvirel.util.SyvirelMatchId;

/**
 * Receives the reply typed into a chat notification and hands it to the shared ChatOutbox, which
 * keeps it until the server has accepted it.
 */
public class ReplyWithMessageReceiver extends BroadcastReceiver {

    private static final String KEY_MATCH_ID = "KEY_MATCH_ID";
    /**
     * The key of the notification's RemoteInput (see PrivateMessagePushHandler).
     */
    private static final String KEY_TEXT_REPLY = "KEY_TEXT_REPLY";

    @Inject ChatOutbox chatOutbox;

    private final Logger log = Logger.get(getClass());

    public static Intent createIntent(Context context, @NonNull SyvirelMatchId matchId) {
        return new Intent(context, ReplyWithMessageReceiver.class).putExtra(KEY_MATCH_ID, matchId);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Syvirel.getComponent().inject(this);

        final SyvirelMatchId matchId = intent.getParcelableExtra(KEY_MATCH_ID);
        final Bundle results = RemoteInput.getResultsFromIntent(intent);
        final CharSequence reply = results == null ? null : results.getCharSequence(KEY_TEXT_REPLY);
        if (matchId == null || TextUtils.isEmpty(reply)) {
            log.w("no reply or match id, matchId=%s", matchId);
            return;
        }

        final SyvirelConversationMessage message = new SyvirelConversationMessage();
        message.setBody(reply.toString());
        chatOutbox.send(matchId, message);

        // The reply has been handed over, so the notification it was typed into goes away.
        RideMatchPresenter.removeChatNotification(context, matchId);
    }
}
