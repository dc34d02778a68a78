/*
 * Dagger members injector for the generic MultipleHttpTask. The type parameter only mirrors the
 * task's and has no effect at runtime. Each injectMembers call fetches a fresh value from each of
 * the five providers and assigns it, using SyvirelTask's injector for the two inherited fields and
 * the static helpers below for the rest. Subclass injectors in this package can reuse those
 * helpers to set the same fields on their own task types.
 */
package org.syvirel.api.ride;

import com.google.gson.Gson;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.syvirel.api.ApiHelper;
import org.syvirel.api.core.SyvirelDataManager;
import org.syvirel.api.core.SyvirelTask_MembersInjector;

public final class MultipleHttpTask_MembersInjector<T> implements MembersInjector<MultipleHttpTask<T>> {
  private final Provider<SyvirelDataManager> dataManagerProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<ApiHelper> apiHelperProvider;

  /**
   * Providers are only stored here and are queried later, once per field, on each injectMembers
   * call.
   */
  public MultipleHttpTask_MembersInjector(
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<ApiHelper> apiHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.apiHelperProvider = apiHelperProvider;
  }

  public static <T> MembersInjector<MultipleHttpTask<T>> create(
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<ApiHelper> apiHelperProvider) {
    // The type argument comes from the caller's target type; the injector does the same work for
    // every T.
    return new MultipleHttpTask_MembersInjector<T>(dataManagerProvider, eventBusProvider, okHttpClientProvider, gsonProvider, apiHelperProvider);
  }

  @Override
  public void injectMembers(MultipleHttpTask<T> instance) {
    // SyvirelTask's fields are set first, then this class's own fields.
    SyvirelTask_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    injectOkHttpClient(instance, okHttpClientProvider.get());
    injectGson(instance, gsonProvider.get());
    injectApiHelper(instance, apiHelperProvider.get());
  }

  /**
   * The fields are package-private, so these helpers must stay in org.syvirel.api.ride.
   */
  public static <T> void injectOkHttpClient(MultipleHttpTask<T> instance,
      OkHttpClient okHttpClient) {
    // Assigns directly with no checks, so the value a provider returns is used as is, including
    // null.
    instance.okHttpClient = okHttpClient;
  }

  public static <T> void injectGson(MultipleHttpTask<T> instance, Gson gson) {
    instance.gson = gson;
  }

  public static <T> void injectApiHelper(MultipleHttpTask<T> instance, ApiHelper apiHelper) {
    instance.apiHelper = apiHelper;
  }
}
