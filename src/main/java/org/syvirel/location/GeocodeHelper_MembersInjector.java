package org.syvirel.location;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Assigns fields directly. They must stay non-private and in this package.
 */
public final class GeocodeHelper_MembersInjector implements MembersInjector<GeocodeHelper> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Context> contextProvider;

  public GeocodeHelper_MembersInjector(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Context> contextProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<GeocodeHelper> create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Context> contextProvider) {
    return new GeocodeHelper_MembersInjector(okHttpClientProvider, contextProvider);
  }

  /**
   * Each call fetches fresh values from the providers and overwrites both fields.
   */
  @Override
  public void injectMembers(GeocodeHelper instance) {
    injectOkHttpClient(instance, okHttpClientProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /** Injects a value into the {@code okHttpClient} field of an instance of {@link GeocodeHelper}. */
  public static void injectOkHttpClient(GeocodeHelper instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  /** Injects a value into the {@code context} field of an instance of {@link GeocodeHelper}. */
  public static void injectContext(GeocodeHelper instance, Context context) {
    instance.context = context;
  }
}
