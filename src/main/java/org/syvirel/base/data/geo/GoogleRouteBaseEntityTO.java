package org.syvirel.base.data.geo;

import java.io.Serializable;

/**
 * Fields shared by route legs and steps. GoogleRouteParser fills them through parseBaseData.
 */
public class GoogleRouteBaseEntityTO implements Serializable
{

    /**
     * Subclasses declare their own value. Changing any of them breaks previously serialized
     * routes.
     */
    private static final long serialVersionUID = 1L;
    GoogleGeoPointTO mStartLocation;
    GoogleGeoPointTO mEndLocation;
    /**
     * When filled by GoogleRouteParser, duration is in seconds and distance in meters. Both stay 0
     * until set.
     */
    int              mDuration;
    int              mDistance;

    /*************************************************
     * 
     * GETTER / SETTER
     * 
     *************************************************/
    /**
     * @param pStartLocation
     *            the mStartLocation to set
     */
    public void setStartLocation(GoogleGeoPointTO pStartLocation)
    {
        mStartLocation = pStartLocation;
    }

    /**
     * @return the mEndLocation
     */
    public GoogleGeoPointTO getEndLocation()
    {
        return mEndLocation;
    }

    /**
     * @param pEndLocation
     *            the mEndLocation to set
     */
    public void setEndLocation(GoogleGeoPointTO pEndLocation)
    {
        mEndLocation = pEndLocation;
    }

    /**
     * @return the mDuration
     */
    public int getDuration()
    {
        return mDuration;
    }

    /**
     * @param pDuration
     *            the mDuration to set
     */
    public void setDuration(int pDuration)
    {
        mDuration = pDuration;
    }

    /**
     * @return the mDistance
     */
    public int getDistance()
    {
        return mDistance;
    }

    /**
     * @param pDistance
     *            the mDistance to set
     */
    public void setDistance(int pDistance)
    {
        mDistance = pDistance;
    }

}
