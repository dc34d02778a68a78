/*
 * Base for the contact list's row holders. It adds one abstract hook that each subclass uses to
 * fill its views from a ListItem.
 */
package org.syvirel.app.profile.contacts.list.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.syvirel.app.profile.contacts.list.items.ListItem;

public abstract class ItemViewHolder extends RecyclerView.ViewHolder
{
   public ItemViewHolder(View itemView)
   {
      super(itemView);
   }

   public abstract void onBindView(ListItem item);
}
