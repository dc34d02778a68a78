/*
 * Describes a group by its name and avatars and reuses the avatar container with fixed answers:
 * never processing, never marked for deletion, always having a custom avatar.
 */
package org.syvirel.base.data;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class SyvirelGroupProfile extends SyvirelAvatarContainer {
	private static final long serialVersionUID = -8814250839624019224L;

	@SerializedName("name")
	private String name;

	public String getName() {
		return name;
	}

	@Override
	public boolean isAvatarProcessing() {
		return false;
	}
	
	@Override
	public boolean isAvatarMarkedForDeletion() {
		return false;
	}

	@Override
	public boolean hasCustomAvatar() {
		return true;
	}

	/**
	 * Every call throws IllegalStateException, so group avatars cannot be set for upload through
	 * this type.
	 */
	@Override
	public void setAvatarForUpload(@Nullable String avatarFileName) {
		throw new IllegalStateException("Can not set avatar on group profile");
	}

	@Override
	public String toString() {
		return "SyvirelGroupProfile [name=" + name + ", avatars=" + avatars + "]";
	}

}
