/*
 * Supplies the application Context passed in at construction and a BuildInfo built from that
 * Context.
 */
package org.syvirel.app;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import org.syvirel.app.info.SyvirelBuildInfo;
import org.syvirel.info.BuildInfo;

@Module
public class SyvirelCoreModule {

    /**
     * Set once and returned unchanged by provideContext, so every Context request in the graph
     * receives this object.
     */
    private final Context context;

    public SyvirelCoreModule(Context context) {
        this.context = context;
    }

    @Provides
    public Context provideContext() {
        return context;
    }

    /**
     * Unscoped, so every request builds a new SyvirelBuildInfo.
     */
    @Provides
    public BuildInfo provideBuildInfo() {
        return new SyvirelBuildInfo(context);
    }

}
