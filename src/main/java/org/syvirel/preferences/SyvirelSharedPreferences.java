/*
 * Plain values are read from and written to the preferences file on every call. Objects such as
 * the onboarding location, the token and the user profile are stored as Gson JSON strings. The
 * token and profile are also kept in a lazily built PreferenceCache, which is loaded from JSON on
 * first access. Setters update both the file and the cache, so later reads come from memory. Every
 * write uses apply, which updates memory at once and writes to disk in the background. Changing
 * the environment also notifies the controller, which is reached through a Provider and resolved
 * only at that point.
 */
package org.syvirel.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import org.syvirel.api.SyvirelEnvironment;
import org.syvirel.api.TokenContainer;
import org.syvirel.base.core.SyvirelController;
import org.syvirel.base.data.SyvirelLocation;
import org.syvirel.base.data.SyvirelToken;
import org.syvirel.base.data.SyvirelUserProfile;

/**
 * Single store for app settings and login state, kept in the private "syvirel.preferences" file. The
 * profile and token are also held in memory.
 */
@Singleton
public class SyvirelSharedPreferences implements TokenContainer {

    /**
     * getLastUsedPrice returns this when no price is stored.
     */
    private static final int SYVIREL_PRICE_DEFAULT = 1;

    private static final String SETTINGS_PREF_FILE = "syvirel.preferences";
    private static final String KEY_LAST_USED_PRICE = "last_used_price";
    private static final String KEY_AMOUNT_LOGINS = "amountLogins";
    private static final String KEY_LAST_USERNAME = "last_username";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_ENVIRONMENT = "environment";
    private static final String KEY_USER_PROFILE = "userProfile";
    private static final String KEY_HISTORY = "searchHistory";

    private static final String KEY_SELECTED_USER_TYPE = "selectedUserType";
    private static final String KEY_LOCATION_PERMISSION_REQUESTED_ONCE = "locationPermissionRequestedOnce";

    private static final String KEY_LAST_SENT_GOOGLE_TOKEN = "lastSentGoogleToken";
    private static final String KEY_ONBOARDING_HOME_LOCATION = "onboardingHomeLocation";
    private static final String KEY_LAST_MAJOR_VERSION_USER_FEEDBACK_REQUESTED = "lastMajorVersionUserFeedbackRequested";
    private static final String KEY_INSTALL_REFERRER = "installReferrer";

    /**
     * Held as a Provider and resolved only inside setEnvironment, so building this class does not
     * require a controller.
     */
    @Inject
    Provider<SyvirelController> controller;

    @Inject
    Provider<EventBus> eventBus;

    @Inject
    Context context;

    @Inject
    Gson gson;

