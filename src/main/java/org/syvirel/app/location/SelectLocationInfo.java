/*
 * Holds the options for opening the location search: an address hint string resource, an optional
 * prefilled query, a flag to start voice input and an analytics feature name. Options are set
 * through the Builder and carried between components as a Bundle with toBundle and fromBundle,
 * under the public KEY constants. equals and hashCode compare all four fields, so a value that
 * survives a bundle round trip equals the original.
 */
package org.syvirel.app.location;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import org.syvirel.app.R;
import org.syvirel.base.data.SyvirelLocationWrapper;

public class SelectLocationInfo {
    public static final String KEY_ADDRESS_HINT       = "KEY_ADDRESS_HINT";
    public static final String KEY_START_VOICE_INPUT  = "KEY_START_VOICE_INPUT";
    public static final String KEY_QUERY              = "KEY_QUERY";
    public static final String KEY_ANALYTICS_FEATURE = "KEY_ANALYTICS_FEATURE";

    /**
     * Defaults to the generic address string; a fresh instance keeps this default only while no
     * bundle is read into it.
     */
    @StringRes
    private int addressHint = R.string.address_generic;

    @Nullable
    private String query;

    private boolean startVoiceInput;

    private String analyticsFeature;

    public static Builder builder(){
        return new Builder();
    }

    public Bundle toBundle(){
        final Bundle bundle = new Bundle();
        bundle.putInt(KEY_ADDRESS_HINT, addressHint);
        bundle.putBoolean(KEY_START_VOICE_INPUT, startVoiceInput);
        bundle.putString(KEY_QUERY, query);
        bundle.putString(KEY_ANALYTICS_FEATURE, analyticsFeature);

        return bundle;
    }

    @NonNull
    public static SelectLocationInfo fromBundle(@Nullable final Bundle bundle){
        final SelectLocationInfo info = new SelectLocationInfo();

        if(bundle != null) {
            info.addressHint        = bundle.getInt(KEY_ADDRESS_HINT);
            info.startVoiceInput    = bundle.getBoolean(KEY_START_VOICE_INPUT);
            info.query              = bundle.getString(KEY_QUERY);
            info.analyticsFeature   = bundle.getString(KEY_ANALYTICS_FEATURE);
        }

        return info;
    }

    @Override
    public String toString() {
        return "SelectLocationInfo{" +
                "query='" + query + '\'' +
                ", startVoiceInput=" + startVoiceInput +
                ", addressHint=" + addressHint +
                ", analyticsFeature='" + analyticsFeature + "'" +
                '}';
    }

    @Override
    public boolean equals(final Object o) {
        if(this == o) return true;

        if(o == null || getClass() != o.getClass()) return false;

        final SelectLocationInfo that = (SelectLocationInfo) o;

        if(startVoiceInput != that.startVoiceInput) return false;
        if(addressHint != that.addressHint) return false;
        // Two null queries count as equal; a null query never equals an empty one, although
        // getQuery returns an empty string for both.
        if(query != null? !query.equals(that.query) : that.query != null) return false;
        return analyticsFeature != null
                ? analyticsFeature.equals(that.analyticsFeature)
                : that.analyticsFeature == null;
    }

    @Override
    public int hashCode() {
        // Hash with multiplier 31. For example, a null query, voice input on, hint h and a null
        // feature give 0, then 1, then 31 + h, and finally 961 + 31h.
        int result = query != null? query.hashCode() : 0;
        result = 31 * result + (startVoiceInput? 1 : 0);
        result = 31 * result + addressHint;
        result = 31 * result + (analyticsFeature != null? analyticsFeature.hashCode() : 0);

        return result;
    }

    @NonNull
    public String getQuery() {
        // Never returns null, so callers can use the query without a null check; the stored field
        // itself may still be null.
        return query == null ? "" : query;
    }

    public void setQuery(@Nullable final String query) {
        this.query = query;
    }

    public boolean isStartVoiceInput() {
        return startVoiceInput;
    }

    public void setStartVoiceInput(final boolean startVoiceInput) {
        this.startVoiceInput = startVoiceInput;
    }

    @StringRes
    public int getAddressHint() {
        return addressHint;
    }

    public void setAddressHint(@StringRes final int addressHint) {
        this.addressHint = addressHint;
    }

    public String getAnalyticsFeature() {
        return analyticsFeature;
    }

    public void setAnalyticsFeature(String analyticsFeature) {
        this.analyticsFeature = analyticsFeature;
    }

    public static class Builder{
        /**
         * The builder holds a single instance, and build returns that same object each time, so
         * calling setters after build changes any info already built.
         */
        final SelectLocationInfo info = new SelectLocationInfo();

        public Builder addressHint(@StringRes final int addressHint){
            info.setAddressHint(addressHint);
            return this;
        }

        public Builder query(@Nullable final SyvirelLocationWrapper locationWrapper){
            // A null wrapper clears the query; otherwise the query is the full text of the
            // wrapper's waypoint.
            return query(locationWrapper == null? null : locationWrapper.getAsWaypoint().getTextFull());
        }

        public Builder query(@Nullable final String query){
            info.setQuery(query);

            return this;
        }

        /**
         * Voice input can only be switched on through the builder, never back off.
         */
        public Builder startVoiceInput(){
            info.setStartVoiceInput(true);

            return this;
        }

        public Builder analyticsFeature(@Nullable final String analyticsFeature){
            info.setAnalyticsFeature(analyticsFeature);

            return this;
        }

        public SelectLocationInfo build(){
            return info;
        }
    }
}
