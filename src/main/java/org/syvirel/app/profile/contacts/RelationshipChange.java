/*
 * Pairs a contact action with the profile id it targets. Instances come only from the three
 * factory methods because the constructor is private. Each enum type attaches a string resource
 * holding that action's failure message.
 */
package org.syvirel.app.profile.contacts;

import android.support.annotation.StringRes;

import org.syvirel.app.R;

/**
 * Helper class used to get {@link Type#getErrorMessage()} when a network call fails.
 */
public class RelationshipChange {

    private Type    type;
    private String  profileId;

    public static RelationshipChange requestContact(String profileId) {
        return new RelationshipChange(Type.REQUEST_CONTACT, profileId);
    }

    public static RelationshipChange acceptContact(String profileId) {
        return new RelationshipChange(Type.ACCEPT_CONTACT, profileId);
    }

    public static RelationshipChange rejectContact(String profileId) {
        return new RelationshipChange(Type.REJECT_CONTACT, profileId);
    }

    public Type getType() {
        return type;
    }

    public String getProfileId() {
        return profileId;
    }

    private RelationshipChange(Type type, String profileId) {
        this.type = type;
        this.profileId = profileId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RelationshipChange change = (RelationshipChange) o;

        // Type is an enum, so == is enough to compare it. Profile ids are compared with equals,
        // and two null ids count as equal, so acceptContact(null) equals another
        // acceptContact(null).
        return type == change.type && !(profileId != null ? !profileId.equals(change.profileId) : change.profileId != null);
    }

    @Override
    public int hashCode() {
        int result = type != null ? type.hashCode() : 0;
        // Combines both fields the same way equals does, using 0 for null, so equal changes always
        // produce the same hash.
        result = 31 * result + (profileId != null ? profileId.hashCode() : 0);
        return result;
    }

    public enum Type {
        REQUEST_CONTACT(R.string.contact_request_error),
        ACCEPT_CONTACT(R.string.contact_accept_error),
        REJECT_CONTACT(R.string.contact_reject_error);

        @StringRes
        private int errorMessage;

        Type(@StringRes int errorMessage) {
            this.errorMessage = errorMessage;
        }

        @StringRes
        public int getErrorMessage() {
            return errorMessage;
        }
    }
}
