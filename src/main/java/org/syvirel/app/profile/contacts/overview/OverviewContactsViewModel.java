/*
 * Holds the remote state of the contacts preview for the overview screen in a single LiveData.
 * loadList hands that LiveData to the repository, which fills it. The status queries read its
 * current value. clearError puts null back in place of an error, after which all three status
 * queries return false until the next load.
 */
package org.syvirel.app.profile.contacts.overview;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import org.syvirel.api.RemoteData;
import org.syvirel.app.profile.contacts.ContactsRepository;

/**
 * View model for {@link OverviewContactsActivity}
 */
public class OverviewContactsViewModel extends ViewModel {

  /**
   * Package-visible, so code in this package can write to it directly, while other callers get
   * only the read-only LiveData from liveData().
   */
  final MutableLiveData<RemoteData<ContactsPreview>> liveData = new MutableLiveData<>();

  private ContactsRepository repository;

  public OverviewContactsViewModel(ContactsRepository repository) {
    this.repository = repository;
  }

  public LiveData<RemoteData<ContactsPreview>> liveData() {
    return liveData;
  }

  public void loadList() {
    repository.loadContactsPreview(liveData);
  }

  public void clearError() {
    if (hasStatus(liveData.getValue(), RemoteData.Status.ERROR)) {
      liveData.setValue(null);
    }
  }

  public boolean isLoading() {
    return hasStatus(liveData.getValue(), RemoteData.Status.LOADING);
  }

  public boolean isError() {
    return hasStatus(liveData.getValue(), RemoteData.Status.ERROR);
  }

  public boolean isSuccess() {
    return hasStatus(liveData.getValue(), RemoteData.Status.SUCCESS);
  }

  /**
   * A null value, as before the first load or after clearError, matches no status.
   */
  private boolean hasStatus(RemoteData remoteData, RemoteData.Status status) {
    return remoteData != null && remoteData.getStatus() == status;
  }

  /**
   * Ignores the requested class and always builds this model with a new repository, so it only
   * fits requests for OverviewContactsViewModel.
   */
  public static class Factory extends ViewModelProvider.NewInstanceFactory {
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
      //noinspection unchecked
      return (T) new OverviewContactsViewModel(new ContactsRepository());
    }
  }

}
