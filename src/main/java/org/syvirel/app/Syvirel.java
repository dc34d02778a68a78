package org.syvirel.app;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import org.syvirel.SyvirelCore;

public class Syvirel extends MultiDexApplication {
    private static SyvirelAppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run first, because every later step reads the static component through
        // getComponent().
        createComponents();
        // Migration runs before the app controller is created and before app init, so both start
        // on migrated user data.
        migrateIfNeeded();
        initAppController();
        registerActivityLifecycleCallbacks(getComponent().activityLifecycleCallbacks());
        runAppInit();
    }

    /*
     * Dagger component used by the library and app.
     */
    protected void createComponents() {
        SyvirelAppComponent component = createComponent(getApplicationContext());
        // Library code such as UpdateVehicleTask injects itself through SyvirelCore.getComponent(),
        // so SyvirelCore must hold this same component.
        SyvirelCore.setComponent(component);
        setComponent(component);
    }

    protected void migrateIfNeeded() {
        getComponent().userDataMigrator().migrateIfNeeded();
    }

    /**
     * Touch the app controller so it gets created.
     */
    protected void initAppController() {
        // The result is dropped. The call exists only to force the controller to be created.
        getComponent().appController();
    }

    protected void runAppInit() {
        getComponent().appInitializer().run();
    }

    protected static SyvirelAppComponent createComponent(Context context) {
        return DaggerSyvirelAppComponent.builder()
                .syvirelCoreModule(new SyvirelCoreModule(context))
                .build();
    }

    public static void setComponent(SyvirelAppComponent component) {
        Syvirel.component = component;
    }

    public static SyvirelAppComponent getComponent() {
        // This stays null until onCreate has run createComponents.
        return Syvirel.component;
    }
}
