/*
 * Sets the eleven injected fields of RideMatchPresenter: the API clients, Gson, preferences, a
 * Handler, the chat outbox, the event bus and analytics. The constructor only keeps the providers.
 * Each call to injectMembers then asks every provider for a value and hands it to the static
 * setter for that field. Nothing is cached between calls, so injecting a second presenter asks the
 * providers again.
 */
package org.syvirel.app.ride.match;

import android.os.Handler;

import com.google.gson.Gson;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.analytics.Analytics;
import org.syvirel.api.RxApi;
import org.syvirel.api.match.RxMatchApi;
import org.syvirel.api.message.RxMessageApi;
import org.syvirel.api.ride.RxRideApi;
import org.syvirel.api.route.RxRouteApi;
import org.syvirel.preferences.SyvirelSharedPreferences;

/**
 * Fills the injected fields of RideMatchPresenter. The static setters assign the fields directly,
 * so they must stay visible within this package.
 */
public final class RideMatchPresenter_MembersInjector implements MembersInjector<RideMatchPresenter> {
  /**
   * One provider per injected field, kept for the injector's lifetime and read on every
   * injectMembers call.
   */
  private final Provider<RxApi> rxApiProvider;

  private final Provider<RxRideApi> rxRideApiProvider;

  private final Provider<RxMatchApi> rxMatchApiProvider;

  private final Provider<RxMessageApi> rxMessageApiProvider;

  private final Provider<RxRouteApi> rxRouteApiProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  /**
   * The Handler comes from its binding, which also decides the thread it posts to.
   */
  private final Provider<Handler> handlerProvider;

  /**
   * ChatOutbox lives in this package, so it needs no import.
   */
  private final Provider<ChatOutbox> chatOutboxProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * The providers are only stored here; none is called until injectMembers runs.
   */
  public RideMatchPresenter_MembersInjector(
      Provider<RxApi> rxApiProvider,
      Provider<RxRideApi> rxRideApiProvider,
      Provider<RxMatchApi> rxMatchApiProvider,
      Provider<RxMessageApi> rxMessageApiProvider,
      Provider<RxRouteApi> rxRouteApiProvider,
      Provider<Gson> gsonProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<Handler> handlerProvider,
      Provider<ChatOutbox> chatOutboxProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Analytics> analyticsProvider) {
    this.rxApiProvider = rxApiProvider;
    this.rxRideApiProvider = rxRideApiProvider;
    this.rxMatchApiProvider = rxMatchApiProvider;
    this.rxMessageApiProvider = rxMessageApiProvider;
    this.rxRouteApiProvider = rxRouteApiProvider;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
    this.handlerProvider = handlerProvider;
    this.chatOutboxProvider = chatOutboxProvider;
    this.eventBusProvider = eventBusProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Same parameters in the same order as the constructor, so swapping two providers of the same
   * type would go unnoticed.
   */
  public static MembersInjector<RideMatchPresenter> create(
      Provider<RxApi> rxApiProvider,
      Provider<RxRideApi> rxRideApiProvider,
      Provider<RxMatchApi> rxMatchApiProvider,
      Provider<RxMessageApi> rxMessageApiProvider,
      Provider<RxRouteApi> rxRouteApiProvider,
      Provider<Gson> gsonProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<Handler> handlerProvider,
      Provider<ChatOutbox> chatOutboxProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Analytics> analyticsProvider) {
    return new RideMatchPresenter_MembersInjector(
        rxApiProvider,
        rxRideApiProvider,
        rxMatchApiProvider,
        rxMessageApiProvider,
        rxRouteApiProvider,
        gsonProvider,
        preferencesProvider,
        handlerProvider,
        chatOutboxProvider,
        eventBusProvider,
        analyticsProvider);
  }

  @Override
  public void injectMembers(RideMatchPresenter instance) {
    // Each provider is queried once per injection. Whether it returns a shared or a new object
    // depends on its binding.
    injectRxApi(instance, rxApiProvider.get());
    // Each setter gets its own provider's value; the calls are independent, so their order does
    // not matter.
    injectRxRideApi(instance, rxRideApiProvider.get());
    injectRxMatchApi(instance, rxMatchApiProvider.get());
    injectRxMessageApi(instance, rxMessageApiProvider.get());
    injectRxRouteApi(instance, rxRouteApiProvider.get());
    injectGson(instance, gsonProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectHandler(instance, handlerProvider.get());
    injectChatOutbox(instance, chatOutboxProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Each static setter assigns one field as given, with no null check, and works without an
   * injector instance.
   */
  public static void injectRxApi(RideMatchPresenter instance, RxApi rxApi) {
    instance.rxApi = rxApi;
  }

  public static void injectRxRideApi(RideMatchPresenter instance, RxRideApi rxRideApi) {
    instance.rxRideApi = rxRideApi;
  }

  public static void injectRxMatchApi(RideMatchPresenter instance, RxMatchApi rxMatchApi) {
    instance.rxMatchApi = rxMatchApi;
  }

  public static void injectRxMessageApi(RideMatchPresenter instance, RxMessageApi rxMessageApi) {
    instance.rxMessageApi = rxMessageApi;
  }

  public static void injectRxRouteApi(RideMatchPresenter instance, RxRouteApi rxRouteApi) {
    instance.rxRouteApi = rxRouteApi;
  }

  public static void injectGson(RideMatchPresenter instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectPreferences(RideMatchPresenter instance, SyvirelSharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * The field takes whatever Handler the provider returned.
   */
  public static void injectHandler(RideMatchPresenter instance, Handler handler) {
    instance.handler = handler;
  }

  public static void injectChatOutbox(RideMatchPresenter instance, ChatOutbox chatOutbox) {
    instance.chatOutbox = chatOutbox;
  }

  /**
   * The presenter gets whichever EventBus instance its provider returns, which is shared only if
   * the binding shares it.
   */
  public static void injectEventBus(RideMatchPresenter instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectAnalytics(RideMatchPresenter instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
