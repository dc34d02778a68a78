/*
 * Defines the kinds of rows shown in a match chat list, each tied to one layout resource that also
 * serves as its view type. getItemId hashes the class's simple name plus a per-kind string from
 * getHashable, giving a stable id that lets the list keep rows across updates. Message rows use
 * the message's full ident, outbox rows the local send id, and day headers the date's
 * milliseconds. The remaining kinds add nothing beyond the class name.
 */
package org.syvirel.app.ride.match;

import android.support.annotation.NonNull;

import java.util.Date;

import org.syvirel.app.R;
import org.syvirel.app.util.recycler.HasStableId;
import org.syvirel.base.data.SyvirelConversationMessage;
import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.util.HashUtil;

abstract class MatchItem implements HasStableId {
	private final int viewType;

	@Override
	public long getItemId() {
		// Prefixing the simple class name keeps the ids of different kinds apart even when their
		// hashable strings match, for example a StatusItem and an OwnMessageItem built from the
		// same message.
		return HashUtil.hash(getClass().getSimpleName() + " " + getHashable());
	}

	protected MatchItem(final int viewType) {
		this.viewType = viewType;
	}

	/**
	 * Must stay the same for the same logical row across rebuilds. Any two rows of a kind that
	 * returns a constant would share an id.
	 */
	protected abstract String getHashable();

	public int getViewType() {
		return viewType;
	}

	public static class EmptyChatItem extends MatchItem {
		public EmptyChatItem() {
			super(R.layout.ride_match_list_item_empty_chat);
		}

		@Override
		protected String getHashable() {
			return "";
		}
	}

	public static class MatchInfoWithMapItem extends MatchItem {
		protected MatchInfoWithMapItem() {
			super(R.layout.ride_match_list_item_match_info_with_map);
		}

		@Override
		protected String getHashable() {
			return "";
		}
	}

	public static class LoadEarlierMessagesItem extends MatchItem {
		protected LoadEarlierMessagesItem() {
			super(R.layout.ride_match_list_item_load_earlier_messages);
		}

		@Override
		protected String getHashable() {
			return "";
		}
	}

	/**
	 * The profile and the comment are not part of the id, so this row keeps its id when the
	 * comment changes.
	 */
	public static class ForeignRideCommentItem extends MatchItem {
		SyvirelUserProfile matchProfile;
		String comment;
		protected ForeignRideCommentItem(@NonNull final SyvirelUserProfile matchProfile, @NonNull final String comment) {
			super(R.layout.ride_match_list_item_foreign_ride_comment);
			this.matchProfile = matchProfile;
			this.comment = comment;
		}

		@Override
		protected String getHashable() {
			return "";
		}
	}

	public static class OutboxMessageItem extends MatchItem {
		public final ChatOutbox.Message message;

		public OutboxMessageItem(final ChatOutbox.Message message) {
			super(R.layout.ride_match_list_item_message_sending);
			this.message = message;
		}

		@Override
		protected String getHashable() {
			// Uses the outbox's local id, which stays the same across retries, so a retried
			// message keeps its row.
			return Integer.toString(message.localMessageId);
		}
	}

	public static class DayHeaderItem extends MatchItem {
		public final Date date;

		protected DayHeaderItem(final Date date) {
			super(R.layout.ride_match_list_item_day_header);
			this.date = date;
		}

		@Override
		protected String getHashable() {
			// The id follows the exact millisecond value, so headers for one day must be built
			// from the same Date value to keep the same id.
			return Long.toString(date.getTime());
		}
	}

	/**
	 * Base for rows that show a server message; the subclasses differ only in their layout.
	 */
	public abstract static class MessageItem extends MatchItem {
		protected final SyvirelConversationMessage message;

		protected MessageItem(final int viewType, final SyvirelConversationMessage message) {
			super(viewType);
			this.message = message;
		}

		@Override
		protected String getHashable() {
			return message.getFullIdent();
		}
	}

	public static class StatusItem extends MessageItem {
		protected StatusItem(final SyvirelConversationMessage message) {
			super(R.layout.ride_match_list_item_status, message);
		}
	}

	public static class OwnMessageItem extends MessageItem {
		protected OwnMessageItem(final SyvirelConversationMessage message) {
			super(R.layout.ride_match_list_item_message_own, message);
		}
	}

	public static class ForeignMessageNoAvatarItem extends MessageItem {
		protected ForeignMessageNoAvatarItem(final SyvirelConversationMessage message) {
			super(R.layout.ride_match_list_item_message_foreign_no_avatar, message);
		}
	}

	public static class ForeignMessageWithAvatarItem extends MessageItem {
		protected ForeignMessageWithAvatarItem(final SyvirelConversationMessage message) {
			super(R.layout.ride_match_list_item_message_foreign_with_avatar, message);
		}
	}
}
