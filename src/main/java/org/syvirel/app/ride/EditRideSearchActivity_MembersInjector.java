/*
 * Fills the injectable fields of EditRideSearchActivity from five providers. injectMembers sets
 * the four inherited fields (gson, event bus, loading overlay helper and data manager) through the
 * parent activity's injector, then sets rideSearchApi. Each call asks every provider for one
 * value.
 */
package org.syvirel.app.ride;

import com.google.gson.Gson;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.api.core.SyvirelDataManager;
import org.syvirel.api.ride.search.RideSearchApi;
import org.syvirel.app.util.LoadingOverlayHelper;

public final class EditRideSearchActivity_MembersInjector implements MembersInjector<EditRideSearchActivity> {
  private final Provider<Gson> gsonProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<LoadingOverlayHelper> loadingOverlayHelperProvider;

  private final Provider<SyvirelDataManager> dataManagerProvider;

  private final Provider<RideSearchApi> rideSearchApiProvider;

  public EditRideSearchActivity_MembersInjector(Provider<Gson> gsonProvider,
      Provider<EventBus> eventBusProvider,
      Provider<LoadingOverlayHelper> loadingOverlayHelperProvider,
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<RideSearchApi> rideSearchApiProvider) {  
    this.gsonProvider = gsonProvider;
    this.eventBusProvider = eventBusProvider;
    this.loadingOverlayHelperProvider = loadingOverlayHelperProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.rideSearchApiProvider = rideSearchApiProvider;
  }

  public static MembersInjector<EditRideSearchActivity> create(
      Provider<Gson> gsonProvider,
      Provider<EventBus> eventBusProvider,
      Provider<LoadingOverlayHelper> loadingOverlayHelperProvider,
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<RideSearchApi> rideSearchApiProvider) {  
    // Equivalent to calling the constructor with the same providers.
    return new EditRideSearchActivity_MembersInjector(gsonProvider, eventBusProvider, loadingOverlayHelperProvider, dataManagerProvider, rideSearchApiProvider);
  }

  @Override
  public void injectMembers(EditRideSearchActivity instance) {  
    EditRideActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    EditRideActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    EditRideActivity_MembersInjector.injectLoadingOverlayHelper(instance, loadingOverlayHelperProvider.get());
    EditRideActivity_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    // The provider is queried on every injection, so a provider that returns new objects gives
    // each activity its own API instance.
    injectRideSearchApi(instance, rideSearchApiProvider.get());
  }

  public static void injectRideSearchApi(
      EditRideSearchActivity instance, RideSearchApi rideSearchApi) {
    // The field is written directly, which works because rideSearchApi has package access and this
    // class is in the same package.
    instance.rideSearchApi = rideSearchApi;
  }
}
