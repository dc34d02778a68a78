/*
 * Assembles the app's object graph and hands its objects out. A Builder collects module instances
 * and fills in defaults, and the private constructor passes it to initialize. initialize wires
 * factories and scoped providers for the shared objects: HTTP client, cache, preferences, event
 * bus, Gson, data manager, login manager and the analytics tracker. The public accessors return
 * those shared objects or build fresh helpers, and each inject method sets fields on an object the
 * caller already owns, such as an activity, service, task or presenter. Scoped objects are built
 * on their first get() and then reused for the life of the component, while ApiHelper, Analytics,
 * API wrappers and notification helpers are built anew on every call. Create the component once
 * through builder() and build(), then call its methods.
 */
package org.syvirel.app;

import android.content.Context;
import android.location.LocationManager;
import android.support.v4.app.NotificationManagerCompat;
import android.telephony.TelephonyManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import org.syvirel.analytics.Analytics;
import org.syvirel.analytics.AnalyticsModule;
import org.syvirel.analytics.AnalyticsModule_ProvideGoogleAnalyticsFactory;
import org.syvirel.analytics.AnalyticsModule_ProvideTrackerFactory;
import org.syvirel.analytics.Analytics_Factory;
import org.syvirel.api.ApiHelper;
import org.syvirel.api.ApiHelper_Factory;
import org.syvirel.api.ApiHelper_MembersInjector;
import org.syvirel.api.SyvirelApi;
import org.syvirel.api.RxApi;
import org.syvirel.api.RxApi_Factory;
import org.syvirel.api.RxApi_MembersInjector;
import org.syvirel.api.activitymap.ActivityMapApi;
import org.syvirel.api.activitymap.ActivityMapApi_Factory;
import org.syvirel.api.activitymap.GetActivityMapRunner;
import org.syvirel.api.alternatives.RxAlternativeApi;
import org.syvirel.api.alternatives.RxAlternativeApi_Factory;
import org.syvirel.api.contact.AcceptContactTask;
import org.syvirel.api.contact.ContactApi;
import org.syvirel.api.contact.ContactApi_Factory;
import org.syvirel.api.contact.GetAllOwnContactsTask;
import org.syvirel.api.contact.GetAllOwnRequestingContactsTask;
import org.syvirel.api.contact.GetContactsNearYourLocationTask;
import org.syvirel.api.contact.GetContactsYouCouldKnowTask;
import org.syvirel.api.contact.RejectContactTask;
import org.syvirel.api.contact.SearchContactsTask;
import org.syvirel.api.contact.SendContactRequestTask;
import org.syvirel.api.core.EventBusFragment;
import org.syvirel.api.core.EventBusFragment_MembersInjector;
import org.syvirel.api.core.SyvirelApi_MembersInjector;
import org.syvirel.api.core.SyvirelDataManager;
import org.syvirel.api.core.SyvirelDataManager_Factory;
import org.syvirel.api.core.SyvirelTask_MembersInjector;
import org.syvirel.api.core.OkHttpTask_MembersInjector;
import org.syvirel.api.core.RxSyvirelApi_MembersInjector;
import org.syvirel.api.device.RxDeviceApi;
import org.syvirel.api.device.RxDeviceApi_Factory;
import org.syvirel.api.favorites.CreateFavoriteTask;
import org.syvirel.api.favorites.DeleteFavoriteTask;
import org.syvirel.api.favorites.FavoriteApi;
import org.syvirel.api.favorites.FavoriteApi_Factory;
import org.syvirel.api.favorites.GetAllFavoritesTask;
import org.syvirel.api.incidence.Incidences;
import org.syvirel.api.incidence.Incidences_Factory;
import org.syvirel.api.incidence.Incidences_MembersInjector;
import org.syvirel.api.match.RxMatchApi;
import org.syvirel.api.match.RxMatchApi_Factory;
import org.syvirel.api.match.RxMatchApi_MembersInjector;
import org.syvirel.api.message.RxMessageApi;
import org.syvirel.api.message.RxMessageApi_Factory;
import org.syvirel.api.message.RxMessageApi_MembersInjector;
import org.syvirel.api.notification.NotificationApi;
import org.syvirel.api.notification.NotificationApi_Factory;
import org.syvirel.api.profile.GetOwnProfileTask;
import org.syvirel.api.profile.GetOwnProfileTask_MembersInjector;
import org.syvirel.api.profile.GetProfileTask;
import org.syvirel.api.profile.ProfileApi;
import org.syvirel.api.profile.ProfileApi_Factory;
import org.syvirel.api.profile.UpdateOwnProfileTask;
import org.syvirel.api.profile.UpdateOwnProfileTask_MembersInjector;
import org.syvirel.api.ride.MultipleHttpTask_MembersInjector;
import org.syvirel.api.ride.RxRideApi;
import org.syvirel.api.ride.RxRideApi_Factory;
import org.syvirel.api.ride.RxRideApi_MembersInjector;
import org.syvirel.api.ride.UpdateRideTask;
import org.syvirel.api.ride.UpdateRideTask_MembersInjector;
import org.syvirel.api.ride.offer.DiscardRideOfferTask;
import org.syvirel.api.ride.offer.GetOwnRideOffersTask;
import org.syvirel.api.ride.offer.GetRideOfferTask;
import org.syvirel.api.ride.offer.RideOfferApi;
import org.syvirel.api.ride.offer.RideOfferApi_Factory;
import org.syvirel.api.ride.offer.RideOfferApi_MembersInjector;
import org.syvirel.api.ride.offer.StartOwnRideOfferTask;
import org.syvirel.api.ride.offer.UpdateOwnRideOfferTask;
import org.syvirel.api.ride.offer.UpdateOwnRideOfferTask_MembersInjector;
import org.syvirel.api.ride.search.DiscardRideSearchTask;
import org.syvirel.api.ride.search.GetOwnRideSearchTask;
import org.syvirel.api.ride.search.GetOwnRideSearchesTask;
import org.syvirel.api.ride.search.GetRideSearchTask;
import org.syvirel.api.ride.search.RideSearchApi;
import org.syvirel.api.ride.search.RideSearchApi_Factory;
import org.syvirel.api.ride.search.UpdateOwnRideSearchTask;
import org.syvirel.api.ride.search.UpdateOwnRideSearchTask_MembersInjector;
import org.syvirel.api.route.RxRouteApi;
import org.syvirel.api.route.RxRouteApi_Factory;
import org.syvirel.api.user.GetRelationTask;
import org.syvirel.api.user.PasswordRecoveryApi;
import org.syvirel.api.user.UserApi;
import org.syvirel.api.user.UserApi_Factory;
import org.syvirel.api.vehicle.DeleteVehicleTask;
import org.syvirel.api.vehicle.GetForeignVehiclesTask;
import org.syvirel.api.vehicle.GetOwnVehicleTask;
import org.syvirel.api.vehicle.GetOwnVehiclesCall;
import org.syvirel.api.vehicle.GetOwnVehiclesCall_MembersInjector;
import org.syvirel.api.vehicle.GetOwnVehiclesTask;
import org.syvirel.api.vehicle.UpdateVehicleTask;
import org.syvirel.api.vehicle.VehicleApi;
import org.syvirel.api.vehicle.VehicleApi_Factory;
import org.syvirel.app.about.AboutActivity;
import org.syvirel.app.about.AboutActivity_MembersInjector;
import org.syvirel.app.apprater.AppFeedbackDialog;
import org.syvirel.app.apprater.AppFeedbackDialog_MembersInjector;
import org.syvirel.app.apprater.AppRater;
import org.syvirel.app.apprater.AppRater_Factory;
import org.syvirel.app.apprater.AppRater_MembersInjector;
import org.syvirel.app.dashboard.CreateRideFragment;
import org.syvirel.app.dashboard.CreateRideFragment_MembersInjector;
import org.syvirel.app.dashboard.DashboardAdapter;
import org.syvirel.app.dashboard.DashboardAdapter_MembersInjector;
import org.syvirel.app.dashboard.DashboardFragment;
import org.syvirel.app.dashboard.DashboardFragment_MembersInjector;
import org.syvirel.app.dashboard.DashboardItemViewHolder;
import org.syvirel.app.dashboard.DashboardItemViewHolder_IncompleteProfileItemViewHolder_MembersInjector;
import org.syvirel.app.dashboard.DashboardItemViewHolder_NothingFoundItemViewHolder_MembersInjector;
import org.syvirel.app.dashboard.DashboardItemViewHolder_WelcomeItemViewHolder_MembersInjector;
import org.syvirel.app.dashboard.MainActivity;
import org.syvirel.app.dashboard.MainActivity_MembersInjector;
import org.syvirel.app.gcm.SyvirelGcmListenerService;
import org.syvirel.app.gcm.SyvirelGcmListenerService_MembersInjector;
import org.syvirel.app.gcm.GcmRegistrationIntentService;
import org.syvirel.app.gcm.GcmRegistrationIntentService_MembersInjector;
import org.syvirel.app.gcm.PushMessageHandler;
import org.syvirel.app.gcm.PushMessageHandler_Factory;
import org.syvirel.app.gcm.PushMessageHandler_MembersInjector;
import org.syvirel.app.gcm.handlers.LivePositionPushHandler_Factory;
import org.syvirel.app.gcm.handlers.PrivateMessagePushHandler_Factory;
import org.syvirel.app.help.HelpActivity;
import org.syvirel.app.help.HelpActivity_MembersInjector;
import org.syvirel.app.help.ZenDeskHelper;
import org.syvirel.app.help.ZenDeskHelper_MembersInjector;
import org.syvirel.app.html.HtmlViewerActivity;
import org.syvirel.app.html.HtmlViewerActivity_MembersInjector;
import org.syvirel.app.image.AvatarImageView;
import org.syvirel.app.image.SelectImageActivity;
import org.syvirel.app.image.SelectImageActivity_MembersInjector;
import org.syvirel.app.image.SelectImageUtil;
import org.syvirel.app.image.SelectImageUtil_Factory;
import org.syvirel.app.image.SelectImageUtil_MembersInjector;
import org.syvirel.app.info.SyvirelBuildInfo;
import org.syvirel.app.info.SyvirelBuildInfo_Factory;
import org.syvirel.app.init.AppInitializer;
import org.syvirel.app.init.TrackUserChoicesRunner;
import org.syvirel.app.init.TrackUserChoicesRunner_Factory;
import org.syvirel.app.init.TrackUserChoicesRunner_MembersInjector;
import org.syvirel.app.liveposition.LivePositionAnalytics;
import org.syvirel.app.liveposition.LivePositionAnalytics_Factory;
import org.syvirel.app.liveposition.LivePositionAnalytics_MembersInjector;
import org.syvirel.app.liveposition.offerer.DepartureIntentService;
import org.syvirel.app.liveposition.offerer.DepartureIntentService_MembersInjector;
import org.syvirel.app.liveposition.offerer.OffererNotifications;
import org.syvirel.app.liveposition.offerer.OffererNotifications_Factory;
import org.syvirel.app.liveposition.offerer.OffererNotifications_MembersInjector;
import org.syvirel.app.liveposition.offerer.SendPositionService;
import org.syvirel.app.liveposition.offerer.SendPositionService_MembersInjector;
import org.syvirel.app.liveposition.offerer.ShowCreateRecurringOfferReminderService;
import org.syvirel.app.liveposition.offerer.ShowCreateRecurringOfferReminderService_MembersInjector;
import org.syvirel.app.liveposition.offerer.StopSendPositionReceiver;
import org.syvirel.app.liveposition.searcher.InformOffererReceiver;
import org.syvirel.app.liveposition.searcher.InformOffererReceiver_MembersInjector;
import org.syvirel.app.liveposition.searcher.ReactionToOffererHasArrived;
import org.syvirel.app.liveposition.searcher.ReactionToOffererHasArrived_Factory;
import org.syvirel.app.liveposition.searcher.ReactionToOffererHasArrived_MembersInjector;
import org.syvirel.app.liveposition.searcher.SearcherNotifications;
import org.syvirel.app.liveposition.searcher.SearcherNotifications_Factory;
import org.syvirel.app.liveposition.searcher.SearcherNotifications_MembersInjector;
import org.syvirel.app.liveposition.searcher.ShowCreateRecurringSearchReminderService;
import org.syvirel.app.liveposition.searcher.ShowCreateRecurringSearchReminderService_MembersInjector;
import org.syvirel.app.location.DeviceLocationFinder;
import org.syvirel.app.location.DeviceLocationFinder_Factory;
import org.syvirel.app.location.DeviceLocationFinder_MembersInjector;
import org.syvirel.app.location.GoogleApiClientWrapper;
import org.syvirel.app.location.PickLocationOnMapActivity;
import org.syvirel.app.location.PickLocationOnMapActivity_MembersInjector;
import org.syvirel.app.location.SelectLocationActivity;
import org.syvirel.app.location.SelectLocationActivity_MembersInjector;
import org.syvirel.app.location.autocomplete.AutoCompleteAdapterFilter;
import org.syvirel.app.location.autocomplete.AutoCompleteAdapterFilter_MembersInjector;
import org.syvirel.app.location.autocomplete.PlaceTooGenericCheckerTask;
import org.syvirel.app.location.autocomplete.PlaceTooGenericCheckerTask_MembersInjector;
import org.syvirel.app.location.autocomplete.PredictionListLoader;
import org.syvirel.app.location.favorites.FavoritesActivity;
import org.syvirel.app.location.favorites.FavoritesActivity_MembersInjector;
import org.syvirel.app.location.favorites.FavoritesFragment;
import org.syvirel.app.location.favorites.FavoritesViewModel;
import org.syvirel.app.location.favorites.FavoritesViewModel_MembersInjector;
import org.syvirel.app.location.history.AllHistoryActivity;
import org.syvirel.app.location.history.AllHistoryActivity_MembersInjector;
import org.syvirel.app.notification.NotificationActivity;
import org.syvirel.app.notification.NotificationActivity_MembersInjector;
import org.syvirel.app.old.profile.SyvirelProfileCreateVehicleActivity;
import org.syvirel.app.old.profile.SyvirelProfileCreateVehicleActivity_MembersInjector;
import org.syvirel.app.onboarding.ActivityMapFragment;
import org.syvirel.app.onboarding.ActivityMapFragment_MembersInjector;
import org.syvirel.app.onboarding.LoginActivity;
import org.syvirel.app.onboarding.LoginActivity_MembersInjector;
import org.syvirel.app.onboarding.LoginViewModel;
import org.syvirel.app.onboarding.LoginViewModel_MembersInjector;
import org.syvirel.app.onboarding.OnboardingActivity;
import org.syvirel.app.onboarding.OnboardingActivityActivity;
import org.syvirel.app.onboarding.OnboardingActivityActivity_MembersInjector;
import org.syvirel.app.onboarding.OnboardingAddressSelectActivity;
import org.syvirel.app.onboarding.OnboardingAddressSelectActivity_MembersInjector;
import org.syvirel.app.onboarding.OnboardingRoleSelectActivity;
import org.syvirel.app.onboarding.OnboardingRoleSelectActivity_MembersInjector;
import org.syvirel.app.onboarding.OnboardingWelcomeActivity;
import org.syvirel.app.onboarding.OnboardingWelcomeActivity_MembersInjector;
import org.syvirel.app.onboarding.PasswordRecoveryActivity;
import org.syvirel.app.onboarding.PasswordRecoveryActivity_MembersInjector;
import org.syvirel.app.onboarding.PasswordRecoveryViewModel;
import org.syvirel.app.onboarding.PasswordRecoveryViewModel_MembersInjector;
import org.syvirel.app.onboarding.RegistrationActivity;
import org.syvirel.app.onboarding.RegistrationActivity_MembersInjector;
import org.syvirel.app.onboarding.RegistrationViewModel;
import org.syvirel.app.onboarding.RegistrationViewModel_MembersInjector;
import org.syvirel.app.onboarding.SwitchEnvironmentLogoView;
import org.syvirel.app.onboarding.SwitchEnvironmentLogoView_MembersInjector;
import org.syvirel.app.profile.ProfileActivity;
import org.syvirel.app.profile.ProfileActivity_MembersInjector;
import org.syvirel.app.profile.ProfileEditActivity;
import org.syvirel.app.profile.ProfileEditActivity_MembersInjector;
import org.syvirel.app.profile.VehicleDetailActivity;
import org.syvirel.app.profile.VehicleDetailActivity_MembersInjector;
import org.syvirel.app.profile.contacts.my.MyContactsActivity;
import org.syvirel.app.profile.contacts.my.MyContactsActivity_MembersInjector;
import org.syvirel.app.profile.contacts.other.OtherContactsActivity;
import org.syvirel.app.profile.contacts.other.OtherContactsActivity_MembersInjector;
import org.syvirel.app.profile.contacts.overview.OverviewContactsActivity;
import org.syvirel.app.profile.contacts.overview.OverviewContactsActivity_MembersInjector;
import org.syvirel.app.profile.contacts.search.SearchContactsActivity;
import org.syvirel.app.profile.contacts.search.SearchContactsActivity_MembersInjector;
import org.syvirel.app.profile.verification.MobilePhoneVerificationActivity;
import org.syvirel.app.profile.verification.MobilePhoneVerificationActivity_MembersInjector;
import org.syvirel.app.ride.CreateMultipleRidesTask;
import org.syvirel.app.ride.CreateMultipleRidesTask_MembersInjector;
import org.syvirel.app.ride.CreateRideActivity;
import org.syvirel.app.ride.CreateRideActivity_MembersInjector;
import org.syvirel.app.ride.CreateRideAnalytics;
import org.syvirel.app.ride.CreateRideAnalytics_Factory;
import org.syvirel.app.ride.CreateRideAnalytics_MembersInjector;
import org.syvirel.app.ride.CreateRideCallable;
import org.syvirel.app.ride.CreateRideCallable_MembersInjector;
import org.syvirel.app.ride.EditRideActivity;
import org.syvirel.app.ride.EditRideActivity_MembersInjector;
import org.syvirel.app.ride.EditRideOfferActivity;
import org.syvirel.app.ride.EditRideOfferActivity_MembersInjector;
import org.syvirel.app.ride.EditRideSearchActivity;
import org.syvirel.app.ride.EditRideSearchActivity_MembersInjector;
import org.syvirel.app.ride.FreshlyCreatedRides;
import org.syvirel.app.ride.FreshlyCreatedRides_Factory;
import org.syvirel.app.ride.OfferDetailsFragment;
import org.syvirel.app.ride.OfferDetailsFragment_MembersInjector;
import org.syvirel.app.ride.detail.RideDetailActivity;
import org.syvirel.app.ride.detail.RideDetailActivity_MembersInjector;
import org.syvirel.app.ride.detail.RideDetailAnalytics;
import org.syvirel.app.ride.detail.RideDetailAnalytics_Factory;
import org.syvirel.app.ride.detail.RideDetailAnalytics_MembersInjector;
import org.syvirel.app.ride.detail.RideDetailPresenter;
import org.syvirel.app.ride.detail.RideDetailPresenter_MembersInjector;
import org.syvirel.app.ride.detail.navigation.SelectNavigationBottomSheet;
import org.syvirel.app.ride.detail.navigation.SelectNavigationBottomSheet_MembersInjector;
import org.syvirel.app.ride.match.ChatOutbox;
import org.syvirel.app.ride.match.ChatOutbox_Factory;
import org.syvirel.app.ride.match.ReplyWithMessageReceiver;
import org.syvirel.app.ride.match.ReplyWithMessageReceiver_MembersInjector;
import org.syvirel.app.ride.match.RideMatchActivity;
import org.syvirel.app.ride.match.RideMatchActivity_MembersInjector;
import org.syvirel.app.ride.match.RideMatchMapActivity;
import org.syvirel.app.ride.match.RideMatchMapActivity_MembersInjector;
import org.syvirel.app.ride.match.RideMatchMapPresenter;
import org.syvirel.app.ride.match.RideMatchMapPresenter_MembersInjector;
import org.syvirel.app.ride.match.RideMatchPresenter;
import org.syvirel.app.ride.match.RideMatchPresenter_MembersInjector;
import org.syvirel.app.ride.match.dialog.VehicleDetailsDialog;
import org.syvirel.app.ride.match.dialog.VehicleDetailsDialog_MembersInjector;
import org.syvirel.app.ride.util.CreateWorkFavoriteIntentService;
import org.syvirel.app.ride.util.CreateWorkFavoriteIntentService_MembersInjector;
import org.syvirel.app.ride.view.EmptyRideOfferActionsView;
import org.syvirel.app.ride.view.EmptyRideOfferActionsView_MembersInjector;
import org.syvirel.app.ride.view.EmptyRideSearchActionsView;
import org.syvirel.app.ride.view.EmptyRideSearchActionsView_MembersInjector;
import org.syvirel.app.ride.view.RideCellView;
import org.syvirel.app.ride.view.RideCellView_MembersInjector;
import org.syvirel.app.ride.view.WeekdaysView;
import org.syvirel.app.tracking.InstallReferrerReceiver;
import org.syvirel.app.tracking.InstallReferrerReceiver_MembersInjector;
import org.syvirel.app.util.SyvirelActivityLifecycleCallbacks;
import org.syvirel.app.util.SyvirelActivityLifecycleCallbacks_Factory;
import org.syvirel.app.util.LoadingOverlayHelper;
import org.syvirel.app.util.NotificationUtil;
import org.syvirel.app.util.NotificationUtil_Factory;
import org.syvirel.app.util.NotificationUtil_MembersInjector;
import org.syvirel.app.util.ShareUtil;
import org.syvirel.app.util.ShareUtil_Factory;
import org.syvirel.app.util.ShareUtil_MembersInjector;
import org.syvirel.app.util.UserDataMigrator;
import org.syvirel.app.util.VoiceRecognitionUtil;
import org.syvirel.app.util.VoiceRecognitionUtil_Factory;
import org.syvirel.app.util.VoiceRecognitionUtil_MembersInjector;
import org.syvirel.base.core.SyvirelController;
import org.syvirel.base.data.gson.GsonModule;
import org.syvirel.base.data.gson.GsonModule_ProvideGsonBuilderFactory;
import org.syvirel.base.data.gson.GsonModule_ProvideGsonFactory;
import org.syvirel.base.data.gson.GsonModule_ProvideGsonToServerFactory;
import org.syvirel.base.data.gson.GsonToServer;
import org.syvirel.base.task.LoggingInterceptor_Factory;
import org.syvirel.base.task.geo.RideRouteCalculateTask;
import org.syvirel.base.task.geo.RideRouteCalculateTask_MembersInjector;
import org.syvirel.base.task.geo.RideRouteReverser;
import org.syvirel.base.task.geo.RideRouteReverser_Factory;
import org.syvirel.base.task.geo.RideRouteReverser_MembersInjector;
import org.syvirel.base.task.geo.RideRouteUpdater;
import org.syvirel.base.task.geo.RouteApi;
import org.syvirel.bus.BusModule;
import org.syvirel.bus.BusModule_ProvideEventBusFactory;
import org.syvirel.image.TempAvatarContainer;
import org.syvirel.image.TempAvatarContainer_Factory;
import org.syvirel.info.BuildInfo;
import org.syvirel.location.GeocodeHelper;
import org.syvirel.location.GeocodeHelper_Factory;
import org.syvirel.location.LocationHelper;
import org.syvirel.location.RxGeocodeApi;
import org.syvirel.location.RxGeocodeApi_Factory;
import org.syvirel.location.RxGeocodeApi_MembersInjector;
import org.syvirel.location.autocomplete.PlaceDetailsHelper;
import org.syvirel.location.autocomplete.PlaceDetailsHelper_Factory;
import org.syvirel.location.autocomplete.PlaceDetailsHelper_MembersInjector;
import org.syvirel.login.CompleteRegistrationRunner;
import org.syvirel.login.CompleteRegistrationRunner_MembersInjector;
import org.syvirel.login.LoginManager;
import org.syvirel.login.LoginManager_Factory;
import org.syvirel.network.SyvirelExceptionInterceptor_Factory;
import org.syvirel.network.NetworkModule;
import org.syvirel.network.NetworkModule_ProvideCacheFactory;
import org.syvirel.network.NetworkModule_ProvideSyvirelApiFactory;
import org.syvirel.network.NetworkModule_ProvideOkHttpClientFactory;
import org.syvirel.network.ReauthorizeInterceptor;
import org.syvirel.network.ReauthorizeInterceptor_Factory;
import org.syvirel.network.ReauthorizeService_Factory;
import org.syvirel.persistence.SyvirelCacheDatabaseOpenHelper_Factory;
import org.syvirel.persistence.PersistenceModule;
import org.syvirel.preferences.SyvirelSharedPreferences;
import org.syvirel.preferences.SyvirelSharedPreferences_Factory;
import org.syvirel.preferences.LocationSearchHistory;
import org.syvirel.preferences.LocationSearchHistory_Factory;
import org.syvirel.util.PermissionUtil;
import org.syvirel.util.PermissionUtil_Factory;
import org.syvirel.util.PermissionUtil_MembersInjector;
import org.syvirel.util.UtilModule;
import org.syvirel.util.UtilModule_ProvideHandlerFactory;
import org.syvirel.util.concurrent.ThreadingModule;

