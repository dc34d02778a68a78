/*
 * Names the two kinds of suggested-contact list, each pairing a toolbar title resource with an
 * analytics page path; the activity reads both values, and the view model picks its repository
 * call by the constant.
 */
package org.syvirel.app.profile.contacts.other;

import android.support.annotation.StringRes;

import org.syvirel.app.R;

public enum OtherContactsType {
    YOU_MIGHT_KNOW(R.string.syvirel_profile_contacts_youcouldknow_header, "/profile/find_contacts/youcouldknow"),
    NEAR_YOUR_LOCATION(R.string.syvirel_profile_contacts_nearyourlocation_header, "/profile/find_contacts/nearhomelocation"),;

    @StringRes
    private int titleResId;
    private String analyticsPageURL;

    OtherContactsType(@StringRes int titleResId, String analyticsPageURL) {
        this.titleResId = titleResId;
        this.analyticsPageURL = analyticsPageURL;
    }

    @StringRes
    public int getTitleResId() {
        return titleResId;
    }

    public String getAnalyticsPageURL() {
        return analyticsPageURL;
    }
}
