/*
 * Builds PredictionListLoader objects for injection: create hands out one shared factory, and each
 * get makes a new loader.
 */
package org.syvirel.app.location.autocomplete;

import dagger.internal.Factory;

public final class PredictionListLoader_Factory implements Factory<PredictionListLoader> {
  private static final PredictionListLoader_Factory INSTANCE = new PredictionListLoader_Factory();

  @Override
  public PredictionListLoader get() {  
    return new PredictionListLoader();
  }

  public static PredictionListLoader_Factory create() {  
    return INSTANCE;
  }
}
