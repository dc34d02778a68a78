/*
 * Dagger members injector that fills the two injected fields of RideRouteCalculateTask from their
 * providers. injectMembers asks each provider for a value and assigns it straight to the
 * package-visible field; the static inject methods do the same with values supplied by the caller.
 */
package org.syvirel.base.task.geo;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RideRouteCalculateTask_MembersInjector implements MembersInjector<RideRouteCalculateTask> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Context> contextProvider;

  public RideRouteCalculateTask_MembersInjector(Provider<OkHttpClient> okHttpClientProvider, Provider<Context> contextProvider) {  
    this.okHttpClientProvider = okHttpClientProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<RideRouteCalculateTask> create(Provider<OkHttpClient> okHttpClientProvider, Provider<Context> contextProvider) {  
      return new RideRouteCalculateTask_MembersInjector(okHttpClientProvider, contextProvider);
  }

  @Override
  public void injectMembers(RideRouteCalculateTask instance) {  
    injectOkHttpClient(instance, okHttpClientProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectOkHttpClient(RideRouteCalculateTask instance, OkHttpClient okHttpClient) {  
    instance.okHttpClient = okHttpClient;
  }

  public static void injectContext(RideRouteCalculateTask instance, Context context) {  
    instance.context = context;
  }

}
