/*
 * Dagger factory that builds a NotificationUtil and fills its context field through the members
 * injector, reading a fresh value from the context provider on each get() call.
 */
package org.syvirel.app.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationUtil_Factory implements Factory<NotificationUtil> {
  private final Provider<Context> contextProvider;

  public NotificationUtil_Factory(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationUtil get() {  
    NotificationUtil instance = new NotificationUtil();
    NotificationUtil_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static NotificationUtil_Factory create(Provider<Context> contextProvider) {  
    return new NotificationUtil_Factory(contextProvider);
  }

  /**
   * Returns an instance whose context field stays unset until something injects it.
   */
  public static NotificationUtil newNotificationUtil() {  
    return new NotificationUtil();
  }
}
