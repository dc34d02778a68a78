/*
 * Behaviors for applying a ride update, each holding its wire string in the constructor.
 * fromShortString scans values() and falls back to Unknown with a logged warning.
 */
package org.syvirel.base.data.types;

import org.syvirel.util.Logger;

public enum SyvirelRideUpdateBehavior {
    // @formatter:off
    Unknown("$$unknown$$"),
    Self("self"),
    All("all"),
    AllFuture("all_future");
    // @formatter:on

    private static final Logger LOG = Logger.get(SyvirelRideUpdateBehavior.class);
    
    private final String shortString;

    private SyvirelRideUpdateBehavior(String shortString) {
        this.shortString = shortString;
    }

    /**
     * Unlike the other type enums, this comparison is case-sensitive, so "ALL" gives Unknown and
     * only "all" gives All. A null input matches nothing and also gives Unknown.
     */
    public static SyvirelRideUpdateBehavior fromShortString(String shortString) {
        for (SyvirelRideUpdateBehavior rub : SyvirelRideUpdateBehavior.values()) {
            if (rub.getShortString().equals(shortString)) {
                return rub;
            }
        }
        LOG.w("Unknown type " + shortString + " - defaulting to unknown.");
        return Unknown;
    }

    public String getShortString() {
        return shortString;
    }
}
