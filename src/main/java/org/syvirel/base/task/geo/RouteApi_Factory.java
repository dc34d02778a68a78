/*
 * Dagger factory that always returns one shared instance and creates a new RouteApi per get.
 */
package org.syvirel.base.task.geo;

import dagger.internal.Factory;

public final class RouteApi_Factory implements Factory<RouteApi> {
  private static final RouteApi_Factory INSTANCE = new RouteApi_Factory();

  @Override
  public RouteApi get() {  
    return new RouteApi();
  }

  public static RouteApi_Factory create() {  
    return INSTANCE;
  }

}
