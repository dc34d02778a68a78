/*
 * Dagger factory for the OkHttpClient made by NetworkModule.provideOkHttpClient. It holds one
 * provider per argument and resolves all five on each get(), in the order the module method takes
 * them. It throws if the module returns null. The static create and proxy methods give the same
 * result, with providers or with ready objects.
 */
package org.syvirel.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import org.syvirel.base.task.LoggingInterceptor;
import org.syvirel.info.BuildInfo;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<LoggingInterceptor> loggingInterceptorProvider;

  private final Provider<ReauthorizeInterceptor> reauthorizeInterceptorProvider;

  private final Provider<SyvirelExceptionInterceptor> syvirelExceptionInterceptorProvider;

  /**
   * Only stores the providers. Nothing is resolved until get(), so building the factory creates
   * neither the cache nor the interceptors.
   */
  public NetworkModule_ProvideOkHttpClientFactory(
      NetworkModule module,
      Provider<BuildInfo> buildInfoProvider,
      Provider<Cache> cacheProvider,
      Provider<LoggingInterceptor> loggingInterceptorProvider,
      Provider<ReauthorizeInterceptor> reauthorizeInterceptorProvider,
      Provider<SyvirelExceptionInterceptor> syvirelExceptionInterceptorProvider) {
    this.module = module;
    this.buildInfoProvider = buildInfoProvider;
    this.cacheProvider = cacheProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.reauthorizeInterceptorProvider = reauthorizeInterceptorProvider;
    this.syvirelExceptionInterceptorProvider = syvirelExceptionInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each get() resolves the five dependencies again and calls the module method once. A null
    // client throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(
            buildInfoProvider.get(),
            cacheProvider.get(),
            loggingInterceptorProvider.get(),
            reauthorizeInterceptorProvider.get(),
            syvirelExceptionInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, taking the same providers in the same order.
   */
  public static NetworkModule_ProvideOkHttpClientFactory create(
      NetworkModule module,
      Provider<BuildInfo> buildInfoProvider,
      Provider<Cache> cacheProvider,
      Provider<LoggingInterceptor> loggingInterceptorProvider,
      Provider<ReauthorizeInterceptor> reauthorizeInterceptorProvider,
      Provider<SyvirelExceptionInterceptor> syvirelExceptionInterceptorProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(
        module,
        buildInfoProvider,
        cacheProvider,
        loggingInterceptorProvider,
        reauthorizeInterceptorProvider,
        syvirelExceptionInterceptorProvider);
  }

  /**
   * Builds the client directly from ready objects, with the same null check as get().
   */
  public static OkHttpClient proxyProvideOkHttpClient(
      NetworkModule instance,
      BuildInfo buildInfo,
      Cache cache,
      LoggingInterceptor loggingInterceptor,
      ReauthorizeInterceptor reauthorizeInterceptor,
      SyvirelExceptionInterceptor syvirelExceptionInterceptor) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(
            buildInfo, cache, loggingInterceptor, reauthorizeInterceptor, syvirelExceptionInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
