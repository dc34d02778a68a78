/*
 * Row item for a single index letter. Equality and hash follow the wrapped Character, and the row
 * id is that hash. For 'A' the id is 65, so two items for the same letter share an id.
 */
package org.syvirel.app.profile.contacts.list.items;

public class CharacterItem extends ListItem
{
   private Character character;

   public CharacterItem(Character character)
   {
      this.character = character;
   }

   public Character getCharacter()
   {
      return character;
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

      CharacterItem that = (CharacterItem) o;

      return character != null ? character.equals(that.character) : that.character == null;

   }

   @Override
   public int hashCode()
   {
      return character != null ? character.hashCode() : 0;
   }

   @Override public long getItemId()
   {
      return hashCode();
   }
}
