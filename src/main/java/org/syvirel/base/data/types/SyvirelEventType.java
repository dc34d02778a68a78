/*
 * Lists the kinds of match events and maps each to a lowercase snake_case wire string through a
 * static map built once at class load. fromShortString turns a wire string back into a constant,
 * and the instance toShortString turns a constant into its wire string. The static toShortString
 * gives the constant name instead, so the two toShortString forms return different text, e.g.
 * "MatchPaid" versus "match_paid".
 */
package org.syvirel.base.data.types;

import java.util.HashMap;
import java.util.Map;

import org.syvirel.util.Logger;

public enum SyvirelEventType {
    // @formatter:off
    Unknown,
    MatchSuggested,
    MatchRequested,
    MatchNegotiated,
    MatchRated,
    MatchPaid,
    MatchCancelled,
    MatchOffererAbandoned,
    MatchSearcherAbandoned,
    RequestedMatchCancelled,
    RequestedMatchRevoked,
    RequestedMatchReacceptRequired,
    RequestedMatchNotReaccepted,
    RequestedMatchRejected;
    // @formatter:on

    private static final String sMatchCancelled                 = "match_cancelled";
    private static final String sMatchNegotiated                = "match_negotiated";
    private static final String sMatchOffererAbandoned          = "match_offerer_abandoned";
    private static final String sMatchPaid                      = "match_paid";
    private static final String sMatchRated                     = "match_rated";
    private static final String sMatchRequested                 = "match_requested";
    private static final String sMatchSearcherAbandoned         = "match_searcher_abandoned";
    private static final String sMatchSuggested                 = "match_suggested";
    private static final String sRequestedMatchCancelled        = "requested_match_cancelled";
    private static final String sRequestedMatchNotReaccepted    = "requested_match_not_reaccepted";
    private static final String sRequestedMatchReacceptRequired = "requested_match_reaccept_required";
    private static final String sRequestedMatchRejected         = "requested_match_rejected";
    private static final String sRequestedMatchRevoked          = "requested_match_revoked";
    /**
     * Placeholder for Unknown and for any constant missing from the map. Because parsing ignores
     * case, this text also parses back to Unknown.
     */
    private static final String sUnknown                        = "$$unknown$$";

    private static final Logger                 LOG              = Logger.get(SyvirelEventType.class);

    /**
     * Entries must stay one-to-one. If two constants shared a string, fromShortString would return
     * whichever entry HashMap iteration reaches first.
     */
    private static Map<SyvirelEventType, String> shortStringMapping = new HashMap<SyvirelEventType, String>();
    static {
        shortStringMapping.put(Unknown, sUnknown);
        shortStringMapping.put(MatchSuggested, sMatchSuggested);
        shortStringMapping.put(MatchRequested, sMatchRequested);
        shortStringMapping.put(MatchNegotiated, sMatchNegotiated);
        shortStringMapping.put(MatchRated, sMatchRated);
        shortStringMapping.put(MatchPaid, sMatchPaid);
        shortStringMapping.put(MatchCancelled, sMatchCancelled);
        shortStringMapping.put(MatchOffererAbandoned, sMatchOffererAbandoned);
        shortStringMapping.put(MatchSearcherAbandoned, sMatchSearcherAbandoned);
        shortStringMapping.put(RequestedMatchCancelled, sRequestedMatchCancelled);
        shortStringMapping.put(RequestedMatchRevoked, sRequestedMatchRevoked);
        shortStringMapping.put(RequestedMatchReacceptRequired, sRequestedMatchReacceptRequired);
        shortStringMapping.put(RequestedMatchNotReaccepted, sRequestedMatchNotReaccepted);
        shortStringMapping.put(RequestedMatchRejected, sRequestedMatchRejected);
    }

    /**
     * Does a linear scan over the 14 entries using equalsIgnoreCase, so "MATCH_PAID" gives
     * MatchPaid. A null or unmatched input compares false against every entry, logs a warning and
     * yields Unknown.
     */
    public static SyvirelEventType fromShortString(String shortString) {
        for (Map.Entry<SyvirelEventType, String> entry : shortStringMapping.entrySet()) {
            if (entry.getValue().equalsIgnoreCase(shortString)) {
                return entry.getKey();
            }
        }
        LOG.w("Unknown type " + shortString + " - defaulting to unknown.");
        return Unknown;
    }

    /**
     * Returns the enum name, such as "RequestedMatchRejected", not the wire string. It throws
     * NullPointerException on a null type.
     */
    public static String toShortString(SyvirelEventType type) {
        return type.toString();
    }

    public String toShortString() {
        // The static block maps every constant, so this fallback runs only if a constant is added
        // without a map entry.
        if (shortStringMapping.containsKey(this)) {
            return shortStringMapping.get(this);
        }
        LOG.w("Unhandled type " + this + " - defaulting to unknown.");
        return sUnknown;
    }
}
