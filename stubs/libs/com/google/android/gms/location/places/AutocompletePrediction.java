// Stand-in for Google Play services' Places API AutocompletePrediction: one suggestion for typed
// text. Primary text is the place's name, secondary text its address; the given style (if any) marks
// the parts that match the typed words.
package com.google.android.gms.location.places;

import android.support.annotation.Nullable;
import android.text.style.CharacterStyle;

import java.util.List;

public interface AutocompletePrediction {

    String getPlaceId();

    CharSequence getFullText(@Nullable CharacterStyle matchStyle);

    CharSequence getPrimaryText(@Nullable CharacterStyle matchStyle);

    CharSequence getSecondaryText(@Nullable CharacterStyle matchStyle);

    List<Integer> getPlaceTypes();
}
