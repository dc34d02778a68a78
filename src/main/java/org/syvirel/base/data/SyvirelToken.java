/*
 * Holds a token response under the OAuth 2.0 field names. Its fields are final: Gson fills them
 * through the private no-arg constructor, or callers pass all four values to the public one.
 * isAccessTokenValid checks only that values are present, and equals and hashCode cover all four
 * fields.
 */
package org.syvirel.base.data;

import com.google.gson.annotations.SerializedName;

import org.syvirel.base.SyvirelCommonBase;

public class SyvirelToken extends SyvirelCommonBase {

	private static final long serialVersionUID = -2916470272167237089L;
	
	@SerializedName("access_token")
	private final String mAccessToken;
	
	@SerializedName("token_type")
	private final String mTokenType;
	
	/**
	 * Stored as received; no code here compares it to a clock.
	 */
	@SerializedName("expires_in")
	private final Integer mTimeToLive;

	@SerializedName("refresh_token")
	private final String mRefreshToken;
	
	/**
	 * Assigns null to every final field so the class compiles; Gson then overwrites the fields
	 * from JSON.
	 */
	private SyvirelToken() {
		this.mAccessToken = null;
		this.mTokenType = null;
		this.mTimeToLive = null;
		this.mRefreshToken = null;
	}

	public SyvirelToken(Integer timeToLive, String access_token, String token_type, String refresh_token) {
		this.mTimeToLive = timeToLive;
		this.mAccessToken = access_token;
		this.mTokenType = token_type;
		this.mRefreshToken = refresh_token;
	}

	public String getAccessToken() {
		return mAccessToken;
	}
	
	public String getRefreshToken() {
		return mRefreshToken;
	}

	public boolean isAccessTokenValid() {
		// This is a presence check only, and no elapsed time is measured against expires_in. For
		// example, 3600 with access token "abc" gives true, while 0 or an empty access token gives
		// false. The token type and refresh token play no part.
		return mTimeToLive != null && mTimeToLive != 0 && mAccessToken != null && mAccessToken.length() != 0;
	}

	@Override
	public String toString() {
		return "SyvirelToken [mAccessToken=" + mAccessToken + ", mTokenType="
				+ mTokenType + ", mTimeToLive=" + mTimeToLive
				+ ", mRefreshToken=" + mRefreshToken + "]";
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		SyvirelToken token = (SyvirelToken) obj;
		// Each field is compared null-safely, so two null values count as equal.
		if (mAccessToken != null ? !mAccessToken.equals(token.mAccessToken) : token.mAccessToken != null)
			return false;
		if (mTokenType != null ? !mTokenType.equals(token.mTokenType) : token.mTokenType != null)
			return false;
		if (mTimeToLive != null ? !mTimeToLive.equals(token.mTimeToLive) : token.mTimeToLive != null)
			return false;
		return mRefreshToken != null ? mRefreshToken.equals(token.mRefreshToken)
				: token.mRefreshToken == null;
	}

	@Override
	public int hashCode() {
		int result = mAccessToken != null ? mAccessToken.hashCode() : 0;
		result = 31 * result + (mTokenType != null ? mTokenType.hashCode() : 0);
		result = 31 * result + (mTimeToLive != null ? mTimeToLive.hashCode() : 0);
		result = 31 * result + (mRefreshToken != null ? mRefreshToken.hashCode() : 0);
		return result;
	}

}
