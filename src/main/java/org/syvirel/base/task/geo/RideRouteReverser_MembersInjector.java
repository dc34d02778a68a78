/*
 * Dagger members injector that assigns the Gson field of RideRouteReverser, either from its
 * provider in injectMembers or from a caller-supplied value in injectGson.
 */
package org.syvirel.base.task.geo;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RideRouteReverser_MembersInjector implements MembersInjector<RideRouteReverser> {
  private final Provider<Gson> gsonProvider;

  public RideRouteReverser_MembersInjector(Provider<Gson> gsonProvider) {  
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<RideRouteReverser> create(Provider<Gson> gsonProvider) {  
      return new RideRouteReverser_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(RideRouteReverser instance) {  
    injectGson(instance, gsonProvider.get());
  }

  public static void injectGson(RideRouteReverser instance, Gson gson) {  
    instance.gson = gson;
  }

}
