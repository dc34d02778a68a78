/*
 * Declares the app's dependency graph, assembled from the listed modules and also implementing
 * everything SyvirelCoreComponent declares. Objects the graph does not construct are handed in
 * through the inject methods, which fill their @Inject members, and a few top-level objects are
 * fetched through the no-argument provision methods. Singleton-scoped types such as
 * SyvirelAppController exist once per component instance, so building a second component yields a
 * second set of them.
 */
package org.syvirel.app;

import android.location.LocationManager;

import dagger.Component;

import javax.inject.Singleton;

import org.syvirel.SyvirelCoreComponent;
import org.syvirel.analytics.Analytics;
import org.syvirel.analytics.AnalyticsModule;
import org.syvirel.app.about.AboutActivity;
import org.syvirel.app.apprater.AppFeedbackDialog;
import org.syvirel.app.apprater.AppRater;
import org.syvirel.app.dashboard.CreateRideFragment;
import org.syvirel.app.dashboard.DashboardAdapter;
import org.syvirel.app.dashboard.DashboardFragment;
import org.syvirel.app.dashboard.DashboardItemViewHolder;
import org.syvirel.app.dashboard.MainActivity;
import org.syvirel.app.gcm.SyvirelGcmListenerService;
import org.syvirel.app.gcm.GcmRegistrationIntentService;
import org.syvirel.app.gcm.PushMessageHandler;
import org.syvirel.app.help.HelpActivity;
import org.syvirel.app.help.ZenDeskHelper;
import org.syvirel.app.html.HtmlViewerActivity;
import org.syvirel.app.image.AvatarImageView;
import org.syvirel.app.image.SelectImageActivity;
import org.syvirel.app.init.AppInitializer;
import org.syvirel.app.init.TrackUserChoicesRunner;
import org.syvirel.app.liveposition.LivePositionAnalytics;
import org.syvirel.app.liveposition.offerer.DepartureIntentService;
import org.syvirel.app.liveposition.offerer.OffererNotifications;
import org.syvirel.app.liveposition.offerer.SendPositionService;
import org.syvirel.app.liveposition.offerer.ShowCreateRecurringOfferReminderService;
import org.syvirel.app.liveposition.offerer.StopSendPositionReceiver;
import org.syvirel.app.liveposition.searcher.InformOffererReceiver;
import org.syvirel.app.liveposition.searcher.ShowCreateRecurringSearchReminderService;
import org.syvirel.app.location.DeviceLocationFinder;
import org.syvirel.app.location.PickLocationOnMapActivity;
import org.syvirel.app.location.SelectLocationActivity;
import org.syvirel.app.location.autocomplete.AutoCompleteAdapterFilter;
import org.syvirel.app.location.autocomplete.PlaceTooGenericCheckerTask;
import org.syvirel.app.location.favorites.FavoritesActivity;
import org.syvirel.app.location.favorites.FavoritesFragment;
import org.syvirel.app.location.favorites.FavoritesViewModel;
import org.syvirel.app.location.history.AllHistoryActivity;
import org.syvirel.app.notification.NotificationActivity;
import org.syvirel.app.old.profile.SyvirelProfileCreateVehicleActivity;
import org.syvirel.app.onboarding.ActivityMapFragment;
import org.syvirel.app.onboarding.LoginActivity;
import org.syvirel.app.onboarding.LoginViewModel;
import org.syvirel.app.onboarding.OnboardingActivity;
import org.syvirel.app.onboarding.OnboardingActivityActivity;
import org.syvirel.app.onboarding.OnboardingAddressSelectActivity;
import org.syvirel.app.onboarding.OnboardingRoleSelectActivity;
import org.syvirel.app.onboarding.OnboardingWelcomeActivity;
import org.syvirel.app.onboarding.PasswordRecoveryActivity;
import org.syvirel.app.onboarding.PasswordRecoveryViewModel;
import org.syvirel.app.onboarding.RegistrationActivity;
import org.syvirel.app.onboarding.RegistrationViewModel;
import org.syvirel.app.onboarding.SwitchEnvironmentLogoView;
import org.syvirel.app.profile.ProfileActivity;
import org.syvirel.app.profile.ProfileEditActivity;
import org.syvirel.app.profile.VehicleDetailActivity;
import org.syvirel.app.profile.contacts.my.MyContactsActivity;
import org.syvirel.app.profile.contacts.other.OtherContactsActivity;
import org.syvirel.app.profile.contacts.overview.OverviewContactsActivity;
import org.syvirel.app.profile.contacts.search.SearchContactsActivity;
import org.syvirel.app.profile.verification.MobilePhoneVerificationActivity;
import org.syvirel.app.ride.CreateMultipleRidesTask;
import org.syvirel.app.ride.CreateRideActivity;
import org.syvirel.app.ride.CreateRideCallable;
import org.syvirel.app.ride.EditRideActivity;
import org.syvirel.app.ride.EditRideOfferActivity;
import org.syvirel.app.ride.EditRideSearchActivity;
import org.syvirel.app.ride.OfferDetailsFragment;
import org.syvirel.app.ride.detail.RideDetailActivity;
import org.syvirel.app.ride.detail.RideDetailPresenter;
import org.syvirel.app.ride.detail.navigation.SelectNavigationBottomSheet;
import org.syvirel.app.ride.match.ReplyWithMessageReceiver;
import org.syvirel.app.ride.match.RideMatchActivity;
import org.syvirel.app.ride.match.RideMatchMapActivity;
import org.syvirel.app.ride.match.RideMatchMapPresenter;
import org.syvirel.app.ride.match.RideMatchPresenter;
import org.syvirel.app.ride.match.dialog.VehicleDetailsDialog;
import org.syvirel.app.ride.util.CreateWorkFavoriteIntentService;
import org.syvirel.app.ride.view.EmptyRideOfferActionsView;
import org.syvirel.app.ride.view.EmptyRideSearchActionsView;
import org.syvirel.app.ride.view.RideCellView;
import org.syvirel.app.ride.view.WeekdaysView;
import org.syvirel.app.tracking.InstallReferrerReceiver;
import org.syvirel.app.util.SyvirelActivityLifecycleCallbacks;
import org.syvirel.app.util.UserDataMigrator;
import org.syvirel.base.data.gson.GsonModule;
import org.syvirel.bus.BusModule;
import org.syvirel.info.BuildInfo;
import org.syvirel.network.NetworkModule;
import org.syvirel.persistence.PersistenceModule;
import org.syvirel.preferences.LocationSearchHistory;
import org.syvirel.util.UtilModule;
import org.syvirel.util.concurrent.ThreadingModule;

