/*
 * Holds the two profile lists the contacts screen shows: profiles that sent the user a request,
 * and the user's existing contacts. Either list may be null, and equality compares both lists
 * element by element in order.
 */
package org.syvirel.app.profile.contacts.my;

import java.util.List;

import org.syvirel.base.data.SyvirelUserProfile;

public class MyContacts
{
   private final List<SyvirelUserProfile> requestingContacts;
   private final List<SyvirelUserProfile> ownContacts;

   public MyContacts(List<SyvirelUserProfile> requestingContacts, List<SyvirelUserProfile> ownContacts)
   {
      this.requestingContacts = requestingContacts;
      this.ownContacts = ownContacts;
   }

   public List<SyvirelUserProfile> getRequestingContacts()
   {
      return requestingContacts;
   }

   public List<SyvirelUserProfile> getOwnContacts()
   {
      return ownContacts;
   }

   @Override
   public boolean equals(Object o)
   {
      if (this == o)
      {
         return true;
      }
      if (o == null || getClass() != o.getClass())
      {
         return false;
      }

      MyContacts that = (MyContacts) o;

      if (requestingContacts != null ? !requestingContacts.equals(that.requestingContacts) : that.requestingContacts != null)
      {
         return false;
      }
      return ownContacts != null ? ownContacts.equals(that.ownContacts) : that.ownContacts == null;

   }

   @Override
   public int hashCode()
   {
      int result = requestingContacts != null ? requestingContacts.hashCode() : 0;
      // Combines the two list hashes as 31 times the first plus the second, with null counting as
      // zero. With no requesting list and an own-contacts hash of 7, the result is 31 * 0 + 7 = 7.
      result = 31 * result + (ownContacts != null ? ownContacts.hashCode() : 0);
      return result;
   }
}
