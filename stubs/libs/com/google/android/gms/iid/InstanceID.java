// Stand-in for Google's InstanceID: an id for the app install and tokens for senders, made up as
// random strings and kept in the app's SharedPreferences (file "stub_instance_id") until deleted.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;

import java.io.IOException;
import java.security.SecureRandom;

public class InstanceID {

    static final String PREFERENCES = "stub_instance_id";
    private static final String KEY_ID = "id";
    private static final String KEY_TOKEN_PREFIX = "token|";

    private static final SecureRandom RANDOM = new SecureRandom();

    private final SharedPreferences preferences;

    private InstanceID(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    public synchronized String getId() {
        String id = preferences.getString(KEY_ID, null);
        if (id == null) {
            id = randomString(8);
            preferences.edit().putString(KEY_ID, id).commit();
        }
        return id;
    }

    public String getToken(String authorizedEntity, String scope) throws IOException {
        return getToken(authorizedEntity, scope, null);
    }

    /** The same entity and scope give the same token until it is deleted. */
    public synchronized String getToken(String authorizedEntity, String scope, @Nullable Bundle extras)
            throws IOException {
        if (authorizedEntity == null || scope == null) {
            throw new IOException("authorizedEntity and scope are required");
        }
        final String key = KEY_TOKEN_PREFIX + authorizedEntity + "|" + scope;
        String token = preferences.getString(key, null);
        if (token == null) {
            token = getId() + ":" + randomString(32);
            preferences.edit().putString(key, token).commit();
        }
        return token;
    }

    /** Deletes the id and all its tokens; the next call makes a new id. */
    public synchronized void deleteInstanceID() throws IOException {
        preferences.edit().clear().commit();
    }

    private static String randomString(int bytes) {
        final byte[] random = new byte[bytes];
        RANDOM.nextBytes(random);
        final StringBuilder text = new StringBuilder(bytes * 2);
        for (byte b : random) {
            text.append(String.format("%02x", b & 0xff));
        }
        return text.toString();
    }
}
