package org.syvirel.app.ride;

import com.google.gson.Gson;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.api.core.SyvirelDataManager;
import org.syvirel.api.ride.offer.RideOfferApi;
import org.syvirel.app.util.LoadingOverlayHelper;

/**
 * Fills the injected fields of EditRideOfferActivity. The four inherited fields are set through
 * the EditRideActivity helpers, and rideOfferApi is set last.
 */
public final class EditRideOfferActivity_MembersInjector implements MembersInjector<EditRideOfferActivity> {
  private final Provider<Gson> gsonProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<LoadingOverlayHelper> loadingOverlayHelperProvider;

  private final Provider<SyvirelDataManager> dataManagerProvider;

  private final Provider<RideOfferApi> rideOfferApiProvider;

  public EditRideOfferActivity_MembersInjector(Provider<Gson> gsonProvider,
      Provider<EventBus> eventBusProvider,
      Provider<LoadingOverlayHelper> loadingOverlayHelperProvider,
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<RideOfferApi> rideOfferApiProvider) {  
    this.gsonProvider = gsonProvider;
    this.eventBusProvider = eventBusProvider;
    this.loadingOverlayHelperProvider = loadingOverlayHelperProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.rideOfferApiProvider = rideOfferApiProvider;
  }

  public static MembersInjector<EditRideOfferActivity> create(
      Provider<Gson> gsonProvider,
      Provider<EventBus> eventBusProvider,
      Provider<LoadingOverlayHelper> loadingOverlayHelperProvider,
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<RideOfferApi> rideOfferApiProvider) {  
    return new EditRideOfferActivity_MembersInjector(gsonProvider, eventBusProvider, loadingOverlayHelperProvider, dataManagerProvider, rideOfferApiProvider);
  }

  @Override
  public void injectMembers(EditRideOfferActivity instance) {  
    // Each provider is queried once per injection. Whether it returns a shared or a new object
    // depends on its binding.
    EditRideActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    EditRideActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    EditRideActivity_MembersInjector.injectLoadingOverlayHelper(instance, loadingOverlayHelperProvider.get());
    EditRideActivity_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    injectRideOfferApi(instance, rideOfferApiProvider.get());
  }

  /**
   * This writes the field directly, so rideOfferApi has to stay visible within the package.
   * Making it private would break this assignment.
   */
  public static void injectRideOfferApi(
      EditRideOfferActivity instance, RideOfferApi rideOfferApi) {
    instance.rideOfferApi = rideOfferApi;
  }
}