public final class DaggerSyvirelAppComponent implements SyvirelAppComponent {
  /**
   * Unscoped Handler factory, read only when the scoped FreshlyCreatedRides is first built.
   * DashboardFragment and RideMatchPresenter do not use this field; they call the module method
   * through utilModule on each injection, so whether they share a Handler depends only on what the
   * module returns.
   */
  private UtilModule_ProvideHandlerFactory provideHandlerProvider;

  /**
   * Scoped Gson used by nearly every task, API and screen. It is a different object from the
   * GsonToServer instance, although both start from a call to the same unscoped builder factory.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * Kept as its concrete factory type and handed to most factories, which read the context from it
   * when they build. context() does not use this field; it calls the module directly.
   */
  private SyvirelCoreModule_ProvideContextFactory provideContextProvider;

  /**
   * Read by the HTTP client, GoogleAnalytics and Tracker factories. buildInfo() goes to the module
   * directly instead of through this field.
   */
  private SyvirelCoreModule_ProvideBuildInfoFactory provideBuildInfoProvider;

  /**
   * Scoped SyvirelController that the module derives from the scoped app controller. Preferences
   * and LoginManager depend on it, which puts it inside the preferences cycle.
   */
  private Provider<SyvirelController> provideSyvirelControllerProvider;

  /**
   * Scoped Tracker. analytics() and the Analytics factory both wrap this one Tracker, so every
   * Analytics object in the component reports through the same tracker.
   */
  private Provider<Tracker> provideTrackerProvider;

  /**
   * Scoped app controller. appController(), the SyvirelController module method and the GCM
   * listener service all end up with this one instance.
   */
  private Provider<SyvirelAppController> syvirelAppControllerProvider;

  /**
   * Scoped ChatOutbox. RideMatchPresenter and ReplyWithMessageReceiver receive the same object, so
   * both share one outbox state.
   */
  private Provider<ChatOutbox> chatOutboxProvider;

  /**
   * Unscoped factory for the cache database helper. Only LoginManager's factory reads it, and
   * since LoginManager is scoped, at most one helper is built through this field.
   */
  private SyvirelCacheDatabaseOpenHelper_Factory syvirelCacheDatabaseOpenHelperProvider;

  /**
   * Scoped GsonToServer handed to the update-ride tasks, RxDeviceApi and the Rx ride, match and
   * message APIs. All of them share one instance.
   */
  private Provider<GsonToServer> provideGsonToServerProvider;

  /**
   * Scoped LoginManager. The reauthorize interceptor also depends on it, and that is what ties
   * login to the HTTP client cycle.
   */
  private Provider<LoginManager> loginManagerProvider;

  /**
   * Scoped HTTP cache. The client factory and the LoginManager factory both receive this provider,
   * so both hold the same Cache object.
   */
  private Provider<Cache> provideCacheProvider;

  /**
   * Holds the DelegateFactory placeholder only while initialize wires the client cycle, and the
   * scoped client provider afterwards. Every get() outside initialize therefore reaches the scoped
   * client.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Scoped GeocodeHelper. geocodeHelper(), PlaceDetailsHelper (through both its provider and the
   * inject method) and RxGeocodeApi share it.
   */
  private Provider<GeocodeHelper> geocodeHelperProvider;

  /**
   * Unscoped, so each get() yields a new Analytics around the scoped Tracker. AppInitializer is
   * handed this factory itself, not an instance.
   */
  private Analytics_Factory analyticsProvider;

  /**
   * Scoped AppRater built through its constructor. MainActivity receives this instance;
   * inject(AppRater) instead fills fields on an instance the caller passes in.
   */
  private Provider<AppRater> appRaterProvider;

  /**
   * Scoped lifecycle callbacks. activityLifecycleCallbacks() returns the same object on each call,
   * so registering it twice registers one instance twice.
   */
  private Provider<SyvirelActivityLifecycleCallbacks> syvirelActivityLifecycleCallbacksProvider;

  /**
   * Holds the preferences placeholder first and the scoped provider afterwards. The app controller
   * factory captured the placeholder, while all consumers wired after the swap get the scoped
   * provider directly.
   */
  private Provider<SyvirelSharedPreferences> syvirelSharedPreferencesProvider;

  /**
   * Scoped FreshlyCreatedRides shared by CreateMultipleRidesTask and every RideCellView, so rides
   * recorded by the task are visible to the cells through one object.
   */
  private Provider<FreshlyCreatedRides> freshlyCreatedRidesProvider;

  /**
   * Scoped PlaceDetailsHelper handed to PlaceTooGenericCheckerTask.
   */
  private Provider<PlaceDetailsHelper> placeDetailsHelperProvider;

  /**
   * Scoped NotificationLiveData. MainActivity and NotificationActivity receive the same instance.
   */
  private Provider<NotificationLiveData> notificationLiveDataProvider;

  /**
   * Scoped data manager with no dependencies. It is shared by every task, API and screen that
   * receives it here.
   */
  private Provider<SyvirelDataManager> syvirelDataManagerProvider;

  /**
   * Unscoped RxApi factory, read only by the RxMessageApi factory that feeds ChatOutbox.
   * Presenters get their RxApi objects from getRxApi() instead.
   */
  private RxApi_Factory rxApiProvider;

  /**
   * Unscoped, and read only when the scoped ChatOutbox is first built. RideMatchPresenter gets a
   * separate RxMessageApi from getRxMessageApi().
   */
  private RxMessageApi_Factory rxMessageApiProvider;

  /**
   * Kept so that context() and buildInfo() can call the module methods directly on every call.
   */
  private SyvirelCoreModule syvirelCoreModule;

  /**
   * Kept so that the LocationManager, TelephonyManager and NotificationManagerCompat accessors can
   * call the module directly.
   */
  private AndroidModule androidModule;

  /**
   * Unscoped factory used only by the offerer and searcher notification factories behind the push
   * handlers. Other objects get their manager from getNotificationManagerCompat().
   */
  private AndroidModule_ProvideNotificationManagerCompatFactory provideNotificationManagerCompatProvider;

  /**
   * Kept so that DashboardFragment and RideMatchPresenter can request a Handler from the module
   * directly.
   */
  private UtilModule utilModule;

  /**
   * Unscoped, so the module's builder method runs once for each scoped consumer: once when Gson is
   * built and once when GsonToServer is built.
   */
  private GsonModule_ProvideGsonBuilderFactory provideGsonBuilderProvider;

  /**
   * Unscoped, but read only by the scoped reauthorize interceptor, so in practice one service is
   * built when the interceptor is first needed.
   */
  private ReauthorizeService_Factory reauthorizeServiceProvider;

  /**
   * Scoped interceptor handed to the client factory. It is the link from the client back to
   * LoginManager.
   */
  private Provider<ReauthorizeInterceptor> reauthorizeInterceptorProvider;

  /**
   * Unscoped, and read only by the AppRater factory. getSyvirelBuildInfo() builds separate objects
   * for the inject methods.
   */
  private SyvirelBuildInfo_Factory syvirelBuildInfoProvider;

  /**
   * Unscoped factory for the push-handler notification objects. notificationUtil() builds separate
   * instances for the other consumers.
   */
  private NotificationUtil_Factory notificationUtilProvider;

  /**
   * Unscoped, so each get() builds a new ApiHelper. Its consumers here are NotificationApi and the
   * RxMessageApi that feeds ChatOutbox.
   */
  private ApiHelper_Factory apiHelperProvider;

  /**
   * Scoped TempAvatarContainer. UpdateOwnProfileTask and ProfileActivity share it, so an avatar
   * placed there by one can be read by the other.
   */
  private Provider<TempAvatarContainer> tempAvatarContainerProvider;

  /**
   * Scoped EventBus. Every object injected with a bus here posts to and registers on this one
   * instance.
   */
  private Provider<EventBus> provideEventBusProvider;

  /**
   * Scoped SyvirelApi, reached by login, registration, GCM registration, favorites and the
   * offerer-arrived reaction.
   */
  private Provider<SyvirelApi> provideSyvirelApiProvider;

  /**
   * Scoped search history shared by CreateMultipleRidesTask, SelectLocationActivity,
   * AllHistoryActivity and locationSearchHistory().
   */
  private Provider<LocationSearchHistory> locationSearchHistoryProvider;

  /**
   * Scoped GoogleAnalytics, read only when the Tracker is first built.
   */
  private Provider<GoogleAnalytics> provideGoogleAnalyticsProvider;

  /**
   * Unscoped, and read only by the scoped NotificationLiveData. NotificationActivity gets its own
   * NotificationApi from getNotificationApi().
   */
  private NotificationApi_Factory notificationApiProvider;

  /**
   * Handed as a provider to every PushMessageHandler, which can then request a new live-position
   * handler whenever it calls get().
   */
  private LivePositionPushHandler_Factory livePositionPushHandlerProvider;

  /**
   * Unscoped, so every live-position handler built from the factory above gets its own
   * OffererNotifications.
   */
  private OffererNotifications_Factory offererNotificationsProvider;

  /**
   * Unscoped, and only the live-position push handler factory uses it. Other consumers get their
   * SearcherNotifications from searcherNotifications().
   */
  private SearcherNotifications_Factory searcherNotificationsProvider;

  /**
   * Unscoped provider passed as-is into PushMessageHandler, so each get() builds a new
   * private-message handler with the scoped bus.
   */
  private PrivateMessagePushHandler_Factory privateMessagePushHandlerProvider;

