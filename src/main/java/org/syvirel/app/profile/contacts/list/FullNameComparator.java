/*
 * Orders profiles by last name, then by first name, ignoring case in both; for example "smith,
 * Anna" sorts before "Smith, bob" because the last names tie and "anna" comes before "bob".
 */
package org.syvirel.app.profile.contacts.list;

import java.util.Comparator;

import org.syvirel.base.data.SyvirelUserProfile;

/**
 * Compares a {@link SyvirelUserProfile} based on its lastname and firstname
 */
public class FullNameComparator implements Comparator<SyvirelUserProfile> {

    @Override
    public int compare(SyvirelUserProfile lhs, SyvirelUserProfile rhs) {
        final int compareLastname = lhs.getLastname().compareToIgnoreCase(rhs.getLastname());
        if (compareLastname != 0) {
            return compareLastname;
        }
        return lhs.getFirstname().compareToIgnoreCase(rhs.getFirstname());
    }

}
