// Stand-in for the Zendesk SDK's ZendeskConfig: the SDK's settings (help-center url, app id, client
// id, the user's identity, the device locale). Nothing connects anywhere; tickets are kept in memory
// by the ContactZendeskActivity stand-in.
package com.zendesk.sdk.network.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.zendesk.sdk.model.access.Identity;

import java.util.Locale;

public enum ZendeskConfig {

    INSTANCE;

    private static final String TAG = "ZendeskConfig";

    private volatile String zendeskUrl;
    private volatile String applicationId;
    private volatile String oauthClientId;
    private volatile Identity identity;
    private volatile Locale deviceLocale = Locale.getDefault();

    public void init(Context context, String zendeskUrl, String applicationId, String oauthClientId) {
        this.zendeskUrl = zendeskUrl;
        this.applicationId = applicationId;
        this.oauthClientId = oauthClientId;
        Log.i(TAG, "initialized for " + zendeskUrl);
    }

    public boolean isInitialized() {
        return zendeskUrl != null && applicationId != null && oauthClientId != null;
    }

    public String getZendeskUrl() {
        return zendeskUrl;
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    @Nullable
    public Identity getIdentity() {
        return identity;
    }

    public void setDeviceLocale(Locale locale) {
        this.deviceLocale = locale;
    }
}
