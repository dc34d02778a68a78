package org.syvirel.base.data.geo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A route as GoogleRouteParser reads it from the Directions API: its legs (each with steps), the
 * decoded overview polyline and the copyright text. The getters hand out the lists themselves.
 */
public class GoogleRouteTO implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final List<GoogleRouteLegTO> mLegs = new ArrayList<>();
    private final List<GoogleGeoPointTO> mPoints = new ArrayList<>();
    private String mRouteCopyright;

    public List<GoogleRouteLegTO> getLegs()
    {
        return mLegs;
    }

    public List<GoogleGeoPointTO> getPoints()
    {
        return mPoints;
    }

    public void setRouteCopyright(String pRouteCopyright)
    {
        mRouteCopyright = pRouteCopyright;
    }
}
