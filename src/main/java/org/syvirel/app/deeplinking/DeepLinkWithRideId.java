/*
 * A DeepLink that also carries the typed ride id it points at; SyvirelGcmListenerService reads
 * that id through getRideId to post a ride change event without inspecting intent extras.
 */
package org.syvirel.app.deeplinking;

import android.app.Activity;
import android.os.Bundle;

import org.syvirel.util.SyvirelTypedRideId;

/**
 * Used to deep link with ride id.
 */
public class DeepLinkWithRideId extends DeepLink {

    private final SyvirelTypedRideId rideId;

    public DeepLinkWithRideId(Class<? extends Activity> activityClass,
                              Bundle extras,
                              SyvirelTypedRideId rideId) {

        super(activityClass, extras);

        this.rideId = rideId;
    }

    public SyvirelTypedRideId getRideId() {

        return rideId;
    }
}
