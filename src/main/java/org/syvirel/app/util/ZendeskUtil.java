/*
 * Chooses the locale for the Zendesk SDK and writes it into the shared ZendeskConfig instance.
 */
package org.syvirel.app.util;

import com.zendesk.sdk.network.impl.ZendeskConfig;

import java.util.Locale;

import org.syvirel.util.Logger;

public final class ZendeskUtil {

    private static final Logger LOG = Logger.get(ZendeskUtil.class);

    private ZendeskUtil() {}

    public static void setSupportedLocale() {
        Locale locale = ZendeskUtil.getLocaleForZendesk();

        LOG.d("setting zendesk locale %s", locale);
        ZendeskConfig.INSTANCE.setDeviceLocale(locale);
    }

    public static Locale getLocaleForZendesk() {
        Locale currentLocale = Locale.getDefault();
        // Any German default locale, whatever its region, maps to plain German; every other
        // language falls back to US English.
        if (currentLocale.getLanguage().equals("de")) {
            return Locale.GERMAN;
        }
        return Locale.US;
    }

}
