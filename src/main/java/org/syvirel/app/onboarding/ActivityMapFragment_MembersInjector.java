/*
 * Sets the three injected fields of an ActivityMapFragment from providers. Each injectMembers call
 * asks every provider once, in a fixed order: first the event bus, through the superclass's
 * injector, then analytics, then the map API. The static inject methods set one field from a value
 * the caller already holds.
 */
package org.syvirel.app.onboarding;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.analytics.Analytics;
import org.syvirel.api.activitymap.ActivityMapApi;
import org.syvirel.api.core.EventBusFragment_MembersInjector;

/**
 * Fills the eventBus field ActivityMapFragment inherits from EventBusFragment, then its own
 * analytics and activityMapApi fields, which must stay non-private.
 */
public final class ActivityMapFragment_MembersInjector implements MembersInjector<ActivityMapFragment> {
  /**
   * Whether fragments share an EventBus depends on what this provider returns; get() runs once per
   * injected fragment.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ActivityMapApi> activityMapApiProvider;

  public ActivityMapFragment_MembersInjector(Provider<EventBus> eventBusProvider, Provider<Analytics> analyticsProvider, Provider<ActivityMapApi> activityMapApiProvider) {
    this.eventBusProvider = eventBusProvider;
    this.analyticsProvider = analyticsProvider;
    this.activityMapApiProvider = activityMapApiProvider;
  }

  /**
   * Same as calling the constructor.
   */
  public static MembersInjector<ActivityMapFragment> create(Provider<EventBus> eventBusProvider, Provider<Analytics> analyticsProvider, Provider<ActivityMapApi> activityMapApiProvider) {
    return new ActivityMapFragment_MembersInjector(eventBusProvider, analyticsProvider, activityMapApiProvider);
  }

  @Override
  public void injectMembers(ActivityMapFragment instance) {
    // The field declared in EventBusFragment is set through that class's own injector rather than
    // assigned here.
    EventBusFragment_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectActivityMapApi(instance, activityMapApiProvider.get());
  }

  public static void injectAnalytics(ActivityMapFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * Plain assignment with no null check: a null argument leaves the field null.
   */
  public static void injectActivityMapApi(ActivityMapFragment instance, ActivityMapApi activityMapApi) {
    instance.activityMapApi = activityMapApi;
  }
}
