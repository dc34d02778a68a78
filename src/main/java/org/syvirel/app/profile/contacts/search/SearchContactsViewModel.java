/*
 * Search screen model built on ContactsViewModel, whose repository and two LiveData values, the
 * contact list and the relationship change, it reuses. loadList runs a global search into the list
 * LiveData, and requestContact sends a contact request that reports into the relationship change
 * LiveData. Both skip empty or null input without touching either LiveData.
 */
package org.syvirel.app.profile.contacts.search;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.List;

import org.syvirel.app.profile.contacts.ContactsRepository;
import org.syvirel.app.profile.contacts.ContactsViewModel;
import org.syvirel.base.data.SyvirelUserProfile;

/**
 * View model for {@link SearchContactsActivity}
 */
class SearchContactsViewModel extends ContactsViewModel<List<SyvirelUserProfile>> {

  public SearchContactsViewModel(ContactsRepository repository) {
    super(repository);
  }

  public void loadList(String searchQuery) {
    if (!TextUtils.isEmpty(searchQuery)) {
      repository.loadGlobalSearchContacts(searchQuery, contactsLiveData);
    }
  }

  public void requestContact(String id) {
    if (!TextUtils.isEmpty(id)) {
      repository.requestContact(id, relationshipChangeLiveData);
    }
  }

  /**
   * Ignores the requested class and always builds this model with a new repository, so it only
   * fits requests for SearchContactsViewModel.
   */
  public static class Factory extends ViewModelProvider.NewInstanceFactory {
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
      //noinspection unchecked
      return (T) new SearchContactsViewModel(new ContactsRepository());
    }
  }
}
