/*
 * Integer HTTP status codes that the network classes compare response codes against, such as 401.
 */
package org.syvirel.network;

public class HttpStatus {
    public static final int OK = 200;
    public static final int CREATED = 201;
    public static final int NOT_MODIFIED = 304;
    public static final int UNAUTHORIZED = 401;
    public static final int FORBIDDEN = 403;
}
