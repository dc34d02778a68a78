/*
 * Supplies one application-wide EventBus, built so that an event posted with no subscriber is not
 * logged.
 */
package org.syvirel.bus;

import dagger.Provides;

import de.greenrobot.event.EventBus;

import javax.inject.Singleton;

@dagger.Module
public class BusModule {
    @Provides @Singleton
    public EventBus provideEventBus() {
        return EventBus.builder()
                .logNoSubscriberMessages(false)
                .build();
    }
}
