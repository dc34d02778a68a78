/*
 * Dagger factory that supplies NotificationManagerCompat by calling
 * AndroidModule.provideNotificationManagerCompat. get() takes a Context from its provider on every
 * call and passes it to the module method. The result is then checked for null before it is
 * returned. The static proxy method runs the same call and the same null check, but with a module
 * and context that the caller passes in.
 */
package org.syvirel.app;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideNotificationManagerCompatFactory
    implements Factory<NotificationManagerCompat> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideNotificationManagerCompatFactory(
      AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManagerCompat get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, so a null never reaches the code that injects this value.
    return Preconditions.checkNotNull(
        module.provideNotificationManagerCompat(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AndroidModule_ProvideNotificationManagerCompatFactory create(
      AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideNotificationManagerCompatFactory(module, contextProvider);
  }

  /**
   * Proxies {@link AndroidModule#provideNotificationManagerCompat(Context)}.
   */
  public static NotificationManagerCompat proxyProvideNotificationManagerCompat(
      AndroidModule instance, Context context) {
    // Unlike get(), this uses neither the stored module nor the context provider; both come
    // straight from the caller's arguments.
    return Preconditions.checkNotNull(
        instance.provideNotificationManagerCompat(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
