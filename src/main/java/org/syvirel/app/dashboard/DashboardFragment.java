/*
 * Shows the user's own ride offers, ride searches and profile as a list for a date window, and
 * lets the user create rides, widen the window, delete rides and change the avatar. Each API call
 * returns a CallId that is stored in one of the last*CallID fields, and a result event is applied
 * only when its id equals the stored one, so answers to superseded calls are dropped. Applied
 * results go into the shared DashboardItemBuilder, and the adapter rebuilds its rows from it. The
 * loading overlay stays up while the data manager reports any of the three latest calls as
 * running. Bus events reach this fragment only between the register in onResume and the unregister
 * in onPause.
 */
package org.syvirel.app.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.syvirel.api.core.CallId;
import org.syvirel.api.core.SyvirelDataManager;
import org.syvirel.api.profile.ProfileApi;
import org.syvirel.api.ride.offer.RideOfferApi;
import org.syvirel.api.ride.search.RideSearchApi;
import org.syvirel.app.Syvirel;
import org.syvirel.app.R;
import org.syvirel.app.image.SelectImageUtil;
import org.syvirel.app.liveposition.offerer.SendPositionService;
import org.syvirel.app.ride.FreshlyCreatedRides;
import org.syvirel.app.util.AnimationUtil;
import org.syvirel.app.util.LoadingOverlayHelper;
import org.syvirel.base.data.SyvirelRideBase;
import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.base.data.types.SyvirelRideType;
import org.syvirel.base.data.types.SyvirelRideUpdateBehavior;
import org.syvirel.bus.Bus;
import org.syvirel.image.AvatarChangedListener;
import org.syvirel.image.CoreAvatarUtils;
import org.syvirel.preferences.SyvirelSharedPreferences;
import org.syvirel.preferences.SelectedUserType;
import org.syvirel.util.ViewUtil;
import org.syvirel.util.time.Duration;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

/**
 * Implements AvatarChangedListener so that a finished avatar store or delete leads to a profile
 * update through updateProfile.
 */
public class DashboardFragment extends Fragment implements AvatarChangedListener {

	/**
	 * Posted on the event bus by the load earlier and load later clicks and handled in
	 * onEventMainThread; each one widens the date window by one week.
	 */
	public static class ExpandSearchEvent {

		private boolean isEarlier;

		public ExpandSearchEvent(boolean isEarlier) {
			this.isEarlier = isEarlier;
		}

		public boolean isEarlier() {
			return isEarlier;
		}
	}

	/**
	 * A RESULT_OK result with this request code reloads both searches and offers for the current
	 * window.
	 */
	static final int REQUEST_CODE_EDIT = 10;
	/**
	 * Holds the start date as epoch milliseconds; when the key is absent, onCreate starts the
	 * window at today's date in UTC.
	 */
	public static final String KEY_START_DATE = "startDate";

	/**
	 * Holds all loaded state: profile, offers, searches, window start, week count and loaded
	 * flags. The adapter builds its rows from this same instance.
	 */
	private final DashboardItemBuilder itemBuilder = new DashboardItemBuilder();
	private DashboardAdapter adapter;

	@Inject
	EventBus eventBus;
	@Inject
	RideOfferApi rideOfferApi;
	@Inject
	RideSearchApi rideSearchApi;
	@Inject
	ProfileApi profileApi;
	@Inject
	LoadingOverlayHelper loadingOverlayHelper;
	@Inject
	SyvirelSharedPreferences preferences;
	@Inject
	SyvirelDataManager dataManager;
	@Inject
	Gson gson;
	@Inject
	Handler handler;
	/**
	 * Found or added under the tag "create_ride" in onActivityCreated; it is null before that
	 * runs.
	 */
	private CreateRideFragment createRideFragment;
	/**
	 * While true, each result event scrolls the list to position 0; any touch on the list or a
	 * completed first load turns it off.
	 */
	private boolean scrollToTopAutomatically = true;
	/**
	 * The CallIds of the latest profile, offer and search requests, used both to match result
	 * events and to drive the loading overlay.
	 */
	private CallId lastProfileGetCallID;
	private CallId lastOfferCallID;
	private CallId lastSearchCallID;
	private LinearLayoutManager layoutManager;

