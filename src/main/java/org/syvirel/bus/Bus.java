/*
 * Marker event types grouped in one interface; only RideChangedEvent carries data, a typed ride id
 * fixed in its constructor.
 */
package org.syvirel.bus;

import org.syvirel.util.SyvirelTypedRideId;

public interface Bus {
    class GetActivityMapStartEvent {

    }

    class PushMessageReceived { }

    class RideChangedEvent {
        public RideChangedEvent(SyvirelTypedRideId pushMessage) {
            this.typedRideId = pushMessage;
        }

        public final SyvirelTypedRideId typedRideId;
    }

    class RidesChangedEvent { }

    class UserLoggedIn { }

    class UserLoggedOut { }
}
