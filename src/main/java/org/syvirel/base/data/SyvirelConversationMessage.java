/*
 * Models a chat message as Gson maps it from JSON: author, recipients, category, body, the
 * identifiers that have read it, and its creation date. ItemParser wraps a single message under a
 * "message" key for reading and writing, and CollectionParser holds a list under "messages". The
 * getters replace a null list, category or body with an empty value or Unknown, so
 * getAllRecipientIds and seenByAllRecipients can loop without null checks. The author is returned
 * exactly as stored. Equality and hashing combine the superclass result with the raw fields, not
 * with the defaulted getter values.
 */
package org.syvirel.base.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.syvirel.util.StringUtils;

public class SyvirelConversationMessage extends SyvirelBase {
	private static final long serialVersionUID = 3743237766992764673L;

	@SerializedName("author")
	private SyvirelUserProfile mAuthor;

	@SerializedName("recipients")
	private List<SyvirelUserProfile> mRecipients;

	@SerializedName("category")
	private SyvirelMessageCategory mCategory;

	@SerializedName("body")
	private String mBody;

	@SerializedName("read_by")
	private List<String> mReadBy;

	@SerializedName("created_at")
	private Date mCreatedAt;

	public static class ItemParser {
		@SerializedName("message")
		public SyvirelConversationMessage message;

		@Nullable
		public static SyvirelConversationMessage deserialize(Gson gson, String json) {
			// Gson returns null for empty input, so both a missing wrapper and a missing "message"
			// key come out as null.
			ItemParser parser = gson.fromJson(json, ItemParser.class);
			return parser == null //
					? null //
					: parser.message;
		}

		@Nullable
		public static String serialize(Gson gson, SyvirelConversationMessage message) {
			ItemParser parser = new ItemParser();
			parser.message = message;
			return gson.toJson(parser);
		}
	}

	public static class CollectionParser {
		@SerializedName("messages")
		public List<SyvirelConversationMessage> messages;
	}

	/**
	 * Orders messages by creation date, oldest first, and puts messages with no date before all
	 * dated ones: null against a date gives -1, and two nulls compare as equal.
	 */
	public static class CreatedAtComparatorAsc implements Comparator<SyvirelConversationMessage>, Serializable {

		@Override
		public int compare(SyvirelConversationMessage object1, SyvirelConversationMessage object2) {
			Date date1 = object1.getCreatedAt();
			Date date2 = object2.getCreatedAt();

			return (date1 == null //
					? (date2 == null ? 0 : -1) //
					: (date2 == null ? 1 : date1.compareTo(date2)));
		}

	}

	public SyvirelUserProfile getAuthor() {
		return mAuthor;
	}

	/**
	 * When no recipients were parsed, this returns a fresh empty list that is not stored, so
	 * anything added to it is lost.
	 */
	public List<SyvirelUserProfile> getRecipients() {
		return (mRecipients == null //
				? new ArrayList<SyvirelUserProfile>() //
				: mRecipients);
	}

	/**
	 * Collects each recipient's full identifier in list order and skips those that StringUtils
	 * reports as empty; duplicates are kept.
	 */
	@NonNull
	public List<String> getAllRecipientIds() {
		List<String> recipientIds = new ArrayList<>();
		List<SyvirelUserProfile> recipients = getRecipients();
		if (recipients != null) {
			for (SyvirelUserProfile recipient : recipients) {
				String fullIdent = recipient.getFullIdent();
				if (!StringUtils.isEmpty(fullIdent)) {
					recipientIds.add(fullIdent);
				}
			}
		}

		return recipientIds;
	}

	/**
	 * True when each recipient id is either the author's own identifier or listed in read_by, and
	 * also true when there are no recipients. Example: author a, recipients [a, b], readBy [b]
	 * gives true; with an empty readBy the loop returns false at b. The author must be non-null,
	 * because its identifier is read first.
	 */
	public boolean seenByAllRecipients() {
		String own = mAuthor.getFullIdent();
		List<String> readBy = getReadBy();
		List<String> recipients = getAllRecipientIds();

		for(String recipient : recipients) {
			boolean seen = own.equals(recipient) || readBy.contains(recipient);
			if(!seen) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Falls back to Unknown when no category was parsed.
	 */
	public SyvirelMessageCategory getCategory() {
		return (mCategory == null //
				? SyvirelMessageCategory.Unknown //
				: mCategory);
	}

	public String getBody() {
		return (mBody == null //
				? "" //
				: mBody);
	}

	public void setBody(String body) {
		mBody = body;
	}

	public List<String> getReadBy() {
		return (mReadBy == null //
				? new ArrayList<String>() //
				: mReadBy);
	}

	public Date getCreatedAt() {
		return mCreatedAt;
	}

	/**
	 * Multiplies by 31 and adds each field's hash, with 0 for null; it must cover the same fields
	 * as equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;

		int result = super.hashCode();
		result = prime * result + (mAuthor == null ? 0 : mAuthor.hashCode());
		result = prime * result + (mBody == null ? 0 : mBody.hashCode());
		result = prime * result + (mCategory == null ? 0 : mCategory.hashCode());
		result = prime * result + (mCreatedAt == null ? 0 : mCreatedAt.hashCode());
		result = prime * result + (mReadBy == null ? 0 : mReadBy.hashCode());
		result = prime * result + (mRecipients == null ? 0 : mRecipients.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (!super.equals(obj)) {
			return false;
		}

		if (getClass() != obj.getClass()) {
			return false;
		}

		SyvirelConversationMessage other = (SyvirelConversationMessage) obj;

		if (mAuthor == null) {
			if (other.mAuthor != null) {
				return false;
			}
		} else {
			if (!mAuthor.equals(other.mAuthor)) {
				return false;
			}
		}

		if (mBody == null) {
			if (other.mBody != null) {
				return false;
			}
		} else {
			if (!mBody.equals(other.mBody)) {
				return false;
			}
		}

		if (mCategory != other.mCategory) {
			return false;
		}

		if (mCreatedAt == null) {
			if (other.mCreatedAt != null) {
				return false;
			}
		} else {
			if (!mCreatedAt.equals(other.mCreatedAt)) {
				return false;
			}
		}

		// List equality depends on order, so the same ids in a different order make two messages
		// unequal.
		if (mReadBy == null) {
			if (other.mReadBy != null) {
				return false;
			}
		} else {
			if (!mReadBy.equals(other.mReadBy)) {
				return false;
			}
		}

		if (mRecipients == null) {
			if (other.mRecipients != null) {
				return false;
			}
		} else {
			if (!mRecipients.equals(other.mRecipients)) {
				return false;
			}
		}

		return true;
	}

	@Override
	public String toString() {
		return "SyvirelConversationMessage [mAuthor=" + mAuthor + ", mRecipients=" + mRecipients + ", mCategory=" + mCategory + ", mBody=" + mBody + ", mReadBy=" + mReadBy + ", mCreatedAt=" + mCreatedAt + "]";
	}

}
