/*
 * View model for one suggested-contact list: loadList asks the inherited repository to fill the
 * inherited contacts LiveData from the source that matches its type, and requestContact has the
 * repository publish its outcome into the relationship-change LiveData. The nested factory builds
 * it with a new repository and the type given by the activity.
 */
package org.syvirel.app.profile.contacts.other;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.List;

import org.syvirel.app.profile.contacts.ContactsRepository;
import org.syvirel.app.profile.contacts.ContactsViewModel;
import org.syvirel.base.data.SyvirelUserProfile;

class OtherContactsViewModel extends ContactsViewModel<List<SyvirelUserProfile>> {

    private OtherContactsType type;

    public OtherContactsViewModel(ContactsRepository repository, OtherContactsType type) {
        super(repository);
        this.type = type;
    }

    public void loadList() {
        // A type without a case here loads nothing and leaves contactsLiveData unchanged.
        switch (type) {
            case YOU_MIGHT_KNOW:
                repository.loadContactsYouMightKnow(contactsLiveData);
                break;
            case NEAR_YOUR_LOCATION:
                repository.loadContactsNearby(contactsLiveData);
                break;
        }
    }

    public void requestContact(String profileId) {
        // Null or empty ids are ignored, the same check the activity already makes before calling.
        if (!TextUtils.isEmpty(profileId)) {
            repository.requestContact(profileId, relationshipChangeLiveData);
        }
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        private OtherContactsType type;

        public Factory(OtherContactsType type) {
            this.type = type;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // The cast is unchecked: whatever class is requested, an OtherContactsViewModel is
            // returned, so this factory suits only requests for that class.
            return (T) new OtherContactsViewModel(new ContactsRepository(), type);
        }
    }
}
