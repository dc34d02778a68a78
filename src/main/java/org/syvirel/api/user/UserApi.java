/*
 * Starts relation lookups by creating and enqueuing a GetRelationTask. The result arrives later as
 * a GetRelationEvent, matched to the caller by the returned CallId.
 */
package org.syvirel.api.user;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import javax.inject.Inject;

import org.syvirel.api.core.CallId;
import org.syvirel.api.core.SyvirelApi;
import org.syvirel.api.core.SyvirelEvent;
import org.syvirel.base.data.SyvirelRelation;

public class UserApi extends SyvirelApi {

  @Inject
  public UserApi() {
  }

  public CallId getRelation(String userId) {
    GetRelationTask task = new GetRelationTask(userId);
    return enqueue(task);
  }

  /**
   * Carries status modified with a relation, or status error with a throwable and no relation.
   */
  public static class GetRelationEvent extends SyvirelEvent<SyvirelRelation> {
    public GetRelationEvent(@NonNull CallId callId, @NonNull Status status, @Nullable SyvirelRelation result, @Nullable Throwable error) {
      super(callId, status, result, error);
    }
  }
}
