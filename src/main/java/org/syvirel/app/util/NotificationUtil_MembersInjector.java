/*
 * Injects the Context into an existing NotificationUtil by assigning its field directly.
 * injectMembers takes the value from a stored provider, while the static injectContext takes a
 * given value and is also used by the factory.
 */
package org.syvirel.app.util;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationUtil_MembersInjector implements MembersInjector<NotificationUtil> {
  private final Provider<Context> contextProvider;

  public NotificationUtil_MembersInjector(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<NotificationUtil> create(Provider<Context> contextProvider) {  
    return new NotificationUtil_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(NotificationUtil instance) {  
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(NotificationUtil instance, Context context) {  
    instance.context = context;
  }
}
