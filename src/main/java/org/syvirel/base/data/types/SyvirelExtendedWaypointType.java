/*
 * Waypoint roles that split start and destination into driver and passenger variants.
 */
package org.syvirel.base.data.types;

public enum SyvirelExtendedWaypointType {
    // @formatter:off
    Unknown,
    DriverStart,
    DriverDest,
    DriverVia,
    PassengerStart,
    PassengerDest,
    Trackpoint;
    // @formatter:on
}
