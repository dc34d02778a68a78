package org.syvirel.api.core;

import android.support.annotation.NonNull;

/**
 * Identifies a call, so that a listener can tell its own result events apart. Two ids are equal
 * when their strings are.
 */
public class CallId {

    @NonNull private final String url;

    public CallId(@NonNull String url) {
        this.url = url;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return url.equals(((CallId) o).url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @Override
    public String toString() {
        return url;
    }
}
