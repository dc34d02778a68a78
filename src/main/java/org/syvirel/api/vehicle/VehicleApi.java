/*
 * Entry point for vehicle server calls. Each public method except getOwnCall logs its argument,
 * wraps it in a task, hands the task to the inherited enqueue and returns the CallId at once. The
 * result arrives later as one of the nested event types posted on the event bus, and the CallId is
 * used to match an event to its request. getOwnCall instead returns an un-enqueued SyvirelCall for
 * the caller to run.
 */
package org.syvirel.api.vehicle;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import javax.inject.Inject;

import org.syvirel.api.core.CallId;
import org.syvirel.api.core.SyvirelApi;
import org.syvirel.api.core.SyvirelCall;
import org.syvirel.api.core.SyvirelEvent;
import org.syvirel.base.data.SyvirelVehicle;
import org.syvirel.util.Logger;

public class VehicleApi extends SyvirelApi {
	/**
	 * Used only for debug logging of each request before it is enqueued.
	 */
	private static final Logger LOG = Logger.get(VehicleApi.class);

	@Inject
	public VehicleApi() {
	}

	//----------------------------------------------------------------------------------------------
	// CREATE / UPDATE
	//----------------------------------------------------------------------------------------------

	public CallId createOrUpdate(SyvirelVehicle vehicle) {
		LOG.d("update: %s", vehicle);
		// The task decides from the vehicle whether this is a create or an update, so callers use
		// this one method for both.
		return enqueue(new UpdateVehicleTask(vehicle));
	}

	/**
	 * Posted by UpdateVehicleTask: status modified with the server's vehicle on success, status
	 * error with the exception on failure.
	 */
	public static class UpdateVehicleEvent extends SyvirelEvent<SyvirelVehicle> {
		public UpdateVehicleEvent(@NonNull CallId callId, @NonNull Status status, @Nullable SyvirelVehicle response, @Nullable Throwable throwable) {
			super(callId, status, response, throwable);
		}
	}

	//----------------------------------------------------------------------------------------------
	// DELETE
	//----------------------------------------------------------------------------------------------

	public CallId delete(String vehicleIdent) {
		LOG.d("delete: %s", vehicleIdent);
		return enqueue(new DeleteVehicleTask(vehicleIdent));
	}

	public static class DeleteVehicleEvent extends SyvirelEvent<SyvirelVehicle> {
		/**
		 * The constructor takes no response argument and always passes null, so the SyvirelVehicle
		 * type parameter never carries a value here.
		 */
		public DeleteVehicleEvent(@NonNull CallId callId, @NonNull Status status, @Nullable Throwable throwable) {
			super(callId, status, null, throwable);
		}
	}

	//-------------------------------------------------------------------------------------------------
	// getOwn
	//-------------------------------------------------------------------------------------------------

	public CallId getOwn() {
		LOG.d("getOwn");
		return enqueue(new GetOwnVehiclesTask());
	}

	/**
	 * Does not enqueue and does not log; nothing happens until the caller runs the returned call.
	 */
	public SyvirelCall<List<SyvirelVehicle>> getOwnCall() {
		return new GetOwnVehiclesCall();
	}

	/**
	 * Overload of getOwn() that fetches a single own vehicle by ident instead of the whole list.
	 */
	public CallId getOwn(String vehicleIdent) {
		LOG.d("getOwn: %s", vehicleIdent);
		return enqueue(new GetOwnVehicleTask(vehicleIdent));
	}

	public static class GetOwnVehiclesEvent extends SyvirelEvent<List<SyvirelVehicle>> {
		public GetOwnVehiclesEvent(@NonNull CallId callId, @NonNull Status status, @Nullable List<SyvirelVehicle> response, @Nullable Throwable throwable) {
			super(callId, status, response, throwable);
		}
	}

	public static class GetOwnVehicleEvent extends SyvirelEvent<SyvirelVehicle> {
		public GetOwnVehicleEvent(@NonNull CallId callId, @NonNull Status status, @Nullable SyvirelVehicle vehicle, @Nullable Throwable throwable) {
			super(callId, status, vehicle, throwable);
		}
	}

	//----------------------------------------------------------------------------------------------
	// GET FOREIGN
	//----------------------------------------------------------------------------------------------

	public CallId getForeign(String accountNumber) {
		// The account number is written to the debug log.
		LOG.d("getForeign: %s", accountNumber);
		return enqueue(new GetForeignVehiclesTask(accountNumber));
	}

	public static class GetForeignVehiclesEvent extends SyvirelEvent<List<SyvirelVehicle>> {
		public GetForeignVehiclesEvent(@NonNull CallId callId, @NonNull Status status, @Nullable List<SyvirelVehicle> response, @Nullable Throwable throwable) {
			super(callId, status, response, throwable);
		}
	}
}
