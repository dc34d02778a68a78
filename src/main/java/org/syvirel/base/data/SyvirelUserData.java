/*
 * Bundles a user profile, a token and a login counter into one value object. equals, hashCode and
 * toString are built from all three fields.
 */
package org.syvirel.base.data;

import org.syvirel.base.SyvirelCommonBase;

/**
 * This class wraps the user profile and token
 *
 */
@Deprecated
public class SyvirelUserData extends SyvirelCommonBase {

    private static final long serialVersionUID = -5793445642541218321L;
    
    private SyvirelUserProfile mProfile;
    private SyvirelToken mToken;
    
    /**
     * Nothing in this class assigns it, so a new instance reports 0; it still takes part in equals
     * and hashCode.
     */
    private int mNumberOfLogins;

    public SyvirelUserProfile getProfile() {
		return mProfile;
	}
    
	public void setProfile(SyvirelUserProfile mProfile) {
		this.mProfile = mProfile;
	}
	
	public SyvirelToken getToken() {
		return mToken;
	}
	
	public void setToken(SyvirelToken token) {
		this.mToken = token;
	}
	
    public int getNumberOfLogins() {
		return mNumberOfLogins;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		SyvirelUserData that = (SyvirelUserData) obj;
		if (mNumberOfLogins != that.mNumberOfLogins)
			return false;
		// Null-safe: two null profiles, or two null tokens, count as equal.
		if (mProfile != null ? !mProfile.equals(that.mProfile) : that.mProfile != null)
			return false;
		return mToken != null ? mToken.equals(that.mToken) : that.mToken == null;
	}

	@Override
	public int hashCode() {
		int result = mProfile != null ? mProfile.hashCode() : 0;
		result = 31 * result + (mToken != null ? mToken.hashCode() : 0);
		result = 31 * result + mNumberOfLogins;
		return result;
	}

	@Override
    public String toString() {
        return "SyvirelUserData{" +
                "mProfile=" + mProfile +
                ", mToken=" + mToken +
                ", mNumberOfLogins=" + mNumberOfLogins +
                '}';
    }
	
}
