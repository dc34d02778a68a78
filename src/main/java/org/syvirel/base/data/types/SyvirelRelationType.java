/*
 * Maps Unknown, User and Group to wire strings through a static map and parses them back
 * case-insensitively, so "user" gives User. An unmatched or null input logs a warning and returns
 * Unknown. User and Group map to their own names, so the static and instance toShortString agree
 * for both. For Unknown they differ: the static form gives "Unknown" and the instance form gives
 * "$$unknown$$".
 */
package org.syvirel.base.data.types;

import java.util.HashMap;
import java.util.Map;

import org.syvirel.util.Logger;

public enum SyvirelRelationType {
    // @formatter:off
    Unknown,
    User, Group;
    // @formatter:on

    private static final String sGroup = "Group";
    private static final String sUnknown = "$$unknown$$";
    private static final String sUser = "User";

    private static final Logger LOG = Logger.get(SyvirelRelationType.class);

    private static Map<SyvirelRelationType, String> shortStringMapping = new HashMap<SyvirelRelationType, String>();
    static {
        shortStringMapping.put(Unknown, sUnknown);
        shortStringMapping.put(User, sUser);
        shortStringMapping.put(Group, sGroup);
    }

    /**
     * equalsIgnoreCase(null) is false for every entry, so a null input falls through to Unknown.
     */
    public static SyvirelRelationType fromShortString(String shortString) {
        for (Map.Entry<SyvirelRelationType, String> entry : shortStringMapping.entrySet()) {
            if (entry.getValue().equalsIgnoreCase(shortString)) {
                return entry.getKey();
            }
        }
        LOG.w("Unknown type " + shortString + " - defaulting to unknown.");
        return Unknown;
    }

    public static String toShortString(SyvirelRelationType type) {
        return type.toString();
    }

    public String toShortString() {
        if (shortStringMapping.containsKey(this)) {
            return shortStringMapping.get(this);
        }
        LOG.w("Unhandled type " + this + " - defaulting to unknown.");
        return sUnknown;
    }
}
