/*
 * Reports fixed build facts on top of BuildInfo: debug is off, the version code and name are
 * constants, and a major version number is parsed from that name.
 */
package org.syvirel.app.info;

import android.content.Context;

import javax.inject.Inject;

import org.syvirel.info.BuildInfo;

public class SyvirelBuildInfo extends BuildInfo {

    @Inject
    public SyvirelBuildInfo(Context context) {
        super(context);
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public int getBuildVersionCode() {
        return 123456869;
    }

    @Override
    public String getBuildVersionName() {
        return "5.7";
    }

    /**
     * For "5.7", splitting at the first dot gives "5" and "7", so 5 is returned; a non-numeric
     * leading part leaves the default -1.
     */
    public int getMajorVersion() {
        int majorVersion = -1;
        String versionName = getBuildVersionName();
        String[] versionArray = versionName.split("\\.", 2);
        try {
            majorVersion = Integer.parseInt(versionArray[0]);
        } catch (NumberFormatException ignored) {
        }
        return majorVersion;
    }
}
