/*
 * Requests the possible-contacts URL with an authorized request and posts a
 * GetContactsYouCouldKnowEvent. Success carries the parsed users list with status modified;
 * failure carries a null list, status error and the exception.
 */
package org.syvirel.api.contact;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.syvirel.SyvirelCore;
import org.syvirel.api.core.AuthOkHttpTask;
import org.syvirel.api.core.SyvirelEvent;
import org.syvirel.base.data.SyvirelUserProfile;

public class GetContactsYouCouldKnowTask extends AuthOkHttpTask<SyvirelUserProfile.CollectionParser> {

  private final String url;

  public GetContactsYouCouldKnowTask() {
    super(SyvirelUserProfile.CollectionParser.class);
    SyvirelCore.getComponent().inject(this);
    this.url = String.format("%s/user/contacts/possible.json", getServerEndpoint());
  }

  @Override
  protected String getUrl() {
    return url;
  }

  @Override
  protected void onResponse(Response response, SyvirelUserProfile.CollectionParser parsedEntity) throws IOException {
    // Listeners receive parsedEntity.users, not the parser object itself.
    eventBus.post(new ContactApi.GetContactsYouCouldKnowEvent(getCallId(),
        SyvirelEvent.Status.modified, parsedEntity.users, null));
  }

  @Override
  public void onFailure(Call call, IOException e) {
    // super.onFailure runs first, then the error event is posted under the same call id a success
    // would use.
    super.onFailure(call, e);
    eventBus.post(new ContactApi.GetContactsYouCouldKnowEvent(getCallId(),
        SyvirelEvent.Status.error, null, e));
  }
}
