/*
 * Holds a short preview of two contact lists, copying at most the first five profiles of each
 * given list into lists of its own. equals and hashCode compare only those copied lists, so two
 * previews built from longer lists that share the same first five entries are equal.
 */
package org.syvirel.app.profile.contacts.overview;

import java.util.ArrayList;
import java.util.List;

import org.syvirel.base.data.SyvirelUserProfile;

public class ContactsPreview {

    private static final int PREVIEW_SIZE = 5;

    private final List<SyvirelUserProfile> contactsYouCouldKnow = new ArrayList<>(PREVIEW_SIZE);
    private final List<SyvirelUserProfile> contactsNearby = new ArrayList<>(PREVIEW_SIZE);

    public ContactsPreview(List<SyvirelUserProfile> contactsYouCouldKnow, List<SyvirelUserProfile> contactsNearby) {
        // Both arguments must be non-null; subList keeps the original order, and addAll copies the
        // references into this object's own list.
        this.contactsYouCouldKnow.addAll(contactsYouCouldKnow.subList(0, maxPreviewSize(contactsYouCouldKnow.size())));
        this.contactsNearby.addAll(contactsNearby.subList(0, maxPreviewSize(contactsNearby.size())));
    }

    public List<SyvirelUserProfile> getContactsYouCouldKnow() {
        // Callers receive the stored list itself, not a copy.
        return contactsYouCouldKnow;
    }

    public List<SyvirelUserProfile> getContactsNearby() {
        return contactsNearby;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ContactsPreview that = (ContactsPreview) o;

        if (contactsYouCouldKnow != null ? !contactsYouCouldKnow.equals(that.contactsYouCouldKnow) : that.contactsYouCouldKnow != null)
            return false;
        return contactsNearby != null ? contactsNearby.equals(that.contactsNearby) : that.contactsNearby == null;
    }

    @Override
    public int hashCode() {
        int result = contactsYouCouldKnow != null ? contactsYouCouldKnow.hashCode() : 0;
        result = 31 * result + (contactsNearby != null ? contactsNearby.hashCode() : 0);
        return result;
    }

    private static int maxPreviewSize(int listSize) {
        // Clamps the count to the range 0 to 5, so subList never runs past the end: a list of 8
        // keeps 5, and a list of 3 keeps all 3.
        return Math.min(Math.max(listSize, 0), PREVIEW_SIZE);
    }

}
