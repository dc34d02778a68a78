/*
 * Declares the contract of the app's dependency graph, which SyvirelCore keeps in a static field.
 * It has two kinds of entry point. No-argument accessors return services such as the HTTP client,
 * JSON mapper, event bus, preferences, login and data managers, and the feature APIs. Inject
 * overloads take an object that was already constructed and fill its injectable members. Code that
 * builds its own tasks or runners reaches the graph through SyvirelCore, so the component must be
 * set there before any of them is injected.
 */
package org.syvirel;

import android.content.Context;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import okhttp3.OkHttpClient;

import org.syvirel.api.ApiHelper;
import org.syvirel.api.activitymap.GetActivityMapRunner;
import org.syvirel.api.contact.AcceptContactTask;
import org.syvirel.api.contact.GetAllOwnContactsTask;
import org.syvirel.api.contact.GetAllOwnRequestingContactsTask;
import org.syvirel.api.contact.GetContactsNearYourLocationTask;
import org.syvirel.api.contact.GetContactsYouCouldKnowTask;
import org.syvirel.api.contact.RejectContactTask;
import org.syvirel.api.contact.SearchContactsTask;
import org.syvirel.api.contact.SendContactRequestTask;
import org.syvirel.api.core.EventBusFragment;
import org.syvirel.api.core.SyvirelApi;
import org.syvirel.api.core.SyvirelDataManager;
import org.syvirel.api.favorites.CreateFavoriteTask;
import org.syvirel.api.favorites.DeleteFavoriteTask;
import org.syvirel.api.favorites.FavoriteApi;
import org.syvirel.api.favorites.GetAllFavoritesTask;
import org.syvirel.api.profile.GetOwnProfileTask;
import org.syvirel.api.profile.GetProfileTask;
import org.syvirel.api.profile.ProfileApi;
import org.syvirel.api.profile.UpdateOwnProfileTask;
import org.syvirel.api.ride.UpdateRideTask;
import org.syvirel.api.ride.offer.DiscardRideOfferTask;
import org.syvirel.api.ride.offer.GetOwnRideOffersTask;
import org.syvirel.api.ride.offer.GetRideOfferTask;
import org.syvirel.api.ride.offer.RideOfferApi;
import org.syvirel.api.ride.offer.StartOwnRideOfferTask;
import org.syvirel.api.ride.offer.UpdateOwnRideOfferTask;
import org.syvirel.api.ride.search.DiscardRideSearchTask;
import org.syvirel.api.ride.search.GetOwnRideSearchTask;
import org.syvirel.api.ride.search.GetOwnRideSearchesTask;
import org.syvirel.api.ride.search.GetRideSearchTask;
import org.syvirel.api.ride.search.RideSearchApi;
import org.syvirel.api.ride.search.UpdateOwnRideSearchTask;
import org.syvirel.api.user.GetRelationTask;
import org.syvirel.api.vehicle.DeleteVehicleTask;
import org.syvirel.api.vehicle.GetForeignVehiclesTask;
import org.syvirel.api.vehicle.GetOwnVehicleTask;
import org.syvirel.api.vehicle.GetOwnVehiclesCall;
import org.syvirel.api.vehicle.GetOwnVehiclesTask;
import org.syvirel.api.vehicle.UpdateVehicleTask;
import org.syvirel.api.vehicle.VehicleApi;
import org.syvirel.base.task.geo.RideRouteCalculateTask;
import org.syvirel.base.task.geo.RideRouteUpdater;
import org.syvirel.base.task.geo.RouteApi;
import org.syvirel.location.GeocodeHelper;
import org.syvirel.location.LocationHelper;
import org.syvirel.location.autocomplete.PlaceDetailsHelper;
import org.syvirel.login.CompleteRegistrationRunner;
import org.syvirel.login.LoginManager;
import org.syvirel.preferences.SyvirelSharedPreferences;
import org.syvirel.util.PermissionUtil;

/**
 * Dependency graph held in SyvirelCore. Accessors hand shared services to code that reaches the
 * graph directly. The inject overloads take objects built elsewhere, such as tasks, runners,
 * helpers and fragments.
 */
public interface SyvirelCoreComponent
{

	Context context();

