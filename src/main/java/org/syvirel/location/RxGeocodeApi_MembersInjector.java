/*
 * Fills the geocodeHelper field of an existing RxGeocodeApi. injectMembers takes the value from
 * the provider, while the static injectGeocodeHelper is also called by the factory.
 */
package org.syvirel.location;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RxGeocodeApi_MembersInjector implements MembersInjector<RxGeocodeApi> {
  private final Provider<GeocodeHelper> geocodeHelperProvider;

  public RxGeocodeApi_MembersInjector(Provider<GeocodeHelper> geocodeHelperProvider) {
    this.geocodeHelperProvider = geocodeHelperProvider;
  }

  public static MembersInjector<RxGeocodeApi> create(
      Provider<GeocodeHelper> geocodeHelperProvider) {
    return new RxGeocodeApi_MembersInjector(geocodeHelperProvider);
  }

  @Override
  public void injectMembers(RxGeocodeApi instance) {
    injectGeocodeHelper(instance, geocodeHelperProvider.get());
  }

  public static void injectGeocodeHelper(RxGeocodeApi instance, GeocodeHelper geocodeHelper) {
    // Direct assignment works because the field is package-private and both classes share a
    // package.
    instance.geocodeHelper = geocodeHelper;
  }
}
