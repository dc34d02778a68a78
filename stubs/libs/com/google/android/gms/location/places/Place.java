// Stand-in for Google Play services' Places API Place: here only the kinds of place (TYPE_*) that
// AutocompletePrediction.getPlaceTypes() returns for a place of the stand-in table (see PlaceTable).
package com.google.android.gms.location.places;

public interface Place {

    // the stand-in's own numbering of the kinds of place in the table's "types"
    int TYPE_OTHER = 0;
    int TYPE_AIRPORT = 1;
    int TYPE_COUNTRY = 2;
    int TYPE_LOCALITY = 3;
    int TYPE_POINT_OF_INTEREST = 4;
    int TYPE_POSTAL_CODE = 5;
    int TYPE_ROUTE = 6;
    int TYPE_STREET_ADDRESS = 7;
    int TYPE_TRAIN_STATION = 8;
}
