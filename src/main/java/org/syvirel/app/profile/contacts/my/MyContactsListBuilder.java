/*
 * Turns MyContacts into rows: a titled, sorted block of incoming requests, followed by the rows
 * that ProfileListBuilder makes from the own contacts.
 */
package org.syvirel.app.profile.contacts.my;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.syvirel.app.R;
import org.syvirel.app.profile.contacts.list.FullNameComparator;
import org.syvirel.app.profile.contacts.list.ProfileListBuilder;
import org.syvirel.app.profile.contacts.list.items.HeaderItem;
import org.syvirel.app.profile.contacts.list.items.ListItem;
import org.syvirel.app.profile.contacts.list.items.ProfileItem;
import org.syvirel.base.data.SyvirelUserProfile;

class MyContactsListBuilder
{
   private final FullNameComparator comparator = new FullNameComparator();
   private final ProfileListBuilder profileListBuilder = new ProfileListBuilder();

   public List<ListItem> buildList(MyContacts myContacts)
   {
      List<ListItem> items = new ArrayList<>();
      items.addAll(buildListForRequesting(myContacts));
      items.addAll(profileListBuilder.buildList(myContacts.getOwnContacts()));
      return items;
   }

   /**
    * The requesting list must not be null, because isEmpty is called on it. An empty list adds no
    * header at all.
    */
   private List<ListItem> buildListForRequesting(MyContacts myContacts)
   {
      List<SyvirelUserProfile> requestingContacts = myContacts.getRequestingContacts();

      if (requestingContacts.isEmpty())
      {
         return Collections.emptyList();
      }

      List<ListItem> profileRows = new ArrayList<>();
      // Sorting works on a copy, so the list held by MyContacts keeps its order. With requests
      // from two profiles, the result is the header followed by both profiles in comparator order.
      List<SyvirelUserProfile> sorted = new ArrayList<>(requestingContacts);
      Collections.sort(sorted, comparator);

      if (!sorted.isEmpty())
      {
         profileRows.add(new HeaderItem(R.string.syvirel_profile_contacts_requesting_section_title));

         for (SyvirelUserProfile profile : sorted)
         {
            profileRows.add(new ProfileItem(profile));
         }
      }

      return profileRows;
   }
}
