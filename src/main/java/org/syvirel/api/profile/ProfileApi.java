/*
 * Starts profile requests as tasks through the inherited enqueue and hands back a CallId right
 * away; the results arrive later as events. The three nested event types let listeners tell a
 * fetched profile, the own profile and an update apart. Each task stamps its events with
 * getCallId(), so a listener can match an event to its call.
 */
package org.syvirel.api.profile;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import javax.inject.Inject;

import org.syvirel.api.core.CallId;
import org.syvirel.api.core.SyvirelApi;
import org.syvirel.api.core.SyvirelEvent;
import org.syvirel.base.data.SyvirelUserProfile;

public class ProfileApi extends SyvirelApi {

    /**
     * Event type for update; its status and value follow the same SyvirelEvent fields as the other
     * two.
     */
    public static class UpdateOwnProfileEvent extends SyvirelEvent<SyvirelUserProfile> {
        public UpdateOwnProfileEvent(@NonNull CallId callId, @NonNull Status status, @Nullable SyvirelUserProfile value, @Nullable Throwable error) {
            super(callId, status, value, error);
        }
    }

    /**
     * Posted by GetProfileTask: status modified with the profile, or status error with the
     * exception and a null value.
     */
    public static class GetProfileEvent extends SyvirelEvent<SyvirelUserProfile> {
        public GetProfileEvent(@NonNull CallId callId, @NonNull Status status, @Nullable SyvirelUserProfile value, @Nullable Throwable error) {
            super(callId, status, value, error);
        }
    }

    /**
     * Posted by GetOwnProfileTask on the same terms, with the value possibly null on success when
     * the reply had no profile.
     */
    public static class GetOwnProfileEvent extends SyvirelEvent<SyvirelUserProfile> {
        public GetOwnProfileEvent(@NonNull CallId callId, @NonNull Status status, @Nullable SyvirelUserProfile value, @Nullable Throwable error) {
            super(callId, status, value, error);
        }
    }

    @Inject
    public ProfileApi() {
    }

    /**
     * Every call builds a new task, so two calls for the same id make two requests.
     */
    public CallId get(String userId) {
        return enqueue(new GetProfileTask(userId));
    }

    public CallId getOwn() {
        return enqueue(new GetOwnProfileTask());
    }

    /**
     * Hands the profile to an UpdateOwnProfileTask and returns at once.
     */
    public CallId update(SyvirelUserProfile profile) {
        return enqueue(new UpdateOwnProfileTask(profile));
    }
}
