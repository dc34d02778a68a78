/*
 * Binds a header row: when given a HeaderItem it shows that item's string resource in the row's
 * text view. Any other item type leaves the view unchanged.
 */
package org.syvirel.app.profile.contacts.list.holders;

import android.view.View;
import android.widget.TextView;

import org.syvirel.app.R;
import org.syvirel.app.profile.contacts.list.items.HeaderItem;
import org.syvirel.app.profile.contacts.list.items.ListItem;

public class HeaderItemViewHolder extends ItemViewHolder
{
   private TextView headerTextView;

   public HeaderItemViewHolder(View itemView)
   {
      super(itemView);
      headerTextView = itemView.findViewById(R.id.contacts_header_item_text);
   }

   @Override
   public void onBindView(ListItem item)
   {
      if (item instanceof HeaderItem)
      {
         HeaderItem headerItem = (HeaderItem) item;
         headerTextView.setText(headerItem.getHeader());
      }
   }
}