  /**
   * Private, so only Builder.build() creates a component. By then every module field except the
   * required core module has a default instance.
   */
  private DaggerSyvirelAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a fresh Builder; SyvirelCoreModule must be set on it before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters throughout this method. Every factory keeps the provider references it is given
   * when it is created, so a provider must be assigned before it is passed on. Reassigning a field
   * later does not change what earlier consumers hold. Two dependency cycles are closed here with
   * DelegateFactory placeholders. The first is preferences, SyvirelController, app controller and
   * back to preferences. The second is HTTP client, reauthorize interceptor, login manager,
   * SyvirelApi and back to the client. Nothing is instantiated in this method, because DoubleCheck
   * and the factories only build on the first get().
   */
  private void initialize(final Builder builder) {
    // Build info and context come straight from SyvirelCoreModule on every get(). These two
    // factories are unscoped, so any caching is up to the module.
    this.provideBuildInfoProvider = SyvirelCoreModule_ProvideBuildInfoFactory.create(builder.syvirelCoreModule);
    this.provideContextProvider = SyvirelCoreModule_ProvideContextFactory.create(builder.syvirelCoreModule);
    // The cache is built on first get() from the context and then reused. Both the client and
    // LoginManager hold this DoubleCheck, so they share the one Cache.
    this.provideCacheProvider = DoubleCheck.provider(NetworkModule_ProvideCacheFactory.create(builder.networkModule, provideContextProvider));
    // This builder factory is unscoped on purpose of wiring: Gson and GsonToServer each take their
    // own builder from it, so configuring one does not alter the other.
    this.provideGsonBuilderProvider = GsonModule_ProvideGsonBuilderFactory.create(builder.gsonModule);
    // Wrapped in DoubleCheck, so the first get() builds Gson from a fresh builder and every later
    // get() returns that same Gson.
    this.provideGsonProvider = DoubleCheck.provider(GsonModule_ProvideGsonFactory.create(builder.gsonModule, provideGsonBuilderProvider));
    // Placeholder for preferences. Until setDelegatedProvider runs, any get() on it throws
    // IllegalStateException, and nothing in initialize calls get(), so the order below holds.
    this.syvirelSharedPreferencesProvider = new DelegateFactory<>();
    // Scoped, so there is one SyvirelAppController per component. It holds the preferences delegate,
    // which forwards to the scoped preferences provider once that is wired. The controller
    // therefore sees the same SyvirelSharedPreferences object as every other consumer.
    this.syvirelAppControllerProvider = DoubleCheck.provider(SyvirelAppController_Factory.create(provideContextProvider, syvirelSharedPreferencesProvider));
    // The module method turns the scoped app controller into the SyvirelController. DoubleCheck
    // makes that module method run at most once per component.
    this.provideSyvirelControllerProvider = DoubleCheck.provider(SyvirelControllerModule_ProvideSyvirelControllerFactory.create(builder.syvirelControllerModule, syvirelAppControllerProvider));
    // One bus per component. Tasks, APIs, screens and services all post to and subscribe on this
    // instance.
    this.provideEventBusProvider = DoubleCheck.provider(BusModule_ProvideEventBusFactory.create(builder.busModule));
    // The preferences and the app controller depend on each other, so the preferences are bound through a delegate.
    DelegateFactory<SyvirelSharedPreferences> syvirelSharedPreferencesDelegate = (DelegateFactory<SyvirelSharedPreferences>) this.syvirelSharedPreferencesProvider;
    // The real preferences provider. It is scoped and built from context, Gson, the
    // SyvirelController and the bus. The controller leads back to the app controller, which holds
    // the placeholder above.
    this.syvirelSharedPreferencesProvider = DoubleCheck.provider(SyvirelSharedPreferences_Factory.create(provideContextProvider, provideGsonProvider, provideSyvirelControllerProvider, provideEventBusProvider));
    // DelegateFactory accepts this call only once, and a second call throws IllegalStateException.
    // From here on, get() on the placeholder forwards to the scoped provider.
    syvirelSharedPreferencesDelegate.setDelegatedProvider(this.syvirelSharedPreferencesProvider);
    // Gets the already-wired preferences and Gson, plus a logging interceptor factory of its own,
    // separate from the one the client receives.
    this.reauthorizeServiceProvider = ReauthorizeService_Factory.create(syvirelSharedPreferencesProvider, provideGsonProvider, LoggingInterceptor_Factory.create());
    // Needs only the context. LoginManager is the only consumer wired below.
    this.syvirelCacheDatabaseOpenHelperProvider = SyvirelCacheDatabaseOpenHelper_Factory.create(provideContextProvider);
    // Placeholder for the HTTP client cycle. SyvirelApi, LoginManager and the reauthorize
    // interceptor are wired on top of it before the client itself exists. The same rule holds as
    // for the preferences delegate: no get() until setDelegatedProvider below has run.
    this.provideOkHttpClientProvider = new DelegateFactory<>();
    // Receives the client delegate, not the final provider, so SyvirelApi reaches the client through
    // the delegate on first use.
    this.provideSyvirelApiProvider = DoubleCheck.provider(NetworkModule_ProvideSyvirelApiFactory.create(builder.networkModule, provideOkHttpClientProvider, syvirelSharedPreferencesProvider, provideGsonProvider));
    // Receives the scoped SyvirelApi, which still points at the client placeholder, and the same
    // Cache as the client. A single scoped instance results.
    this.loginManagerProvider = DoubleCheck.provider(LoginManager_Factory.create(syvirelCacheDatabaseOpenHelperProvider, syvirelSharedPreferencesProvider, provideSyvirelControllerProvider, provideSyvirelApiProvider, provideEventBusProvider, provideCacheProvider));
    // The reauthorize interceptor depends on the login manager. The login manager depends on
    // SyvirelApi, and SyvirelApi depends on the client this interceptor is installed into. That loop
    // is why the client is reached through the delegate.
    this.reauthorizeInterceptorProvider = DoubleCheck.provider(ReauthorizeInterceptor_Factory.create(reauthorizeServiceProvider, syvirelSharedPreferencesProvider, loginManagerProvider));
    // The HTTP client and the reauthorization chain depend on each other, so the client is bound through a delegate.
    DelegateFactory<OkHttpClient> okHttpClientDelegate = (DelegateFactory<OkHttpClient>) this.provideOkHttpClientProvider;
    // The real client provider. DoubleCheck builds the client once from build info, the shared
    // cache, a new logging interceptor factory, the reauthorize interceptor and an exception
    // interceptor factory.
    this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(builder.networkModule, provideBuildInfoProvider, provideCacheProvider, LoggingInterceptor_Factory.create(), reauthorizeInterceptorProvider, SyvirelExceptionInterceptor_Factory.create()));
    // Points the placeholder held by SyvirelApi at the real provider. The field already holds the
    // scoped provider, so every consumer wired after this receives it directly.
    okHttpClientDelegate.setDelegatedProvider(this.provideOkHttpClientProvider);
    // Stored for context() and buildInfo(), which call the module methods directly instead of
    // going through the factory fields.
    this.syvirelCoreModule = builder.syvirelCoreModule;
    // Wired after the client swap, so it holds the scoped client provider and not the placeholder.
    this.geocodeHelperProvider = DoubleCheck.provider(GeocodeHelper_Factory.create(provideOkHttpClientProvider, provideContextProvider));
    // Scoped and without dependencies, so every task, API and screen injected here shares one
    // SyvirelDataManager.
    this.syvirelDataManagerProvider = DoubleCheck.provider(SyvirelDataManager_Factory.create());
    // No dependencies and scoped, so the first of UpdateOwnProfileTask or ProfileActivity to be
    // injected creates it and the other gets the same object.
    this.tempAvatarContainerProvider = DoubleCheck.provider(TempAvatarContainer_Factory.create());
    // Uses its own call to the unscoped builder factory, so its settings are separate from the
    // plain Gson.
    this.provideGsonToServerProvider = DoubleCheck.provider(GsonModule_ProvideGsonToServerFactory.create(builder.gsonModule, provideGsonBuilderProvider));
    // Built once from context and build info. Only the Tracker reads it.
    this.provideGoogleAnalyticsProvider = DoubleCheck.provider(AnalyticsModule_ProvideGoogleAnalyticsFactory.create(builder.analyticsModule, provideContextProvider, provideBuildInfoProvider));
    // The scoped Tracker is built from the shared GoogleAnalytics on first get().
    this.provideTrackerProvider = DoubleCheck.provider(AnalyticsModule_ProvideTrackerFactory.create(builder.analyticsModule, provideContextProvider, provideBuildInfoProvider, provideGoogleAnalyticsProvider));
    // Unscoped Analytics factory. AppRater, lifecycle callbacks and AppInitializer each get
    // Analytics objects through it, all wrapping the same Tracker.
    this.analyticsProvider = Analytics_Factory.create(provideTrackerProvider);
    // Scoped history built from context, Gson and the shared preferences.
    this.locationSearchHistoryProvider = DoubleCheck.provider(LocationSearchHistory_Factory.create(provideContextProvider, provideGsonProvider, syvirelSharedPreferencesProvider));
    // Unscoped build-info wrapper around the context. Only the AppRater factory on the next line
    // reads it.
    this.syvirelBuildInfoProvider = SyvirelBuildInfo_Factory.create(provideContextProvider);
    // Scoped AppRater whose constructor receives a new Analytics, a new SyvirelBuildInfo and the
    // shared preferences on its first build.
    this.appRaterProvider = DoubleCheck.provider(AppRater_Factory.create(analyticsProvider, syvirelBuildInfoProvider, syvirelSharedPreferencesProvider));
    // Unscoped, and reads preferences through the scoped provider. The public apiHelper() builds
    // helpers the same way, directly and without this factory.
    this.apiHelperProvider = ApiHelper_Factory.create(syvirelSharedPreferencesProvider);
    // Unscoped NotificationApi factory with its own ApiHelper. Only NotificationLiveData consumes
    // it.
    this.notificationApiProvider = NotificationApi_Factory.create(apiHelperProvider, provideOkHttpClientProvider, provideGsonProvider);
    // Scoped, so its NotificationApi is built once, when the live data itself is first built.
    this.notificationLiveDataProvider = DoubleCheck.provider(NotificationLiveData_Factory.create(notificationApiProvider, provideEventBusProvider));
    // Stored so the Handler can be requested straight from the module in the DashboardFragment and
    // RideMatchPresenter injectors.
    this.utilModule = builder.utilModule;
    // Unscoped factory that builds a NotificationUtil from the context on each get().
    this.notificationUtilProvider = NotificationUtil_Factory.create(provideContextProvider);
    // Unscoped factory that calls the module for a NotificationManagerCompat on each get().
    this.provideNotificationManagerCompatProvider = AndroidModule_ProvideNotificationManagerCompatFactory.create(builder.androidModule, provideContextProvider);
    // Feeds only the live-position push handler factory. offererNotifications() builds and injects
    // its own instances instead.
    this.offererNotificationsProvider = OffererNotifications_Factory.create(provideContextProvider, notificationUtilProvider, provideNotificationManagerCompatProvider);
    // Same role as the offerer factory above, for the searcher side of the live-position push
    // handler.
    this.searcherNotificationsProvider = SearcherNotifications_Factory.create(provideContextProvider, notificationUtilProvider, provideNotificationManagerCompatProvider);
    // Unscoped, so each get() builds a handler with new offerer and searcher notification objects.
    this.livePositionPushHandlerProvider = LivePositionPushHandler_Factory.create(provideContextProvider, offererNotificationsProvider, searcherNotificationsProvider);
    // Unscoped factory for private-message pushes. It receives the context, a NotificationUtil
    // factory and the scoped bus.
    this.privateMessagePushHandlerProvider = PrivateMessagePushHandler_Factory.create(provideContextProvider, notificationUtilProvider, provideEventBusProvider);
    // Scoped callbacks built with the shared preferences and an Analytics factory.
    this.syvirelActivityLifecycleCallbacksProvider = DoubleCheck.provider(SyvirelActivityLifecycleCallbacks_Factory.create(syvirelSharedPreferencesProvider, analyticsProvider));
    // Stored for the LocationManager, TelephonyManager and NotificationManagerCompat accessors,
    // which call the module directly.
    this.androidModule = builder.androidModule;
    // Unscoped Handler factory. Its only consumer is FreshlyCreatedRides on the next line.
    this.provideHandlerProvider = UtilModule_ProvideHandlerFactory.create(builder.utilModule);
    // Scoped, so one Handler is requested from the module when FreshlyCreatedRides is first built,
    // and the scoped bus is shared with everything else.
    this.freshlyCreatedRidesProvider = DoubleCheck.provider(FreshlyCreatedRides_Factory.create(provideHandlerProvider, provideEventBusProvider));
    // Scoped, and built from the scoped client, the scoped GeocodeHelper and the context.
    this.placeDetailsHelperProvider = DoubleCheck.provider(PlaceDetailsHelper_Factory.create(provideOkHttpClientProvider, geocodeHelperProvider, provideContextProvider));
    // Unscoped; reads the scoped client and Gson on each get().
    this.rxApiProvider = RxApi_Factory.create(provideOkHttpClientProvider, provideGsonProvider);
    // Unscoped. Each get() builds an RxMessageApi with a new ApiHelper, a new RxApi and the shared
    // GsonToServer.
    this.rxMessageApiProvider = RxMessageApi_Factory.create(apiHelperProvider, rxApiProvider, provideGsonToServerProvider);
    // Scoped, so the RxMessageApi factory above runs once, when the outbox is first built.
    this.chatOutboxProvider = DoubleCheck.provider(ChatOutbox_Factory.create(provideEventBusProvider, rxMessageApiProvider));
  }

  /**
   * The client returned here is the same one every task, API and helper in this component
   * receives.
   */
  @Override
  public OkHttpClient okHttpClient() {
    // Returns the one client of this component. The first call also settles the delegate that
    // SyvirelApi holds.
    return provideOkHttpClientProvider.get();
  }

  /**
   * Calls the module method on every call, without caching. The result is one shared object only
   * if the module itself returns the same context each time.
   */
  @Override
  public Context context() {
    return SyvirelCoreModule_ProvideContextFactory.proxyProvideContext(syvirelCoreModule);
  }

  /**
   * Scoped. This is the instance PlaceDetailsHelper and RxGeocodeApi also hold.
   */
  @Override
  public GeocodeHelper geocodeHelper() {
    return geocodeHelperProvider.get();
  }

  @Override
  public SyvirelSharedPreferences sharedPreferences() {
    // One instance per component. It is the same object that SyvirelAppController reaches through
    // the delegate.
    return syvirelSharedPreferencesProvider.get();
  }

  /**
   * Scoped. Its first build also builds SyvirelApi and, through its dependencies, the preferences
   * and controller if they do not exist yet.
   */
  @Override
  public LoginManager loginManager() {
    return loginManagerProvider.get();
  }

  /**
   * Builds a new PermissionUtil on every call, holding the module's context and the scoped
   * preferences. Nothing caches it.
   */
  @Override
  public PermissionUtil permissionUtil() {
    return injectPermissionUtil(PermissionUtil_Factory.newPermissionUtil());
  }

  /**
   * The one EventBus of this component. Subscribers registered on an instance from a different
   * component would not receive posts made through this one.
   */
  @Override
  public EventBus eventBus() {
    return provideEventBusProvider.get();
  }

  /**
   * Sets the two fields and returns the same object, so permissionUtil() and the screens injected
   * below each get a separate fully set PermissionUtil.
   */
  private PermissionUtil injectPermissionUtil(PermissionUtil instance) {
    PermissionUtil_MembersInjector.injectContext(instance, context());
    PermissionUtil_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Fills the passed runner with the SyvirelTask and OkHttpTask fields. The first call to this or
   * any similar injector builds the client, Gson and preferences if no one has asked for them yet.
   */
  @Override
  public void inject(GetActivityMapRunner runner) {
    injectGetActivityMapRunner(runner);
  }

  /**
   * SyvirelTask fields (data manager, event bus) are set first, then the OkHttpTask fields.
   * Superclass members are always injected before subclass members. The other OkHttpTask injectors
   * below follow the same order.
   */
  private GetActivityMapRunner injectGetActivityMapRunner(GetActivityMapRunner instance) {
    SyvirelTask_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, provideGsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    // apiHelper() builds a new ApiHelper for this runner. Two runners injected one after the other
    // hold two helpers that read one shared preferences object.
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelper());
    return instance;
  }

  @Override
  public void inject(CompleteRegistrationRunner runner) {
    injectCompleteRegistrationRunner(runner);
  }

  /**
   * Gets a new Analytics through analytics() and the scoped SyvirelApi, alongside the shared
   * preferences and the module's context.
   */
  private CompleteRegistrationRunner injectCompleteRegistrationRunner(CompleteRegistrationRunner instance) {
    CompleteRegistrationRunner_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    CompleteRegistrationRunner_MembersInjector.injectContext(instance, context());
    CompleteRegistrationRunner_MembersInjector.injectAnalytics(instance, analytics());
    CompleteRegistrationRunner_MembersInjector.injectApi(instance, provideSyvirelApiProvider.get());
    return instance;
  }

  /**
   * The fully qualified parameter is org.syvirel.api.core.SyvirelApi, a different type from the
   * org.syvirel.api.SyvirelApi that provideSyvirelApiProvider supplies.
   */
  @Override
  public void inject(org.syvirel.api.core.SyvirelApi syvirelApi) {
    injectSyvirelApi(syvirelApi);
  }

  /**
   * Sets only the base fields, the bus and the data manager. The same two calls open the injectors
   * of VehicleApi, RideOfferApi and the other SyvirelApi subclasses below.
   */
  private org.syvirel.api.core.SyvirelApi injectSyvirelApi(org.syvirel.api.core.SyvirelApi instance) {
    SyvirelApi_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    SyvirelApi_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    return instance;
  }

  /**
   * Used for fragments whose only injected field is the bus. ActivityMapFragment repeats this call
   * in its own injector before setting its other fields.
   */
  @Override
  public void inject(EventBusFragment instance) {
    injectEventBusFragment(instance);
  }

  private EventBusFragment injectEventBusFragment(EventBusFragment instance) {
    EventBusFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * Scoped. The same instance goes into every task through SyvirelTask_MembersInjector.
   */
  @Override
  public SyvirelDataManager dataManager() {
    return syvirelDataManagerProvider.get();
  }

  /**
   * Same field set as the other OkHttpTask injectors. Only the ApiHelper is new per call, and the
   * other five values are shared.
   */
  @Override
  public void inject(GetOwnVehicleTask task) {
    injectGetOwnVehicleTask(task);
  }

  private GetOwnVehicleTask injectGetOwnVehicleTask(GetOwnVehicleTask instance) {
    SyvirelTask_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, provideGsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelper());
    return instance;
  }

  /**
   * Like the other OkHttpTask injectors, this one sets preferences both for the task and,
   * indirectly, inside the new ApiHelper. Both reach the same scoped instance.
   */
  @Override
  public void inject(DeleteVehicleTask task) {
    injectDeleteVehicleTask(task);
  }

  private DeleteVehicleTask injectDeleteVehicleTask(DeleteVehicleTask instance) {
    SyvirelTask_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, provideGsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelper());
    return instance;
  }

  /**
   * Same OkHttpTask field set. GetOwnVehiclesCall, injected further down, receives only the
   * ApiHelper, client and Gson, without the SyvirelTask base.
   */
  @Override
  public void inject(GetOwnVehiclesTask task) {
    injectGetOwnVehiclesTask(task);
  }

  private GetOwnVehiclesTask injectGetOwnVehiclesTask(GetOwnVehiclesTask instance) {
    SyvirelTask_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, provideGsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelper());
    return instance;
  }

  /**
   * Same OkHttpTask field set as the vehicle tasks above.
   */
  @Override
  public void inject(UpdateVehicleTask task) {
    injectUpdateVehicleTask(task);
  }

  private UpdateVehicleTask injectUpdateVehicleTask(UpdateVehicleTask instance) {
    SyvirelTask_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, provideGsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelper());
    return instance;
  }

  /**
   * Same OkHttpTask field set as the vehicle tasks above.
   */
  @Override
  public void inject(GetForeignVehiclesTask task) {
    injectGetForeignVehiclesTask(task);
  }

  private GetForeignVehiclesTask injectGetForeignVehiclesTask(GetForeignVehiclesTask instance) {
    SyvirelTask_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, provideGsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelper());
    return instance;
  }

  /**
   * The scoped Gson. It is the same object that provideGsonToServerProvider does not return, since
   * GsonToServer is a separate instance.
   */
  @Override
  public Gson gson() {
    return provideGsonProvider.get();
  }

  /**
   * Goes through MultipleHttpTask_MembersInjector rather than OkHttpTask_MembersInjector. It sets
   * the client, Gson and ApiHelper, but no preferences field of its own.
   */
  @Override
  public void inject(GetOwnRideOffersTask task) {
    injectGetOwnRideOffersTask(task);
  }

  private GetOwnRideOffersTask injectGetOwnRideOffersTask(GetOwnRideOffersTask instance) {
    SyvirelTask_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    MultipleHttpTask_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    MultipleHttpTask_MembersInjector.injectGson(instance, provideGsonProvider.get());
    MultipleHttpTask_MembersInjector.injectApiHelper(instance, apiHelper());
    return instance;
  }

  /**
   * Same MultipleHttpTask field set as GetOwnRideOffersTask.
   */
  @Override
  public void inject(GetOwnRideSearchesTask task) {
    injectGetOwnRideSearchesTask(task);
  }

  private GetOwnRideSearchesTask injectGetOwnRideSearchesTask(GetOwnRideSearchesTask instance) {
    SyvirelTask_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    MultipleHttpTask_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    MultipleHttpTask_MembersInjector.injectGson(instance, provideGsonProvider.get());
    MultipleHttpTask_MembersInjector.injectApiHelper(instance, apiHelper());
    return instance;
  }

  /**
   * Sets preferences twice, once through the OkHttpTask field and once through the task's own
   * field. Both receive the same scoped object.
   */
  @Override
  public void inject(GetOwnProfileTask task) {
    injectGetOwnProfileTask(task);
  }

  private GetOwnProfileTask injectGetOwnProfileTask(GetOwnProfileTask instance) {
    SyvirelTask_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, provideGsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelper());
    GetOwnProfileTask_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Besides the OkHttpTask fields, it gets the scoped TempAvatarContainer, the same one
   * ProfileActivity receives.
   */
  @Override
  public void inject(UpdateOwnProfileTask task) {
    injectUpdateOwnProfileTask(task);
  }

  private UpdateOwnProfileTask injectUpdateOwnProfileTask(UpdateOwnProfileTask instance) {
    SyvirelTask_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, provideGsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelper());
    UpdateOwnProfileTask_MembersInjector.injectTempAvatarContainer(instance, tempAvatarContainerProvider.get());
    return instance;
  }

  /**
   * New VehicleApi per call, with only the base bus and data manager set. Screens that call this
   * twice hold two separate API objects.
   */
  @Override
  public VehicleApi vehicleApi() {
    return injectVehicleApi(VehicleApi_Factory.newVehicleApi());
  }

  private VehicleApi injectVehicleApi(VehicleApi instance) {
    SyvirelApi_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    SyvirelApi_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    return instance;
  }

  @Override
  public RideOfferApi rideOfferApi() {
    // New RideOfferApi per call. Besides the SyvirelApi base fields it gets the shared client and
    // Gson and its own ApiHelper.
    return injectRideOfferApi(RideOfferApi_Factory.newRideOfferApi());
  }

  /**
   * Sets the base fields first, then the RideOfferApi fields. The ApiHelper is new on each call,
   * while the client and Gson are the scoped instances.
   */
  private RideOfferApi injectRideOfferApi(RideOfferApi instance) {
    SyvirelApi_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    SyvirelApi_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    RideOfferApi_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    RideOfferApi_MembersInjector.injectApiHelper(instance, apiHelper());
    RideOfferApi_MembersInjector.injectGson(instance, provideGsonProvider.get());
    return instance;
  }

  /**
   * New RideSearchApi per call, with only the base fields set, unlike rideOfferApi().
   */
  @Override
  public RideSearchApi rideSearchApi() {
    return injectRideSearchApi(RideSearchApi_Factory.newRideSearchApi());
  }

  private RideSearchApi injectRideSearchApi(RideSearchApi instance) {
    SyvirelApi_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    SyvirelApi_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    return instance;
  }

  /**
   * New ProfileApi per call, with only the base fields set.
   */
  @Override
  public ProfileApi profileApi() {
    return injectProfileApi(ProfileApi_Factory.newProfileApi());
  }

  private ProfileApi injectProfileApi(ProfileApi instance) {
    SyvirelApi_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    SyvirelApi_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    return instance;
  }

  /**
   * Built with its no-arg constructor and receives no fields from this component. Each call
   * returns a new object.
   */
  @Override
  public RouteApi routeApi() {
    return new RouteApi();
  }

  /**
   * New FavoriteApi per call, with only the base fields set.
   */
  @Override
  public FavoriteApi favoriteApi() {
    return injectFavoriteApi(FavoriteApi_Factory.newFavoriteApi());
  }

  private FavoriteApi injectFavoriteApi(FavoriteApi instance) {
    SyvirelApi_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    SyvirelApi_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    return instance;
  }

  /**
   * Same OkHttpTask field set as the other ride tasks.
   */
  @Override
  public void inject(DiscardRideOfferTask task) {
    injectDiscardRideOfferTask(task);
  }

  private DiscardRideOfferTask injectDiscardRideOfferTask(DiscardRideOfferTask instance) {
    SyvirelTask_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, provideGsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelper());
    return instance;
  }

  /**
   * Same OkHttpTask field set as the other ride tasks.
   */
  @Override
  public void inject(DiscardRideSearchTask task) {
    injectDiscardRideSearchTask(task);
  }

  private DiscardRideSearchTask injectDiscardRideSearchTask(DiscardRideSearchTask instance) {
    SyvirelTask_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, provideGsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelper());
    return instance;
  }

  /**
   * Besides the OkHttpTask fields, it gets the scoped GsonToServer. The task therefore holds both
   * serializers, the plain Gson and GsonToServer.
   */
  @Override
  public void inject(UpdateOwnRideOfferTask task) {
    injectUpdateOwnRideOfferTask(task);
  }

  private UpdateOwnRideOfferTask injectUpdateOwnRideOfferTask(UpdateOwnRideOfferTask instance) {
    SyvirelTask_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, provideGsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelper());
    UpdateOwnRideOfferTask_MembersInjector.injectGsonToServer(instance, provideGsonToServerProvider.get());
    return instance;
  }

  /**
   * Sets two fields and no SyvirelTask base fields.
   */
  @Override
  public void inject(RideRouteCalculateTask task) {
    injectRideRouteCalculateTask(task);
  }

  /**
   * Not a SyvirelTask, so only the client and context are set.
   */
  private RideRouteCalculateTask injectRideRouteCalculateTask(RideRouteCalculateTask instance) {
    RideRouteCalculateTask_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    RideRouteCalculateTask_MembersInjector.injectContext(instance, context());
    return instance;
  }

  /**
   * Same OkHttpTask field set as the other ride tasks.
   */
  @Override
  public void inject(GetOwnRideSearchTask task) {
    injectGetOwnRideSearchTask(task);
  }

  private GetOwnRideSearchTask injectGetOwnRideSearchTask(GetOwnRideSearchTask instance) {
    SyvirelTask_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, provideGsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelper());
    return instance;
  }

  /**
   * Same OkHttpTask field set as the other ride tasks.
   */
  @Override
  public void inject(StartOwnRideOfferTask task) {
    injectStartOwnRideOfferTask(task);
  }

  private StartOwnRideOfferTask injectStartOwnRideOfferTask(StartOwnRideOfferTask instance) {
    SyvirelTask_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, provideGsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelper());
    return instance;
  }

  /**
   * Same OkHttpTask field set as the other ride tasks.
   */
  @Override
  public void inject(GetRideOfferTask task) {
    injectGetRideOfferTask(task);
  }

  private GetRideOfferTask injectGetRideOfferTask(GetRideOfferTask instance) {
    SyvirelTask_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, provideGsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelper());
    return instance;
  }

  /**
   * Same OkHttpTask field set as the other ride tasks.
   */
  @Override
  public void inject(GetRideSearchTask task) {
    injectGetRideSearchTask(task);
  }

  private GetRideSearchTask injectGetRideSearchTask(GetRideSearchTask instance) {
    SyvirelTask_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, provideGsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelper());
    return instance;
  }

  /**
   * Same OkHttpTask field set, without the extra preferences field that GetOwnProfileTask
   * receives.
   */
  @Override
  public void inject(GetProfileTask task) {
    injectGetProfileTask(task);
  }

  private GetProfileTask injectGetProfileTask(GetProfileTask instance) {
    SyvirelTask_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, provideGsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelper());
    return instance;
  }

  /**
   * Same OkHttpTask field set as the other contact tasks below.
   */
  @Override
  public void inject(GetAllOwnContactsTask task) {
    injectGetAllOwnContactsTask(task);
  }

  private GetAllOwnContactsTask injectGetAllOwnContactsTask(GetAllOwnContactsTask instance) {
    SyvirelTask_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, provideGsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelper());
    return instance;
  }

  /**
   * Same OkHttpTask field set.
   */
  @Override
  public void inject(GetRelationTask task) {
    injectGetRelationTask(task);
  }

  private GetRelationTask injectGetRelationTask(GetRelationTask instance) {
    SyvirelTask_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, provideGsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelper());
    return instance;
  }

  /**
   * Like UpdateOwnRideOfferTask, it gets GsonToServer in addition to the OkHttpTask fields.
   */
  @Override
  public void inject(UpdateOwnRideSearchTask task) {
    injectUpdateOwnRideSearchTask(task);
  }

  private UpdateOwnRideSearchTask injectUpdateOwnRideSearchTask(UpdateOwnRideSearchTask instance) {
    SyvirelTask_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, provideGsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelper());
    UpdateOwnRideSearchTask_MembersInjector.injectGsonToServer(instance, provideGsonToServerProvider.get());
    return instance;
  }

  /**
   * Same OkHttpTask field set as the other contact tasks.
   */
  @Override
  public void inject(AcceptContactTask task) {
    injectAcceptContactTask(task);
  }

  private AcceptContactTask injectAcceptContactTask(AcceptContactTask instance) {
    SyvirelTask_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, provideGsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelper());
    return instance;
  }

  /**
   * Same OkHttpTask field set as the other contact tasks.
   */
  @Override
  public void inject(RejectContactTask task) {
    injectRejectContactTask(task);
  }

  private RejectContactTask injectRejectContactTask(RejectContactTask instance) {
    SyvirelTask_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, provideGsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelper());
    return instance;
  }

  /**
   * Same OkHttpTask field set as the other contact tasks.
   */
  @Override
  public void inject(SendContactRequestTask task) {
    injectSendContactRequestTask(task);
  }

  private SendContactRequestTask injectSendContactRequestTask(SendContactRequestTask instance) {
    SyvirelTask_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, provideGsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelper());
    return instance;
  }

  /**
   * Not a SyvirelTask, so it gets no data manager or bus. Only its own three fields are set.
   */
  @Override
  public void inject(GetOwnVehiclesCall getOwnVehiclesCall) {
    injectGetOwnVehiclesCall(getOwnVehiclesCall);
  }

  private GetOwnVehiclesCall injectGetOwnVehiclesCall(GetOwnVehiclesCall instance) {
    GetOwnVehiclesCall_MembersInjector.injectApiHelper(instance, apiHelper());
    GetOwnVehiclesCall_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    GetOwnVehiclesCall_MembersInjector.injectGson(instance, provideGsonProvider.get());
    return instance;
  }

  /**
   * Builds a new ApiHelper on every call, holding the scoped preferences. Most injectors in this
   * component call it, so each injected object gets a helper of its own.
   */
  @Override
  public ApiHelper apiHelper() {
    return injectApiHelper(ApiHelper_Factory.newApiHelper());
  }

  private ApiHelper injectApiHelper(ApiHelper instance) {
    ApiHelper_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Built through its constructor with the module's context and a new PermissionUtil, so each call
   * returns a separate LocationHelper.
   */
  @Override
  public LocationHelper locationHelper() {
    return new LocationHelper(context(), permissionUtil());
  }

  /**
   * Same OkHttpTask field set as the other favorite tasks.
   */
  @Override
  public void inject(GetAllFavoritesTask task) {
    injectGetAllFavoritesTask(task);
  }

  private GetAllFavoritesTask injectGetAllFavoritesTask(GetAllFavoritesTask instance) {
    SyvirelTask_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, provideGsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelper());
    return instance;
  }

  /**
   * Same OkHttpTask field set as the other favorite tasks.
   */
  @Override
  public void inject(CreateFavoriteTask task) {
    injectCreateFavoriteTask(task);
  }

  private CreateFavoriteTask injectCreateFavoriteTask(CreateFavoriteTask instance) {
    SyvirelTask_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, provideGsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelper());
    return instance;
  }

  /**
   * Same OkHttpTask field set as the other favorite tasks.
   */
  @Override
  public void inject(DeleteFavoriteTask task) {
    injectDeleteFavoriteTask(task);
  }

  private DeleteFavoriteTask injectDeleteFavoriteTask(DeleteFavoriteTask instance) {
    SyvirelTask_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, provideGsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelper());
    return instance;
  }

  /**
   * Sets the base fields and a RouteApi that comes from routeApi(), so the RouteApi is new each
   * time.
   */
  @Override
  public void inject(UpdateRideTask task) {
    injectUpdateRideTask(task);
  }

  private UpdateRideTask injectUpdateRideTask(UpdateRideTask instance) {
    SyvirelTask_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    // UpdateRideTask gets only the SyvirelTask base fields and a new RouteApi, with no client or
    // Gson of its own.
    UpdateRideTask_MembersInjector.injectRouteApi(instance, routeApi());
    return instance;
  }

  /**
   * Fills an existing PlaceDetailsHelper. The scoped one from placeDetailsHelperProvider is built
   * through its constructor instead.
   */
  @Override
  public void inject(PlaceDetailsHelper placeDetailsHelper) {
    injectPlaceDetailsHelper(placeDetailsHelper);
  }

  /**
   * The instance passed in ends up with the same client and GeocodeHelper that the scoped
   * PlaceDetailsHelper holds.
   */
  private PlaceDetailsHelper injectPlaceDetailsHelper(PlaceDetailsHelper instance) {
    PlaceDetailsHelper_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    PlaceDetailsHelper_MembersInjector.injectGeocodeHelper(instance, geocodeHelperProvider.get());
    PlaceDetailsHelper_MembersInjector.injectContext(instance, context());
    return instance;
  }

  /**
   * Same OkHttpTask field set as the other contact tasks.
   */
  @Override
  public void inject(GetContactsYouCouldKnowTask task) {
    injectGetContactsYouCouldKnowTask(task);
  }

  private GetContactsYouCouldKnowTask injectGetContactsYouCouldKnowTask(GetContactsYouCouldKnowTask instance) {
    SyvirelTask_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, provideGsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelper());
    return instance;
  }

  /**
   * Same OkHttpTask field set as the other contact tasks.
   */
  @Override
  public void inject(GetContactsNearYourLocationTask task) {
    injectGetContactsNearYourLocationTask(task);
  }

  private GetContactsNearYourLocationTask injectGetContactsNearYourLocationTask(GetContactsNearYourLocationTask instance) {
    SyvirelTask_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, provideGsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelper());
    return instance;
  }

  /**
   * Same OkHttpTask field set as the other contact tasks.
   */
  @Override
  public void inject(SearchContactsTask task) {
    injectSearchContactsTask(task);
  }

  private SearchContactsTask injectSearchContactsTask(SearchContactsTask instance) {
    SyvirelTask_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, provideGsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelper());
    return instance;
  }

  /**
   * Same OkHttpTask field set as the other contact tasks.
   */
  @Override
  public void inject(GetAllOwnRequestingContactsTask task) {
    injectGetAllOwnRequestingContactsTask(task);
  }

  private GetAllOwnRequestingContactsTask injectGetAllOwnRequestingContactsTask(GetAllOwnRequestingContactsTask instance) {
    SyvirelTask_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, provideGsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelper());
    return instance;
  }

  /**
   * Calls the constructor directly and does not use analyticsProvider. Every call returns a new
   * Analytics wrapping the one scoped Tracker.
   */
  @Override
  public Analytics analytics() {
    return new Analytics(provideTrackerProvider.get());
  }

  /**
   * Passes the Analytics factory itself, so AppInitializer can create Analytics objects later. The
   * preferences are resolved now, which builds them if needed.
   */
  @Override
  public AppInitializer appInitializer() {
    return new AppInitializer(context(), syvirelSharedPreferencesProvider.get(), analyticsProvider);
  }

  @Override
  public SyvirelAppController appController() {
    // Scoped; this is the same controller that the SyvirelController provider wraps.
    return syvirelAppControllerProvider.get();
  }

  /**
   * Returns whatever the module method yields on each call, with no caching here.
   */
  @Override
  public BuildInfo buildInfo() {
    // Read from the module on every call. This differs from the SyvirelBuildInfo objects
    // getSyvirelBuildInfo() constructs from the context.
    return SyvirelCoreModule_ProvideBuildInfoFactory.proxyProvideBuildInfo(syvirelCoreModule);
  }

  /**
   * Scoped. The same history object is handed to the screens and to CreateMultipleRidesTask.
   */
  @Override
  public LocationSearchHistory locationSearchHistory() {
    return locationSearchHistoryProvider.get();
  }

  /**
   * Built through its constructor on each call from the module's context and the scoped
   * preferences.
   */
  @Override
  public UserDataMigrator userDataMigrator() {
    return new UserDataMigrator(context(), syvirelSharedPreferencesProvider.get());
  }

  /**
   * Sets the preferences and the scoped SyvirelApi. Getting the API may build the client and login
   * manager on first use.
   */
  @Override
  public void inject(GcmRegistrationIntentService gcmRegistrationIntentService) {
    injectGcmRegistrationIntentService(gcmRegistrationIntentService);
  }

  private GcmRegistrationIntentService injectGcmRegistrationIntentService(GcmRegistrationIntentService instance) {
    GcmRegistrationIntentService_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    GcmRegistrationIntentService_MembersInjector.injectApi(instance, provideSyvirelApiProvider.get());
    return instance;
  }

  @Override
  public void inject(HtmlViewerActivity htmlViewerActivity) {
    injectHtmlViewerActivity(htmlViewerActivity);
  }

  /**
   * Each injection gets a new LoadingOverlayHelper, so no two screens share overlay state through
   * this component.
   */
  private HtmlViewerActivity injectHtmlViewerActivity(HtmlViewerActivity instance) {
    HtmlViewerActivity_MembersInjector.injectBuildInfo(instance, buildInfo());
    HtmlViewerActivity_MembersInjector.injectLoadingOverlayHelper(instance, new LoadingOverlayHelper());
    return instance;
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  /**
   * Gets the scoped AppRater, NotificationLiveData and LoginManager, so MainActivity and the other
   * screens see the same login and notification state.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectAppRater(instance, appRaterProvider.get());
    MainActivity_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    MainActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    MainActivity_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    MainActivity_MembersInjector.injectNotificationLiveData(instance, notificationLiveDataProvider.get());
    return instance;
  }

  /**
   * Gets a new VehicleApi and a new LoadingOverlayHelper, plus the shared bus and Gson.
   */
  @Override
  public void inject(SyvirelProfileCreateVehicleActivity syvirelProfileCreateVehicleActivity) {
    injectSyvirelProfileCreateVehicleActivity(syvirelProfileCreateVehicleActivity);
  }

  private SyvirelProfileCreateVehicleActivity injectSyvirelProfileCreateVehicleActivity(SyvirelProfileCreateVehicleActivity instance) {
    SyvirelProfileCreateVehicleActivity_MembersInjector.injectVehicleApi(instance, vehicleApi());
    SyvirelProfileCreateVehicleActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    SyvirelProfileCreateVehicleActivity_MembersInjector.injectLoadingOverlayHelper(instance, new LoadingOverlayHelper());
    SyvirelProfileCreateVehicleActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
    return instance;
  }

  @Override
  public void inject(HelpActivity helpActivity) {
    injectHelpActivity(helpActivity);
  }

  /**
   * Only the preferences are set.
   */
  private HelpActivity injectHelpActivity(HelpActivity instance) {
    HelpActivity_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    return instance;
  }

  @Override
  public void inject(AboutActivity aboutActivity) {
    injectAboutActivity(aboutActivity);
  }

  /**
   * Build info is read from the module at injection time.
   */
  private AboutActivity injectAboutActivity(AboutActivity instance) {
    AboutActivity_MembersInjector.injectBuildInfo(instance, buildInfo());
    return instance;
  }

  @Override
  public void inject(DashboardFragment dashboardFragment) {
    injectDashboardFragment(dashboardFragment);
  }

  /**
   * Builds three separate API objects for the fragment. The Handler comes straight from the module
   * on each injection and not from the factory that FreshlyCreatedRides uses.
   */
  private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
    DashboardFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    DashboardFragment_MembersInjector.injectRideOfferApi(instance, rideOfferApi());
    DashboardFragment_MembersInjector.injectRideSearchApi(instance, rideSearchApi());
    DashboardFragment_MembersInjector.injectProfileApi(instance, profileApi());
    DashboardFragment_MembersInjector.injectLoadingOverlayHelper(instance, new LoadingOverlayHelper());
    DashboardFragment_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    DashboardFragment_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    DashboardFragment_MembersInjector.injectGson(instance, provideGsonProvider.get());
    DashboardFragment_MembersInjector.injectHandler(instance, UtilModule_ProvideHandlerFactory.proxyProvideHandler(utilModule));
    return instance;
  }

  /**
   * Gets the scoped app controller and bus, plus a new NotificationUtil and a new
   * PushMessageHandler for each injected service.
   */
  @Override
  public void inject(SyvirelGcmListenerService syvirelGcmListenerService) {
    injectSyvirelGcmListenerService(syvirelGcmListenerService);
  }

  private SyvirelGcmListenerService injectSyvirelGcmListenerService(SyvirelGcmListenerService instance) {
    SyvirelGcmListenerService_MembersInjector.injectSyvirelAppController(instance, syvirelAppControllerProvider.get());
    SyvirelGcmListenerService_MembersInjector.injectNotificationUtil(instance, notificationUtil());
    SyvirelGcmListenerService_MembersInjector.injectPushMessageHandler(instance, getPushMessageHandler());
    SyvirelGcmListenerService_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * Leaves the activity unchanged, since this component sets no fields on it.
   */
  @Override
  public void inject(OnboardingActivity onboardingActivity) {}

  @Override
  public void inject(OnboardingRoleSelectActivity onboardingRoleSelectActivity) {
    injectOnboardingRoleSelectActivity(onboardingRoleSelectActivity);
  }

  /**
   * Gets a new Analytics and the scoped preferences.
   */
  private OnboardingRoleSelectActivity injectOnboardingRoleSelectActivity(OnboardingRoleSelectActivity instance) {
    OnboardingRoleSelectActivity_MembersInjector.injectAnalytics(instance, analytics());
    OnboardingRoleSelectActivity_MembersInjector.injectSyvirelSharedPreferences(instance, syvirelSharedPreferencesProvider.get());
    return instance;
  }

  @Override
  public void inject(OnboardingAddressSelectActivity address) {
    injectOnboardingAddressSelectActivity(address);
  }

  /**
   * Gets a new Analytics and the scoped preferences and Gson.
   */
  private OnboardingAddressSelectActivity injectOnboardingAddressSelectActivity(OnboardingAddressSelectActivity instance) {
    OnboardingAddressSelectActivity_MembersInjector.injectAnalytics(instance, analytics());
    OnboardingAddressSelectActivity_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    OnboardingAddressSelectActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
    return instance;
  }

  @Override
  public void inject(OnboardingWelcomeActivity activity) {
    injectOnboardingWelcomeActivity(activity);
  }

  /**
   * Only a new Analytics is set.
   */
  private OnboardingWelcomeActivity injectOnboardingWelcomeActivity(OnboardingWelcomeActivity instance) {
    OnboardingWelcomeActivity_MembersInjector.injectAnalytics(instance, analytics());
    return instance;
  }

  @Override
  public void inject(OnboardingActivityActivity onboardingFinishActivity) {
    injectOnboardingActivityActivity(onboardingFinishActivity);
  }

  /**
   * Gets a new Analytics and the scoped preferences and bus.
   */
  private OnboardingActivityActivity injectOnboardingActivityActivity(OnboardingActivityActivity instance) {
    OnboardingActivityActivity_MembersInjector.injectAnalytics(instance, analytics());
    OnboardingActivityActivity_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    OnboardingActivityActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * Scoped, so repeated calls return the same callbacks object.
   */
  @Override
  public SyvirelActivityLifecycleCallbacks activityLifecycleCallbacks() {
    return syvirelActivityLifecycleCallbacksProvider.get();
  }

  @Override
  public void inject(SwitchEnvironmentLogoView switchEnvironmentLogoView) {
    injectSwitchEnvironmentLogoView(switchEnvironmentLogoView);
  }

  /**
   * Gets the scoped preferences and SyvirelApi.
   */
  private SwitchEnvironmentLogoView injectSwitchEnvironmentLogoView(SwitchEnvironmentLogoView instance) {
    SwitchEnvironmentLogoView_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    SwitchEnvironmentLogoView_MembersInjector.injectApi(instance, provideSyvirelApiProvider.get());
    return instance;
  }

  /**
   * Private, and used only for ActivityMapFragment. Each call builds an ActivityMapApi with just
   * the base fields.
   */
  private ActivityMapApi activityMapApi() {
    return injectActivityMapApi(ActivityMapApi_Factory.newActivityMapApi());
  }

  private ActivityMapApi injectActivityMapApi(ActivityMapApi instance) {
    SyvirelApi_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    SyvirelApi_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(ActivityMapFragment activityMapFragment) {
    injectActivityMapFragment(activityMapFragment);
  }

  /**
   * Sets the EventBusFragment base field first, then the fragment's own analytics and a new
   * ActivityMapApi.
   */
  private ActivityMapFragment injectActivityMapFragment(ActivityMapFragment instance) {
    EventBusFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    ActivityMapFragment_MembersInjector.injectAnalytics(instance, analytics());
    ActivityMapFragment_MembersInjector.injectActivityMapApi(instance, activityMapApi());
    return instance;
  }

  /**
   * Leaves the view unchanged, since this component sets no fields on it.
   */
  @Override
  public void inject(AvatarImageView avatarImageView) {}

  /**
   * New SelectImageUtil per call, holding only the context.
   */
  private SelectImageUtil selectImageUtil() {
    return injectSelectImageUtil(SelectImageUtil_Factory.newSelectImageUtil());
  }

  private SelectImageUtil injectSelectImageUtil(SelectImageUtil instance) {
    SelectImageUtil_MembersInjector.injectContext(instance, context());
    return instance;
  }

  @Override
  public void inject(SelectImageActivity activity) {
    injectSelectImageActivity(activity);
  }

  /**
   * Gets a new SelectImageUtil and a new PermissionUtil.
   */
  private SelectImageActivity injectSelectImageActivity(SelectImageActivity instance) {
    SelectImageActivity_MembersInjector.injectSelectImageUtil(instance, selectImageUtil());
    SelectImageActivity_MembersInjector.injectPermissionUtil(instance, permissionUtil());
    return instance;
  }

  /**
   * New runner per call, with the context, a new Analytics and a new PermissionUtil already set.
   */
  @Override
  public TrackUserChoicesRunner trackUserChoicesRunner() {
    return injectTrackUserChoicesRunner(TrackUserChoicesRunner_Factory.newTrackUserChoicesRunner());
  }

  private TrackUserChoicesRunner injectTrackUserChoicesRunner(TrackUserChoicesRunner instance) {
    TrackUserChoicesRunner_MembersInjector.injectContext(instance, context());
    TrackUserChoicesRunner_MembersInjector.injectAnalytics(instance, analytics());
    TrackUserChoicesRunner_MembersInjector.injectPermissionUtil(instance, permissionUtil());
    return instance;
  }

  @Override
  public void inject(DashboardAdapter dashboardAdapter) {
    injectDashboardAdapter(dashboardAdapter);
  }

  /**
   * Only a new Analytics is set on the adapter.
   */
  private DashboardAdapter injectDashboardAdapter(DashboardAdapter instance) {
    DashboardAdapter_MembersInjector.injectAnalytics(instance, analytics());
    return instance;
  }

  /**
   * Fills an AppRater created elsewhere. It does not touch the scoped AppRater held by
   * appRaterProvider.
   */
  @Override
  public void inject(AppRater appRater) {
    injectAppRater(appRater);
  }

  /**
   * Build info comes from getSyvirelBuildInfo(), a new object per injection, not from the scoped
   * AppRater's build-info factory.
   */
  private AppRater injectAppRater(AppRater instance) {
    AppRater_MembersInjector.injectAnalytics(instance, analytics());
    AppRater_MembersInjector.injectBuildInfo(instance, getSyvirelBuildInfo());
    AppRater_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    return instance;
  }

  @Override
  public void inject(AppFeedbackDialog appFeedbackDialog) {
    injectAppFeedbackDialog(appFeedbackDialog);
  }

  /**
   * Gets the scoped preferences, a new SyvirelBuildInfo and a new Analytics.
   */
  private AppFeedbackDialog injectAppFeedbackDialog(AppFeedbackDialog instance) {
    AppFeedbackDialog_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    AppFeedbackDialog_MembersInjector.injectBuildInfo(instance, getSyvirelBuildInfo());
    AppFeedbackDialog_MembersInjector.injectAnalytics(instance, analytics());
    return instance;
  }

  /**
   * New SyvirelBuildInfo per call. It is separate from the unscoped syvirelBuildInfoProvider, which
   * only the scoped AppRater uses.
   */
  private SyvirelBuildInfo getSyvirelBuildInfo() {
    return new SyvirelBuildInfo(context());
  }

  @Override
  public void inject(EmptyRideOfferActionsView emptyRideOfferActionsView) {
    injectEmptyRideOfferActionsView(emptyRideOfferActionsView);
  }

  /**
   * The ShareUtil comes with its own Incidences, which in turn holds its own ApiHelper. One
   * injection therefore creates three helper objects.
   */
  private EmptyRideOfferActionsView injectEmptyRideOfferActionsView(EmptyRideOfferActionsView instance) {
    EmptyRideOfferActionsView_MembersInjector.injectShareUtil(instance, getShareUtil());
    EmptyRideOfferActionsView_MembersInjector.injectAnalytics(instance, analytics());
    EmptyRideOfferActionsView_MembersInjector.injectGson(instance, provideGsonProvider.get());
    return instance;
  }

  /**
   * Each call builds a ShareUtil holding the scoped preferences, the context and a new Incidences.
   */
  private ShareUtil getShareUtil() {
    return injectShareUtil(ShareUtil_Factory.newShareUtil());
  }

  private ShareUtil injectShareUtil(ShareUtil instance) {
    ShareUtil_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    ShareUtil_MembersInjector.injectContext(instance, context());
    ShareUtil_MembersInjector.injectIncidences(instance, getIncidences());
    return instance;
  }

  /**
   * Each call builds an Incidences with the scoped client and Gson and a new ApiHelper.
   */
  private Incidences getIncidences() {
    return injectIncidences(Incidences_Factory.newIncidences());
  }

  private Incidences injectIncidences(Incidences instance) {
    Incidences_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    Incidences_MembersInjector.injectApiHelper(instance, apiHelper());
    Incidences_MembersInjector.injectGson(instance, provideGsonProvider.get());
    return instance;
  }

  @Override
  public void inject(EmptyRideSearchActionsView emptyRideSearchActionsView) {
    injectEmptyRideSearchActionsView(emptyRideSearchActionsView);
  }

  /**
   * Gets a new ShareUtil and a new Analytics, but no Gson, unlike the offer-side view.
   */
  private EmptyRideSearchActionsView injectEmptyRideSearchActionsView(EmptyRideSearchActionsView instance) {
    EmptyRideSearchActionsView_MembersInjector.injectShareUtil(instance, getShareUtil());
    EmptyRideSearchActionsView_MembersInjector.injectAnalytics(instance, analytics());
    return instance;
  }

  /**
   * Leaves the view unchanged, since this component sets no fields on it.
   */
  @Override
  public void inject(WeekdaysView weekdaysView) {}

  /**
   * New RideRouteReverser per call, with only Gson set. Only CreateMultipleRidesTask uses it.
   */
  private RideRouteReverser rideRouteReverser() {
    return injectRideRouteReverser(RideRouteReverser_Factory.newRideRouteReverser());
  }

  private RideRouteReverser injectRideRouteReverser(RideRouteReverser instance) {
    RideRouteReverser_MembersInjector.injectGson(instance, provideGsonProvider.get());
    return instance;
  }

  /**
   * Leaves the updater unchanged, since this component sets no fields on it.
   */
  @Override
  public void inject(RideRouteUpdater rideRouteUpdater) {}

  @Override
  public void inject(SendPositionService sendPositionService) {
    injectSendPositionService(sendPositionService);
  }

  /**
   * Each service injection builds a new RideOfferApi, PermissionUtil, OffererNotifications and
   * LivePositionAnalytics. The NotificationManagerCompat is requested twice, once here and once
   * inside OffererNotifications, so the two share an instance only if the module returns the same
   * one.
   */
  private SendPositionService injectSendPositionService(SendPositionService instance) {
    SendPositionService_MembersInjector.injectLocationManager(instance, locationManager());
    SendPositionService_MembersInjector.injectRideOfferApi(instance, rideOfferApi());
    SendPositionService_MembersInjector.injectPermissionUtil(instance, permissionUtil());
    SendPositionService_MembersInjector.injectOffererNotifications(instance, offererNotifications());
    SendPositionService_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    SendPositionService_MembersInjector.injectLivePositionAnalytics(instance, livePositionAnalytics());
    SendPositionService_MembersInjector.injectNotificationManager(instance, getNotificationManagerCompat());
    return instance;
  }

  /**
   * Calls the module on each call with the module's context.
   */
  @Override
  public LocationManager locationManager() {
    return AndroidModule_ProvideLocationManagerFactory.proxyProvideLocationManager(androidModule, context());
  }

  /**
   * Calls the module on each call. The result is not cached, so any sharing depends on the module.
   */
  private NotificationManagerCompat getNotificationManagerCompat() {
    return AndroidModule_ProvideNotificationManagerCompatFactory.proxyProvideNotificationManagerCompat(androidModule, context());
  }

  /**
   * New LivePositionAnalytics per call, wrapping a new Analytics.
   */
  private LivePositionAnalytics livePositionAnalytics() {
    return injectLivePositionAnalytics(LivePositionAnalytics_Factory.newLivePositionAnalytics());
  }

  private LivePositionAnalytics injectLivePositionAnalytics(LivePositionAnalytics instance) {
    LivePositionAnalytics_MembersInjector.injectAnalytics(instance, analytics());
    return instance;
  }

  /**
   * New OffererNotifications per call, separate from the factory that feeds the live-position push
   * handler.
   */
  @Override
  public OffererNotifications offererNotifications() {
    return injectOffererNotifications(OffererNotifications_Factory.newOffererNotifications());
  }

  private OffererNotifications injectOffererNotifications(OffererNotifications instance) {
    OffererNotifications_MembersInjector.injectContext(instance, context());
    OffererNotifications_MembersInjector.injectNotificationUtil(instance, notificationUtil());
    OffererNotifications_MembersInjector.injectNotificationManager(instance, getNotificationManagerCompat());
    return instance;
  }

  /**
   * New NotificationUtil per call, holding only the context.
   */
  private NotificationUtil notificationUtil() {
    return injectNotificationUtil(NotificationUtil_Factory.newNotificationUtil());
  }

  private NotificationUtil injectNotificationUtil(NotificationUtil instance) {
    NotificationUtil_MembersInjector.injectContext(instance, context());
    return instance;
  }

  @Override
  public void inject(DepartureIntentService departureIntentService) {
    injectDepartureIntentService(departureIntentService);
  }

  /**
   * Same set of new helpers as SendPositionService, minus the LocationManager.
   */
  private DepartureIntentService injectDepartureIntentService(DepartureIntentService instance) {
    DepartureIntentService_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    DepartureIntentService_MembersInjector.injectRideOfferApi(instance, rideOfferApi());
    DepartureIntentService_MembersInjector.injectPermissionUtil(instance, permissionUtil());
    DepartureIntentService_MembersInjector.injectOffererNotifications(instance, offererNotifications());
    DepartureIntentService_MembersInjector.injectLivePositionAnalytics(instance, livePositionAnalytics());
    DepartureIntentService_MembersInjector.injectNotificationManager(instance, getNotificationManagerCompat());
    return instance;
  }

  @Override
  public void inject(InformOffererReceiver receiver) {
    injectInformOffererReceiver(receiver);
  }

  /**
   * Gets a new ReactionToOffererHasArrived, which itself holds new SearcherNotifications, and a
   * new LivePositionAnalytics.
   */
  private InformOffererReceiver injectInformOffererReceiver(InformOffererReceiver instance) {
    InformOffererReceiver_MembersInjector.injectReactionToOffererHasArrived(instance, reactionToOffererHasArrived());
    InformOffererReceiver_MembersInjector.injectLivePositionAnalytics(instance, livePositionAnalytics());
    return instance;
  }

  /**
   * Each call builds a reaction with its own SearcherNotifications and NotificationManagerCompat,
   * and with the scoped bus and SyvirelApi.
   */
  private ReactionToOffererHasArrived reactionToOffererHasArrived() {
    return injectReactionToOffererHasArrived(ReactionToOffererHasArrived_Factory.newReactionToOffererHasArrived());
  }

  private ReactionToOffererHasArrived injectReactionToOffererHasArrived(ReactionToOffererHasArrived instance) {
    ReactionToOffererHasArrived_MembersInjector.injectContext(instance, context());
    ReactionToOffererHasArrived_MembersInjector.injectSearcherNotifications(instance, searcherNotifications());
    ReactionToOffererHasArrived_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    ReactionToOffererHasArrived_MembersInjector.injectNotificationManager(instance, getNotificationManagerCompat());
    ReactionToOffererHasArrived_MembersInjector.injectApi(instance, provideSyvirelApiProvider.get());
    return instance;
  }

  /**
   * New SearcherNotifications per call, holding the context, a new NotificationUtil and a manager
   * from the module.
   */
  private SearcherNotifications searcherNotifications() {
    return injectSearcherNotifications(SearcherNotifications_Factory.newSearcherNotifications());
  }

  private SearcherNotifications injectSearcherNotifications(SearcherNotifications instance) {
    SearcherNotifications_MembersInjector.injectContext(instance, context());
    SearcherNotifications_MembersInjector.injectNotificationUtil(instance, notificationUtil());
    SearcherNotifications_MembersInjector.injectNotificationManager(instance, getNotificationManagerCompat());
    return instance;
  }

  /**
   * Fills a handler created elsewhere, with the same provider fields that getPushMessageHandler()
   * sets.
   */
  @Override
  public void inject(PushMessageHandler pushMessageHandler) {
    injectPushMessageHandler(pushMessageHandler);
  }

  /**
   * Used by the GCM listener injector, so each injected service gets its own handler.
   */
  private PushMessageHandler getPushMessageHandler() {
    return injectPushMessageHandler(PushMessageHandler_Factory.newPushMessageHandler());
  }

  /**
   * Hands over the two provider fields themselves and not instances. The handler builds a
   * live-position or private-message handler only when it calls get().
   */
  private PushMessageHandler injectPushMessageHandler(PushMessageHandler instance) {
    PushMessageHandler_MembersInjector.injectLivePositionPushHandler(instance, livePositionPushHandlerProvider);
    PushMessageHandler_MembersInjector.injectPrivateMessagePushHandler(instance, privateMessagePushHandlerProvider);
    PushMessageHandler_MembersInjector.injectContext(instance, context());
    return instance;
  }

  @Override
  public void inject(ShowCreateRecurringSearchReminderService showCreateRecurringSearchReminderService) {
    injectShowCreateRecurringSearchReminderService(showCreateRecurringSearchReminderService);
  }

  /**
   * Gets a new RideSearchApi and new SearcherNotifications.
   */
  private ShowCreateRecurringSearchReminderService injectShowCreateRecurringSearchReminderService(ShowCreateRecurringSearchReminderService instance) {
    ShowCreateRecurringSearchReminderService_MembersInjector.injectRideSearchApi(instance, rideSearchApi());
    ShowCreateRecurringSearchReminderService_MembersInjector.injectSearcherNotifications(instance, searcherNotifications());
    return instance;
  }

  @Override
  public void inject(ShowCreateRecurringOfferReminderService showCreateRecurringOfferReminderService) {
    injectShowCreateRecurringOfferReminderService(showCreateRecurringOfferReminderService);
  }

  /**
   * Gets a new RideOfferApi, the scoped Gson and new OffererNotifications.
   */
  private ShowCreateRecurringOfferReminderService injectShowCreateRecurringOfferReminderService(ShowCreateRecurringOfferReminderService instance) {
    ShowCreateRecurringOfferReminderService_MembersInjector.injectRideOfferApi(instance, rideOfferApi());
    ShowCreateRecurringOfferReminderService_MembersInjector.injectGson(instance, provideGsonProvider.get());
    ShowCreateRecurringOfferReminderService_MembersInjector.injectOffererNotifications(instance, offererNotifications());
    return instance;
  }

  /**
   * Leaves the receiver unchanged, since this component sets no fields on it.
   */
  @Override
  public void inject(StopSendPositionReceiver stopSendPositionReceiver) {}

  /**
   * Sets only the Analytics field on an instance the caller created.
   */
  @Override
  public void inject(LivePositionAnalytics livePositionAnalytics) {
    injectLivePositionAnalytics(livePositionAnalytics);
  }

  @Override
  public void inject(CreateRideActivity createRideActivity) {
    injectCreateRideActivity(createRideActivity);
  }

  /**
   * Gets ten fields. PermissionUtil, LocationHelper and Analytics are new, and LocationHelper
   * holds a second PermissionUtil of its own, while preferences, data manager, bus, Gson and
   * LoginManager are shared.
   */
  private CreateRideActivity injectCreateRideActivity(CreateRideActivity instance) {
    CreateRideActivity_MembersInjector.injectPermissionUtil(instance, permissionUtil());
    CreateRideActivity_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    CreateRideActivity_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    CreateRideActivity_MembersInjector.injectLoadingOverlayHelper(instance, new LoadingOverlayHelper());
    CreateRideActivity_MembersInjector.injectAnalytics(instance, analytics());
    CreateRideActivity_MembersInjector.injectLivePositionAnalytics(instance, livePositionAnalytics());
    CreateRideActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    CreateRideActivity_MembersInjector.injectLocationHelper(instance, locationHelper());
    CreateRideActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
    CreateRideActivity_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(MobilePhoneVerificationActivity mobilePhoneVerificationActivity) {
    injectMobilePhoneVerificationActivity(mobilePhoneVerificationActivity);
  }

  /**
   * Gets a new RxDeviceApi and a TelephonyManager straight from the module, along with the shared
   * data manager, bus and preferences.
   */
  private MobilePhoneVerificationActivity injectMobilePhoneVerificationActivity(MobilePhoneVerificationActivity instance) {
    MobilePhoneVerificationActivity_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    MobilePhoneVerificationActivity_MembersInjector.injectProfileApi(instance, profileApi());
    MobilePhoneVerificationActivity_MembersInjector.injectRxDeviceApi(instance, getRxDeviceApi());
    MobilePhoneVerificationActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    MobilePhoneVerificationActivity_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    MobilePhoneVerificationActivity_MembersInjector.injectPermissionUtil(instance, permissionUtil());
    MobilePhoneVerificationActivity_MembersInjector.injectLoadingOverlayHelper(instance, new LoadingOverlayHelper());
    MobilePhoneVerificationActivity_MembersInjector.injectTelephonyManager(instance, getTelephonyManager());
    return instance;
  }

  /**
   * New RxApi per call with the scoped client and Gson. Every Rx API built below gets its own.
   */
  private RxApi getRxApi() {
    return injectRxApi(RxApi_Factory.newRxApi());
  }

  private RxApi injectRxApi(RxApi instance) {
    RxApi_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    RxApi_MembersInjector.injectGson(instance, provideGsonProvider.get());
    return instance;
  }

  /**
   * Built through its constructor with GsonToServer and preferences, then filled with the
   * RxSyvirelApi base fields.
   */
  private RxDeviceApi getRxDeviceApi() {
    return injectRxDeviceApi(RxDeviceApi_Factory.newRxDeviceApi(provideGsonToServerProvider.get(), syvirelSharedPreferencesProvider.get()));
  }

  private RxDeviceApi injectRxDeviceApi(RxDeviceApi instance) {
    RxSyvirelApi_MembersInjector.injectApiHelper(instance, apiHelper());
    RxSyvirelApi_MembersInjector.injectRxApi(instance, getRxApi());
    return instance;
  }

  /**
   * Calls the module on each call with the module's context.
   */
  private TelephonyManager getTelephonyManager() {
    return AndroidModule_ProvideTelephonyManagerFactory.proxyProvideTelephonyManager(androidModule, context());
  }

  @Override
  public void inject(ProfileActivity profileActivity) {
    injectProfileActivity(profileActivity);
  }

  /**
   * Gets four separate new API objects, along with the shared bus, preferences, data manager and
   * TempAvatarContainer.
   */
  private ProfileActivity injectProfileActivity(ProfileActivity instance) {
    ProfileActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    ProfileActivity_MembersInjector.injectProfileApi(instance, profileApi());
    ProfileActivity_MembersInjector.injectVehicleApi(instance, vehicleApi());
    ProfileActivity_MembersInjector.injectUserApi(instance, userApi());
    ProfileActivity_MembersInjector.injectContactApi(instance, contactApi());
    ProfileActivity_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    ProfileActivity_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    ProfileActivity_MembersInjector.injectLoadingOverlayHelper(instance, new LoadingOverlayHelper());
    ProfileActivity_MembersInjector.injectTempAvatarContainer(instance, tempAvatarContainerProvider.get());
    return instance;
  }

  /**
   * Private, and used only by ProfileActivity. Each call builds a UserApi with the base fields.
   */
  private UserApi userApi() {
    return injectUserApi(UserApi_Factory.newUserApi());
  }

  private UserApi injectUserApi(UserApi instance) {
    SyvirelApi_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    SyvirelApi_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    return instance;
  }

  /**
   * Private, and used only by ProfileActivity. Each call builds a ContactApi with the base fields.
   */
  private ContactApi contactApi() {
    return injectContactApi(ContactApi_Factory.newContactApi());
  }

  private ContactApi injectContactApi(ContactApi instance) {
    SyvirelApi_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    SyvirelApi_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(ProfileEditActivity profileEditActivity) {
    injectProfileEditActivity(profileEditActivity);
  }

  /**
   * Gets a new ProfileApi and LoadingOverlayHelper, plus the shared bus, data manager and Gson.
   */
  private ProfileEditActivity injectProfileEditActivity(ProfileEditActivity instance) {
    ProfileEditActivity_MembersInjector.injectProfileApi(instance, profileApi());
    ProfileEditActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    ProfileEditActivity_MembersInjector.injectLoadingOverlayHelper(instance, new LoadingOverlayHelper());
    ProfileEditActivity_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    ProfileEditActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
    return instance;
  }

  /**
   * Leaves the fragment unchanged, since this component sets no fields on it.
   */
  @Override
  public void inject(FavoritesFragment favoritesFragment) {}

  @Override
  public void inject(OfferDetailsFragment offerDetailsFragment) {
    injectOfferDetailsFragment(offerDetailsFragment);
  }

  /**
   * Gets a new VehicleApi and Analytics, plus the shared bus, Gson and preferences.
   */
  private OfferDetailsFragment injectOfferDetailsFragment(OfferDetailsFragment instance) {
    OfferDetailsFragment_MembersInjector.injectVehicleApi(instance, vehicleApi());
    OfferDetailsFragment_MembersInjector.injectAnalytics(instance, analytics());
    OfferDetailsFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    OfferDetailsFragment_MembersInjector.injectGson(instance, provideGsonProvider.get());
    OfferDetailsFragment_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    return instance;
  }

  @Override
  public void inject(CreateMultipleRidesTask createMultipleRidesTask) {
    injectCreateMultipleRidesTask(createMultipleRidesTask);
  }

  /**
   * Gets two ApiHelpers, the task's own and the one inside rideOfferApi(). It also gets new
   * RouteApi, VehicleApi, RideSearchApi, reverser and CreateRideAnalytics objects, while the
   * history and FreshlyCreatedRides are the scoped ones.
   */
  private CreateMultipleRidesTask injectCreateMultipleRidesTask(CreateMultipleRidesTask instance) {
    SyvirelTask_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    // The event bus is set twice, once as a SyvirelTask field and again below as the task's own
    // field. Both receive the scoped bus.
    SyvirelTask_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    CreateMultipleRidesTask_MembersInjector.injectApiHelper(instance, apiHelper());
    CreateMultipleRidesTask_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    CreateMultipleRidesTask_MembersInjector.injectVehicleApi(instance, vehicleApi());
    CreateMultipleRidesTask_MembersInjector.injectRouteApi(instance, routeApi());
    CreateMultipleRidesTask_MembersInjector.injectRideOfferApi(instance, rideOfferApi());
    CreateMultipleRidesTask_MembersInjector.injectRideSearchApi(instance, rideSearchApi());
    CreateMultipleRidesTask_MembersInjector.injectRideRouteReverser(instance, rideRouteReverser());
    CreateMultipleRidesTask_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    CreateMultipleRidesTask_MembersInjector.injectContext(instance, context());
    CreateMultipleRidesTask_MembersInjector.injectLocationSearchHistory(instance, locationSearchHistoryProvider.get());
    CreateMultipleRidesTask_MembersInjector.injectCreateRideAnalytics(instance, getCreateRideAnalytics());
    CreateMultipleRidesTask_MembersInjector.injectFreshlyCreatedRides(instance, freshlyCreatedRidesProvider.get());
    return instance;
  }

  /**
   * New CreateRideAnalytics per call, wrapping a new Analytics.
   */
  private CreateRideAnalytics getCreateRideAnalytics() {
    return injectCreateRideAnalytics(CreateRideAnalytics_Factory.newCreateRideAnalytics());
  }

  private CreateRideAnalytics injectCreateRideAnalytics(CreateRideAnalytics instance) {
    CreateRideAnalytics_MembersInjector.injectAnalytics(instance, analytics());
    return instance;
  }

  @Override
  public void inject(EditRideSearchActivity editRideSearchActivity) {
    injectEditRideSearchActivity(editRideSearchActivity);
  }

  /**
   * Sets the EditRideActivity base fields first, then the search-specific API.
   */
  private EditRideSearchActivity injectEditRideSearchActivity(EditRideSearchActivity instance) {
    EditRideActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
    EditRideActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    EditRideActivity_MembersInjector.injectLoadingOverlayHelper(instance, new LoadingOverlayHelper());
    EditRideActivity_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    EditRideSearchActivity_MembersInjector.injectRideSearchApi(instance, rideSearchApi());
    return instance;
  }

  @Override
  public void inject(EditRideOfferActivity editRideOfferActivity) {
    injectEditRideOfferActivity(editRideOfferActivity);
  }

  /**
   * Same base fields as the search variant, then a new RideOfferApi.
   */
  private EditRideOfferActivity injectEditRideOfferActivity(EditRideOfferActivity instance) {
    EditRideActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
    EditRideActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    EditRideActivity_MembersInjector.injectLoadingOverlayHelper(instance, new LoadingOverlayHelper());
    EditRideActivity_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    EditRideOfferActivity_MembersInjector.injectRideOfferApi(instance, rideOfferApi());
    return instance;
  }

  @Override
  public void inject(EditRideActivity editRideActivity) {
    injectEditRideActivity(editRideActivity);
  }

  /**
   * Sets only the EditRideActivity fields, the same four that both subclasses receive.
   */
  private EditRideActivity injectEditRideActivity(EditRideActivity instance) {
    EditRideActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
    EditRideActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    EditRideActivity_MembersInjector.injectLoadingOverlayHelper(instance, new LoadingOverlayHelper());
    EditRideActivity_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(CreateRideCallable createRideCallable) {
    injectCreateRideCallable(createRideCallable);
  }

  /**
   * Gets a new RideOfferApi and a new RideSearchApi on each injection.
   */
  private CreateRideCallable injectCreateRideCallable(CreateRideCallable instance) {
    CreateRideCallable_MembersInjector.injectRideOfferApi(instance, rideOfferApi());
    CreateRideCallable_MembersInjector.injectRideSearchApi(instance, rideSearchApi());
    return instance;
  }

  @Override
  public void inject(InstallReferrerReceiver installReferralReceiver) {
    injectInstallReferrerReceiver(installReferralReceiver);
  }

  /**
   * Only the preferences are set.
   */
  private InstallReferrerReceiver injectInstallReferrerReceiver(InstallReferrerReceiver instance) {
    InstallReferrerReceiver_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    return instance;
  }

  @Override
  public void inject(CreateWorkFavoriteIntentService createWorkFavoriteIntentService) {
    injectCreateWorkFavoriteIntentService(createWorkFavoriteIntentService);
  }

  /**
   * Only a new FavoriteApi is set.
   */
  private CreateWorkFavoriteIntentService injectCreateWorkFavoriteIntentService(CreateWorkFavoriteIntentService instance) {
    CreateWorkFavoriteIntentService_MembersInjector.injectFavoriteApi(instance, favoriteApi());
    return instance;
  }

  @Override
  public void inject(DeviceLocationFinder deviceLocationFinder) {
    injectDeviceLocationFinder(deviceLocationFinder);
  }

  /**
   * Also used by deviceLocationFinder(), so an instance built there and one injected here both end
   * up with a new PermissionUtil.
   */
  private DeviceLocationFinder injectDeviceLocationFinder(DeviceLocationFinder instance) {
    DeviceLocationFinder_MembersInjector.injectPermissionUtil(instance, permissionUtil());
    return instance;
  }

  @Override
  public void inject(SelectLocationActivity selectLocationActivity) {
    injectSelectLocationActivity(selectLocationActivity);
  }

  /**
   * Gets eleven fields. The history, LoginManager and other shared objects are scoped, while
   * FavoriteApi, overlay, voice recognition, GoogleApiClientWrapper and DeviceLocationFinder are
   * built new for each injection.
   */
  private SelectLocationActivity injectSelectLocationActivity(SelectLocationActivity instance) {
    SelectLocationActivity_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    SelectLocationActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
    SelectLocationActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    SelectLocationActivity_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    SelectLocationActivity_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    SelectLocationActivity_MembersInjector.injectFavoriteApi(instance, favoriteApi());
    SelectLocationActivity_MembersInjector.injectLoadingOverlayHelper(instance, new LoadingOverlayHelper());
    SelectLocationActivity_MembersInjector.injectLocationSearchHistory(instance, locationSearchHistoryProvider.get());
    SelectLocationActivity_MembersInjector.injectVoiceRecognitionUtil(instance, voiceRecognitionUtil());
    SelectLocationActivity_MembersInjector.injectGoogleApiClientWrapper(instance, new GoogleApiClientWrapper());
    SelectLocationActivity_MembersInjector.injectDeviceLocationFinder(instance, deviceLocationFinder());
    return instance;
  }

  /**
   * New DeviceLocationFinder per call, set up through the same injector as the public inject
   * method.
   */
  private DeviceLocationFinder deviceLocationFinder() {
    return injectDeviceLocationFinder(DeviceLocationFinder_Factory.newDeviceLocationFinder());
  }

  /**
   * New VoiceRecognitionUtil per call, holding only the context.
   */
  private VoiceRecognitionUtil voiceRecognitionUtil() {
    return injectVoiceRecognitionUtil(VoiceRecognitionUtil_Factory.newVoiceRecognitionUtil());
  }

  private VoiceRecognitionUtil injectVoiceRecognitionUtil(VoiceRecognitionUtil instance) {
    VoiceRecognitionUtil_MembersInjector.injectContext(instance, context());
    return instance;
  }

  @Override
  public void inject(PlaceTooGenericCheckerTask placeTooGenericCheckerTask) {
    injectPlaceTooGenericCheckerTask(placeTooGenericCheckerTask);
  }

  /**
   * Sets only the SyvirelTask base fields of a task, with no client or Gson. Place details are
   * fetched through the scoped PlaceDetailsHelper instead.
   */
  private PlaceTooGenericCheckerTask injectPlaceTooGenericCheckerTask(PlaceTooGenericCheckerTask instance) {
    SyvirelTask_MembersInjector.injectDataManager(instance, syvirelDataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    // Second event bus field, declared by the task itself. It receives the same scoped bus as the
    // SyvirelTask field.
    PlaceTooGenericCheckerTask_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    PlaceTooGenericCheckerTask_MembersInjector.injectPlaceDetailsHelper(instance, placeDetailsHelperProvider.get());
    return instance;
  }

  @Override
  public void inject(ZenDeskHelper zenDeskHelper) {
    injectZenDeskHelper(zenDeskHelper);
  }

  /**
   * Only the preferences are set.
   */
  private ZenDeskHelper injectZenDeskHelper(ZenDeskHelper instance) {
    ZenDeskHelper_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    return instance;
  }

  @Override
  public void inject(FavoritesActivity favoritesActivity) {
    injectFavoritesActivity(favoritesActivity);
  }

  /**
   * Only Gson is set.
   */
  private FavoritesActivity injectFavoritesActivity(FavoritesActivity instance) {
    FavoritesActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
    return instance;
  }

  @Override
  public void inject(AllHistoryActivity allHistoryActivity) {
    injectAllHistoryActivity(allHistoryActivity);
  }

  /**
   * Gets a new FavoriteApi, plus the shared Gson, history and bus.
   */
  private AllHistoryActivity injectAllHistoryActivity(AllHistoryActivity instance) {
    AllHistoryActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
    AllHistoryActivity_MembersInjector.injectLocationSearchHistory(instance, locationSearchHistoryProvider.get());
    AllHistoryActivity_MembersInjector.injectFavoriteApi(instance, favoriteApi());
    AllHistoryActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    return instance;
  }

  @Override
  public void inject(PickLocationOnMapActivity pickLocationOnMapActivity) {
    injectPickLocationOnMapActivity(pickLocationOnMapActivity);
  }

  /**
   * Gets a new GoogleApiClientWrapper, overlay, RxGeocodeApi and DeviceLocationFinder, plus the
   * shared Gson.
   */
  private PickLocationOnMapActivity injectPickLocationOnMapActivity(PickLocationOnMapActivity instance) {
    PickLocationOnMapActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
    PickLocationOnMapActivity_MembersInjector.injectGoogleApiClientWrapper(instance, new GoogleApiClientWrapper());
    PickLocationOnMapActivity_MembersInjector.injectLoadingOverlayHelper(instance, new LoadingOverlayHelper());
    PickLocationOnMapActivity_MembersInjector.injectRxGeocodeApi(instance, rxGeocodeApi());
    PickLocationOnMapActivity_MembersInjector.injectDeviceLocationFinder(instance, deviceLocationFinder());
    return instance;
  }

  /**
   * New RxGeocodeApi per call, holding the scoped GeocodeHelper.
   */
  private RxGeocodeApi rxGeocodeApi() {
    return injectRxGeocodeApi(RxGeocodeApi_Factory.newRxGeocodeApi());
  }

  private RxGeocodeApi injectRxGeocodeApi(RxGeocodeApi instance) {
    RxGeocodeApi_MembersInjector.injectGeocodeHelper(instance, geocodeHelperProvider.get());
    return instance;
  }

  @Override
  public void inject(AutoCompleteAdapterFilter autoCompleteAdapterFilter) {
    injectAutoCompleteAdapterFilter(autoCompleteAdapterFilter);
  }

  /**
   * Each filter gets a new PredictionListLoader built with its no-arg constructor.
   */
  private AutoCompleteAdapterFilter injectAutoCompleteAdapterFilter(AutoCompleteAdapterFilter instance) {
    AutoCompleteAdapterFilter_MembersInjector.injectPredictionListLoader(instance, new PredictionListLoader());
    return instance;
  }

  @Override
  public void inject(RideCellView rideCellView) {
    injectRideCellView(rideCellView);
  }

  /**
   * Every cell gets the same scoped FreshlyCreatedRides.
   */
  private RideCellView injectRideCellView(RideCellView instance) {
    RideCellView_MembersInjector.injectFreshlyCreatedRides(instance, freshlyCreatedRidesProvider.get());
    return instance;
  }

  @Override
  public void inject(RideDetailActivity rideDetailActivity) {
    injectRideDetailActivity(rideDetailActivity);
  }

  /**
   * Gets a new ShareUtil, which holds its own Incidences and ApiHelper, along with a new
   * PermissionUtil, DeviceLocationFinder and two Analytics wrappers.
   */
  private RideDetailActivity injectRideDetailActivity(RideDetailActivity instance) {
    RideDetailActivity_MembersInjector.injectGoogleApiClientWrapper(instance, new GoogleApiClientWrapper());
    RideDetailActivity_MembersInjector.injectAnalytics(instance, analytics());
    RideDetailActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
    RideDetailActivity_MembersInjector.injectLoadingOverlayHelper(instance, new LoadingOverlayHelper());
    RideDetailActivity_MembersInjector.injectPermissionUtil(instance, permissionUtil());
    RideDetailActivity_MembersInjector.injectShareUtil(instance, getShareUtil());
    RideDetailActivity_MembersInjector.injectDeviceLocationFinder(instance, deviceLocationFinder());
    RideDetailActivity_MembersInjector.injectLivePositionAnalytics(instance, livePositionAnalytics());
    return instance;
  }

  @Override
  public void inject(CreateRideFragment createRideFragment) {
    injectCreateRideFragment(createRideFragment);
  }

  /**
   * Gets the shared Gson and preferences.
   */
  private CreateRideFragment injectCreateRideFragment(CreateRideFragment instance) {
    CreateRideFragment_MembersInjector.injectGson(instance, provideGsonProvider.get());
    CreateRideFragment_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    return instance;
  }

  @Override
  public void inject(DashboardItemViewHolder.IncompleteProfileItemViewHolder incompleteProfileItemViewHolder) {
    injectIncompleteProfileItemViewHolder(incompleteProfileItemViewHolder);
  }

  /**
   * Only a new Analytics is set.
   */
  private DashboardItemViewHolder.IncompleteProfileItemViewHolder injectIncompleteProfileItemViewHolder(DashboardItemViewHolder.IncompleteProfileItemViewHolder instance) {
    DashboardItemViewHolder_IncompleteProfileItemViewHolder_MembersInjector.injectAnalytics(instance, analytics());
    return instance;
  }

  @Override
  public void inject(DashboardItemViewHolder.NothingFoundItemViewHolder nothingFoundItemViewHolder) {
    injectNothingFoundItemViewHolder(nothingFoundItemViewHolder);
  }

  /**
   * Only a new Analytics is set.
   */
  private DashboardItemViewHolder.NothingFoundItemViewHolder injectNothingFoundItemViewHolder(DashboardItemViewHolder.NothingFoundItemViewHolder instance) {
    DashboardItemViewHolder_NothingFoundItemViewHolder_MembersInjector.injectAnalytics(instance, analytics());
    return instance;
  }

  @Override
  public void inject(DashboardItemViewHolder.WelcomeItemViewHolder welcomeItemViewHolder) {
    injectWelcomeItemViewHolder(welcomeItemViewHolder);
  }

  /**
   * Only a new Analytics is set.
   */
  private DashboardItemViewHolder.WelcomeItemViewHolder injectWelcomeItemViewHolder(DashboardItemViewHolder.WelcomeItemViewHolder instance) {
    DashboardItemViewHolder_WelcomeItemViewHolder_MembersInjector.injectAnalytics(instance, analytics());
    return instance;
  }

  @Override
  public void inject(SelectNavigationBottomSheet selectNavigationBottomSheet) {
    injectSelectNavigationBottomSheet(selectNavigationBottomSheet);
  }

  /**
   * Only Gson is set.
   */
  private SelectNavigationBottomSheet injectSelectNavigationBottomSheet(SelectNavigationBottomSheet instance) {
    SelectNavigationBottomSheet_MembersInjector.injectGson(instance, provideGsonProvider.get());
    return instance;
  }

  /**
   * New RxRideApi per call, with its own ApiHelper and RxApi and the shared GsonToServer.
   */
  private RxRideApi getRxRideApi() {
    return injectRxRideApi(RxRideApi_Factory.newRxRideApi());
  }

  private RxRideApi injectRxRideApi(RxRideApi instance) {
    RxSyvirelApi_MembersInjector.injectApiHelper(instance, apiHelper());
    RxSyvirelApi_MembersInjector.injectRxApi(instance, getRxApi());
    RxRideApi_MembersInjector.injectGsonToServer(instance, provideGsonToServerProvider.get());
    return instance;
  }

  /**
   * New RxAlternativeApi per call, with its own ApiHelper and RxApi.
   */
  private RxAlternativeApi getRxAlternativeApi() {
    return injectRxAlternativeApi(RxAlternativeApi_Factory.newRxAlternativeApi());
  }

  private RxAlternativeApi injectRxAlternativeApi(RxAlternativeApi instance) {
    RxSyvirelApi_MembersInjector.injectApiHelper(instance, apiHelper());
    RxSyvirelApi_MembersInjector.injectRxApi(instance, getRxApi());
    return instance;
  }

  /**
   * New RideDetailAnalytics per call, wrapping a new Analytics.
   */
  private RideDetailAnalytics getRideDetailAnalytics() {
    return injectRideDetailAnalytics(RideDetailAnalytics_Factory.newRideDetailAnalytics());
  }

  private RideDetailAnalytics injectRideDetailAnalytics(RideDetailAnalytics instance) {
    RideDetailAnalytics_MembersInjector.injectAnalytics(instance, analytics());
    return instance;
  }

  @Override
  public void inject(RideDetailPresenter rideDetailPresenter) {
    injectRideDetailPresenter(rideDetailPresenter);
  }

  /**
   * Gets two Rx APIs, each with its own ApiHelper and RxApi, plus a new PermissionUtil and the
   * shared Gson, preferences and bus.
   */
  private RideDetailPresenter injectRideDetailPresenter(RideDetailPresenter instance) {
    RideDetailPresenter_MembersInjector.injectRxRideApi(instance, getRxRideApi());
    RideDetailPresenter_MembersInjector.injectRxAlternativeApi(instance, getRxAlternativeApi());
    RideDetailPresenter_MembersInjector.injectGson(instance, provideGsonProvider.get());
    RideDetailPresenter_MembersInjector.injectRideDetailAnalytics(instance, getRideDetailAnalytics());
    RideDetailPresenter_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    RideDetailPresenter_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    RideDetailPresenter_MembersInjector.injectPermissionUtil(instance, permissionUtil());
    return instance;
  }

  @Override
  public void inject(RideMatchActivity rideMatchActivity) {
    injectRideMatchActivity(rideMatchActivity);
  }

  /**
   * Gets a new overlay and Analytics, plus the shared Gson and preferences.
   */
  private RideMatchActivity injectRideMatchActivity(RideMatchActivity instance) {
    RideMatchActivity_MembersInjector.injectLoadingOverlayHelper(instance, new LoadingOverlayHelper());
    RideMatchActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
    RideMatchActivity_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    RideMatchActivity_MembersInjector.injectAnalytics(instance, analytics());
    return instance;
  }

  /**
   * New RxMatchApi per call, with its own ApiHelper and RxApi and the shared GsonToServer.
   */
  private RxMatchApi getRxMatchApi() {
    return injectRxMatchApi(RxMatchApi_Factory.newRxMatchApi());
  }

  private RxMatchApi injectRxMatchApi(RxMatchApi instance) {
    RxSyvirelApi_MembersInjector.injectApiHelper(instance, apiHelper());
    RxSyvirelApi_MembersInjector.injectRxApi(instance, getRxApi());
    RxMatchApi_MembersInjector.injectGsonToServer(instance, provideGsonToServerProvider.get());
    return instance;
  }

  /**
   * New RxMessageApi per call. It is separate from the one the scoped ChatOutbox holds.
   */
  private RxMessageApi getRxMessageApi() {
    return injectRxMessageApi(RxMessageApi_Factory.newRxMessageApi());
  }

  private RxMessageApi injectRxMessageApi(RxMessageApi instance) {
    RxSyvirelApi_MembersInjector.injectApiHelper(instance, apiHelper());
    RxSyvirelApi_MembersInjector.injectRxApi(instance, getRxApi());
    RxMessageApi_MembersInjector.injectGsonToServer(instance, provideGsonToServerProvider.get());
    return instance;
  }

  /**
   * New RxRouteApi per call, with its own ApiHelper and RxApi.
   */
  private RxRouteApi getRxRouteApi() {
    return injectRxRouteApi(RxRouteApi_Factory.newRxRouteApi());
  }

  private RxRouteApi injectRxRouteApi(RxRouteApi instance) {
    RxSyvirelApi_MembersInjector.injectApiHelper(instance, apiHelper());
    RxSyvirelApi_MembersInjector.injectRxApi(instance, getRxApi());
    return instance;
  }

  @Override
  public void inject(RideMatchPresenter rideMatchPresenter) {
    injectRideMatchPresenter(rideMatchPresenter);
  }

  /**
   * One injection creates five RxApi objects, one set directly and one inside each of the ride,
   * match, message and route APIs, and four ApiHelpers, all over the one client. The ChatOutbox
   * and bus are the shared ones, and the Handler comes straight from the module.
   */
  private RideMatchPresenter injectRideMatchPresenter(RideMatchPresenter instance) {
    RideMatchPresenter_MembersInjector.injectRxApi(instance, getRxApi());
    RideMatchPresenter_MembersInjector.injectRxRideApi(instance, getRxRideApi());
    RideMatchPresenter_MembersInjector.injectRxMatchApi(instance, getRxMatchApi());
    RideMatchPresenter_MembersInjector.injectRxMessageApi(instance, getRxMessageApi());
    RideMatchPresenter_MembersInjector.injectRxRouteApi(instance, getRxRouteApi());
    RideMatchPresenter_MembersInjector.injectGson(instance, provideGsonProvider.get());
    RideMatchPresenter_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    RideMatchPresenter_MembersInjector.injectHandler(instance, UtilModule_ProvideHandlerFactory.proxyProvideHandler(utilModule));
    RideMatchPresenter_MembersInjector.injectChatOutbox(instance, chatOutboxProvider.get());
    RideMatchPresenter_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    RideMatchPresenter_MembersInjector.injectAnalytics(instance, analytics());
    return instance;
  }

  @Override
  public void inject(VehicleDetailsDialog vehicleDetailsDialog) {
    injectVehicleDetailsDialog(vehicleDetailsDialog);
  }

  /**
   * Only Gson is set.
   */
  private VehicleDetailsDialog injectVehicleDetailsDialog(VehicleDetailsDialog instance) {
    VehicleDetailsDialog_MembersInjector.injectGson(instance, provideGsonProvider.get());
    return instance;
  }

  @Override
  public void inject(RideMatchMapActivity rideMatchMapActivity) {
    injectRideMatchMapActivity(rideMatchMapActivity);
  }

  /**
   * Gets a new GoogleApiClientWrapper, overlay and PermissionUtil.
   */
  private RideMatchMapActivity injectRideMatchMapActivity(RideMatchMapActivity instance) {
    RideMatchMapActivity_MembersInjector.injectGoogleApiClientWrapper(instance, new GoogleApiClientWrapper());
    RideMatchMapActivity_MembersInjector.injectLoadingOverlayHelper(instance, new LoadingOverlayHelper());
    RideMatchMapActivity_MembersInjector.injectPermissionUtil(instance, permissionUtil());
    return instance;
  }

  @Override
  public void inject(RideMatchMapPresenter rideMatchMapPresenter) {
    injectRideMatchMapPresenter(rideMatchMapPresenter);
  }

  /**
   * Gets new ride and route Rx APIs, each with its own ApiHelper and RxApi, plus the shared Gson.
   */
  private RideMatchMapPresenter injectRideMatchMapPresenter(RideMatchMapPresenter instance) {
    RideMatchMapPresenter_MembersInjector.injectRxRideApi(instance, getRxRideApi());
    RideMatchMapPresenter_MembersInjector.injectRxRouteApi(instance, getRxRouteApi());
    RideMatchMapPresenter_MembersInjector.injectGson(instance, provideGsonProvider.get());
    return instance;
  }

  @Override
  public void inject(ReplyWithMessageReceiver replyWithMessageReceiver) {
    injectReplyWithMessageReceiver(replyWithMessageReceiver);
  }

  /**
   * Gets the scoped ChatOutbox, the same one RideMatchPresenter holds.
   */
  private ReplyWithMessageReceiver injectReplyWithMessageReceiver(ReplyWithMessageReceiver instance) {
    ReplyWithMessageReceiver_MembersInjector.injectChatOutbox(instance, chatOutboxProvider.get());
    return instance;
  }

  @Override
  public void inject(LoginViewModel loginViewModel) {
    injectLoginViewModel(loginViewModel);
  }

  /**
   * Gets the scoped preferences, LoginManager and SyvirelApi.
   */
  private LoginViewModel injectLoginViewModel(LoginViewModel instance) {
    LoginViewModel_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    LoginViewModel_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    LoginViewModel_MembersInjector.injectApi(instance, provideSyvirelApiProvider.get());
    return instance;
  }

  @Override
  public void inject(VehicleDetailActivity vehicleDetailActivity) {
    injectVehicleDetailActivity(vehicleDetailActivity);
  }

  /**
   * Only a new LoadingOverlayHelper is set.
   */
  private VehicleDetailActivity injectVehicleDetailActivity(VehicleDetailActivity instance) {
    VehicleDetailActivity_MembersInjector.injectLoadingOverlayHelper(instance, new LoadingOverlayHelper());
    return instance;
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  /**
   * Gets the scoped preferences and a new overlay.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    LoginActivity_MembersInjector.injectLoadingOverlayHelper(instance, new LoadingOverlayHelper());
    return instance;
  }

  @Override
  public void inject(RegistrationActivity registrationActivity) {
    injectRegistrationActivity(registrationActivity);
  }

  /**
   * Gets a new Analytics and a new overlay.
   */
  private RegistrationActivity injectRegistrationActivity(RegistrationActivity instance) {
    RegistrationActivity_MembersInjector.injectAnalytics(instance, analytics());
    RegistrationActivity_MembersInjector.injectLoadingOverlayHelper(instance, new LoadingOverlayHelper());
    return instance;
  }

  @Override
  public void inject(RegistrationViewModel registrationViewModel) {
    injectRegistrationViewModel(registrationViewModel);
  }

  /**
   * Gets the scoped SyvirelApi, preferences and LoginManager, plus a new Analytics.
   */
  private RegistrationViewModel injectRegistrationViewModel(RegistrationViewModel instance) {
    RegistrationViewModel_MembersInjector.injectApi(instance, provideSyvirelApiProvider.get());
    RegistrationViewModel_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    RegistrationViewModel_MembersInjector.injectAnalytics(instance, analytics());
    RegistrationViewModel_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(PasswordRecoveryActivity passwordRecoveryActivity) {
    injectPasswordRecoveryActivity(passwordRecoveryActivity);
  }

  /**
   * Only a new LoadingOverlayHelper is set.
   */
  private PasswordRecoveryActivity injectPasswordRecoveryActivity(PasswordRecoveryActivity instance) {
    PasswordRecoveryActivity_MembersInjector.injectLoadingOverlayHelper(instance, new LoadingOverlayHelper());
    return instance;
  }

  @Override
  public void inject(PasswordRecoveryViewModel passwordRecoveryViewModel) {
    injectPasswordRecoveryViewModel(passwordRecoveryViewModel);
  }

  private PasswordRecoveryViewModel injectPasswordRecoveryViewModel(PasswordRecoveryViewModel instance) {
    PasswordRecoveryViewModel_MembersInjector.injectPasswordRecoveryApi(instance, passwordRecoveryApi());
    return instance;
  }

  /**
   * Built through its constructor with the scoped client and Gson and a new ApiHelper on each
   * call.
   */
  private PasswordRecoveryApi passwordRecoveryApi() {
    return new PasswordRecoveryApi(provideOkHttpClientProvider.get(), apiHelper(), provideGsonProvider.get());
  }

  @Override
  public void inject(OtherContactsActivity otherContactsActivity) {
    injectOtherContactsActivity(otherContactsActivity);
  }

  /**
   * Only a new LoadingOverlayHelper is set.
   */
  private OtherContactsActivity injectOtherContactsActivity(OtherContactsActivity instance) {
    OtherContactsActivity_MembersInjector.injectLoadingOverlayHelper(instance, new LoadingOverlayHelper());
    return instance;
  }

  @Override
  public void inject(MyContactsActivity myContactsActivity) {
    injectMyContactsActivity(myContactsActivity);
  }

  /**
   * Only a new LoadingOverlayHelper is set.
   */
  private MyContactsActivity injectMyContactsActivity(MyContactsActivity instance) {
    MyContactsActivity_MembersInjector.injectLoadingOverlayHelper(instance, new LoadingOverlayHelper());
    return instance;
  }

  @Override
  public void inject(OverviewContactsActivity overviewContactsActivity) {
    injectOverviewContactsActivity(overviewContactsActivity);
  }

  /**
   * Gets a new overlay and the scoped preferences.
   */
  private OverviewContactsActivity injectOverviewContactsActivity(OverviewContactsActivity instance) {
    OverviewContactsActivity_MembersInjector.injectLoadingOverlayHelper(instance, new LoadingOverlayHelper());
    OverviewContactsActivity_MembersInjector.injectPreferences(instance, syvirelSharedPreferencesProvider.get());
    return instance;
  }

  @Override
  public void inject(SearchContactsActivity searchContactsActivity) {
    injectSearchContactsActivity(searchContactsActivity);
  }

  /**
   * Only a new LoadingOverlayHelper is set.
   */
  private SearchContactsActivity injectSearchContactsActivity(SearchContactsActivity instance) {
    SearchContactsActivity_MembersInjector.injectLoadingOverlayHelper(instance, new LoadingOverlayHelper());
    return instance;
  }

  @Override
  public void inject(NotificationActivity notificationActivity) {
    injectNotificationActivity(notificationActivity);
  }

  /**
   * Gets its own NotificationApi plus the scoped NotificationLiveData, which holds a different
   * NotificationApi built by the factory.
   */
  private NotificationActivity injectNotificationActivity(NotificationActivity instance) {
    NotificationActivity_MembersInjector.injectNotificationApi(instance, getNotificationApi());
    NotificationActivity_MembersInjector.injectNotificationLiveData(instance, notificationLiveDataProvider.get());
    return instance;
  }

  /**
   * Calls the constructor directly, with a new ApiHelper and the scoped client and Gson.
   */
  private NotificationApi getNotificationApi() {
    return new NotificationApi(apiHelper(), provideOkHttpClientProvider.get(), provideGsonProvider.get());
  }

  @Override
  public void inject(FavoritesViewModel favoritesViewModel) {
    injectFavoritesViewModel(favoritesViewModel);
  }

  /**
   * Only the scoped SyvirelApi is set.
   */
  private FavoritesViewModel injectFavoritesViewModel(FavoritesViewModel instance) {
    FavoritesViewModel_MembersInjector.injectApi(instance, provideSyvirelApiProvider.get());
    return instance;
  }

  /**
   * Leaves the controller unchanged. The scoped controller gets its context and preferences
   * through its constructor in the factory that initialize wires.
   */
  @Override
  public void inject(SyvirelAppController controller) {}

  /**
   * Only SyvirelCoreModule is required. If a setter is called twice, the last module wins.
   */
  public static final class Builder {
    /**
     * Each module field stays null until its setter runs or build() fills in a default.
     */
    private SyvirelControllerModule syvirelControllerModule;

    private AnalyticsModule analyticsModule;

    private NetworkModule networkModule;

    private UtilModule utilModule;

    /**
     * The one module field that build() never defaults.
     */
    private SyvirelCoreModule syvirelCoreModule;

    private BusModule busModule;

    private AndroidModule androidModule;

    private GsonModule gsonModule;

    /**
     * Private, so callers obtain a Builder only through DaggerSyvirelAppComponent.builder().
     */
    private Builder() {
    }

    public SyvirelAppComponent build() {
      // SyvirelCoreModule supplies the context and build info that most providers depend on, and it
      // has no default. Building without it throws IllegalStateException naming the module.
      if (syvirelCoreModule == null) {
        throw new IllegalStateException(SyvirelCoreModule.class.getCanonicalName() + " must be set");
      }
      // Every module except SyvirelCoreModule falls back to a no-arg instance when it was not set.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (gsonModule == null) {
        this.gsonModule = new GsonModule();
      }
      if (syvirelControllerModule == null) {
        this.syvirelControllerModule = new SyvirelControllerModule();
      }
      if (busModule == null) {
        this.busModule = new BusModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (utilModule == null) {
        this.utilModule = new UtilModule();
      }
      if (androidModule == null) {
        this.androidModule = new AndroidModule();
      }
      // The new component reads these module fields once while it initializes. Setter calls on
      // this builder afterwards do not affect it, and a second build() yields a second graph with
      // its own scoped objects.
      return new DaggerSyvirelAppComponent(this);
    }

    public Builder androidModule(AndroidModule androidModule) {
      // checkNotNull throws NullPointerException on null, so a module that has been set cannot be
      // cleared back to the default. The setters below behave the same way.
      this.androidModule = Preconditions.checkNotNull(androidModule);
      return this;
    }

    public Builder gsonModule(GsonModule gsonModule) {
      this.gsonModule = Preconditions.checkNotNull(gsonModule);
      return this;
    }

    public Builder syvirelControllerModule(SyvirelControllerModule syvirelControllerModule) {
      this.syvirelControllerModule = Preconditions.checkNotNull(syvirelControllerModule);
      return this;
    }

    public Builder syvirelCoreModule(SyvirelCoreModule syvirelCoreModule) {
      // Setting this is what lets build() succeed.
      this.syvirelCoreModule = Preconditions.checkNotNull(syvirelCoreModule);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder utilModule(UtilModule utilModule) {
      this.utilModule = Preconditions.checkNotNull(utilModule);
      return this;
    }

    /**
     * @deprecated Not a valid argument for this component.
     */
    @Deprecated
    public Builder persistenceModule(PersistenceModule persistenceModule) {
      // Still throws NullPointerException on null, even though the module is otherwise ignored.
      Preconditions.checkNotNull(persistenceModule);
      // Do nothing because argument is not used in creation of the component
      return this;
    }

    public Builder busModule(BusModule busModule) {
      this.busModule = Preconditions.checkNotNull(busModule);
      return this;
    }

    /**
     * @deprecated Not a valid argument for this component.
     */
    @Deprecated
    public Builder threadingModule(ThreadingModule threadingModule) {
      // Still throws NullPointerException on null, even though the module is otherwise ignored.
      Preconditions.checkNotNull(threadingModule);
      // Do nothing because argument is not used in creation of the component
      return this;
    }
  }
}
