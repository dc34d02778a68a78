/*
 * Runs as the finish action of the commuter flow. When the received ride info shows at least one
 * ride was created and its destination is not yet a favorite, it saves that destination as a work
 * favorite titled with R.string.work.
 */
package org.syvirel.app.ride.util;

import android.app.IntentService;
import android.content.Intent;

import javax.inject.Inject;

import org.syvirel.api.favorites.FavoriteApi;
import org.syvirel.app.Syvirel;
import org.syvirel.app.R;
import org.syvirel.app.ride.model.CreateRideInfo;
import org.syvirel.base.data.SyvirelFavorite;
import org.syvirel.base.data.SyvirelLocationWrapper;
import org.syvirel.base.data.update.SyvirelFavoriteCategory;
import org.syvirel.util.Logger;

public class CreateWorkFavoriteIntentService extends IntentService {
    private final Logger log = Logger.get(getClass());

    @Inject
    FavoriteApi favoriteApi;

    public CreateWorkFavoriteIntentService() {
        super("create_work_favorite");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Injection happens for each handled intent, before favoriteApi is used. onHandleIntent
        // runs on the IntentService worker thread, one intent at a time.
        Syvirel.getComponent().inject(this);

        log.d("handling intent");

        if(intent != null && intent.hasExtra("KEY_CREATE_RIDE_INFO")) {
            CreateRideInfo createRideInfo = CreateRideInfo.fromBundle(intent.getBundleExtra("KEY_CREATE_RIDE_INFO"));
            if(createRideInfo.getRideCreationHistory().isAtLeastOneCreated()) {
                SyvirelLocationWrapper syvirelLocationWrapper = createRideInfo.getDestination();
                // Skips a destination that is already a favorite, so repeated runs do not add it
                // twice.
                if(!syvirelLocationWrapper.isFavorite()) {
                    favoriteApi.create(new SyvirelFavorite(syvirelLocationWrapper.getLocation(), SyvirelFavoriteCategory.work, getString(R.string.work)));
                }
            }
        }
    }
}
