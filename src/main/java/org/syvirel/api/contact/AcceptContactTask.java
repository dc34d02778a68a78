/*
 * Accepts a pending contact request from another user by sending an authorized PUT to that user's
 * accept URL, then reports the result on the event bus. Neither outcome carries server data, only
 * the profile id and, on failure, the exception.
 */
package org.syvirel.api.contact;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.syvirel.SyvirelCore;
import org.syvirel.api.core.AuthOkHttpTask;
import org.syvirel.api.core.SyvirelEvent;

public class AcceptContactTask extends AuthOkHttpTask<Void> {

  private String profileId;

  private final String url;

  public AcceptContactTask(String profileId) {
    super(Void.class);
    SyvirelCore.getComponent().inject(this);
    this.profileId = profileId;
    // With profileId "42" this gives "<endpoint>/user/contacts/42/accept.json"; a null id is
    // formatted as the text null.
    this.url = String.format("%s/user/contacts/%s/accept.json", getServerEndpoint(), profileId);
  }

  @Override
  protected String getUrl() {
    return url;
  }

  @Override
  protected Request buildRequest() {
    return buildAuthRequest()
        .put(jsonBody(""))
        .build();
  }

  @Override
  protected void onResponse(Response response, Void parsedEntity) throws IOException {
    eventBus.post(new ContactApi.AcceptContactEvent(getCallId(), SyvirelEvent.Status.modified, profileId, null));
  }

  @Override
  public void onFailure(Call call, IOException e) {
    super.onFailure(call, e);
    eventBus.post(new ContactApi.AcceptContactEvent(getCallId(), SyvirelEvent.Status.error, profileId, e));
  }
}
