/*
 * Relationship kinds between users, mapped to snake_case wire strings by a static map.
 * fromShortString does a case-insensitive linear scan and defaults to Unknown with a logged
 * warning. The instance toShortString returns the wire string, while the static overload returns
 * the constant name.
 */
package org.syvirel.base.data.types;

import java.util.HashMap;
import java.util.Map;

import org.syvirel.util.Logger;

public enum SyvirelRelationshipTypes {
    // @formatter:off
    Unknown,
    Users,
    ShareGroup,
    RequestingContact,
    RequestedContact,
    IndirectContact,
    DirectContact,
    MatchingProcess,
    DroveTogether,
    Self;
    // @formatter:on

    private static final String sDirectContact = "direct_contact";
    private static final String sDroveTogether = "drove_together";
    private static final String sIndirectContact = "indirect_contact";
    private static final String sMatchingProcess = "matching_process";
    private static final String sRequestedContact = "requested_contact";
    private static final String sRequestingContact = "requesting_contact";
    private static final String sSelf = "self";
    private static final String sShareGroup = "share_group";
    private static final String sUnknown = "$$unknown$$";
    /**
     * Users maps to "syvirel_users", not "users", so an input of "users" parses as Unknown.
     */
    private static final String sUsers = "syvirel_users";

    private static final Logger LOG = Logger.get(SyvirelRelationshipTypes.class);

    /**
     * Each constant needs exactly one distinct entry here. A missing entry makes the constant
     * unparseable and serializes it as the placeholder, and a duplicated string makes parsing
     * depend on HashMap iteration order.
     */
    private static Map<SyvirelRelationshipTypes, String> shortStringMapping = new HashMap<SyvirelRelationshipTypes, String>();

    static {
        shortStringMapping.put(Unknown, sUnknown);
        shortStringMapping.put(Users, sUsers);
        shortStringMapping.put(ShareGroup, sShareGroup);
        shortStringMapping.put(RequestingContact, sRequestingContact);
        shortStringMapping.put(RequestedContact, sRequestedContact);
        shortStringMapping.put(IndirectContact, sIndirectContact);
        shortStringMapping.put(DirectContact, sDirectContact);
        shortStringMapping.put(MatchingProcess, sMatchingProcess);
        shortStringMapping.put(DroveTogether, sDroveTogether);
        shortStringMapping.put(Self, sSelf);
    }

    /**
     * For example, "Drove_Together" gives DroveTogether, because case is ignored. Underscores
     * still matter, so "drovetogether" gives Unknown.
     */
    public static SyvirelRelationshipTypes fromShortString(String shortString) {
        for (Map.Entry<SyvirelRelationshipTypes, String> entry : shortStringMapping.entrySet()) {
            if (entry.getValue().equalsIgnoreCase(shortString)) {
                return entry.getKey();
            }
        }
        LOG.w("Unknown type " + shortString + " - defaulting to unknown.");
        return Unknown;
    }

    /**
     * Returns, e.g., "ShareGroup" rather than "share_group", so its output does not parse back
     * through fromShortString.
     */
    public static String toShortString(SyvirelRelationshipTypes type) {
        return type.toString();
    }

    /**
     * All ten constants are mapped, so the warning path runs only for a constant added without an
     * entry.
     */
    public String toShortString() {
        if (shortStringMapping.containsKey(this)) {
            return shortStringMapping.get(this);
        }
        LOG.w("Unhandled type " + this + " - defaulting to unknown.");
        return sUnknown;
    }

}
