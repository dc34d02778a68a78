/*
 * Supplies GoogleApiClientWrapper objects: create always returns one shared factory, while get
 * builds a new wrapper on every call.
 */
package org.syvirel.app.location;

import dagger.internal.Factory;

public final class GoogleApiClientWrapper_Factory implements Factory<GoogleApiClientWrapper> {
  private static final GoogleApiClientWrapper_Factory INSTANCE =
      new GoogleApiClientWrapper_Factory();

  @Override
  public GoogleApiClientWrapper get() {
    return new GoogleApiClientWrapper();
  }

  public static GoogleApiClientWrapper_Factory create() {
    return INSTANCE;
  }
}
