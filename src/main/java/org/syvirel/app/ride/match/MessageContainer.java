package org.syvirel.app.ride.match;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.syvirel.api.RxApi;
import org.syvirel.base.data.SyvirelConversationMessage;
import org.syvirel.base.data.SyvirelMessageCategory;

/**
 * Holds the chat messages sorted ascending by creation time after every put. messageIds mirrors
 * the idents in messages and is used to detect duplicates.
 */
class MessageContainer {
	@NonNull
	private final List<SyvirelConversationMessage>
		messages;
	@NonNull
	private final Set<String>
		messageIds;
	private RxApi.PaginatedResponse<SyvirelConversationMessage.CollectionParser>
		lastChatResponse;
	private Date
		lastTimePolled;

	/* notified after put() when it added at least one new message whose category
	is not the default one.
	 */
	private final NewStatusMessageCallback
		newStatusMessageCallback;

	public MessageContainer(NewStatusMessageCallback newStatusMessageCallback) {
		this.messages = new ArrayList<>();
		this.messageIds = new HashSet<>();
		this.newStatusMessageCallback = newStatusMessageCallback;
	}

	public void put( RxApi.PaginatedResponse<SyvirelConversationMessage.CollectionParser> chatResponse ) {
		// keep this so we can still retrieve the paging data (current page, total pages)
		this.lastChatResponse = chatResponse;
		put( chatResponse.data.messages );
	}

	/**
	 * New idents are appended; known idents replace the stored message at its position. The status
	 * callback fires at most once per call, after sorting.
	 */
	public void put(List<SyvirelConversationMessage> newMessages) {
		boolean required_status_callback = false;

		for (SyvirelConversationMessage newMessage : newMessages) {
			final String newMessageIdent = newMessage.getFullIdent();

			// if the message is already in the list, we treat this as a server-side
			// update and keep the message but replace it in the list, e.g. new "seen" status
			// or new category, etc.
			if ( this.messageIds.contains( newMessageIdent ) ) {
				// findIndexToUpdate returns -1 when the stored copy equals the new one, so
				// unchanged duplicates are left alone.
				int index = findIndexToUpdate( newMessage );
				if ( index > -1 ) {
					this.messages.remove( index );
					this.messages.add( index, newMessage );
				}
			}
			// otherwise it's really just a new message.
			else {
				this.messages.add( newMessage );
				this.messageIds.add( newMessageIdent );

				// treat each newly added status message (which is not a default message)
				// as something that we want to notify other parts of the app about.
				if ( newMessage.getCategory() != SyvirelMessageCategory.Default ) {
					required_status_callback = true;
				}
			}
		}

		final SyvirelConversationMessage.CreatedAtComparatorAsc comparator = new SyvirelConversationMessage.CreatedAtComparatorAsc();
		// Sorting runs after all inserts, so a replaced message whose createdAt changed moves to
		// its new position.
		Collections.sort( this.messages, comparator );

		if ( required_status_callback ) {
			this.newStatusMessageCallback.onNewStatusMessage();
		}
	}

	/**
	 * Returns the position of a stored message with the same ident whose content differs, or -1 if
	 * it is identical or not found.
	 */
	private int findIndexToUpdate( SyvirelConversationMessage message ) {
		for ( int index = 0; index < this.messages.size(); ++ index ) {
			SyvirelConversationMessage existingMessage = this.messages.get(index);

			if ( !existingMessage.getFullIdent().equals( message.getFullIdent() ) ) {
				continue;
			}

			if ( ! existingMessage.equals( message )  ) {
				return index;
			}
		}

		return -1;
	}

	@NonNull
	public List<SyvirelConversationMessage> getMessages() {
		// Returns the live list, not a copy, so later puts are visible to callers.
		return this.messages;
	}

	/**
	 * All messages are asc by date so we iterate backwards and stop at the latest message
	 * not written by the given user, checking whether that user has read it.
	 */
	public boolean userSawLatestForeignMessage(@NonNull String otherUserFullIdent) {
		// Messages written by otherUserFullIdent are skipped. With an empty list or only their own
		// messages, the result is true.
		int last_index = this.messages.size();

		if ( last_index > 0 ) {
			for ( int index = last_index - 1; index >= 0; -- index ) {
				SyvirelConversationMessage message = this.messages.get(index);

				// ignore non-foreign messages
				if ( otherUserFullIdent.equals( message.getAuthor().getFullIdent() ) ) {
					continue;
				}

				return message.getReadBy().contains( otherUserFullIdent );
			}
		}

		// no foreign messages means 'seen' :-)
		return true;
	}

	@Nullable
	public Date getLoadSinceDate() {
		final Date earliestUnreadDate = getEarliestUnreadMessage();
		if ( earliestUnreadDate != null && lastTimePolled != null && earliestUnreadDate.before(lastTimePolled) ) {
			return earliestUnreadDate;
		} else {
			return lastTimePolled;
		}
	}

	/**
	 * This returns the timestamp of the earliest message not yet seen by all recipients,
	 * or null if there is none.
	 */
	@Nullable
	private Date getEarliestUnreadMessage() {
		for ( SyvirelConversationMessage msg : this.messages ) {
			if ( !msg.seenByAllRecipients() ) {
				return msg.getCreatedAt();
			}
		}

		return null;
	}

	public RxApi.PaginatedResponse<SyvirelConversationMessage.CollectionParser> getLastChatResponse() {
		return this.lastChatResponse;
	}

	/**
	 * True before any response has been stored. With currentPage 2 and totalPages 3 it is true;
	 * with 3 of 3 it is false.
	 */
	public boolean hasNextPage() {
		return this.lastChatResponse == null || this.lastChatResponse.currentPage < this.lastChatResponse.totalPages;
	}

	/**
	 * Page 1 when there is no response yet, otherwise the page after currentPage.
	 */
	public int getNextPage() {
		return 1 + ( this.lastChatResponse != null ? this.lastChatResponse.currentPage : 0 );
	}

	@Nullable
	public Date getLastTimePolled() {
		return this.lastTimePolled;
	}

	public void setLastTimePolled( Date lastTimePolled ) {
		this.lastTimePolled = lastTimePolled;
	}

	interface NewStatusMessageCallback {
		void onNewStatusMessage();
	}
}
