/*
 * Reactive form of the vehicle calls: each method builds an authenticated request, passes it to
 * rxApi.syvirelCall with the class to decode into, and maps the parser wrapper down to a vehicle
 * or a list. Request bodies are produced with the Gson from gsonToServer, with the vehicle wrapped
 * in an ItemParser.
 */
package org.syvirel.api.vehicle;

import java.util.List;

import javax.inject.Inject;

import okhttp3.Request;

import org.syvirel.api.core.OkHttpTask;
import org.syvirel.api.core.RxSyvirelApi;
import org.syvirel.base.data.SyvirelVehicle;
import org.syvirel.base.data.gson.GsonToServer;

import rx.Observable;
import rx.functions.Func1;

public class RxVehicleApi extends RxSyvirelApi {
    @Inject GsonToServer gsonToServer;

    @Inject
    public RxVehicleApi() {
    }

    /**
     * Same per-vehicle URL as GetOwnVehicleTask, emitted as an Observable instead of an event.
     */
    public Observable<SyvirelVehicle> getOwn(String ident) {
        Request request = authFormat("/user/vehicles/%s.json", ident).build();
        return rxApi.syvirelCall(request, SyvirelVehicle.ItemParser.class)
            .map(new VehicleItemMapper());
    }

    public Observable<List<SyvirelVehicle>> getAll() {
        Request request = authFormat("/user/vehicles.json").build();
        return rxApi.syvirelCall(request, SyvirelVehicle.CollectionParser.class)
            .map(new VehicleCollectionMapper());
    }

    public Observable<SyvirelVehicle> update(SyvirelVehicle vehicle) {
        // A vehicle with no full ident is taken as new and goes to create, which POSTs to the
        // collection URL instead of PUTting to the vehicle's own.
        if (vehicle.getFullIdent() == null) {
            return create(vehicle);
        }

        Request request = authFormat("/user/vehicles/%s.json", vehicle.getFullIdent())
            .put(OkHttpTask.jsonBody(vehicleToServer(vehicle)))
            .build();
        return rxApi.syvirelCall(request, SyvirelVehicle.ItemParser.class)
            .map(new VehicleItemMapper());
    }

    public Observable<SyvirelVehicle> create(SyvirelVehicle vehicle) {
        Request request = authFormat("/user/vehicles.json")
            .post(OkHttpTask.jsonBody(vehicleToServer(vehicle)))
            .build();
        return rxApi.syvirelCall(request, SyvirelVehicle.ItemParser.class).map(new VehicleItemMapper());
    }

    /**
     * Wrapping in an ItemParser gives the request body the same envelope that ItemParser decodes
     * from responses.
     */
    private String vehicleToServer(SyvirelVehicle vehicle) {
        SyvirelVehicle.ItemParser parser = new SyvirelVehicle.ItemParser();
        parser.vehicle = vehicle;

        return gsonToServer.gson().toJson(parser);
    }

    public Observable<Void> delete(String ident) {
        // Builds the full URL with endpoint() and auth instead of authFormat; the Observable is
        // typed Void, so subscribers get no vehicle back.
        Request request = auth(String.format("%s/user/vehicles/%s.json", endpoint(), ident))
            .delete()
            .build();
        return rxApi.syvirelCall(request, Void.class);
    }

    /**
     * Passes the decoded list through as is, null included.
     */
    private static class VehicleCollectionMapper implements Func1<SyvirelVehicle.CollectionParser, List<SyvirelVehicle>> {
        @Override
        public List<SyvirelVehicle> call(SyvirelVehicle.CollectionParser itemParser) {
            return itemParser.vehicles;
        }
    }

    private static class VehicleItemMapper implements Func1<SyvirelVehicle.ItemParser, SyvirelVehicle> {
        @Override
        public SyvirelVehicle call(SyvirelVehicle.ItemParser itemParser) {
            return itemParser.vehicle;
        }
    }
}
