/*
 * Fills the five @Inject fields of MainActivity from providers. Each injectMembers call takes one
 * fresh get() from every provider and assigns it in a fixed order: app rater, preferences, event
 * bus, login manager, notification data. Each static inject method writes one field directly, so
 * those fields must stay package-visible rather than private.
 */
package org.syvirel.app.dashboard;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.app.NotificationLiveData;
import org.syvirel.app.apprater.AppRater;
import org.syvirel.login.LoginManager;
import org.syvirel.preferences.SyvirelSharedPreferences;

/**
 * Holds one provider per injected MainActivity field; the providers are kept, and instances are
 * fetched only during injection.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AppRater> appRaterProvider;

  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<NotificationLiveData> notificationLiveDataProvider;

  public MainActivity_MembersInjector(
      Provider<AppRater> appRaterProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<EventBus> eventBusProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<NotificationLiveData> notificationLiveDataProvider) {
    this.appRaterProvider = appRaterProvider;
    this.preferencesProvider = preferencesProvider;
    this.eventBusProvider = eventBusProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.notificationLiveDataProvider = notificationLiveDataProvider;
  }

  /**
   * Static factory that has the same effect as the constructor; the providers are passed in the
   * same order as the constructor takes them.
   */
  public static MembersInjector<MainActivity> create(
      Provider<AppRater> appRaterProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<EventBus> eventBusProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<NotificationLiveData> notificationLiveDataProvider) {
    return new MainActivity_MembersInjector(
        appRaterProvider, preferencesProvider, eventBusProvider, loginManagerProvider, notificationLiveDataProvider);
  }

  /**
   * Each call on an activity instance fetches new values, so injecting the same activity twice
   * overwrites all five fields.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectAppRater(instance, appRaterProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectLoginManager(instance, loginManagerProvider.get());
    injectNotificationLiveData(instance, notificationLiveDataProvider.get());
  }

  /**
   * These setters allow a single field to be assigned without going through providers.
   */
  public static void injectAppRater(MainActivity instance, AppRater appRater) {
    instance.appRater = appRater;
  }

  public static void injectPreferences(MainActivity instance, SyvirelSharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectEventBus(MainActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectLoginManager(MainActivity instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }

  public static void injectNotificationLiveData(MainActivity instance, NotificationLiveData notificationLiveData) {
    instance.notificationLiveData = notificationLiveData;
  }
}
