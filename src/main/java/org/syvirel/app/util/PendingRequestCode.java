/*
 * Integer request codes, grouped by comment into searcher, offerer and private message sets. Every
 * value shown is distinct (0, 10 to 17, 100, 200, 201), so adding a code means choosing an unused
 * number.
 */
package org.syvirel.app.util;

public class PendingRequestCode {

    public static final int COMPAT = 0;

    /**
     * 100 lies outside the 10 to 17 range and the 200-range codes below.
     */
    public static final int CREATE_WORK_FAVORITE = 100;

    // searcher notifications
    public static final int OPEN_MATCH_DETAIL_FOR_SEARCHER_WHEN_OFFERER_DEPARTS = 10;
    public static final int OPEN_MATCH_DETAIL_FOR_SEARCHER_WHEN_OFFERER_ARRIVES = 11;

    // offerer notifications
    public static final int INFORM_OFFERER_WHEN_WE_ARE_ARRIVING_SOON = 12;
    public static final int OFFERER_CREATE_RECURRING_RIDE = 13;

    public static final int SEARCHER_CREATE_RECURRING_RIDE = 14;
    public static final int OFFERER_OPEN_RIDE_MATCH_DETAIL = 15;
    public static final int OFFERER_START_DEPARTURE_SERVICE = 16;
    public static final int OFFERER_STOP_SEND_POSITION_SERVICE = 17;

    // private message notifications
    public static final int PRIVATE_MESSAGE_OPEN = 200;
    public static final int PRIVATE_MESSAGE_REPLY = 201;

}
