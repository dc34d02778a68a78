/*
 * Sets SelectImageUtil's context field from a Dagger provider, taking a value on each
 * injectMembers call; SelectImageUtil_Factory also uses the static injectContext.
 */
package org.syvirel.app.image;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectImageUtil_MembersInjector
    implements MembersInjector<SelectImageUtil> {
  private final Provider<Context> contextProvider;

  public SelectImageUtil_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(SelectImageUtil instance) {
    injectContext(instance, contextProvider.get());
  }

  public static MembersInjector<SelectImageUtil> create(
      Provider<Context> contextProvider) {
    return new SelectImageUtil_MembersInjector(contextProvider);
  }

  public static void injectContext(SelectImageUtil instance, Context context) {
    // Direct assignment needs the field to be non-private and in the same package.
    instance.context = context;
  }
}
