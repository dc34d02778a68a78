/*
 * Lets code that asks for the SyvirelController interface receive the app's controller object
 * unchanged.
 */
package org.syvirel.app;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import org.syvirel.base.core.SyvirelController;

@Module
public class SyvirelControllerModule {

    @Provides
    @Singleton
    public SyvirelController provideSyvirelController(SyvirelAppController controller) {
        return controller;
    }

}
