/*
 * Binds a letter row: the character of a CharacterItem is turned into a one-character string and
 * shown in the row's text view. Items of other types are ignored, so the view keeps its previous
 * text.
 */
package org.syvirel.app.profile.contacts.list.holders;

import android.view.View;
import android.widget.TextView;

import org.syvirel.app.R;
import org.syvirel.app.profile.contacts.list.items.CharacterItem;
import org.syvirel.app.profile.contacts.list.items.ListItem;

public class LetterItemViewHolder extends ItemViewHolder
{
   private TextView letterTextView;

   public LetterItemViewHolder(View itemView)
   {
      super(itemView);
      letterTextView = itemView.findViewById(R.id.contacts_character_item_text);
   }

   @Override
   public void onBindView(ListItem item)
   {
      if (item instanceof CharacterItem)
      {
         CharacterItem characterItem = (CharacterItem) item;
         letterTextView.setText(characterItem.getCharacter().toString());
      }
   }
}
