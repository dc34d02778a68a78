package org.syvirel.app.profile.contacts.list;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.syvirel.app.profile.contacts.list.items.CharacterItem;
import org.syvirel.app.profile.contacts.list.items.ListItem;
import org.syvirel.app.profile.contacts.list.items.ProfileItem;
import org.syvirel.base.data.SyvirelUserProfile;

/**
 * Helper class to build a list of contacts and sort it based on the alphabet
 */
public class ProfileListBuilder {

    private final FullNameComparator comparator = new FullNameComparator();

    /**
     * Result: one CharacterItem per first letter, in ascending order, each followed by that
     * letter's profiles in name order. Profiles with a null or empty last name are dropped.
     */
    public List<ListItem> buildList(List<SyvirelUserProfile> profiles) {
        List<ListItem> items = new ArrayList<>();

        // Sort the List
        List<SyvirelUserProfile> sorted = new ArrayList<>();
        for (SyvirelUserProfile profile : profiles) {
            if (!TextUtils.isEmpty(profile.getLastname())) {
                sorted.add(profile);
            }
        }
        // Sorting a copy leaves the caller's list in its order. Buckets fill in sorted order, so
        // each letter's profiles stay sorted.
        Collections.sort(sorted, comparator);

        // Map the List
        Map<Character, List<ProfileItem>> profilesByLetter = createMap(sorted);

        // Sort the Map
        List<Character> characters = new ArrayList<>(profilesByLetter.keySet());
        // Sorts by UTF-16 value, not by locale, so 'Ä' (U+00C4) comes after 'Z' (U+005A).
        Collections.sort(characters);

        // Build the list
        for (Character character : characters) {
            List<ProfileItem> letterItems = profilesByLetter.get(character);
            // Always true here, since a bucket is only created together with its first item.
            if (!letterItems.isEmpty()) {
                items.add(new CharacterItem(character));
                items.addAll(letterItems);
            }
        }

        return items;
    }

    /**
     * Create a map based on the first letter of the lastname
     */
    private Map<Character, List<ProfileItem>> createMap(List<SyvirelUserProfile> profiles) {
        Map<Character, List<ProfileItem>> profilesByLetter = new HashMap<>();
        for (SyvirelUserProfile profile : profiles) {
            // buildList has dropped profiles without a last name already.
            String lastname = profile.getLastname();
            // Uses the default locale, so "de Vries" and "De Vries" both go under 'D'. In a
            // Turkish locale, though, 'i' becomes 'İ', not 'I'.
            Character lastNameCharacter = lastname.toUpperCase(Locale.getDefault()).charAt(0);
            List<ProfileItem> items = profilesByLetter.get(lastNameCharacter);
            if (items == null) {
                items = new ArrayList<>();
                profilesByLetter.put(lastNameCharacter, items);
            }
            items.add(new ProfileItem(profile));
        }
        return profilesByLetter;
    }

}
