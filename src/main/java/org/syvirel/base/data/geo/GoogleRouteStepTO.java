/*
 * Route step holding only the shared start, end, distance and duration data.
 */
package org.syvirel.base.data.geo;

public class GoogleRouteStepTO extends GoogleRouteBaseEntityTO
{
    private static final long serialVersionUID = -2968312118845421556L;

}
