/*
 * View model for the contacts screen. loadList hands the inherited contacts live data to the
 * repository, which fills it with the result.
 */
package org.syvirel.app.profile.contacts.my;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import org.syvirel.app.profile.contacts.ContactsRepository;
import org.syvirel.app.profile.contacts.ContactsViewModel;

class MyContactsViewModel extends ContactsViewModel<MyContacts>
{
   public MyContactsViewModel(ContactsRepository repository)
   {
      super(repository);
   }

   public void loadList()
   {
      repository.loadMyContacts(contactsLiveData);
   }

   public static class Factory extends ViewModelProvider.NewInstanceFactory
   {
      @NonNull
      @Override
      @SuppressWarnings("unchecked")
      public <T extends ViewModel> T create(@NonNull Class<T> modelClass)
      {
         // Always builds a MyContactsViewModel with a fresh repository, whatever class is asked
         // for. The cast therefore holds only when that class is the one requested.
         return (T) new MyContactsViewModel(new ContactsRepository());
      }
   }
}
