/*
 * Dagger factory that supplies TelephonyManager by calling AndroidModule.provideTelephonyManager.
 * get() takes a Context from its provider on every call, passes it to the module method and
 * null-checks the result. The static proxy runs the same call and the same check, using a module
 * and context that the caller supplies directly.
 */
package org.syvirel.app;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideTelephonyManagerFactory implements Factory<TelephonyManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideTelephonyManagerFactory(
      AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TelephonyManager get() {
    // A null from getSystemService, for example on a device where it returns none, ends here as a
    // NullPointerException with this message instead of an injected null.
    return Preconditions.checkNotNull(
        module.provideTelephonyManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AndroidModule_ProvideTelephonyManagerFactory create(
      AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideTelephonyManagerFactory(module, contextProvider);
  }

  /**
   * Proxies {@link AndroidModule#provideTelephonyManager(Context)}.
   */
  public static TelephonyManager proxyProvideTelephonyManager(
      AndroidModule instance, Context context) {
    // Bypasses the stored module and context provider; the caller supplies both.
    return Preconditions.checkNotNull(
        instance.provideTelephonyManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
