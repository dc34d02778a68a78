package org.syvirel.base.data.geo;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import org.syvirel.util.Logger;
import org.syvirel.util.PolylineDecoder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleRouteParser
{
    private static final Logger LOG = Logger.get(GoogleRouteParser.class);


    public static GoogleRouteTO parseRoute(String pJSONString)
    {
        // Null or empty input returns null before any JSON parsing.
        if (TextUtils.isEmpty(pJSONString))
            return null;

        GoogleRouteTO route = new GoogleRouteTO();

        try
        {
            JSONObject root = new JSONObject(pJSONString);
            String status = root.getString("status");

            // Any status other than exactly "OK" stops here, and the whole JSON is logged for
            // diagnosis.
            if (!"OK".equals(status))
            {
                // something is wrong
                LOG.w("Google maps did not return OK");
                LOG.w("json was: %s", pJSONString);
                return null;
            }

            // Only the first route is used; an empty routes array throws and so ends in null.
            JSONObject routesArray = root.getJSONArray("routes").getJSONObject(0);
            JSONArray legArray = routesArray.getJSONArray("legs");
            JSONObject oActionLegObj;

            for (int legIndex = 0; legIndex < legArray.length(); legIndex++)
            {
                oActionLegObj = legArray.getJSONObject(legIndex);
                GoogleRouteLegTO leg = new GoogleRouteLegTO();
                // Leg totals are read from the leg object itself, not summed from its steps.
                parseBaseData(leg, oActionLegObj);
                JSONArray stepsArray = oActionLegObj.getJSONArray("steps");
                JSONObject oStepsObj;

                for (int stepIndex = 0; stepIndex < stepsArray.length(); stepIndex++)
                {
                    oStepsObj = stepsArray.getJSONObject(stepIndex);
                    GoogleRouteStepTO step = new GoogleRouteStepTO();
                    parseBaseData(step, oStepsObj);
                    leg.addStep(step);
                }

                // Legs are appended in JSON order, each after all of its steps have been added.
                route.getLegs().add(leg);
            }

            route.setRouteCopyright(routesArray.getString("copyrights"));
            JSONObject oPolylineObj = routesArray.getJSONObject("overview_polyline");
            // The route's point list comes from the overview polyline, not from the geometry of
            // individual steps.
            PolylineDecoder polyline64Decoder = new PolylineDecoder(oPolylineObj.getString("points"));

            List<LatLng> points = polyline64Decoder.decode();

            for (LatLng point : points)
            {
                route.getPoints().add(new GoogleGeoPointTO(point));
            }

        }
        catch (Exception e)
        {
            // Catches every exception, not only JSONException, and drops the partly built route.
            e.printStackTrace();
            return null;
        }

        return route;
    }

    /**
     * Throws JSONException if any key is missing, and the caller then discards the route and
     * returns null.
     */
    private static void parseBaseData(GoogleRouteBaseEntityTO pRouteBase, JSONObject pJSONObj) throws JSONException
    {
        JSONObject oStartLocationObj = pJSONObj.getJSONObject("start_location");
        JSONObject oEndLocationObj = pJSONObj.getJSONObject("end_location");
        pRouteBase.setStartLocation(new GoogleGeoPointTO(new LatLng(oStartLocationObj.getDouble("lat"),
                oStartLocationObj.getDouble("lng"))));
        pRouteBase.setEndLocation(new GoogleGeoPointTO(new LatLng(oEndLocationObj.getDouble("lat"),
                oEndLocationObj.getDouble("lng"))));
        // Only the numeric "value" sub-field is read for distance and duration.
        pRouteBase.setDistance(pJSONObj.getJSONObject("distance").getInt("value"));
        pRouteBase.setDuration(pJSONObj.getJSONObject("duration").getInt("value"));
    }

}