	/**
	 * The accessors from here down to vehicleApi return shared infrastructure and per-feature API
	 * objects. Callers use them when the object that needs them is not built by the graph and has
	 * no inject overload.
	 */
	OkHttpClient okHttpClient();

	Gson gson();

	ApiHelper apiHelper();

	SyvirelSharedPreferences sharedPreferences();

	EventBus eventBus();

	GeocodeHelper geocodeHelper();

	LocationHelper locationHelper();

	PermissionUtil permissionUtil();

	LoginManager loginManager();

	SyvirelDataManager dataManager();

	RouteApi routeApi();

	FavoriteApi favoriteApi();

	RideSearchApi rideSearchApi();

	RideOfferApi rideOfferApi();

	ProfileApi profileApi();

	VehicleApi vehicleApi();

	/**
	 * Each inject overload is picked by the static type of its argument. It fills only the members
	 * of that type and its supertypes, so a subclass gets its own injected members only through an
	 * overload for its exact class. A new task type needs its own overload here before it can be
	 * injected.
	 */
	void inject( RideRouteUpdater rideRouteUpdater );

	/**
	 * SyvirelApi instances are created outside the graph, so code that creates one must pass it
	 * here before relying on its injected members.
	 */
	void inject( SyvirelApi syvirelApi );

	void inject( RideRouteCalculateTask routeCalculateTask );

	void inject( CreateFavoriteTask createFavoriteTask );

	void inject( DeleteFavoriteTask deleteFavoriteTask );

	void inject( GetAllFavoritesTask getAllFavoritesTask );

	void inject( GetOwnRideOffersTask getOwnRideOffersTask );

	void inject( GetRideOfferTask getRideOfferTask );

	void inject( UpdateOwnRideOfferTask updateOwnRideOfferTask );

	void inject( DiscardRideOfferTask discardRideOfferTask );

	void inject( StartOwnRideOfferTask startOwnRideOfferTask );

	void inject( GetOwnProfileTask getOwnProfileTask );

	void inject( UpdateOwnProfileTask updateOwnProfileTask );

	void inject( GetProfileTask getProfileTask );

	void inject( GetAllOwnRequestingContactsTask getAllOwnRequestingContactsTask );

	void inject( GetContactsNearYourLocationTask getContactsNearYourLocationTask );

	void inject( GetContactsYouCouldKnowTask getContactsYouCouldKnowTask );

	void inject( SearchContactsTask searchContactsTask );

	void inject( SendContactRequestTask sendContactRequestTask );

	void inject( AcceptContactTask acceptContactTask );

	void inject( RejectContactTask rejectContactTask );

	void inject( GetAllOwnContactsTask getAllOwnContactsTask );

	void inject( GetOwnRideSearchTask getOwnRideSearchTask );

	void inject( GetRideSearchTask getRideSearchTask );

	void inject( UpdateOwnRideSearchTask updateOwnRideSearchTask );

	void inject( DiscardRideSearchTask discardRideSearchTask );

	void inject( GetOwnRideSearchesTask getOwnRideSearchesTask );

	/**
	 * Runners, calls and helpers are injected the same way as tasks. GetOwnVehiclesCall and
	 * GetOwnVehiclesTask have separate overloads, so each must be passed as its own type.
	 */
	void inject( CompleteRegistrationRunner completeRegistrationRunner );

	void inject( UpdateRideTask updateRideTask );

	void inject( DeleteVehicleTask deleteVehicleTask );

	void inject( GetForeignVehiclesTask getForeignVehiclesTask );

	void inject( GetOwnVehicleTask getOwnVehicleTask );

	void inject( GetOwnVehiclesCall getOwnVehiclesCall );

	void inject( UpdateVehicleTask updateVehicleTask );

	void inject( GetOwnVehiclesTask getOwnVehiclesTask );

	void inject( PlaceDetailsHelper placeDetailsHelper );

	void inject( GetRelationTask getRelationTask );

	void inject( GetActivityMapRunner getActivityMapRunner );

	/**
	 * A fragment subclass passed here is injected as EventBusFragment, so only the members
	 * declared on EventBusFragment or its supertypes are filled.
	 */
	void inject( EventBusFragment fragment );
}
