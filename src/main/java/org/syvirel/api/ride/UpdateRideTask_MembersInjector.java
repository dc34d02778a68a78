/*
 * Sets the three injected fields of an UpdateRideTask from providers held since construction. Each
 * injectMembers call pulls one value from every provider. The static injectRouteApi lets a caller
 * set only routeApi, and create is a static equivalent of the constructor.
 */
package org.syvirel.api.ride;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.api.core.SyvirelDataManager;
import org.syvirel.api.core.SyvirelTask_MembersInjector;
import org.syvirel.base.task.geo.RouteApi;

public final class UpdateRideTask_MembersInjector implements MembersInjector<UpdateRideTask> {
  private final Provider<SyvirelDataManager> dataManagerProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<RouteApi> routeApiProvider;

  public UpdateRideTask_MembersInjector(
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<RouteApi> routeApiProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.routeApiProvider = routeApiProvider;
  }

  public static MembersInjector<UpdateRideTask> create(
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<RouteApi> routeApiProvider) {
    return new UpdateRideTask_MembersInjector(
        dataManagerProvider, eventBusProvider, routeApiProvider);
  }

  @Override
  public void injectMembers(UpdateRideTask instance) {
    // The fields inherited from SyvirelTask are set through the shared SyvirelTask injector before the
    // task's own routeApi field.
    SyvirelTask_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    // The direct assignment compiles because this injector is in the same package as
    // UpdateRideTask.
    instance.routeApi = routeApiProvider.get();
  }

  /**
   * Writes routeApi alone and leaves the inherited data manager and event bus untouched.
   */
  public static void injectRouteApi(UpdateRideTask instance, RouteApi routeApi) {
    instance.routeApi = routeApi;
  }
}
