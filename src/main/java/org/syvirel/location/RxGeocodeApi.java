/*
 * Wraps the blocking reverse geocode in an Observable that runs on every subscription and maps the
 * Address to a waypoint.
 */
package org.syvirel.location;

import android.location.Address;

import com.google.android.gms.maps.model.LatLng;

import javax.inject.Inject;

import org.syvirel.base.data.SyvirelWaypoint;

import rx.Observable;
import rx.Subscriber;

/**
 * Reactive wrapper around the lookups of {@link GeocodeHelper}.
 */
public class RxGeocodeApi {

    @Inject
    GeocodeHelper geocodeHelper;

    @Inject
    public RxGeocodeApi() {
    }

    public Observable<SyvirelWaypoint> getOwn(final LatLng latLng) {
        return Observable.create(new Observable.OnSubscribe<Address>() {
            @Override
            public void call(Subscriber<? super Address> subscriber) {
                try {
                    // Runs on the subscribing thread, since no scheduler is set here; a null
                    // address maps to a null waypoint.
                    Address address = geocodeHelper.reverseGeocode(latLng);
                    subscriber.onNext(address);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // Any exception from the lookup ends the stream with onError instead of being
                    // thrown.
                    subscriber.onError(e);
                }
            }
        }).map(LocationUtil.convertToWaypoint());
    }
}
