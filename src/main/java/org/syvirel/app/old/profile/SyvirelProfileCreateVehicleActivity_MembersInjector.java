/*
 * Fills the four `@Inject` fields of the vehicle screen from providers handed in at construction.
 * injectMembers takes one instance from each provider and assigns it straight to the field, which
 * works because the fields are package-private and this class is in the same package. The activity
 * calls injection in onCreate before using the event bus, so the fields are set by then. The
 * static inject methods let single fields be set on their own.
 */
package org.syvirel.app.old.profile;

import com.google.gson.Gson;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.api.vehicle.VehicleApi;
import org.syvirel.app.util.LoadingOverlayHelper;

public final class SyvirelProfileCreateVehicleActivity_MembersInjector implements MembersInjector<SyvirelProfileCreateVehicleActivity> {
    private final Provider<VehicleApi> vehicleApiProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<LoadingOverlayHelper> loadingOverlayHelperProvider;
    private final Provider<Gson> gsonProvider;

    public SyvirelProfileCreateVehicleActivity_MembersInjector(Provider<VehicleApi> vehicleApiProvider, Provider<EventBus> eventBusProvider, Provider<LoadingOverlayHelper> loadingOverlayHelperProvider, Provider<Gson> gsonProvider) {  
        this.vehicleApiProvider = vehicleApiProvider;
        this.eventBusProvider = eventBusProvider;
        this.loadingOverlayHelperProvider = loadingOverlayHelperProvider;
        this.gsonProvider = gsonProvider;
    }

    public static MembersInjector<SyvirelProfileCreateVehicleActivity> create(Provider<VehicleApi> vehicleApiProvider, Provider<EventBus> eventBusProvider, Provider<LoadingOverlayHelper> loadingOverlayHelperProvider, Provider<Gson> gsonProvider) {  
        // The factory just forwards the providers; each is kept for later injections.
        return new SyvirelProfileCreateVehicleActivity_MembersInjector(vehicleApiProvider, eventBusProvider, loadingOverlayHelperProvider, gsonProvider);
    }

    @Override
    public void injectMembers(SyvirelProfileCreateVehicleActivity instance) {  
        // Each get() call may return a new or a shared instance, depending on how the provider was
        // bound.
        injectVehicleApi(instance, vehicleApiProvider.get());
        injectEventBus(instance, eventBusProvider.get());
        injectLoadingOverlayHelper(instance, loadingOverlayHelperProvider.get());
        injectGson(instance, gsonProvider.get());
    }

    public static void injectVehicleApi(SyvirelProfileCreateVehicleActivity instance, VehicleApi vehicleApi) {
        instance.vehicleApi = vehicleApi;
    }

    public static void injectEventBus(SyvirelProfileCreateVehicleActivity instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    public static void injectLoadingOverlayHelper(SyvirelProfileCreateVehicleActivity instance, LoadingOverlayHelper loadingOverlayHelper) {
        instance.loadingOverlayHelper = loadingOverlayHelper;
    }

    public static void injectGson(SyvirelProfileCreateVehicleActivity instance, Gson gson) {
        instance.gson = gson;
    }
}
