/*
 * Wraps the module's provideLocationManager as a Dagger Factory. Each get() takes a Context from
 * the provider, hands it to the module and returns the result. A null result raises a
 * NullPointerException with the given message instead of reaching the caller. The static proxy
 * does the same for a caller that already holds the module and a Context.
 */
package org.syvirel.app;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies LocationManager by asking the Context provider and the module on every get(), with no
 * caching.
 */
public final class AndroidModule_ProvideLocationManagerFactory implements Factory<LocationManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideLocationManagerFactory(
      AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationManager get() {
    return Preconditions.checkNotNull(
        module.provideLocationManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the module and provider; nothing is requested until get().
   */
  public static AndroidModule_ProvideLocationManagerFactory create(
      AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideLocationManagerFactory(module, contextProvider);
  }

  /**
   * Proxies {@link AndroidModule#provideLocationManager(Context)}.
   */
  public static LocationManager proxyProvideLocationManager(
      AndroidModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideLocationManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
