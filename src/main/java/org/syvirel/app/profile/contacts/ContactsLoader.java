/*
 * Wraps each contacts API call in a blocking method. Every method builds a fresh task object and
 * runs execute() on the calling thread. It then either returns the response's users list or
 * returns nothing, and an IOException from the task reaches the caller unchanged. The class holds
 * no state, so one instance can serve concurrent callers such as the repository's worker threads.
 */
package org.syvirel.app.profile.contacts;

import android.support.annotation.WorkerThread;

import java.io.IOException;
import java.util.List;

import org.syvirel.api.contact.AcceptContactTask;
import org.syvirel.api.contact.GetAllOwnContactsTask;
import org.syvirel.api.contact.GetAllOwnRequestingContactsTask;
import org.syvirel.api.contact.GetContactsNearYourLocationTask;
import org.syvirel.api.contact.GetContactsYouCouldKnowTask;
import org.syvirel.api.contact.RejectContactTask;
import org.syvirel.api.contact.SearchContactsTask;
import org.syvirel.api.contact.SendContactRequestTask;
import org.syvirel.base.data.SyvirelUserProfile;

public class ContactsLoader {

    @WorkerThread
    public List<SyvirelUserProfile> downloadRequesting() throws IOException {
        return new GetAllOwnRequestingContactsTask().execute().users;
    }

    @WorkerThread
    public List<SyvirelUserProfile> downloadOwn() throws IOException {
        return new GetAllOwnContactsTask().execute().users;
    }

    @WorkerThread
    public List<SyvirelUserProfile> downloadForSearchQuery(String searchQuery) throws IOException {
        return new SearchContactsTask(searchQuery).execute().users;
    }

    @WorkerThread
    public List<SyvirelUserProfile> downloadYouCouldKnow() throws IOException {
        return new GetContactsYouCouldKnowTask().execute().users;
    }

    @WorkerThread
    public List<SyvirelUserProfile> downloadNearby() throws IOException {
        return new GetContactsNearYourLocationTask().execute().users;
    }

    /**
     * The three change methods discard the task's response, so success is signalled only by
     * returning without an IOException.
     */
    @WorkerThread
    public void acceptContact(String profileId) throws IOException {
        new AcceptContactTask(profileId).execute();
    }

    @WorkerThread
    public void rejectContact(String profileId) throws IOException {
        new RejectContactTask(profileId).execute();
    }

    @WorkerThread
    public void sendContactRequest(String profileId) throws IOException {
        new SendContactRequestTask(profileId).execute();
    }

}
