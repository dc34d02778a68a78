/*
 * Runs contact downloads and relationship changes on a background executor and reports them
 * through LiveData as RemoteData values. Each method sets a loading value at once on the caller's
 * thread, then posts success or error from a worker thread. The two combined loads call two loader
 * methods one after another inside one task. The three relationship methods carry one
 * RelationshipChange through loading, success and error, so observers can tell which action and
 * profile a result belongs to.
 */
package org.syvirel.app.profile.contacts;

import android.arch.lifecycle.MutableLiveData;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.syvirel.api.RemoteData;
import org.syvirel.app.profile.contacts.my.MyContacts;
import org.syvirel.app.profile.contacts.overview.ContactsPreview;
import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.util.Logger;

public class ContactsRepository {

    /**
     * The logger is named after the runtime class and records the IOException of a failed task
     * before the error value is posted.
     */
    private final Logger LOG = Logger.get(getClass());

    private final ContactsLoader loader;
    private final Executor executor;

    public ContactsRepository() {
        this.loader = new ContactsLoader();
        // A pool of three threads lets up to three loads or changes run at once, so when two calls
        // share one LiveData their results can be posted in either order.
        this.executor = Executors.newFixedThreadPool(3);
    }

    /**
     * This constructor is package-private so code in this package can supply its own loader and
     * executor; with an executor that runs tasks on the calling thread, each method finishes its
     * work before returning.
     */
    ContactsRepository(ContactsLoader loader, Executor executor) {
        this.loader = loader;
        this.executor = executor;
    }

    /**
     * Loads the requesting contacts and the own contacts and updates the livedata
     *
     * @param liveData the liveData to be updated with the results
     */
    public void loadMyContacts(final MutableLiveData<RemoteData<MyContacts>> liveData) {
        // setValue is the synchronous LiveData update and must run on the main thread, so every
        // method here is called on the main thread, and observers see loading before the task is
        // queued.
        liveData.setValue(RemoteData.<MyContacts>loading());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<SyvirelUserProfile> requesting = loader.downloadRequesting();
                    // This download runs only after the requesting download returned; if either
                    // one throws, no MyContacts is built and a single error value is posted
                    // instead of a partial result.
                    List<SyvirelUserProfile> own = loader.downloadOwn();
                    // postValue hands the value to the main thread, which is required when
                    // updating from a worker; if several posts arrive before the main thread runs,
                    // only the last one is delivered.
                    liveData.postValue(RemoteData.success(new MyContacts(requesting, own)));
                } catch (IOException e) {
                    LOG.e(e, "error when trying to load own contacts");
                    liveData.postValue(RemoteData.<MyContacts>error());
                }
            }
        });
    }

    /**
     * load all contacts based on our searchQuery
     *
     * @param searchQuery The query coming from the searchbox
     * @param liveData    the liveData to be updated with the results
     */
    public void loadGlobalSearchContacts(final String searchQuery, MutableLiveData<RemoteData<List<SyvirelUserProfile>>> liveData) {
        liveData.setValue(RemoteData.<List<SyvirelUserProfile>>loading());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The query is passed through exactly as the caller gave it, so an empty query
                    // goes to the search task unchanged.
                    List<SyvirelUserProfile> searchContacts = loader.downloadForSearchQuery(searchQuery);
                    liveData.postValue(RemoteData.success(searchContacts));
                } catch (IOException e) {
                    LOG.e(e, "error when trying to load 'search' contacts");
                    liveData.postValue(RemoteData.<List<SyvirelUserProfile>>error());
                }
            }
        });
    }

    /**
     * Loads the contacts you might know
     *
     * @param liveData the liveData to be updated with the results
     */
    public void loadContactsYouMightKnow(MutableLiveData<RemoteData<List<SyvirelUserProfile>>> liveData) {
        liveData.setValue(RemoteData.<List<SyvirelUserProfile>>loading());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<SyvirelUserProfile> contactsYouMightKnow = loader.downloadYouCouldKnow();
                    liveData.postValue(RemoteData.success(contactsYouMightKnow));
                } catch (IOException e) {
                    LOG.e(e, "error when trying to load 'you might know' contacts");
                    liveData.postValue(RemoteData.<List<SyvirelUserProfile>>error());
                }
            }
        });
    }

    /**
     * Loads the contacts nearby
     *
     * @param liveData the liveData to be updated with the results
     */
    public void loadContactsNearby(final MutableLiveData<RemoteData<List<SyvirelUserProfile>>> liveData) {
        liveData.setValue(RemoteData.<List<SyvirelUserProfile>>loading());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<SyvirelUserProfile> contactsNearby = loader.downloadNearby();
                    liveData.postValue(RemoteData.success(contactsNearby));
                } catch (IOException e) {
                    LOG.e(e, "error when trying to load 'nearby' contacts");
                    liveData.postValue(RemoteData.<List<SyvirelUserProfile>>error());
                }
            }
        });
    }

    /**
     * Loads the contacts you might know and the contacts nearby and updates the livedata
     *
     * @param liveData the liveData to be updated with the results
     */
    public void loadContactsPreview(MutableLiveData<RemoteData<ContactsPreview>> liveData) {
        liveData.setValue(RemoteData.<ContactsPreview>loading());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // This follows the same sequencing as loadMyContacts: nearby contacts are
                    // downloaded only after the you-could-know download succeeds.
                    List<SyvirelUserProfile> contactsYouMightKnow = loader.downloadYouCouldKnow();
                    List<SyvirelUserProfile> contactsNearby = loader.downloadNearby();
                    liveData.postValue(RemoteData.success(new ContactsPreview(contactsYouMightKnow, contactsNearby)));
                } catch (IOException e) {
                    LOG.e(e, "error when trying to load 'nearby' contacts and 'you might know' contacts");
                    liveData.postValue(RemoteData.<ContactsPreview>error());
                }
            }
        });
    }

    public void acceptContact(final String profileId, MutableLiveData<RemoteData<RelationshipChange>> liveData) {
        // The change is built once and reused for loading, success and error, so each value names
        // the same action and profile and all three are equal by equals().
        final RelationshipChange change = RelationshipChange.acceptContact(profileId);
        liveData.setValue(RemoteData.loading(change));
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    loader.acceptContact(profileId);
                    liveData.postValue(RemoteData.success(change));
                } catch (IOException e) {
                    LOG.e(e, "error when trying to accept contact");
                    // The error value keeps the change so an observer can show
                    // change.getType().getErrorMessage(); the second argument is null.
                    liveData.postValue(RemoteData.error(change, null));
                }
            }
        });
    }

    public void rejectContact(final String profileId, MutableLiveData<RemoteData<RelationshipChange>> liveData) {
        final RelationshipChange change = RelationshipChange.rejectContact(profileId);
        liveData.setValue(RemoteData.loading(change));
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    loader.rejectContact(profileId);
                    liveData.postValue(RemoteData.success(change));
                } catch (IOException e) {
                    LOG.e(e, "error when trying to reject contact");
                    liveData.postValue(RemoteData.error(change, null));
                }
            }
        });
    }

    public void requestContact(final String profileId, MutableLiveData<RemoteData<RelationshipChange>> liveData) {
        final RelationshipChange change = RelationshipChange.requestContact(profileId);
        liveData.setValue(RemoteData.loading(change));
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    loader.sendContactRequest(profileId);
                    liveData.postValue(RemoteData.success(change));
                } catch (IOException e) {
                    LOG.e(e, "error when trying to request contact");
                    liveData.postValue(RemoteData.error(change, null));
                }
            }
        });
    }

}
