package org.syvirel.base.data.geo;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

/**
 * A point of a Google route. Kept as two doubles so routes stay serializable.
 */
public class GoogleGeoPointTO implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final double mLatitude;
    private final double mLongitude;

    public GoogleGeoPointTO(LatLng latLng)
    {
        mLatitude = latLng.latitude;
        mLongitude = latLng.longitude;
    }

    public double getLatitude()
    {
        return mLatitude;
    }

    public double getLongitude()
    {
        return mLongitude;
    }

    public LatLng getLatLng()
    {
        return new LatLng(mLatitude, mLongitude);
    }
}
