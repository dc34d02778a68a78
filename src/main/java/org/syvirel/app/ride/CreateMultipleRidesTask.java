/*
 * Creates up to four rides on a background thread: an offer, a search, and a return trip for each.
 * run may first load the default vehicle. It then builds one template ride with a calculated route
 * and fills the input of each State that CreateRideInfo asks for. The inputs go in parallel
 * through CreateRideCallable, and the four states are merged into an updated RideCreationHistory
 * plus one joined error message. The Result is posted on the EventBus; any exception along the way
 * still produces a Result, carrying the prior history and the exception text.
 */
package org.syvirel.app.ride;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.syvirel.api.ApiHelper;
import org.syvirel.api.core.CallId;
import org.syvirel.api.core.SyvirelTask;
import org.syvirel.api.ride.offer.RideOfferApi;
import org.syvirel.api.ride.search.RideSearchApi;
import org.syvirel.api.vehicle.VehicleApi;
import org.syvirel.app.Syvirel;
import org.syvirel.app.R;
import org.syvirel.app.ride.model.CreateRideInfo;
import org.syvirel.app.ride.model.RideCreationHistory;
import org.syvirel.app.ride.util.CreateRideInfoUtil;
import org.syvirel.app.ride.util.RideUtil;
import org.syvirel.app.util.ThreadingUtil;
import org.syvirel.base.data.SyvirelRideBase;
import org.syvirel.base.data.SyvirelRideOffer;
import org.syvirel.base.data.SyvirelRideRecurringRule;
import org.syvirel.base.data.SyvirelRideSearch;
import org.syvirel.base.data.SyvirelVehicle;
import org.syvirel.base.data.geo.GoogleRouteTO;
import org.syvirel.base.task.geo.RideRouteReverser;
import org.syvirel.base.task.geo.RideRouteUpdater;
import org.syvirel.base.task.geo.RouteApi;
import org.syvirel.preferences.LocationSearchHistory;
import org.syvirel.util.Logger;

public class CreateMultipleRidesTask extends SyvirelTask implements Runnable
{
	/**
	 * Identifier returned by getCallId for every instance of this task.
	 */
	public static final CallId CALL_ID_CREATE_MULTIPLE = new CallId("CALL_ID_CREATE_MULTIPLE");

	private final Logger log = Logger.get(getClass());

	@Inject EventBus          eventBus;
	@Inject Context           context;
	@Inject CreateRideAnalytics createRideAnalytics;

	@Inject FreshlyCreatedRides freshlyCreatedRides;

	@Inject LocationSearchHistory locationSearchHistory;

	@Inject VehicleApi  vehicleApi;
	@Inject RouteApi    routeApi;
	@Inject RideOfferApi rideOfferApi;
	@Inject RideSearchApi       rideSearchApi;
	@Inject RideRouteReverser   rideRouteReverser;

	@Inject ApiHelper    apiHelper;
	@Inject OkHttpClient okHttpClient;

	private final CreateRideInfo       info;
	/**
	 * Baseline copy of the history carried by info; getUpdatedHistoryFromStates merges into it,
	 * and run reports it unchanged when an exception occurs.
	 */
	private       RideCreationHistory  history;

	/**
	 * One State per possible ride. A State whose input stays null is skipped by createRides.
	 */
	private CreateRideCallable.State offerState       = new CreateRideCallable.State();
	private CreateRideCallable.State offerReturnState = new CreateRideCallable.State();
	private CreateRideCallable.State searchState       = new CreateRideCallable.State();
	private CreateRideCallable.State searchReturnState = new CreateRideCallable.State();

	public static class Result
	{
		private final RideCreationHistory rideCreationHistory;
		private final String              humanReadableError;

		public Result(RideCreationHistory rideCreationHistory, String humanReadableError)
		{
			this.rideCreationHistory = rideCreationHistory;
			this.humanReadableError = humanReadableError;
		}

		public boolean isSuccessful()
		{
			// Success means only that there is no error text. The history can still record rides
			// that were created before a partial failure.
			return humanReadableError == null;
		}

		public RideCreationHistory getRideCreationHistory()
		{
			return rideCreationHistory;
		}

		public String getHumanReadableError()
		{
			return humanReadableError;
		}
	}

	public CreateMultipleRidesTask(@NonNull CreateRideInfo info)
	{
		// Injection runs first so the @Inject fields are set before any method reads them.
		Syvirel.getComponent().inject(this);
		this.info = info;
		this.history = new RideCreationHistory(info.getRideCreationHistory());
	}

	public List<CreateRideCallable.State> getAllStates()
	{
		// Fixed order: offer, offer return, search, search return. createRides and
		// getUpdatedHistoryFromStates both walk this list.
		return Arrays.asList(offerState, offerReturnState, searchState, searchReturnState);
	}

	@Override
	public CallId getCallId()
	{
		return CALL_ID_CREATE_MULTIPLE;
	}

	@Override
	public void enqueue()
	{
		// Runs on a new thread named after the class, so the Result is posted from that thread.
		new Thread(this, getClass().getSimpleName()).start();
	}

