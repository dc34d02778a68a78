// Stand-in for Google Play services' Places API PlaceBuffer: the places of one lookup with the
// lookup's status; release() frees it.
package com.google.android.gms.location.places;

import android.support.annotation.NonNull;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PlaceBuffer implements Result, Iterable<Place> {

    private final Status status;
    private List<Place> places;

    PlaceBuffer(Status status, List<? extends Place> places) {
        this.status = status;
        this.places = new ArrayList<Place>(places);
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public int getCount() {
        return places.size();
    }

    public Place get(int position) {
        return places.get(position);
    }

    @NonNull
    @Override
    public Iterator<Place> iterator() {
        return places.iterator();
    }

    public void release() {
        places = new ArrayList<>();
    }
}
