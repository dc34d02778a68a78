/*
 * Dagger factory for RideRouteReverser that builds a new instance on each get and injects its Gson
 * field from the provider.
 */
package org.syvirel.base.task.geo;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RideRouteReverser_Factory implements Factory<RideRouteReverser> {
  private final Provider<Gson> gsonProvider;

  public RideRouteReverser_Factory(Provider<Gson> gsonProvider) {  
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RideRouteReverser get() {  
    RideRouteReverser instance = new RideRouteReverser();
    RideRouteReverser_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static RideRouteReverser_Factory create(Provider<Gson> gsonProvider) {  
    return new RideRouteReverser_Factory(gsonProvider);
  }

  /** Proxies {@link RideRouteReverser#RideRouteReverser()}. */
  public static RideRouteReverser newRideRouteReverser() {  
    // Returns an instance with gson left unset, unlike get, which injects it.
    return new RideRouteReverser();
  }

}
