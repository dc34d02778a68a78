/*
 * Authenticated HTTP task that fetches a user's relation, parsing the reply as
 * SyvirelRelation.ItemParser. Either outcome is reported as a UserApi.GetRelationEvent carrying
 * this task's call id.
 */
package org.syvirel.api.user;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.syvirel.SyvirelCore;
import org.syvirel.api.core.AuthOkHttpTask;
import org.syvirel.api.core.SyvirelEvent;
import org.syvirel.base.data.SyvirelRelation;

public class GetRelationTask extends AuthOkHttpTask<SyvirelRelation.ItemParser> {

  private final String url;

  public GetRelationTask(String userId) {
    super(SyvirelRelation.ItemParser.class);

    SyvirelCore.getComponent().inject(this);

    // The userId is inserted as given: for "42" the URL ends in "/users/42/relation.json".
    this.url = String.format("%s/users/%s/relation.json", getServerEndpoint(), userId);
  }

  @Override
  protected String getUrl() {
    return url;
  }

  @Override
  protected void onResponse(Response response, SyvirelRelation.ItemParser item) throws IOException {
    // Success is posted with status modified, the parsed relation and no error.
    eventBus.post(new UserApi.GetRelationEvent(getCallId(), SyvirelEvent.Status.modified, item.relation, null));
  }

  @Override
  public void onFailure(Call call, IOException e) {
    // The superclass handling runs before the error event is posted with a null result.
    super.onFailure(call, e);
    eventBus.post(new UserApi.GetRelationEvent(getCallId(), SyvirelEvent.Status.error, null, e));
  }

}
