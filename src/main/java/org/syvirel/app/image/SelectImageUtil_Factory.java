/*
 * Builds SelectImageUtil instances for Dagger: get calls the no-argument constructor, then sets
 * the context field through SelectImageUtil_MembersInjector.
 */
package org.syvirel.app.image;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectImageUtil_Factory implements Factory<SelectImageUtil> {
  private final Provider<Context> contextProvider;

  public SelectImageUtil_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SelectImageUtil get() {    
    SelectImageUtil instance = new SelectImageUtil();
    SelectImageUtil_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static SelectImageUtil_Factory create(Provider<Context> contextProvider) {    
    return new SelectImageUtil_Factory(contextProvider);
  }

  /**
   * Returns an instance whose context field is not set.
   */
  public static SelectImageUtil newSelectImageUtil() {
    return new SelectImageUtil();
  }
}