@Component(modules = {
        AndroidModule.class,
        SyvirelCoreModule.class,
        NetworkModule.class,
        AnalyticsModule.class,
        UtilModule.class,
        SyvirelControllerModule.class,
        PersistenceModule.class,
        BusModule.class,
        GsonModule.class,
        ThreadingModule.class
})
@Singleton
public interface SyvirelAppComponent extends SyvirelCoreComponent {

    // Each inject method fills the @Inject fields and methods of an instance the caller already
    // built and does not create it. Members are found from the declared parameter type, so a
    // subclass passed here gets only the members of that type and its supertypes; a subclass with
    // its own injected fields needs its own method.
    void inject(AboutActivity aboutActivity);

    // Calling an inject method again on the same object reassigns every injected member; unscoped
    // bindings then give fresh objects, while singleton ones give the same objects as before.
    void inject(PlaceTooGenericCheckerTask placeTooGenericCheckerTask);

    void inject(RegistrationActivity registrationActivity);

    // Java picks among these overloads at compile time by the argument's static type, so a
    // variable declared as a supertype with its own method runs that method, and a type with no
    // matching method does not compile.
    void inject(RideCellView rideCellView);

    void inject(AppFeedbackDialog appFeedbackDialog);

    // Injected fields are set only when this call runs, so they still hold their default values
    // inside the object's constructor and in anything the constructor calls.
    void inject(RegistrationViewModel registrationViewModel);

    void inject(AutoCompleteAdapterFilter autoCompleteAdapterFilter);

    void inject(CreateRideActivity createRideActivity);

    void inject(SelectLocationActivity selectLocationActivity);

    void inject(RideMatchActivity rideMatchActivity);

    void inject(SyvirelProfileCreateVehicleActivity syvirelProfileCreateVehicleActivity);

    void inject(MainActivity mainActivity);

    void inject(CreateWorkFavoriteIntentService createWorkFavoriteIntentService);

    void inject(SendPositionService sendPositionService);

    void inject(DepartureIntentService departureIntentService);

    void inject(LivePositionAnalytics livePositionAnalytics);

    void inject(ShowCreateRecurringOfferReminderService showCreateRecurringOfferReminderService);

    void inject(ShowCreateRecurringSearchReminderService showCreateRecurringSearchReminderService);

    void inject(EditRideActivity editRideActivity);

    void inject(InstallReferrerReceiver installReferrerReceiver);

    void inject(StopSendPositionReceiver stopSendPositionReceiver);

    void inject(RideMatchMapPresenter presenter);

    void inject(AvatarImageView avatarImageView);

    // This is the service that SyvirelAppController.onLoggedIn starts; its members can be filled
    // here without going through its constructor.
    void inject(GcmRegistrationIntentService gcmRegistrationIntentService);

    void inject(InformOffererReceiver informOffererReceiver);

    void inject(RideDetailPresenter rideDetailPresenter);

    void inject(SelectImageActivity selectImageActivity);

