/*
 * Three ride roles with no wire-string mapping: None, Search and Offer.
 */
package org.syvirel.base.data.types;

public enum SyvirelRideType {
    // @formatter:off
    None, Search, Offer;
    // @formatter:on
}
