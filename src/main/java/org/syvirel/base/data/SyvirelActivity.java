/*
 * Stream entry read from JSON by Gson, holding a topic, message, icon, further icons and a url on
 * top of the fields of SyvirelStreamBase. Equality and hashing extend the parent's with all five
 * own fields.
 */
package org.syvirel.base.data;

import com.google.gson.annotations.SerializedName;

import java.util.Collection;

public class SyvirelActivity extends SyvirelStreamBase {

	private static final long serialVersionUID = 5913615832469394977L;

	/**
	 * topic and additionalIcons are filled from JSON by Gson; no accessor here sets them.
	 */
	@SerializedName("topic")
	private String topic;

	@SerializedName("message")
	private String message;

	@SerializedName("subject_icon")
	private String icon;

	@SerializedName("additional_icons")
	private Collection<String> additionalIcons;

	@SerializedName("url")
	private String url;

	public String getMessage() {
		// Null becomes an empty string so callers can use the text without a null check; toString
		// and equals still see the raw null.
		return message == null ? "" : message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return "SyvirelActivity [super=[" + super.toString() + "], topic=" + topic + ", message=" + message + ", icon=" + icon + ", additionalIcons=" + additionalIcons + ", url=" + url + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Seeds with the parent hash and folds in each field with factor 31, null counting as 0,
		// matching the fields equals compares.
		int result = super.hashCode();
		result = prime * result + (additionalIcons == null ? 0 : additionalIcons.hashCode());
		result = prime * result + (icon == null ? 0 : icon.hashCode());
		result = prime * result + (message == null ? 0 : message.hashCode());
		result = prime * result + (topic == null ? 0 : topic.hashCode());
		result = prime * result + (url == null ? 0 : url.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// The parent's equals is asked first; only if it accepts are the class and the five own
		// fields compared.
		if (!super.equals(obj)) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		SyvirelActivity other = (SyvirelActivity) obj;
		if (additionalIcons == null) {
			if (other.additionalIcons != null) {
				return false;
			}
		}
		else if (!additionalIcons.equals(other.additionalIcons)) {
			return false;
		}
		if (icon == null) {
			if (other.icon != null) {
				return false;
			}
		}
		else if (!icon.equals(other.icon)) {
			return false;
		}
		if (message == null) {
			if (other.message != null) {
				return false;
			}
		}
		else if (!message.equals(other.message)) {
			return false;
		}
		if (topic == null) {
			if (other.topic != null) {
				return false;
			}
		}
		else if (!topic.equals(other.topic)) {
			return false;
		}
		if (url == null) {
			if (other.url != null) {
				return false;
			}
		}
		else if (!url.equals(other.url)) {
			return false;
		}
		return true;
	}

}
