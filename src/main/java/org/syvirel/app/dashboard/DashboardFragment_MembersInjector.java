/*
 * Sets the injected fields of a DashboardFragment for Dagger. It holds one Provider per field, and
 * injectMembers takes a value from each provider and assigns it to the matching package-private
 * field through static inject helpers. Because the helpers write the fields directly, this class
 * must live in the fragment's package. create is a factory that has the same effect as the
 * constructor.
 */
package org.syvirel.app.dashboard;

import android.os.Handler;

import com.google.gson.Gson;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.api.core.SyvirelDataManager;
import org.syvirel.api.profile.ProfileApi;
import org.syvirel.api.ride.offer.RideOfferApi;
import org.syvirel.api.ride.search.RideSearchApi;
import org.syvirel.app.util.LoadingOverlayHelper;
import org.syvirel.preferences.SyvirelSharedPreferences;

public final class DashboardFragment_MembersInjector
		implements MembersInjector<DashboardFragment> {
	/**
	 * get() is called on each provider every time injectMembers runs, so whether instances are
	 * shared is up to the providers.
	 */
	private final Provider<EventBus> eventBusProvider;
	private final Provider<RideOfferApi> rideOfferApiProvider;
	private final Provider<RideSearchApi> rideSearchApiProvider;
	private final Provider<ProfileApi> profileApiProvider;
	private final Provider<LoadingOverlayHelper> loadingOverlayHelperProvider;
	private final Provider<SyvirelSharedPreferences> preferencesProvider;
	private final Provider<SyvirelDataManager> dataManagerProvider;
	private final Provider<Gson> gsonProvider;
	private final Provider<Handler> handlerProvider;

	public DashboardFragment_MembersInjector(
			Provider<EventBus> eventBusProvider,
			Provider<RideOfferApi> rideOfferApiProvider,
			Provider<RideSearchApi> rideSearchApiProvider,
			Provider<ProfileApi> profileApiProvider,
			Provider<LoadingOverlayHelper> loadingOverlayHelperProvider,
			Provider<SyvirelSharedPreferences> preferencesProvider,
			Provider<SyvirelDataManager> dataManagerProvider,
			Provider<Gson> gsonProvider,
			Provider<Handler> handlerProvider) {
		this.eventBusProvider = eventBusProvider;
		this.rideOfferApiProvider = rideOfferApiProvider;
		this.rideSearchApiProvider = rideSearchApiProvider;
		this.profileApiProvider = profileApiProvider;
		this.loadingOverlayHelperProvider = loadingOverlayHelperProvider;
		this.preferencesProvider = preferencesProvider;
		this.dataManagerProvider = dataManagerProvider;
		this.gsonProvider = gsonProvider;
		this.handlerProvider = handlerProvider;
	}

	public static MembersInjector<DashboardFragment> create(
			Provider<EventBus> eventBusProvider,
			Provider<RideOfferApi> rideOfferApiProvider,
			Provider<RideSearchApi> rideSearchApiProvider,
			Provider<ProfileApi> profileApiProvider,
			Provider<LoadingOverlayHelper> loadingOverlayHelperProvider,
			Provider<SyvirelSharedPreferences> preferencesProvider,
			Provider<SyvirelDataManager> dataManagerProvider,
			Provider<Gson> gsonProvider,
			Provider<Handler> handlerProvider) {
		return new DashboardFragment_MembersInjector(
				eventBusProvider,
				rideOfferApiProvider,
				rideSearchApiProvider,
				profileApiProvider,
				loadingOverlayHelperProvider,
				preferencesProvider,
				dataManagerProvider,
				gsonProvider,
				handlerProvider);
	}

	/**
	 * Assigns all nine fields in declaration order, and nothing on the fragment is called. Any
	 * provider that fails stops the injection partway, leaving later fields unset.
	 */
	@Override
	public void injectMembers(DashboardFragment instance) {
		injectEventBus(instance, eventBusProvider.get());
		injectRideOfferApi(instance, rideOfferApiProvider.get());
		injectRideSearchApi(instance, rideSearchApiProvider.get());
		injectProfileApi(instance, profileApiProvider.get());
		injectLoadingOverlayHelper(instance, loadingOverlayHelperProvider.get());
		injectPreferences(instance, preferencesProvider.get());
		injectDataManager(instance, dataManagerProvider.get());
		injectGson(instance, gsonProvider.get());
		injectHandler(instance, handlerProvider.get());
	}

	/**
	 * Each static helper only assigns one field, so callers can also set a single dependency on
	 * its own.
	 */
	public static void injectEventBus(DashboardFragment instance,
			EventBus eventBus) {
		instance.eventBus = eventBus;
	}

	public static void injectRideOfferApi(DashboardFragment instance,
			RideOfferApi rideOfferApi) {
		instance.rideOfferApi = rideOfferApi;
	}

	public static void injectRideSearchApi(DashboardFragment instance,
			RideSearchApi rideSearchApi) {
		instance.rideSearchApi = rideSearchApi;
	}

	public static void injectProfileApi(DashboardFragment instance,
			ProfileApi profileApi) {
		instance.profileApi = profileApi;
	}

	public static void injectLoadingOverlayHelper(DashboardFragment instance,
			LoadingOverlayHelper loadingOverlayHelper) {
		instance.loadingOverlayHelper = loadingOverlayHelper;
	}

	public static void injectPreferences(DashboardFragment instance,
			SyvirelSharedPreferences preferences) {
		instance.preferences = preferences;
	}

	public static void injectDataManager(DashboardFragment instance,
			SyvirelDataManager dataManager) {
		instance.dataManager = dataManager;
	}

	public static void injectGson(DashboardFragment instance, Gson gson) {
		instance.gson = gson;
	}

	public static void injectHandler(DashboardFragment instance,
			Handler handler) {
		instance.handler = handler;
	}
}
