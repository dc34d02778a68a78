/*
 * Creates RxGeocodeApi with its no-argument constructor, then sets the geocodeHelper field from
 * the provider through the members injector.
 */
package org.syvirel.location;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RxGeocodeApi_Factory implements Factory<RxGeocodeApi> {
  private final Provider<GeocodeHelper> geocodeHelperProvider;

  public RxGeocodeApi_Factory(Provider<GeocodeHelper> geocodeHelperProvider) {
    this.geocodeHelperProvider = geocodeHelperProvider;
  }

  @Override
  public RxGeocodeApi get() {
    RxGeocodeApi instance = new RxGeocodeApi();
    RxGeocodeApi_MembersInjector.injectGeocodeHelper(instance, geocodeHelperProvider.get());
    return instance;
  }

  public static RxGeocodeApi_Factory create(Provider<GeocodeHelper> geocodeHelperProvider) {
    return new RxGeocodeApi_Factory(geocodeHelperProvider);
  }

  /**
   * The returned instance has no geocodeHelper; the field stays null until it is injected.
   */
  public static RxGeocodeApi newRxGeocodeApi() {
    return new RxGeocodeApi();
  }
}
