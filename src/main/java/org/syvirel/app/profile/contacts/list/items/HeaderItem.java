/*
 * Row item for a section title given as a string resource id. Two headers are equal when their
 * resource ids match, and both the hash code and the row id are that resource id itself.
 */
package org.syvirel.app.profile.contacts.list.items;

import android.support.annotation.StringRes;

public class HeaderItem extends ListItem
{
   @StringRes
   private int header;

   public HeaderItem(@StringRes int header)
   {
      this.header = header;
   }

   @StringRes
   public int getHeader()
   {
      return header;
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

      HeaderItem that = (HeaderItem) o;

      return header == that.header;

   }

   @Override
   public int hashCode()
   {
      return header;
   }

   @Override public long getItemId()
   {
      return hashCode();
   }
}