	@Override
	public void run()
	{
		try
		{
			if (info.needsToLoadDefaultVehicle())
			{
				loadDefaultVehicle();
			}

			SyvirelRideBase template = createRideTemplateWithRoute();
			SyvirelRideRecurringRule returnRule = CreateRideInfoUtil.getModifiedReturnRecurringRule(info);
			createRideAnalytics.sendVirtualPageView(info, template.getDestinationWaypoint().getRelativeViaTime());

			// Must come after createRideTemplateWithRoute, because the return inputs are built by
			// reversing this same template in place.
			preparePossibleRides(template, returnRule);

			locationSearchHistory.addToRecentHistory(info.getDestination());

			createRides();
			Result result = createResult();

			// The merged history is written back into info, so later work using the same info
			// starts from it.
			info.setRideCreationHistory(result.getRideCreationHistory());

			finish();
			eventBus.post(result);
		}
		catch (Exception e)
		{
			log.e(e, "unable to create multiple rides");
			finish();
			// Falls back to toString when there is no localized message. The error is therefore
			// never null, and the Result can never read as successful.
			eventBus.post(new Result(history, e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.toString()));
		}
	}

	@NonNull
	private Result createResult()
	{
		String humanReadableError = makeHumanReadableErrorString();
		if (humanReadableError == null)
		{
			// Both branches build the merged history; they differ only in whether the error text
			// is null.
			return new Result(getUpdatedHistoryFromStates(), null);
		}
		else
		{
			RideCreationHistory updatedHistoryFromStates = getUpdatedHistoryFromStates();
			return new Result(updatedHistoryFromStates, humanReadableError);
		}
	}

	private List<CreateRideCallable.State> createRides() throws ExecutionException
	{
		List<Callable<CreateRideCallable.State>> creators = new ArrayList<>();

		for (CreateRideCallable.State state : getAllStates())
		{
			// Rides not requested never got an input in preparePossibleRides, so they get no
			// callable.
			if (state.input == null) continue;
			CreateRideCallable task = new CreateRideCallable(state);
			creators.add(task);
		}

		if (!creators.isEmpty())
		{
			// ThreadingUtil runs the callables in parallel; later steps read each outcome from the
			// State objects the callables were given.
			return ThreadingUtil.runParallelAndWait(creators);
		}
		else
		{
			return Collections.emptyList();
		}
	}

	private RideCreationHistory getUpdatedHistoryFromStates()
	{
		RideCreationHistory oldHistory = history;
		RideCreationHistory updatedHistory = new RideCreationHistory();

		updatedHistory.setFirstSuccessfulDate(oldHistory.getFirstSuccessfulDate());

		// Flags are ORed with the old history, so a ride created in an earlier attempt stays
		// marked created even if this run skipped or failed it.
		updatedHistory.setOfferCreated(oldHistory.isOfferCreated() || offerState.isCreated());
		updatedHistory.setSearchCreated(oldHistory.isSearchCreated() || searchState.isCreated());

		updatedHistory.setOfferReturnCreated(oldHistory.isOfferReturnCreated() || offerReturnState.isCreated());
		updatedHistory.setSearchReturnCreated(oldHistory.isSearchReturnCreated() || searchReturnState.isCreated());

		List<String> createdIdents = new ArrayList<>(4);
		for (CreateRideCallable.State state : getAllStates())
		{
			if (state.result == null || state.result.ride == null)
			{
				continue;
			}
			else
			{
				SyvirelRideBase ride = state.result.ride;

				Date departureDate = ride.getDepartureDate();
				if (departureDate != null)
				{
					Date firstSuccessfulDate = updatedHistory.getFirstSuccessfulDate();

					// Keeps the earliest departure. For example, with a stored first date of day
					// 10 and new rides departing on day 12 and day 8, day 12 is ignored and day 8
					// replaces day 10.
					if (firstSuccessfulDate == null || departureDate.before(firstSuccessfulDate))
					{
						updatedHistory.setFirstSuccessfulDate(departureDate);
					}
				}

				createdIdents.add(ride.getFullIdent());
			}
		}

		// Passes the idents of rides created in this run; the list may be empty.
		freshlyCreatedRides.start(createdIdents);

		return updatedHistory;
	}

	@Nullable
	private String makeHumanReadableErrorString()
	{
		List<String> messages = new ArrayList<>();

		// An error counts only for a ride the info asked for. Each error becomes one formatted
		// message, and the messages are joined with a blank line between them.
		if (info.mustCreateOffer())
		{
			if (offerState.isError())
			{
				messages.add(makeError(R.string.ride_create_error_offer, offerState));
			}
		}

		if (info.mustCreateOfferReturn())
		{
			if (offerReturnState.isError())
			{
				messages.add(makeError(R.string.ride_create_error_offer_return, offerReturnState));
			}
		}

		if (info.mustCreateSearch())
		{
			if (searchState.isError())
			{
				messages.add(makeError(R.string.ride_create_error_search, searchState));
			}
		}

		if (info.mustCreateSearchReturn())
		{
			if (searchReturnState.isError())
			{
				messages.add(makeError(R.string.ride_create_error_search_return, searchReturnState));
			}
		}

		// Returns null, not an empty string, for no error, which is what Result.isSuccessful
		// tests.
		return messages.isEmpty() ? null : TextUtils.join("\n\n", messages);
	}

