/*
 * Keeps chat messages that are being sent, or that failed to send, grouped per match, and sends
 * them through the message API. send wraps a message with a new local id, stores it in that
 * match's sorted set and starts the request. On success the wrapper is removed and a MessageSent
 * event is posted. On failure it stays with status canceled and a MessageFailed event is posted,
 * after which retry can resend it. Callbacks run on the main thread and update the same map and
 * sets that send and delete use, without locking.
 */
package org.syvirel.app.ride.match;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import de.greenrobot.event.EventBus;

import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.syvirel.api.message.RxMessageApi;
import org.syvirel.base.data.SyvirelConversationMessage;
import org.syvirel.util.SyvirelMatchId;
import org.syvirel.util.Logger;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Singleton
public class ChatOutbox {
	@Inject
	RxMessageApi rxMessageApi;
	@Inject
	EventBus eventBus;

	private final Logger log = Logger.get(getClass());

	/**
	 * Grows by one per send and is never reset, so local ids are unique across all matches for the
	 * life of this singleton; the first message gets 1.
	 */
	private int lastId = 0;

	/**
	 * Each set is ordered by local id, so messages come out in the order they were sent.
	 */
	private final Map<SyvirelMatchId, SortedSet<Message>> outbox = new ArrayMap<>(2);

	@Inject
	public ChatOutbox() {
	}

	/**
	 * Never null. For a match with no queued messages, a fresh empty set is returned and not
	 * stored, so adding to it queues nothing.
	 */
	@NonNull
	public SortedSet<Message> getMessages(final SyvirelMatchId matchId) {
		final SortedSet<Message> result = outbox.get(matchId);
		return result == null ? new TreeSet<Message>() : result;
	}

	/**
	 * Removal uses equals, so a wrapper with the same match and local id is removed. If the match
	 * has no set, the removal hits a throwaway empty set and does nothing.
	 */
	public void delete(final Message message) {
		getMessages(message.matchId).remove(message);
	}

	/**
	 * Resends the same wrapper with its id unchanged, so it keeps its place in the sorted set.
	 */
	public void retry(final Message message) {
		rxSend(message);
	}

	public static class MessageSent {
		public final Message message;

		public MessageSent(final Message message) {
			this.message = message;
		}
	}

	public static class MessageFailed {
		public final Message message;

		public MessageFailed(final Message message) {
			this.message = message;
		}
	}

	public void send(final SyvirelMatchId matchId, final SyvirelConversationMessage message) {
		lastId++;
		final Message messageWrapper = new Message(matchId, lastId, message);
		SortedSet<Message> messages = outbox.get(matchId);
		if (messages == null) {
			messages = new TreeSet<>();
			outbox.put(matchId, messages);
		}

		messages.add(messageWrapper);
		rxSend(messageWrapper);
	}

	/**
	 * Status is set to inflight before subscribing, so a retried canceled message shows as sending
	 * again. The request runs on the io scheduler and the callbacks on the main thread.
	 */
	private void rxSend(final Message message) {
		message.status = Status.inflight;
		rxMessageApi.send(message.matchId, message.conversationMessage)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<SyvirelConversationMessage>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(final Throwable e) {
						log.e(e, "unable to send message %s", message);
						message.status = Status.canceled;
						eventBus.post(new MessageFailed(message));
					}

					// The wrapper is first removed from the outbox, then takes the server's
					// version of the message before the event carries it.
					@Override
					public void onNext(final SyvirelConversationMessage conversationMessage) {
						delete(message);
						message.conversationMessage = conversationMessage;
						eventBus.post(new MessageSent(message));
					}
				});
	}

	public enum Status {inflight, canceled}

	public static class Message implements Comparable<Message> {
		@NonNull
		public final SyvirelMatchId matchId;
		public final int localMessageId;
		@NonNull
		public SyvirelConversationMessage conversationMessage;
		@NonNull
		public Status status = Status.inflight;

		public Message(@NonNull final SyvirelMatchId matchId, final int localMessageId,
					   @NonNull final SyvirelConversationMessage conversationMessage) {
			this.matchId = matchId;
			this.localMessageId = localMessageId;
			this.conversationMessage = conversationMessage;
		}

		/**
		 * Equality and hash use only the match and the local id, never the content or status, so a
		 * wrapper stays findable after its status or conversationMessage changes.
		 */
		@Override
		public boolean equals(final Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			final Message message = (Message) o;

			return localMessageId == message.localMessageId && matchId.equals(message.matchId);
		}

		@Override
		public int hashCode() {
			int result = matchId.hashCode();
			result = 31 * result + localMessageId;
			return result;
		}

		/**
		 * Orders by local id alone. Ids are distinct within a match's set, so this agrees with
		 * equals there.
		 */
		@Override
		public int compareTo(@NonNull final Message another) {
			final int localMessageId = this.localMessageId;
			final int anotherLocalMessageId = another.localMessageId;
			return localMessageId > anotherLocalMessageId ? 1 : (localMessageId < anotherLocalMessageId ? -1 : 0);
		}
	}
}
