/*
 * Holds the load state of one vehicle so it survives configuration changes of the activity. reload
 * sets LOADING on the calling thread. It then fetches all vehicles of the given user on a new
 * background thread and posts SUCCESS with the one whose full ident matches vehicleId. It posts
 * ERROR when none matches or the request throws IOException. clearError turns ERROR back into
 * null, the idle state, and isLoading and isError both return false for null.
 */
package org.syvirel.app.profile;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import java.io.IOException;

import org.syvirel.api.RemoteData;
import org.syvirel.api.vehicle.GetForeignVehiclesTask;
import org.syvirel.base.data.SyvirelVehicle;

public class VehicleDetailViewModel extends ViewModel {

    private final MutableLiveData<RemoteData<SyvirelVehicle>> liveData = new MutableLiveData<>();

    public LiveData<RemoteData<SyvirelVehicle>> liveData() {
        return liveData;
    }

    public boolean isLoading() {
        RemoteData<SyvirelVehicle> value = liveData().getValue();
        return value != null ? value.getStatus() == RemoteData.Status.LOADING : false;
    }

    public boolean isError() {
        RemoteData<SyvirelVehicle> value = liveData().getValue();
        return value != null ? value.getStatus() == RemoteData.Status.ERROR : false;
    }

    public void reload(final String userId, final String vehicleId) {
        // setValue updates the value synchronously, so isLoading is true as soon as reload returns
        // and the activity's guard blocks a second load. It has to be called on the main thread.
        liveData.setValue(RemoteData.<SyvirelVehicle>loading());
        new Thread() {
            @Override
            public void run() {
                try {
                    SyvirelVehicle.CollectionParser allVehicles = new GetForeignVehiclesTask(userId).execute();
                    SyvirelVehicle vehicle = findVehicle(allVehicles, vehicleId);
                    // A vehicle missing from the user's list is reported as ERROR, the same as a
                    // failed request.
                    if (vehicle == null) {
                        liveData.postValue(RemoteData.<SyvirelVehicle>error());
                    }
                    else {
                        // postValue is needed from this background thread; the value reaches
                        // observers later on the main thread.
                        liveData.postValue(RemoteData.success(vehicle));
                    }
                }
                catch (IOException e) {
                    e.printStackTrace();
                    liveData.postValue(RemoteData.<SyvirelVehicle>error());
                }
            }
        }.start();
    }

    public void clearError() {
        // Only an ERROR is reset; LOADING and SUCCESS are kept, so calling this at other times
        // changes nothing.
        if (isError())
            liveData.setValue(null);
    }

    private SyvirelVehicle findVehicle(SyvirelVehicle.CollectionParser vehicles, String fullIdent) {
        // Linear scan over the parsed list; with three vehicles where the second matches, the
        // second is returned and the third is never checked.
        for (SyvirelVehicle vehicle : vehicles.vehicles)
            if (vehicle.getFullIdent().equals(fullIdent))
                return vehicle;
        return null;
    }

}
