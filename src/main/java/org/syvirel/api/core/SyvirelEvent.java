/*
 * Immutable base for call results. Each event carries the CallId it belongs to, a status, and
 * optional data or error, and subclasses fix the Data type.
 */
package org.syvirel.api.core;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class SyvirelEvent<Data> {
    private final CallId callId;
    private final Status status;
    private final Data data;
    private final Throwable error;

    protected SyvirelEvent(@NonNull CallId callId, @NonNull Status status, @Nullable Data data, @Nullable Throwable error) {
        this.callId = callId;
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public CallId getCallId() {
        return callId;
    }

    public Data getData() {
        return data;
    }

    public Throwable getError() {
        return error;
    }

    public boolean isError() {
        // Calls equals on status, so a null status, passed despite @NonNull, throws
        // NullPointerException here.
        return status.equals(Status.error);
    }

    public boolean isModified() {
        return status.equals(Status.modified);
    }

    /**
     * With the two current statuses, any event with a non-null status reports true.
     */
    public boolean isLast() {
        return isError() || isModified();
    }

    @Override public String toString() {
        return "SyvirelEvent{" +
                "callId=" + callId +
                ", status=" + status +
                ", data=" + data +
                ", error=" + error +
                '}';
    }

    public enum Status {
        modified, error
    }
}
