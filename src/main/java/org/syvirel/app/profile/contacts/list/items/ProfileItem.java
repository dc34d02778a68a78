/*
 * Row item wrapping one user profile. A null profile is allowed and equals only another
 * ProfileItem whose profile is also null.
 */
package org.syvirel.app.profile.contacts.list.items;

import org.syvirel.base.data.SyvirelUserProfile;

public class ProfileItem extends ListItem
{
   private SyvirelUserProfile userProfile;

   public ProfileItem(SyvirelUserProfile userProfile)
   {
      this.userProfile = userProfile;
   }

   public SyvirelUserProfile getUserProfile()
   {
      return userProfile;
   }

   /**
    * Equality delegates to SyvirelUserProfile.equals, so whether an updated profile counts as the
    * same row depends on that class.
    */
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

      ProfileItem that = (ProfileItem) o;

      return userProfile != null ? userProfile.equals(that.userProfile) : that.userProfile == null;

   }

   @Override
   public int hashCode()
   {
      // The hash follows the profile's own hash, or zero for null, and getItemId reuses it, so the
      // row id changes whenever that hash changes.
      return userProfile != null ? userProfile.hashCode() : 0;
   }

   @Override public long getItemId()
   {
      return hashCode();
   }
}