	private String makeError(@StringRes int resId, CreateRideCallable.State state)
	{
		// The state's error text is the format argument of the localized resource string.
		return context.getString(resId, state.getError());
	}

	private void preparePossibleRides(SyvirelRideBase template, @Nullable SyvirelRideRecurringRule returnRule)
	{
		if (info.mustCreateOffer())
		{
			offerState.input = prepareRideOffer(template);
		}

		if (info.mustCreateSearch())
		{
			searchState.input = prepareRideSearch(template);
		}

		if (info.mustCreateOfferReturn() || info.mustCreateSearchReturn())
		{
			// reverse replaces the template's waypoints and departure date, so the outbound inputs
			// must be prepared before this call.
			reverse(template);

			if (returnRule != null)
			{
				// With no return rule, the return rides keep the outbound recurring rule.
				template.setRecurringRule(returnRule);
			}

			if (info.mustCreateOfferReturn())
			{
				offerReturnState.input = prepareRideOffer(template);
			}

			if (info.mustCreateSearchReturn())
			{
				searchReturnState.input = prepareRideSearch(template);
			}
		}
	}

	private void reverse(SyvirelRideBase ride)
	{
		ride.setWaypoints(rideRouteReverser.reverse(ride.getAllWaypoints()));
		// Return rides depart at the info's return date instead of the outbound date.
		ride.setDepartureDate(info.getReturnDate());
	}

	private SyvirelRideBase prepareRideOffer(SyvirelRideBase template)
	{
		SyvirelRideOffer offer = new SyvirelRideOffer();
		copyTemplate(template, offer);
		RideUtil.updateRideOffer(offer, info.getOfferDetails());
		return offer;
	}

	private SyvirelRideBase prepareRideSearch(SyvirelRideBase template)
	{
		SyvirelRideSearch offer = new SyvirelRideSearch();
		copyTemplate(template, offer);
		RideUtil.updateRideSearch(offer, info.getSearchDetails());
		return offer;
	}

	private void copyTemplate(SyvirelRideBase template, SyvirelRideBase offerOrSearch)
	{
		// Only waypoints, recurrence and departure date come from the template; RideUtil then
		// applies the offer- or search-specific details.
		offerOrSearch.setWaypoints(template.getAllWaypoints());
		offerOrSearch.setRecurringRule(template.getRecurringRule());
		offerOrSearch.setRecurring(template.isRecurring());
		offerOrSearch.setDepartureDate(template.getDepartureDate());
	}

	private SyvirelRideBase createRideTemplateWithRoute() throws IOException
	{
		SyvirelRideBase ride = newRideTemplate(info);

		GoogleRouteTO route = loadRoute(ride);
		// The counts before and after are only logged, since updating from the route can change
		// the number of waypoints.
		int waypointsSizeBefore = ride.getAllWaypoints().size();
		boolean success = RideRouteUpdater.updateRide(route, ride);
		if (!success)
		{
			// A failed route update aborts run; the message of this IOException becomes the
			// Result's error text.
			throw new IOException(context.getString(R.string.ride_create_error_route));
		}
		int waypointsSizeAfter = ride.getAllWaypoints().size();

		log.d("waypoints updated from %s to %s", waypointsSizeBefore, waypointsSizeAfter);

		return ride;
	}

	private static SyvirelRideBase newRideTemplate(CreateRideInfo info)
	{
		// The template is built as an offer, but each ride sent is a new offer or search object
		// filled from it by copyTemplate.
		SyvirelRideBase template = new SyvirelRideOffer();

		template.setStartWaypoint(info.getStart().getAsWaypoint());
		template.setDestinationWaypoint(info.getDestination().getAsWaypoint());
		template.setDepartureDate(info.getDepartureDate());
		template.setRecurringRule(info.getRecurringRule());

		// Only the recurring time type sets the flag; otherwise the new object keeps its default.
		if (info.getTimeType().equals(CreateRideInfo.TimeType.recurring))
		{
			template.setRecurring(true);
		}

		return template;
	}

	private GoogleRouteTO loadRoute(SyvirelRideBase ride)
	{
		log.d("calculating route");
		GoogleRouteTO route;
		route = routeApi.getRoute(ride.getWaypoints());
		return route;
	}

	private void loadDefaultVehicle() throws IOException
	{
		log.d("loading default vehicle");
		// Executes the call synchronously on this task's own thread.
		List<SyvirelVehicle> vehicles = vehicleApi.getOwnCall().execute().body();

		String defaultVehicleIdent = null;

		for (SyvirelVehicle vehicle : vehicles)
		{
			if (vehicle.isDefaultVehicle())
			{
				defaultVehicleIdent = vehicle.getFullIdent();
				log.v("default vehicle found: %s", defaultVehicleIdent);
				break;
			}
		}

		// If no vehicle is marked as default, the vehicle id is set to null. If several are, the
		// first in list order wins.
		info.getOfferDetails().setVehicleId(defaultVehicleIdent);
	}
}
