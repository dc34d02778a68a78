package org.syvirel.location;

import android.location.Address;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;

import org.syvirel.SyvirelCore;

/**
 * AsyncTask to perform reverse geocoding of a location in the background.
 */
public abstract class ReverseGeocodeTask extends AsyncTask<Void, Void, Address> {

    private final LatLng location;

    /**
     * Creates a new instance to geocode the given location.
     *
     * @param location
     *         the location to geocode
     */
    protected ReverseGeocodeTask(LatLng location) {
        this.location = location;
    }

    @Override
    protected Address doInBackground(Void... params) {
        // Runs on the AsyncTask background thread; subclasses get the result by overriding
        // onPostExecute.
        return SyvirelCore.getComponent().geocodeHelper().reverseGeocode(location);
    }
}
