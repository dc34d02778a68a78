package org.syvirel.app.profile.contacts;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import org.syvirel.api.RemoteData;

/**
 * Abstract class with shared behaviour and livedata for extending ViewModels
 */
public abstract class ContactsViewModel<Contacts> extends ViewModel {

    /**
     * Both LiveData instances are handed to the repository, which writes to them. Subclasses
     * choose how contactsLiveData gets loaded.
     */
    protected final MutableLiveData<RemoteData<Contacts>> contactsLiveData = new MutableLiveData<>();
    protected final MutableLiveData<RemoteData<RelationshipChange>> relationshipChangeLiveData = new MutableLiveData<>();

    protected ContactsRepository repository;

    public ContactsViewModel(ContactsRepository repository) {
        this.repository = repository;
    }

    public LiveData<RemoteData<Contacts>> contactsLiveData() {
        return contactsLiveData;
    }

    public LiveData<RemoteData<RelationshipChange>> relationshipChangeLiveData() {
        return relationshipChangeLiveData;
    }

    /**
     * Reset the data to allow new calls to succeed
     */
    public void clearErrorLoadingList() {
        // Only an ERROR value is cleared. LOADING and SUCCESS values are left untouched, and after
        // null hasStatus is false for every status.
        if (hasStatus(contactsLiveData.getValue(), RemoteData.Status.ERROR)) {
            contactsLiveData.setValue(null);
        }
    }

    /**
     * True while a list load or a relationship change is in progress. A null value counts as not
     * loading.
     */
    public boolean isSomethingLoading() {
        return hasStatus(contactsLiveData.getValue(), RemoteData.Status.LOADING) ||
                hasStatus(relationshipChangeLiveData.getValue(), RemoteData.Status.LOADING);
    }

    /**
     * Starts accepting the given profile so that a new user-relationship is made
     */
    public void acceptContact(String profileId) {
        repository.acceptContact(profileId, relationshipChangeLiveData);
    }

    /**
     * Starts rejecting the given profile
     */
    public void rejectContact(String profileId) {
        repository.rejectContact(profileId, relationshipChangeLiveData);
    }

    /**
     * Drops a handled change. Without this, every reload that follows a successful change would
     * see the same success again and reload once more, without end.
     */
    public void clearContactChange() {
        relationshipChangeLiveData.setValue(null);
    }

    /**
     * Reset the data to allow new calls to succeed
     */
    public void clearErrorContact() {
        if (hasStatus(relationshipChangeLiveData.getValue(), RemoteData.Status.ERROR)) {
            relationshipChangeLiveData.setValue(null);
        }
    }

    /**
     * Null-safe: data with no value yet matches no status.
     */
    protected boolean hasStatus(RemoteData data, RemoteData.Status status) {
        return data != null && data.getStatus() == status;
    }

}
