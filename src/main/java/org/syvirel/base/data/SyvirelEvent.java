/*
 * Holds one entry of an event stream: the resource the event concerns, its type and a URL, all
 * mapped from JSON by Gson. Only the URL has accessors here. Equality and hashing extend the
 * superclass result with these three fields, so two events are equal only when the base fields and
 * all three match.
 */
package org.syvirel.base.data;

import com.google.gson.annotations.SerializedName;

import org.syvirel.base.data.types.SyvirelEventType;

public class SyvirelEvent extends SyvirelStreamBase {
	private static final long serialVersionUID = 6380937922152615020L;

	/**
	 * Declared as the base type, so by default Gson fills a plain SyvirelBase here and drops
	 * fields that belong only to subclasses.
	 */
	@SerializedName("event_resource")
	private SyvirelBase eventResource;

	@SerializedName("event_type")
	private SyvirelEventType eventType;

	@SerializedName("url")
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return "SyvirelEvent [eventType=" + eventType + ", url=" + url + ", eventResource=" + eventResource + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;

		int result = super.hashCode();
		result = prime * result + (eventResource == null ? 0 : eventResource.hashCode());
		result = prime * result + (eventType == null ? 0 : eventType.hashCode());
		result = prime * result + (url == null ? 0 : url.hashCode());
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

		SyvirelEvent other = (SyvirelEvent) obj;

		if (eventResource == null) {
			if (other.eventResource != null) {
				return false;
			}
		} else {
			if (!eventResource.equals(other.eventResource)) {
				return false;
			}
		}

		if (eventType != other.eventType) {
			return false;
		}

		if (url == null) {
			if (other.url != null) {
				return false;
			}
		} else {
			if (!url.equals(other.url)) {
				return false;
			}
		}

		return true;
	}

}
