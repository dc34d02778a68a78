/*
 * Factory that builds a new Analytics on each get and hands it the Tracker from the provider. A
 * null Tracker is passed on and makes that Analytics a no-op.
 */
package org.syvirel.analytics;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Analytics_Factory implements Factory<Analytics> {
  private final Provider<Tracker> trackerProvider;

  public Analytics_Factory(Provider<Tracker> trackerProvider) {  
    this.trackerProvider = trackerProvider;
  }

  @Override
  public Analytics get() {  
    return new Analytics(trackerProvider.get());
  }

  public static Analytics_Factory create(Provider<Tracker> trackerProvider) {  
    return new Analytics_Factory(trackerProvider);
  }
}
