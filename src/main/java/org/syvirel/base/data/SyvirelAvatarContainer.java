/*
 * Base for identified data objects that carry avatar images: avatars come from the JSON key
 * "avatars" and may be null, while subclasses define upload, processing and deletion state.
 */
package org.syvirel.base.data;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public abstract class SyvirelAvatarContainer extends SyvirelBase {

	private static final long serialVersionUID = 3947956550258432258L;

	@SerializedName("avatars")
	protected SyvirelAvatars avatars;

	@Nullable
	public SyvirelAvatars getAvatars() {
		return avatars;
	}

    public abstract boolean hasCustomAvatar();

	public abstract void setAvatarForUpload(@Nullable String filePath);

	public abstract boolean isAvatarProcessing();

	public abstract boolean isAvatarMarkedForDeletion();

}
