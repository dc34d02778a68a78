package org.syvirel.api.contact;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import javax.inject.Inject;

import org.syvirel.api.core.CallId;
import org.syvirel.api.core.SyvirelApi;
import org.syvirel.api.core.SyvirelEvent;
import org.syvirel.base.data.SyvirelUserProfile;

/**
 * Each method enqueues one task and returns the CallId from enqueue straight away. The outcome is
 * not a return value: it arrives later as an event on the event bus, with status modified on
 * success or error with the exception.
 */
public class ContactApi extends SyvirelApi {

  @Inject
  public ContactApi() {}

  /**
   * Sends a request to a given syvirel user to establish a contact.
   *
   * @param profileId syvirel id of the user you want to contact
   * @return identifier to be able to handle the event
   */
  public CallId sendRequest(String profileId) {
    return enqueue(new SendContactRequestTask(profileId));
  }

  /**
   * Accepts an existing contact request to form a contact.
   *
   * @param profileId syvirel id of the user whose request you want to accept
   * @return identifier to be able to handle the event
   */
  public CallId accept(String profileId) {
    return enqueue(new AcceptContactTask(profileId));
  }

  /**
   * Rejects an existing contact request.
   *
   * @param profileId syvirel id of the user whose request you want to reject
   * @return identifier to be able to handle the event
   */
  public CallId reject(String profileId) {
    return enqueue(new RejectContactTask(profileId));
  }

  /**
   * Fetches the current user's contacts. The result is a GetAllOwnContactsEvent carrying the
   * profile list on success, or a null list plus the exception on failure.
   */
  public CallId getAll() {
    return enqueue(new GetAllOwnContactsTask());
  }

  /**
   * This event results from sending a request with {@link #sendRequest(String)}.
   */
  public static class SendContactRequestEvent extends SyvirelEvent<String> {

    public SendContactRequestEvent(@NonNull CallId callId, @NonNull SyvirelEvent.Status status,
                                   @Nullable String s, @Nullable Throwable throwable) {
      super(callId, status, s, throwable);
    }
  }

  /**
   * This event results from accepting a request with {@link #accept(String)}.
   */
  public static class AcceptContactEvent extends SyvirelEvent<String> {

    /**
     * AcceptContactTask passes the accepted profile id as the payload on both success and error,
     * so a failed accept still identifies its request.
     */
    public AcceptContactEvent(@NonNull CallId callId, @NonNull SyvirelEvent.Status status,
                              @Nullable String s, @Nullable Throwable throwable) {
      super(callId, status, s, throwable);
    }
  }

  /**
   * This event results from rejecting a request with {@link #reject(String)}.
   */
  public static class RejectContactEvent extends SyvirelEvent<String> {

    public RejectContactEvent(@NonNull CallId callId, @NonNull SyvirelEvent.Status status,
                              @Nullable String s, @Nullable Throwable throwable) {
      super(callId, status, s, throwable);
    }
  }

  public static class GetContactsYouCouldKnowEvent extends SyvirelEvent<List<SyvirelUserProfile>> {

    /**
     * Posted by GetContactsYouCouldKnowTask: the parsed users on success, a null list and the
     * exception on error.
     */
    public GetContactsYouCouldKnowEvent(@NonNull CallId callId, @NonNull SyvirelEvent.Status status,
                                        @Nullable List<SyvirelUserProfile> syvirelUserProfiles, @Nullable Throwable throwable) {
      super(callId, status, syvirelUserProfiles, throwable);
    }
  }

  public static class GetContactsNearYourLocationEvent extends SyvirelEvent<List<SyvirelUserProfile>> {

    /**
     * Posted by GetContactsNearYourLocationTask, with the same payload rules.
     */
    public GetContactsNearYourLocationEvent(@NonNull CallId callId, @NonNull SyvirelEvent.Status status,
                                            @Nullable List<SyvirelUserProfile> syvirelUserProfiles, @Nullable Throwable throwable) {
      super(callId, status, syvirelUserProfiles, throwable);
    }
  }

  public static class GetAllOwnRequestingContactsEvent extends SyvirelEvent<List<SyvirelUserProfile>> {

    /**
     * Posted by GetAllOwnRequestingContactsTask, with the same payload rules.
     */
    public GetAllOwnRequestingContactsEvent(@NonNull CallId callId, @NonNull SyvirelEvent.Status status,
                                            @Nullable List<SyvirelUserProfile> syvirelUserProfiles, @Nullable Throwable throwable) {
      super(callId, status, syvirelUserProfiles, throwable);
    }
  }

  public static class GetAllOwnContactsEvent extends SyvirelEvent<List<SyvirelUserProfile>> {

    /**
     * Posted by GetAllOwnContactsTask, with the same payload rules.
     */
    public GetAllOwnContactsEvent(@NonNull CallId callId, @NonNull SyvirelEvent.Status status,
                                  @Nullable List<SyvirelUserProfile> syvirelUserProfiles,
                                  @Nullable Throwable throwable) {
      super(callId, status, syvirelUserProfiles, throwable);
    }
  }
}
