/*
 * Lifecycle states of a ride, each mapped to a lowercase wire string by a static map built at
 * class load. fromShortString parses case-insensitively, and any input with no entry, including
 * null, logs a warning and gives Unknown. The instance toShortString produces the wire string that
 * fromShortString reads.
 */
package org.syvirel.base.data.types;

import java.util.HashMap;
import java.util.Map;

import org.syvirel.util.Logger;

/**
 * Shares "suggested", "negotiation" and "negotiated" with SyvirelRideMatchCategory, but the two
 * enums are separate types.
 */
public enum SyvirelRideCategory {
    // @formatter:off
    Unknown,
    Searching,
    Suggested,
    Negotiation,
    Negotiated,
    Expired;
    // @formatter:on

    private static final String sExpired = "expired";
    private static final String sNegotiated = "negotiated";
    private static final String sNegotiation = "negotiation";
    private static final String sSearching = "searching";
    private static final String sSuggested = "suggested";
    private static final String sUnknown = "$$unknown$$";

    private static final Logger LOG = Logger.get(SyvirelRideCategory.class);

    private static Map<SyvirelRideCategory, String> shortStringMapping = new HashMap<SyvirelRideCategory, String>();
    static {
        shortStringMapping.put(Unknown, sUnknown);
        shortStringMapping.put(Searching, sSearching);
        shortStringMapping.put(Suggested, sSuggested);
        shortStringMapping.put(Negotiation, sNegotiation);
        shortStringMapping.put(Negotiated, sNegotiated);
        shortStringMapping.put(Expired, sExpired);
    }

    /**
     * Compares with equalsIgnoreCase, so "EXPIRED" gives Expired, while "deprecated" has no entry
     * here and gives Unknown.
     */
    public static SyvirelRideCategory fromShortString(String shortString) {
        for (Map.Entry<SyvirelRideCategory, String> entry : shortStringMapping.entrySet()) {
            if (entry.getValue().equalsIgnoreCase(shortString)) {
                return entry.getKey();
            }
        }
        LOG.w("Unknown type " + shortString + " - defaulting to unknown.");
        return Unknown;
    }

    /**
     * Returns the enum name, e.g. "Negotiation". It matches the wire string only by case, and
     * parsing ignores case.
     */
    public static String toShortString(SyvirelRideCategory type) {
        return type.toString();
    }

    /**
     * The fallback is reached only if a constant is added to the enum without a matching map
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
