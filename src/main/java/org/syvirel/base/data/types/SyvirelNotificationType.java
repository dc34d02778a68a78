/*
 * Notification categories, each holding its wire string. fromShortString scans values()
 * case-insensitively and falls back to Unknown with a warning.
 */
package org.syvirel.base.data.types;

import org.syvirel.util.Logger;

public enum SyvirelNotificationType {
    Unknown("$$unknown$$"), Ride("rides"), User("user");

    private static final Logger LOG = Logger.get(SyvirelNotificationType.class);
    
    final String type;

    private SyvirelNotificationType(String type) {
        this.type = type;
    }

    public static SyvirelNotificationType fromShortString(String shortString) {
        for (SyvirelNotificationType nt : SyvirelNotificationType.values()) {
            if (nt.type.equalsIgnoreCase(shortString)) {
                return nt;
            }
        }
        LOG.w("Unknown type " + shortString + " - defaulting to unknown.");
        return Unknown;
    }

    /**
     * Gives the constant name, e.g. "Ride", not the wire string "rides" that the instance method
     * returns.
     */
    public static String toShortString(SyvirelNotificationType type) {
        return type.toString();
    }

    public String toShortString() {
        return type;
    }
}