    /**
     * Looks the file up on each call. As a result, edit() starts a fresh editor every time, and
     * each setter applies its own change.
     */
    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(SETTINGS_PREF_FILE, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor edit() {
        return getPreferences().edit();
    }

    @Inject
    public SyvirelSharedPreferences() {
    }

    /**
     * Clears local login state. It removes the user-specific keys but keeps the last username,
     * environment, permission flag, Google token, install referrer and feedback version. The
     * cached token and profile are nulled directly, so getToken and getProfile return null at
     * once.
     */
    public void clearUserSpecificPreferences() {
        edit()
                .remove(KEY_LAST_USED_PRICE)
                .remove(KEY_SELECTED_USER_TYPE)
                .remove(KEY_ONBOARDING_HOME_LOCATION)
                .remove(KEY_HISTORY)
                .remove(KEY_USER_PROFILE)
                .remove(KEY_TOKEN)
                .remove(KEY_AMOUNT_LOGINS)
                .apply();
        cache().profile = null;
        cache().token = null;
    }

    public int getLastMajorVersionUserFeedbackRequested() {
        // Returns 0 when no version has been stored.
        return getPreferences().getInt(KEY_LAST_MAJOR_VERSION_USER_FEEDBACK_REQUESTED, 0);
    }

    public void setLastMajorVersionUserFeedbackRequested(int majorVersion) {
        edit().putInt(KEY_LAST_MAJOR_VERSION_USER_FEEDBACK_REQUESTED, majorVersion).apply();
    }

    public String getLastUsername() {
        return getPreferences().getString(KEY_LAST_USERNAME, "");
    }

    public void setLastUsername(String lastUsername) {
        edit().putString(KEY_LAST_USERNAME, lastUsername).apply();
    }

    /**
     * Returns SYVIREL_PRICE_DEFAULT (1) when the key is absent, for example after
     * clearUserSpecificPreferences.
     */
    public Integer getLastUsedPrice() {
        return getIntegerSafe(KEY_LAST_USED_PRICE, SYVIREL_PRICE_DEFAULT);
    }

    /**
     * A null price removes the key, so the next read gives the default of 1.
     */
    public void setLastUsedPrice(Integer lastUsedPrice) {
        putIntegerSafe(KEY_LAST_USED_PRICE, lastUsedPrice);
    }

    /**
     * In SharedPreferences, putString with null acts as a remove, so the getter then returns null.
     */
    public void setLastSentGoogleToken(@Nullable String lastSentGoogleToken) {
        edit().putString(KEY_LAST_SENT_GOOGLE_TOKEN, lastSentGoogleToken).apply();
    }

    @Nullable
    public String getLastSentGoogleToken() {
        return getPreferences().getString(KEY_LAST_SENT_GOOGLE_TOKEN, null);
    }

    public void setLocationPermissionRequestedOnce(boolean requestedOnce) {
        edit().putBoolean(KEY_LOCATION_PERMISSION_REQUESTED_ONCE, requestedOnce).apply();
    }

    public boolean isLocationPermissionRequestedOnce() {
        return getPreferences().getBoolean(KEY_LOCATION_PERMISSION_REQUESTED_ONCE, false);
    }

    /**
     * Defaults to the prod environment when no name has been stored.
     */
    public SyvirelEnvironment getEnvironment() {
        // valueOf throws IllegalArgumentException if the stored name matches no SyvirelEnvironment
        // constant.
        return SyvirelEnvironment.valueOf(getPreferences().getString(KEY_ENVIRONMENT, SyvirelEnvironment.prod.name()));
    }

    public void setEnvironment(SyvirelEnvironment environment) {
        edit().putString(KEY_ENVIRONMENT, environment.name()).apply();

        // The controller is called after apply has updated memory, so getEnvironment already
        // returns the new value when the controller reads it.
        controller.get().onEnvironmentChanged();
    }

    @Nullable
    public SelectedUserType getSelectedUserType() {
        // A stored name that matches no constant reads as null, the same as no selection.
        return SelectedUserType.getSafely(getPreferences().getString(KEY_SELECTED_USER_TYPE, null));
    }

    /**
     * A null selection removes the key instead of storing a value.
     */
    public void setSelectedUserType(@Nullable SelectedUserType selectedUserType) {
        if (selectedUserType == null) {
            edit().remove(KEY_SELECTED_USER_TYPE).apply();
        } else {
            edit().putString(KEY_SELECTED_USER_TYPE, selectedUserType.name()).apply();
        }
    }

    public void setOnboardingHomeLocation(SyvirelLocation location) {
        saveJson(KEY_ONBOARDING_HOME_LOCATION, location);
    }

    @Nullable
    public SyvirelLocation getOnboardingHomeLocation() {
        return loadJson(KEY_ONBOARDING_HOME_LOCATION, SyvirelLocation.class);
    }

    /**
     * Writes both the file and the in-memory copy. Once the cache exists, getProfile never reads
     * the file again.
     */
    public void setProfile(@Nullable SyvirelUserProfile userProfile) {
        saveJson(KEY_USER_PROFILE, userProfile);
        cache().profile = userProfile;
    }

    @Nullable
    public SyvirelUserProfile getProfile() {
        // The first call builds PreferenceCache, which parses both the token and the profile from
        // JSON.
        return cache().profile;
    }

    @Override
    public void setToken(@Nullable SyvirelToken syvirelToken) {
        // Keeps the file and the cache in step. A null token is still saved as JSON, and the
        // cached value becomes null.
        saveJson(KEY_TOKEN, syvirelToken);
        cache().token = syvirelToken;
    }

    @Override
    @Nullable
    public SyvirelToken getToken() {
        return cache().token;
    }

    /**
     * Adds one to the stored count, counting from 0 when the key is absent.
     */
    public void incrementNumberOfLogins() {
        edit().putInt(KEY_AMOUNT_LOGINS, getAmountLogins() + 1).apply();
    }

    public int getAmountLogins() {
        return getPreferences().getInt(KEY_AMOUNT_LOGINS, 0);
    }

    /**
     * Writes the profile, token and username in one editor so they are applied together, then
     * updates the cache. Other keys are left untouched.
     */
    public void setLoginData(@Nullable SyvirelUserProfile userProfile, @Nullable SyvirelToken syvirelToken, String username) {
        edit().putString(KEY_USER_PROFILE, gson.toJson(userProfile))
                .putString(KEY_TOKEN, gson.toJson(syvirelToken))
                .putString(KEY_LAST_USERNAME, username)
                .apply();
        cache().profile = userProfile;
        cache().token = syvirelToken;
    }

    /**
     * Same as setLoginData, except it sets the login count instead of the username.
     */
    public void setMigrationData(@Nullable SyvirelUserProfile userProfile, @Nullable SyvirelToken syvirelToken, int numberOfLogins) {
        edit().putString(KEY_USER_PROFILE, gson.toJson(userProfile))
                .putString(KEY_TOKEN, gson.toJson(syvirelToken))
                .putInt(KEY_AMOUNT_LOGINS, numberOfLogins)
                .apply();
        cache().profile = userProfile;
        cache().token = syvirelToken;
    }

    @Nullable
    public String getInstallReferrer() {
        return getPreferences().getString(KEY_INSTALL_REFERRER, null);
    }

    public void setInstallReferrer(@Nullable String installReferrer) {
        edit().putString(KEY_INSTALL_REFERRER, installReferrer).apply();
    }

    /**
     * Package-private. LocationSearchHistory uses it together with setHistoryJson to store its
     * list. Returns an empty string when nothing is stored.
     */
    @NonNull
    String getHistoryJson() {
        return getPreferences().getString(KEY_HISTORY, "");
    }

    void setHistoryJson(@NonNull String historyJson) {
        edit().putString(KEY_HISTORY, historyJson).apply();
    }

    /**
     * Returns defaultValue when the key is absent. If the key holds a non-int value, getInt throws
     * ClassCastException.
     */
    private Integer getIntegerSafe(String key, Integer defaultValue) {
        SharedPreferences prefs = getPreferences();

        if (prefs.contains(key)) {
            return prefs.getInt(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    /**
     * A null value removes the key rather than storing it, so later reads fall back to the
     * default.
     */
    private void putIntegerSafe(String key, Integer lastUsedPrice) {
        if (lastUsedPrice == null) {
            edit().remove(key).apply();
        } else {
            edit().putInt(key, lastUsedPrice).apply();
        }
    }

    private void saveJson(String key, Object i) {
        edit().putString(key, gson.toJson(i)).apply();
    }

    /**
     * Returns null when the key is absent, because Gson's fromJson gives null for a null JSON
     * string.
     */
    private <T> T loadJson(String key, Class<T> clazz) {
        String json = getPreferences().getString(key, null);
        return gson.fromJson(json, (Type) clazz);
    }

    /**
     * Built on first use rather than in the constructor, because its field initialisers read
     * preferences and context and gson are set only after construction.
     */
    private PreferenceCache cache() {
        if (cache == null) cache = new PreferenceCache();

        return cache;
    }

    private PreferenceCache cache;

    /**
     * Declared as an inner class so its initialisers can call loadJson on the outer instance. Both
     * fields load once, when cache() first creates the object.
     */
    private class PreferenceCache {
        /**
         * The token loads before the profile. Malformed stored JSON makes Gson throw here, inside
         * whichever method first calls cache().
         */
        SyvirelToken token = loadJson(KEY_TOKEN, SyvirelToken.class);
        SyvirelUserProfile profile = loadJson(KEY_USER_PROFILE, SyvirelUserProfile.class);
    }
}