    void inject(OnboardingActivity onboardingActivity);

    // This is the screen that SyvirelAppController.showLoginScreen starts after logout.
    void inject(OnboardingWelcomeActivity onboardingWelcomeActivity);

    // Injecting an existing instance does not make it the scoped instance that appController() and
    // the SyvirelController binding return.
    void inject(SyvirelAppController syvirelAppController);

    void inject(VehicleDetailsDialog vehicleDetailsDialog);

    void inject(LoginActivity loginActivity);

    void inject(LoginViewModel loginViewModel);

    void inject(SyvirelGcmListenerService syvirelGcmListenerService);

    void inject(RideDetailActivity rideDetailActivity);

    void inject(SwitchEnvironmentLogoView switchEnvironmentLogoView);

    void inject(RideMatchMapActivity rideMatchMapActivity);

    void inject(RideMatchPresenter rideMatchPresenter);

    void inject(ZenDeskHelper zenDeskHelper);

    void inject(EmptyRideOfferActionsView emptyRideOfferActionsView);

    void inject(EditRideSearchActivity editRideSearchActivity);

    void inject(EditRideOfferActivity editRideOfferActivity);

    void inject(ActivityMapFragment activityMapFragment);

    void inject(NotificationActivity notificationActivity);

    void inject(DeviceLocationFinder deviceLocationFinder);

    void inject(OnboardingRoleSelectActivity onboardingRoleSelectActivity);

    void inject(WeekdaysView weekdaysView);

    void inject(DashboardAdapter dashboardAdapter);

    void inject(ProfileActivity profileActivity);

    void inject(PasswordRecoveryActivity passwordRecoveryActivity);

    void inject(PasswordRecoveryViewModel passwordRecoveryViewModel);

    void inject(FavoritesActivity favoritesActivity);

    void inject(EmptyRideSearchActionsView emptyRideSearchActionsView);

    void inject(AllHistoryActivity allHistoryActivity);

    // Each nested type gets its own method because injection goes by the exact declared type, not
    // by the enclosing class.
    void inject(DashboardItemViewHolder.IncompleteProfileItemViewHolder profileItemViewHolder);

    void inject(DashboardItemViewHolder.WelcomeItemViewHolder welcomeItemViewHolder);

    void inject(DashboardItemViewHolder.NothingFoundItemViewHolder nothingFoundItemViewHolder);

    void inject(FavoritesViewModel favoritesViewModel);

    void inject(OnboardingActivityActivity onboardingActivityActivity);

    void inject(FavoritesFragment favoritesFragment);

    void inject(CreateMultipleRidesTask createMultipleRidesTask);

    void inject(ReplyWithMessageReceiver replyWithMessageReceiver);

    void inject(SelectNavigationBottomSheet selectNavigationBottomSheet);

    void inject(OnboardingAddressSelectActivity onboardingAddressSelectActivity);

    void inject(DashboardFragment dashboardFragment);

    void inject(VehicleDetailActivity vehicleDetailActivity);

    void inject(AppRater appRater);

    void inject(CreateRideCallable createRideCallable);

    void inject(OfferDetailsFragment offerDetailsFragment);

    void inject(PickLocationOnMapActivity pickLocationOnMapActivity);

    void inject(CreateRideFragment createRideFragment);

    void inject(PushMessageHandler pushMessageHandler);

    void inject(MobilePhoneVerificationActivity mobilePhoneVerificationActivity);

    void inject(HelpActivity helpActivity);

    void inject(MyContactsActivity myContactsActivity);

    void inject(OtherContactsActivity otherContactsActivity);

    void inject(OverviewContactsActivity overviewContactsActivity);

    void inject(SearchContactsActivity searchContactsActivity);

    void inject(ProfileEditActivity profileEditActivity);

    void inject(HtmlViewerActivity htmlViewerActivity);

    // For a scoped binding, a provision method returns the same instance on every call; for an
    // unscoped one, each call builds a new instance.
    SyvirelActivityLifecycleCallbacks activityLifecycleCallbacks();

    Analytics analytics();

    // This is the same object handed out for SyvirelController, because that binding returns it
    // unchanged.
    SyvirelAppController appController();

    AppInitializer appInitializer();

    // BuildInfo is bound unscoped in SyvirelCoreModule, so each call creates a new
    // SyvirelBuildInfo from the module's context.
    BuildInfo buildInfo();

    // LocationManager is bound by another of the listed modules, since SyvirelCoreModule binds
    // only Context and BuildInfo.
    LocationManager locationManager();

    LocationSearchHistory locationSearchHistory();

    TrackUserChoicesRunner trackUserChoicesRunner();

    UserDataMigrator userDataMigrator();

    // Like every provision method, this compiles only if exactly one listed module or @Inject
    // constructor binds the type.
    OffererNotifications offererNotifications();
}
