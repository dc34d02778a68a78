/*
 * Maps each waypoint role to a lowercase wire string through a static map. fromShortString
 * reverses the mapping case-insensitively and defaults to Unknown with a logged warning. The
 * instance toShortString gives the wire form, while the static overload gives the constant name.
 */
package org.syvirel.base.data.types;

import java.util.HashMap;
import java.util.Map;

import org.syvirel.util.Logger;

/**
 * Basic waypoint roles; SyvirelExtendedWaypointType splits start and destination by driver and
 * passenger.
 */
public enum SyvirelWaypointType {
    // @formatter:off
    Unknown,
    Start,
    Destination,
    Via,
    Trackpoint;
    // @formatter:on
    
    private static final String DESTINATION = "destination";
    private static final String START       = "start";
    private static final String TRACKPOINT  = "trackpoint";
    private static final String UNKNOWN     = "$$unknown$$";
    private static final String VIA         = "via";
    
    private static final Logger             LOG             = Logger.get(SyvirelWaypointType.class);
    
    private static Map<SyvirelWaypointType, String> shortStringMapping = new HashMap<SyvirelWaypointType, String>();
    static {
        shortStringMapping.put(Unknown, UNKNOWN);
        shortStringMapping.put(Start, START);
        shortStringMapping.put(Destination, DESTINATION);
        shortStringMapping.put(Via, VIA);
        shortStringMapping.put(Trackpoint, TRACKPOINT);
    }
    
    /**
     * Does a linear scan over five entries, so "VIA" or "Via" gives Via. A null input matches no
     * entry and returns Unknown after the warning.
     */
    public static SyvirelWaypointType fromShortString(String shortString) {
        for (Map.Entry<SyvirelWaypointType, String> entry : shortStringMapping.entrySet()) {
            if (entry.getValue().equalsIgnoreCase(shortString)) {
                return entry.getKey();
            }
        }
        LOG.w("Unknown type " + shortString + " - defaulting to unknown.");
        return Unknown;
    }
    
    /**
     * Returns, e.g., "Destination". Parsing ignores case, so this does round-trip through
     * fromShortString, but for Unknown it gives "Unknown", which does not match the placeholder
     * entry.
     */
    public static String toShortString(SyvirelWaypointType type) {
        return type.toString();
    }
    
    /**
     * The fallback applies only to a constant left out of the static block, which currently maps
     * all five.
     */
    public String toShortString() {
        if (shortStringMapping.containsKey(this)) {
            return shortStringMapping.get(this);
        }
        LOG.w("Unhandled type " + this + " - defaulting to unknown.");
        return UNKNOWN;
    }
}
