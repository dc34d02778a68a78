/*
 * Sends an authorized request to the contacts URL and posts a GetAllOwnContactsEvent with the
 * outcome. Success gives status modified with the parsed list; failure gives status error with a
 * null list and the exception.
 */
package org.syvirel.api.contact;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.syvirel.SyvirelCore;
import org.syvirel.api.core.AuthOkHttpTask;
import org.syvirel.api.core.SyvirelEvent;
import org.syvirel.base.data.SyvirelUserProfile;

/**
 * Loads the user's contacts. The response is parsed as a SyvirelUserProfile.CollectionParser, and
 * only its users list is posted.
 */
public class GetAllOwnContactsTask extends AuthOkHttpTask<SyvirelUserProfile.CollectionParser> {

  private final String url;

  public GetAllOwnContactsTask() {
    // The class passed here matches the type parameter, which is the type onResponse receives as
    // parsedEntity.
    super(SyvirelUserProfile.CollectionParser.class);
    SyvirelCore.getComponent().inject(this);
    this.url = String.format("%s/user/contacts.json", getServerEndpoint());
  }

  @Override
  protected String getUrl() {
    return url;
  }

  @Override
  protected void onResponse(Response response, SyvirelUserProfile.CollectionParser parsedEntity) throws IOException {
    eventBus.post(new ContactApi.GetAllOwnContactsEvent(getCallId(), SyvirelEvent.Status.modified,
        parsedEntity.users, null));
  }

  @Override
  public void onFailure(Call call, IOException e) {
    // Base failure handling runs first; the error event is posted only after it returns.
    super.onFailure(call, e);
    eventBus.post(new ContactApi.GetAllOwnContactsEvent(getCallId(), SyvirelEvent.Status.error, null, e));
  }
}
