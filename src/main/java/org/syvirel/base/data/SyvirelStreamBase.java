/*
 * Base for stream items, holding creation and update timestamps mapped from created_at and
 * updated_at. Equality and hashing depend only on these two dates and on the exact runtime class.
 */
package org.syvirel.base.data;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.syvirel.base.SyvirelCommonBase;

public abstract class SyvirelStreamBase extends SyvirelCommonBase {

	private static final long serialVersionUID = -4354435757287085957L;
	
    @SerializedName("created_at")
    private Date createdAt;
    @SerializedName("updated_at")
    private Date updatedAt;

	/**
	 * @return the updatedAt
	 */
	public Date getTimestamp() {
		// Returns the update time, not the creation time, and is null when updatedAt was never
		// filled in.
		return updatedAt;
	}

	@Override
	public String toString() {
		return "SyvirelStreamBase [createdAt=" + createdAt + ", updatedAt="
				+ updatedAt + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((createdAt == null) ? 0 : createdAt.hashCode());
		result = prime * result
				+ ((updatedAt == null) ? 0 : updatedAt.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Instances of different subclasses are never equal, even when their dates match.
		if (getClass() != obj.getClass())
			return false;
		SyvirelStreamBase other = (SyvirelStreamBase) obj;
		if (createdAt == null) {
			if (other.createdAt != null)
				return false;
		} else if (!createdAt.equals(other.createdAt))
			return false;
		if (updatedAt == null) {
			if (other.updatedAt != null)
				return false;
		} else if (!updatedAt.equals(other.updatedAt))
			return false;
		return true;
	}

	
}
