/*
 * Result event for an activity map request, carrying the call id, status, the parsed map on
 * success or the throwable on failure.
 */
package org.syvirel.api.activitymap;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.syvirel.api.core.CallId;
import org.syvirel.api.core.SyvirelEvent;

public class GetActivityMapEvent extends SyvirelEvent<ActivityMap> {

    /**
     * Protected, so only classes in this package, such as the runner, or subclasses can create it.
     */
    protected GetActivityMapEvent(@NonNull CallId callId, @NonNull Status status, @Nullable ActivityMap content, @Nullable Throwable throwable) {
        super(callId, status, content, throwable);
    }
}
