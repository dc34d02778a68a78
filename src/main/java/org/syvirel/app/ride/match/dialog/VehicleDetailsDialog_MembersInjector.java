/*
 * Fills VehicleDetailsDialog's package-private gson field from a Provider. injectMembers asks the
 * provider for a Gson on each call and assigns it through the static injectGson, which can also be
 * called directly with a given instance.
 */
package org.syvirel.app.ride.match.dialog;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleDetailsDialog_MembersInjector implements MembersInjector<VehicleDetailsDialog> {
  private final Provider<Gson> gsonProvider;
  public VehicleDetailsDialog_MembersInjector(Provider<Gson> gsonProvider) {  
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<VehicleDetailsDialog> create(Provider<Gson> gsonProvider) {  
    return new VehicleDetailsDialog_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(VehicleDetailsDialog instance) {  
    // provider.get() runs on each injection, so whether dialogs share one Gson depends on the
    // provider's scope.
    injectGson(instance, gsonProvider.get());
  }

  public static void injectGson(VehicleDetailsDialog instance, Gson gson) {  
    instance.gson = gson;
  }
}
