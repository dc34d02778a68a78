/*
 * States of a ride match, mapped to lowercase wire strings by a static map. Parsing ignores case
 * and falls back to Unknown with a warning for unmatched or null input. Constants here are
 * distinct from SyvirelRideCategory's, so converting between the two must go through the wire
 * strings or names.
 */
package org.syvirel.base.data.types;

import java.util.HashMap;
import java.util.Map;

import org.syvirel.util.Logger;

/**
 * Has Deprecated where SyvirelRideCategory has Searching and Expired, so "expired" parses as Unknown
 * here.
 */
public enum SyvirelRideMatchCategory {
    // @formatter:off
    Unknown,
    Suggested,
    Negotiation,
    Negotiated,
    Deprecated;
    // @formatter:on

    private static final String sDeprecated = "deprecated";
    private static final String sNegotiated = "negotiated";
    private static final String sNegotiation = "negotiation";
    private static final String sSuggested = "suggested";
    private static final String sUnknown = "$$unknown$$";

    private static final Logger LOG = Logger.get(SyvirelRideMatchCategory.class);

    private static Map<SyvirelRideMatchCategory, String> shortStringMapping = new HashMap<SyvirelRideMatchCategory, String>();
    static {
        shortStringMapping.put(Unknown, sUnknown);
        shortStringMapping.put(Suggested, sSuggested);
        shortStringMapping.put(Negotiation, sNegotiation);
        shortStringMapping.put(Negotiated, sNegotiated);
        shortStringMapping.put(Deprecated, sDeprecated);
    }

    /**
     * For example, "Deprecated" or "deprecated" both give Deprecated, while "searching" gives
     * Unknown.
     */
    public static SyvirelRideMatchCategory fromShortString(String shortString) {
        for (Map.Entry<SyvirelRideMatchCategory, String> entry : shortStringMapping.entrySet()) {
            if (entry.getValue().equalsIgnoreCase(shortString)) {
                return entry.getKey();
            }
        }
        LOG.w("Unknown type " + shortString + " - defaulting to unknown.");
        return Unknown;
    }

    /**
     * Returns the constant name, not the map's wire string, so Unknown becomes "Unknown" here but
     * "$$unknown$$" through the instance method.
     */
    public static String toShortString(SyvirelRideMatchCategory type) {
        return type.toString();
    }

    /**
     * Every constant has an entry, so in practice this returns the map value.
     */
    public String toShortString() {
        if (shortStringMapping.containsKey(this)) {
            return shortStringMapping.get(this);
        }
        LOG.w("Unhandled type " + this + " - defaulting to unknown.");
        return sUnknown;
    }
}
