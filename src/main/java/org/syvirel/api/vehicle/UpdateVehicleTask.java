/*
 * Sends one vehicle to the server as JSON, either creating it or updating an existing one, and
 * reports the outcome as an UpdateVehicleEvent on the event bus. The constructor does all the
 * preparation: it injects itself, serializes the vehicle, chooses create or update and fixes the
 * URL. buildRequest and getUrl then only return those stored values.
 */
package org.syvirel.api.vehicle;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.syvirel.SyvirelCore;
import org.syvirel.api.core.SyvirelEvent;
import org.syvirel.api.core.OkHttpTask;
import org.syvirel.base.data.SyvirelVehicle;

public class UpdateVehicleTask extends OkHttpTask<SyvirelVehicle> {

	private static final String URL_FORMAT_CREATE = "%s/user/vehicles.json";
	private static final String URL_FORMAT_UPDATE = "%s/user/vehicles/%s.json";

	private final String json;
	private final String url;
	private final boolean create;

	public UpdateVehicleTask(SyvirelVehicle vehicle) {
		super(SyvirelVehicle.class);
		// Must run before the gson.toJson call below, because gson is an injected field and is
		// unset until this line.
		SyvirelCore.getComponent().inject(this);

		SyvirelVehicle.ItemParser itemParser = new SyvirelVehicle.ItemParser();
		itemParser.vehicle = vehicle;
		this.json = gson.toJson(itemParser);

		this.create = needsCreation(vehicle);

		String format = create ? URL_FORMAT_CREATE : URL_FORMAT_UPDATE;
		// With the create format the ident argument is ignored, since String.format drops extra
		// arguments. For endpoint E and ident v1: create gives "E/user/vehicles.json", update
		// gives "E/user/vehicles/v1.json".
		this.url = String.format(format, getServerEndpoint(), vehicle.getFullIdent());
	}

	@Override
	protected Request buildRequest() {
		return buildAuthCreateOrUpdate(json, create);
	}

	@Override
	protected String getUrl() {
		return url;
	}

	@Override
	public void onResponse(Response response, SyvirelVehicle parsed) throws IOException {
		// Status is modified for both create and update; the parsed server vehicle is the payload
		// and the throwable is null.
		eventBus.post(new VehicleApi.UpdateVehicleEvent(getCallId(), SyvirelEvent.Status.modified, parsed, null));
	}

	@Override
	public void onFailure(Call call, IOException e) {
		// The base handling runs first, then an error event with no vehicle and the IOException is
		// posted under the same call id.
		super.onFailure(call, e);
		eventBus.post(new VehicleApi.UpdateVehicleEvent(getCallId(), SyvirelEvent.Status.error, null, e));
	}
}
