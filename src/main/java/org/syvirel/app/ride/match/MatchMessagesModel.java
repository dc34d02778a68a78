/*
 * Holds the messages loaded for a match and whether earlier ones can still be fetched. It starts
 * with an immutable empty list and false, and setMessages stores the given list as is.
 */
package org.syvirel.app.ride.match;

import java.util.Collections;
import java.util.List;

import org.syvirel.base.data.SyvirelConversationMessage;

public class MatchMessagesModel {

	private boolean canLoadMore;

	private List<SyvirelConversationMessage> messages = Collections.emptyList();

	public boolean isCanLoadMore() {
		return canLoadMore;
	}

	public List<SyvirelConversationMessage> getMessages() {
		return messages;
	}

	public void setCanLoadMore(final boolean canLoadMore) {
		this.canLoadMore = canLoadMore;
	}

	public void setMessages(final List<SyvirelConversationMessage> messages) {
		this.messages = messages;
	}
}
