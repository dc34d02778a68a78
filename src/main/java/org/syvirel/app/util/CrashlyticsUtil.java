/*
 * Static helpers that attach the user's full ident and a server name to Crashlytics reports.
 */
package org.syvirel.app.util;

import android.support.annotation.Nullable;

import com.crashlytics.android.Crashlytics;

import org.syvirel.base.data.SyvirelUserProfile;

public final class CrashlyticsUtil {

    private static final String SERVER_NAME = "SERVER_NAME";

    public static void setUserIdentifier(@Nullable SyvirelUserProfile profile) {
        // A null profile passes a null identifier to Crashlytics.
        final String ident = (profile == null) ? null : profile.getFullIdent();
        Crashlytics.setUserIdentifier(ident);
    }

    public static void setServerName(String serverName) {
        Crashlytics.setString(SERVER_NAME, serverName);
    }
}
