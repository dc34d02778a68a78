/*
 * Adds optional departure-date bounds to an HttpUrl builder as query parameters.
 */
package org.syvirel.api.core;

import android.support.annotation.Nullable;

import okhttp3.HttpUrl;

import org.joda.time.LocalDate;

public class UrlHelpers {
    private static final String KEY_DEPART_AFTER = "depart_after";
    private static final String KEY_DEPART_BEFORE = "depart_before";

    /**
     * Each non-null date is added in LocalDate's ISO yyyy-MM-dd text. A null adds nothing, and the
     * same builder is returned for chaining.
     */
    public static HttpUrl.Builder addDepartFilter(HttpUrl.Builder builder, @Nullable LocalDate after, @Nullable LocalDate before) {
        if (after != null)
            builder.addQueryParameter(KEY_DEPART_AFTER, after.toString());
        if (before != null)
            builder.addQueryParameter(KEY_DEPART_BEFORE, before.toString());
        return builder;
    }
}
