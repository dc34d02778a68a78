/*
 * Integer identifiers with distinct values: 1, then 10 through 14, then 100. A new one should take
 * a value not yet used.
 */
package org.syvirel.app.util;

public class Notifications {

    public static final int ID_REGULAR = 1;
    public static final int ID_SEARCHER___OFFERER_DEPARTS = 10;
    public static final int ID_SEARCHER___OFFERER_ARRIVES = 11;
    public static final int ID_OFFERER___WHEN_DO_YOU_DEPART = 12;
    public static final int ID_OFFERER___SEND_POSITION = 13;
    public static final int ID_DRIVING_REGULARLY = 14;

    public static final int ID_PRIVATE_MESSAGE = 100;

}
