/*
 * Dagger factory that supplies NotificationManager by calling
 * AndroidModule.provideNotificationManager with a Context it takes from its provider each time
 * get() runs. getSystemService is allowed to return null, so the result is null-checked before it
 * is handed out. The static proxy runs the same null-checked call for a caller that already holds
 * the module and context.
 */
package org.syvirel.app;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideNotificationManagerFactory
    implements Factory<NotificationManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideNotificationManagerFactory(
      AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    // If getSystemService yields no notification service, this throws a NullPointerException
    // carrying the message below, instead of returning null.
    return Preconditions.checkNotNull(
        module.provideNotificationManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AndroidModule_ProvideNotificationManagerFactory create(
      AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideNotificationManagerFactory(module, contextProvider);
  }

  /**
   * Proxies {@link AndroidModule#provideNotificationManager(Context)}.
   */
  public static NotificationManager proxyProvideNotificationManager(
      AndroidModule instance, Context context) {
    // Same check as get(), but the module and context come from the arguments, not from the stored
    // fields.
    return Preconditions.checkNotNull(
        instance.provideNotificationManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
