/*
 * Gives a PlaceTooGenericCheckerTask its data manager, event bus and place details helper from
 * three providers. Each field set takes its own get from the matching provider.
 */
package org.syvirel.app.location.autocomplete;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.api.core.SyvirelDataManager;
import org.syvirel.api.core.SyvirelTask_MembersInjector;
import org.syvirel.location.autocomplete.PlaceDetailsHelper;

/**
 * Fills the inherited SyvirelTask fields first and then the task's own fields.
 */
public final class PlaceTooGenericCheckerTask_MembersInjector implements MembersInjector<PlaceTooGenericCheckerTask> {
  private final Provider<SyvirelDataManager> dataManagerProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<PlaceDetailsHelper> placeDetailsHelperProvider;

  /**
   * The one eventBus provider feeds both the inherited bus field and the subclass's own bus field.
   */
  public PlaceTooGenericCheckerTask_MembersInjector(Provider<SyvirelDataManager> dataManagerProvider, Provider<EventBus> eventBusProvider, Provider<PlaceDetailsHelper> placeDetailsHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.placeDetailsHelperProvider = placeDetailsHelperProvider;
  }

  public static MembersInjector<PlaceTooGenericCheckerTask> create(Provider<SyvirelDataManager> dataManagerProvider, Provider<EventBus> eventBusProvider, Provider<PlaceDetailsHelper> placeDetailsHelperProvider) {
    return new PlaceTooGenericCheckerTask_MembersInjector(dataManagerProvider, eventBusProvider, placeDetailsHelperProvider);
  }

  @Override
  public void injectMembers(PlaceTooGenericCheckerTask instance) {
    // Inherited fields are set through SyvirelTask_MembersInjector's static setters, so the base
    // class's injection steps are reused rather than written again here.
    SyvirelTask_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    // The subclass declares its own eventBus field, separate from the one in SyvirelTask. Each field
    // is set on its own, and each set asks the provider again.
    injectEventBus(instance, eventBusProvider.get());
    // run calls this helper for any non-empty id and text, so the field has to be set here before
    // the task is enqueued.
    injectPlaceDetailsHelper(instance, placeDetailsHelperProvider.get());
  }

  /**
   * These static setters assign the package-visible fields directly. They work with any bus or
   * helper, whether or not it came from a provider.
   */
  public static void injectEventBus(PlaceTooGenericCheckerTask instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectPlaceDetailsHelper(PlaceTooGenericCheckerTask instance, PlaceDetailsHelper placeDetailsHelper) {
    instance.placeDetailsHelper = placeDetailsHelper;
  }
}
