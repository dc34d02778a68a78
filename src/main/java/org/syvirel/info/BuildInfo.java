package org.syvirel.info;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

import org.syvirel.base.R;

/**
 * Values are fixed here, so getBuildVersion() always yields "syvirel-core (0)" and isDebug() is
 * always true.
 */
public class BuildInfo {

    private final Context context;

    public BuildInfo(final Context context) {
        this.context = context;
    }

    public boolean isDebug() {
        return true;
    }

    public String getAppName() {
        return context.getString(R.string.app_name);
    }

    public String getBuildVersionName() {
        return "syvirel-core";
    }

    public int getBuildVersionCode() {
        return 0;
    }

    public String getBuildVersion() {
        return String.format("%s (%s)", getBuildVersionName(), getBuildVersionCode());
    }

    /**
     * Example: "<app name> syvirel-core/0 (<manufacturer> <model>; Android <release>; <locale>)".
     */
    public String getUserAgent() {
        return String.format("%s %s (%s %s; Android %s; %s)", getAppName(), replaceBraces(getBuildVersion()), Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE, Locale.getDefault().toString());
    }

    /**
     * Turns "name (code)" into "name/code", e.g. "syvirel-core (0)" becomes "syvirel-core/0".
     */
    protected static String replaceBraces(String str) {
        str = str.replace(" (", "/");
        return str.replace(")", "");
    }

    public boolean isSdk() {
        return false;
    }
}