	/**
	 * True while the search bar is shown raised, i.e. the list is not
	 * scrolled to the top.
	 */
	private boolean searchBarIsRaised;
	/**
	 * Pixel values computed in onCreate from 2dp and 5dp.
	 */
	private float elevationNotRaised;
	private float elevationRaised;

	private View rootView;
	/**
	 * Limits the delayed profile reload to once per fragment instance; nothing shown here resets
	 * it.
	 */
	private boolean profileReloadedOnce;
	private CardView searchBar;

	public DashboardFragment() {
		// Fills the @Inject fields through the app component, so they are set before any lifecycle
		// callback uses them.
		Syvirel.getComponent().inject(this);
	}

	/**
	 * A null date leaves the key out, which makes onCreate fall back to today.
	 */
	public static Bundle createArguments(@Nullable Date startDate) {
		Bundle arguments = new Bundle();
		if (startDate != null) {
			arguments.putLong(KEY_START_DATE, startDate.getTime());
		}
		return arguments;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new DashboardAdapter(itemBuilder, this);
		Bundle arguments = getArguments();
		if (arguments != null) {
			// -1 marks a missing key. When there are no arguments at all, initDates is skipped and
			// the window keeps the builder's own values.
			long startDate = arguments.getLong(KEY_START_DATE, -1);
			// The stored millis are turned into a date through the Date's local-time fields, while
			// the fallback is today's date in UTC.
			LocalDate localDate = startDate == -1 ? LocalDate
					.now(DateTimeZone.UTC) : LocalDate.fromDateFields(new Date(
							startDate));
			initDates(localDate);
		}
		Context context = getContext();
		elevationNotRaised = ViewUtil.dipToPx(context, 2f);
		elevationRaised = ViewUtil.dipToPx(context, 5f);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		FragmentManager fm = getFragmentManager();
		// Looking the fragment up by tag first keeps a single instance when this fragment is
		// re-created; the target fragment links it back here.
		createRideFragment = (CreateRideFragment) fm
				.findFragmentByTag("create_ride");
		if (createRideFragment == null) {
			createRideFragment = new CreateRideFragment();
			createRideFragment.setTargetFragment(this, 0);
			fm.beginTransaction()
					.add(createRideFragment, "create_ride")
					.commit();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Drops a pending delayed profile reload so it cannot start a call while the fragment is
		// paused.
		handler.removeCallbacks(reloadProfileRunnable);
		eventBus.unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registering before the loads start makes sure their result events are delivered here.
		eventBus.register(this);
		adapter.rebuildItemsAndRefresh();
		loadSearchesAndOffers();
		lastProfileGetCallID = profileApi.getOwn();
		showHideProgressBar();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.dashboard, container, false);

		searchBar = (CardView) rootView
				.findViewById(R.id.searchbar);
		searchBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A profile that has not loaded yet counts as not a driver.
				boolean userTypeDriver = isUserTypeDriver();
				createRideFragment.startPicking(userTypeDriver, false,
						null, searchBar);
			}
		});
		View voiceImageView = rootView.findViewById(R.id.searchbar_voice);
		voiceImageView.setVisibility(View.GONE);

		loadingOverlayHelper.setView(rootView
				.findViewById(R.id.loading_progressbar));

		RecyclerView recyclerView = (RecyclerView) rootView
				.findViewById(R.id.recycler_view);
		recyclerView.setHasFixedSize(true);
		layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		// Any touch stops the automatic scrolling to the top. Returning false leaves the touch for
		// the RecyclerView to handle.
		recyclerView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				scrollToTopAutomatically = false;
				return false;
			}
		});
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// A vertical offset of 0 means the list is at its top. The elevation is rechecked
				// on every scroll step.
				boolean atTop = recyclerView.computeVerticalScrollOffset() == 0;
				updateSearchBarElevation(atTop, true);
			}
		});

		return rootView;
	}

	/**
	 * Animates only on a change of state. Example: scrolling from the top to offset 40 gives atTop
	 * false while searchBarIsRaised is false, so the card goes to the 5dp value and the flag
	 * becomes true; later scrolls do nothing until the offset is back to 0.
	 */
	private void updateSearchBarElevation(boolean atTop, boolean animate) {
		if (atTop) {
			if (searchBarIsRaised) {
				AnimationUtil.updateCardElevation(searchBar, animate,
						elevationNotRaised);
			}
		} else {
			if (!searchBarIsRaised) {
				AnimationUtil.updateCardElevation(searchBar, animate,
						elevationRaised);
			}
		}
		searchBarIsRaised = !atTop;
	}

	private void showHideProgressBar() {
		loadingOverlayHelper.setLoading(getTasksStillRunning());
	}

	/**
	 * Events from older offer calls change nothing, but the overlay and scroll checks still run.
	 * On error the previous offers stay and a snackbar is shown; isLast still marks the offers as
	 * loaded after an error.
	 */
	public void onEventMainThread(RideOfferApi.GetOwnRideOffersEvent offersEvent) {
		if (offersEvent.getCallId().equals(lastOfferCallID)) {
			if (offersEvent.isError()) {
				Snackbar
						.make(
								rootView,
								R.string.syvirel_dashboard_offers_read_error,
								Snackbar.LENGTH_LONG)
						.show();
			} else {
				// The data is passed on as a raw List.
				itemBuilder.setRideOffers((List) offersEvent.getData());
			}
			if (offersEvent.isLast()) {
				itemBuilder.setOffersLoaded();
			}
			adapter.rebuildItemsAndRefresh();
		}
		showHideProgressBar();
		scrollToTopAutomatically();
	}

	public void onEventMainThread(
			org.syvirel.api.ride.search.RideSearchApi.GetOwnRideSearchesEvent searchesEvent) {
		if (searchesEvent.getCallId().equals(lastSearchCallID)) {
			if (searchesEvent.isError()) {
				Snackbar
						.make(
								rootView,
								R.string.syvirel_dashboard_searches_read_error,
								Snackbar.LENGTH_LONG)
						.show();
			} else {
				itemBuilder.setRideSearches((List) searchesEvent.getData());
			}
			if (searchesEvent.isLast()) {
				itemBuilder.setSearchesLoaded();
			}
			adapter.rebuildItemsAndRefresh();
		}
		showHideProgressBar();
		scrollToTopAutomatically();
	}

	/**
	 * Example: with start S and 1 week, an earlier click gives start S minus one week and 2 weeks,
	 * so the window ends where it did before; a later click keeps S and grows to 2 weeks, reaching
	 * one week further.
	 */
	public void onEventMainThread(ExpandSearchEvent event) {
		int searchWeeks = itemBuilder.getSearchWeeks();
		itemBuilder.setSearchWeeks(searchWeeks + 1);
		if (event.isEarlier()) {
			LocalDate oldStart = itemBuilder.getSearchStart();
			itemBuilder.setSearchStart(oldStart.minusWeeks(1));
		}
		adapter.rebuildItemsAndRefresh();
		// Starting new calls replaces the stored CallIds, so results still pending for the old
		// window are ignored.
		loadSearchesAndOffers();
		showHideProgressBar();
	}

	/**
	 * Besides applying the profile, this may schedule one delayed reload while the avatar is still
	 * processing.
	 */
	public void onEventMainThread(ProfileApi.GetOwnProfileEvent profileEvent) {
		if (profileEvent.getCallId().equals(lastProfileGetCallID)) {
			if (profileEvent.isError()) {
				Snackbar
						.make(
								rootView,
								R.string.syvirel_dashboard_profile_read_error,
								Snackbar.LENGTH_LONG)
						.show();
			} else {
				itemBuilder.setProfile(profileEvent.getData());
			}
			if (profileEvent.isLast()) {
				itemBuilder.setProfileLoaded();
			}
			adapter.rebuildItemsAndRefresh();
			triggerDelayedReloadProfileIfAvatarStillProcessing();
		}
		showHideProgressBar();
		scrollToTopAutomatically();
	}

	/**
	 * Not filtered by CallId, so any profile update result shows a snackbar. On success a fresh
	 * profile fetch is started to show the new avatar.
	 */
	public void onEventMainThread(
			ProfileApi.UpdateOwnProfileEvent profileUpdateEvent) {
		if (profileUpdateEvent.isError()) {
			Snackbar
					.make(
							rootView,
							R.string.profile_update_avatar_error,
							Snackbar.LENGTH_LONG)
					.show();
		} else {
			Snackbar
					.make(
							rootView,
							R.string.profile_update_avatar_success,
							Snackbar.LENGTH_LONG)
					.show();
			lastProfileGetCallID = profileApi.getOwn();
		}
	}

	/**
	 * After an offer is discarded or updated, only offers are reloaded, for the current window.
	 */
	public void onEventMainThread(
			org.syvirel.api.ride.offer.RideOfferApi.DiscardRideOfferEvent rideOfferDiscardedEvent) {
		lastOfferCallID = rideOfferApi.getOwn(itemBuilder.getSearchStart(),
				itemBuilder.getSearchWeeks());
		showHideProgressBar();
	}

	public void onEventMainThread(RideOfferApi.UpdateOwnRideOfferEvent rideOfferUpdatedEvent) {
		lastOfferCallID = rideOfferApi.getOwn(itemBuilder.getSearchStart(),
				itemBuilder.getSearchWeeks());
		showHideProgressBar();
	}

	/**
	 * After a search is discarded, only searches are reloaded.
	 */
	public void onEventMainThread(RideSearchApi.DiscardRideSearchEvent rideSearchDiscardedEvent) {
		lastSearchCallID = rideSearchApi.getOwn(itemBuilder.getSearchStart(),
				itemBuilder.getSearchWeeks());
		showHideProgressBar();
	}

	public void onEventMainThread(Bus.RidesChangedEvent ridesChangedEvent) {
		loadSearchesAndOffers();
		showHideProgressBar();
	}

	/**
	 * These three events only redraw the existing rows; nothing is reloaded.
	 */
	public void onEventMainThread(SendPositionService.StartedEvent startedEvent) {
		adapter.notifyDataSetChanged();
	}

	public void onEventMainThread(SendPositionService.StoppedEvent stoppedEvent) {
		adapter.notifyDataSetChanged();
	}

	public void onEventMainThread(FreshlyCreatedRides.FinishedEvent event) {
		adapter.notifyDataSetChanged();
	}

	@Nullable
	public SyvirelUserProfile getProfile() {
		return itemBuilder.getProfile();
	}

	public CardView getSearchBar() {
		return searchBar;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored for every request code.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
			case REQUEST_CODE_EDIT:
				loadSearchesAndOffers();
				break;

			// picture chosen for the avatar
			case SelectImageUtil.REQUEST_SELECT_IMAGE:
				// Passing this fragment as the listener leads to onNewAvatarStoreFinished or
				// onCurrentAvatarDeleteFinished, and from there to updateProfile.
				if (data != null) {
					File pictureFile = CoreAvatarUtils
							.getOnboardingAvatarFile(getContext());
					CoreAvatarUtils.onPictureChosen(getActivity(), data.getData(),
							pictureFile, this);
				}
				break;
		}
	}

	private void initDates(LocalDate startDate) {
		itemBuilder.setSearchStart(startDate);
		itemBuilder.setSearchWeeks(1);
	}

	/**
	 * Both calls use the same window, and their CallIds overwrite the previous ones.
	 */
	private void loadSearchesAndOffers() {
		LocalDate demoAwareStartDate = itemBuilder.getSearchStart();
		int demoAwareWeeks = itemBuilder.getSearchWeeks();

		lastOfferCallID = rideOfferApi.getOwn(demoAwareStartDate,
				demoAwareWeeks);
		lastSearchCallID = rideSearchApi.getOwn(demoAwareStartDate,
				demoAwareWeeks);
	}

	@Override
	public void onCurrentAvatarDeleteFinished() {
		updateProfile(null);
	}

	@Override
	public void onNewAvatarStoreFinished(@NonNull File pictureFile) {
		updateProfile(pictureFile);
	}

	/**
	 * Uses the loaded profile or, failing that, the one in preferences; when neither exists
	 * nothing happens. A null file means the avatar is being deleted. The result comes back as an
	 * UpdateOwnProfileEvent.
	 */
	private void updateProfile(File pictureFile) {
		SyvirelUserProfile profile = getProfile();
		if (profile == null) {
			profile = preferences.getProfile();
		}
		if (profile == null) {
			return;
		}

		CoreAvatarUtils
				.setAvatarForUploadToProfile(
						getContext(), profile, pictureFile);

		if (pictureFile != null) {
			Snackbar
					.make(
							rootView,
							R.string.syvirel_profile_uploading_avatar,
							Snackbar.LENGTH_SHORT)
					.show();
		} else {
			Snackbar
					.make(
							rootView,
							R.string.syvirel_profile_deleting_avatar,
							Snackbar.LENGTH_SHORT)
					.show();
		}
		profileApi.update(profile);
	}

	private boolean getTasksStillRunning() {
		return dataManager.stillRunning(lastProfileGetCallID,
				lastOfferCallID, lastSearchCallID);
	}

	/**
	 * Its response is handled by the GetOwnProfileEvent handler, like any other profile fetch.
	 */
	private Runnable reloadProfileRunnable = new Runnable() {
		@Override
		public void run() {
			lastProfileGetCallID = profileApi.getOwn();
		}
	};

	/**
	 * Keeps the list pinned to the top on each result event until the builder reports the first
	 * load complete, then switches itself off.
	 */
	private void scrollToTopAutomatically() {
		if (scrollToTopAutomatically) {
			layoutManager.scrollToPosition(0);
			if (itemBuilder.isFirstLoadComplete()) {
				scrollToTopAutomatically = false;
			}
		}
	}

	boolean isUserTypeDriver() {
		SyvirelUserProfile profile = getProfile();
		return profile != null && profile.getSelectedUserType() == SelectedUserType.driver;
	}

	/**
	 * Reloads the profile at most once, three seconds later, if it says the avatar is still being
	 * processed.
	 */
	private void triggerDelayedReloadProfileIfAvatarStillProcessing() {
		SyvirelUserProfile profile = getProfile();
		if (!profileReloadedOnce && profile != null && profile.isAvatarProcessing()) {
			profileReloadedOnce = true;
			handler.postDelayed(reloadProfileRunnable, Duration.seconds(3));
		}
	}

	/**
	 * Goes through the bus rather than a direct call, so the window change is handled in the
	 * ExpandSearchEvent handler.
	 */
	public void onLoadEarlierClick() {
		eventBus.post(new ExpandSearchEvent(true));
	}

	public void onLoadLaterClick() {
		eventBus.post(new ExpandSearchEvent(false));
	}

	/**
	 * The index maps to a behavior: 0 is Self, 1 AllFuture, 2 All. The item labels are the same
	 * for offers and searches; only the title differs.
	 */
	public void showRecurringRideConfirmation(final SyvirelRideBase ride) {
		boolean isOffer = ride.getRideType() == SyvirelRideType.Offer;
		String[] items = {
				getString(R.string.syvirel_alert_delete_recurring_ride_search_self),
				getString(R.string.syvirel_alert_delete_recurring_ride_search_all_future),
				getString(R.string.syvirel_alert_delete_recurring_ride_search_all)
		};
		new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
				.setTitle(isOffer ? R.string.syvirel_alert_delete_recurring_ride_offer_title
						: R.string.syvirel_alert_delete_recurring_ride_search_title)
				.setItems(items,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int index) {
								SyvirelRideUpdateBehavior behavior;
								switch (index) {
									case 0:
										behavior = SyvirelRideUpdateBehavior.Self;
										showDeleteConfirmation(ride, behavior);
										dialog.dismiss();
										break;
									case 1:
										behavior = SyvirelRideUpdateBehavior.AllFuture;
										showDeleteConfirmation(ride, behavior);
										dialog.dismiss();
										break;
									case 2:
										behavior = SyvirelRideUpdateBehavior.All;
										showDeleteConfirmation(ride, behavior);
										dialog.dismiss();
										break;
									default:
										throw new UnsupportedOperationException();
								}
							}
						}
				)
				.create().show();
	}

	/**
	 * Confirming starts the discard call for the ride type. The resulting discard event then
	 * reloads that list.
	 */
	public void showDeleteConfirmation(final SyvirelRideBase ride,
			final SyvirelRideUpdateBehavior behavior) {
		final boolean isOffer = ride.getRideType() == SyvirelRideType.Offer;
		new AlertDialog.Builder(getActivity(),
					R.style.AppCompatAlertDialogStyle)
				.setTitle(
						isOffer ? R.string.syvirel_ride_offer_delete_title
								: R.string.syvirel_ride_search_delete_title)
				.setMessage(
						isOffer ? R.string.syvirel_ride_offer_delete_text
								: R.string.syvirel_ride_search_delete_text)
				.setPositiveButton(R.string.dialog_button_yes,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (isOffer) {
									rideOfferApi.discardRideOffer(
											ride.getFullIdent(), behavior);
								} else {
									rideSearchApi.discardRideSearch(
											ride.getFullIdent(), behavior);
								}
								dialog.dismiss();
							}
						}
				)
				.setNegativeButton(R.string.dialog_button_no,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}
				)
				.create()
				.show();
	}
}
