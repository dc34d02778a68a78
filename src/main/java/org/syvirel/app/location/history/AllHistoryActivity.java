/*
 * Shows the saved location search history in a list and lets the user pick, delete or favorite an
 * entry. A tap returns the waypoint to the caller as Gson JSON in the activity result and closes
 * the screen. A long press opens ConfirmDeleteHistoryItemDialog, and the favorite icon opens
 * CreateFavoriteDialog; both dialogs report back through the Listener methods at the end of the
 * class. Creating a favorite is asynchronous: FavoriteApi answers with a CreateFavoriteEvent on
 * the EventBus, which this activity receives only between onResume and onPause.
 */
package org.syvirel.app.location.history;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import org.syvirel.api.core.CallId;
import org.syvirel.api.favorites.FavoriteApi;
import org.syvirel.app.Syvirel;
import org.syvirel.app.SyvirelActivity;
import org.syvirel.app.R;
import org.syvirel.app.location.favorites.CreateFavoriteDialog;
import org.syvirel.app.util.ActivityUtil;
import org.syvirel.base.data.SyvirelFavorite;
import org.syvirel.base.data.SyvirelWaypoint;
import org.syvirel.preferences.LocationSearchHistory;

public class AllHistoryActivity
        extends SyvirelActivity
        implements CreateFavoriteDialog.Listener, ConfirmDeleteHistoryItemDialog.Listener {

    /**
     * Extra key of the result Intent; its value is the chosen waypoint as a Gson JSON string, so
     * the caller must decode it with Gson into SyvirelWaypoint.
     */
    public static final String KEY_SELECTED_WAYPOINT = "KEY_SELECTED_WAYPOINT";
    @Inject
    Gson gson;
    @Inject
    LocationSearchHistory locationSearchHistory;
    @Inject
    FavoriteApi favoriteApi;
    @Inject
    EventBus eventBus;
    private RecyclerView recyclerView;
    private AllHistoryAdapter allHistoryAdapter;
    /**
     * Id of the most recent favorite-create request, stored so CreateFavoriteEvents from other
     * requests can be ignored; it stays null until onClickCreateFavorite first runs.
     */
    private CallId createFavoriteCallId;

    public AllHistoryActivity() {
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, AllHistoryActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must run before onResume, which reads locationSearchHistory and eventBus.
        Syvirel.getComponent().inject(this);

        setContentView(R.layout.all_history);
        ActivityUtil.setToolbar(this);

        initViews();
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.all_history);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The adapter takes this activity so row taps can call onWaypointClicked directly.
            allHistoryAdapter = new AllHistoryAdapter(this);
            recyclerView.setAdapter(allHistoryAdapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unregister in onPause, so event callbacks only arrive while the screen is in
        // the foreground.
        eventBus.register(this);
        // Reloading on every resume picks up history changes made while this screen was hidden.
        refreshHistory();
    }

    private void refreshHistory() {
        allHistoryAdapter.update(locationSearchHistory.getHistory());
    }

    @Override
    protected void onPause() {
        eventBus.unregister(this);
        super.onPause();
    }

    /**
     * Called by AllHistoryAdapter when a row is tapped; the result must be set before finish() so
     * the caller receives it.
     */
    public void onWaypointClicked(@NonNull SyvirelWaypoint syvirelWaypoint) {
        setActivityResult(syvirelWaypoint);
        finish();
    }

    private void setActivityResult(@NonNull SyvirelWaypoint waypoint) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra(KEY_SELECTED_WAYPOINT, gson.toJson(waypoint));
        setResult(Activity.RESULT_OK, resultIntent);
    }

    @Override
    public String getAnalyticsPageURL() {
        return "/selectlocation/history";
    }

    /**
     * EventBus calls onEventMainThread methods on the UI thread, so the Snackbar and adapter
     * update here run there.
     */
    public void onEventMainThread(FavoriteApi.CreateFavoriteEvent event) {
        // Events answering other callers' create requests are dropped.
        if (!event.getCallId().equals(createFavoriteCallId)) return;

        if (event.isError()) {
            Throwable error = event.getError();
            if (error != null) {
                Snackbar.make(recyclerView, error.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        } else {
            Snackbar.make(recyclerView, R.string.all_history_message_favorite_created, Snackbar.LENGTH_LONG).show();

            // The list is redrawn because onClickCreateFavorite removed the waypoint from the
            // history.
            refreshHistory();
        }
    }

    @Override
    public void onClickCreateFavorite(String proposedName, SyvirelWaypoint targetEntity) {
        if (targetEntity != null) {
            // The waypoint leaves the stored history right away, before the create request
            // finishes; the visible list catches up in the success branch of onEventMainThread or
            // on the next onResume.
            locationSearchHistory.removeFromRecentHistory(targetEntity);
            // The name typed in the dialog replaces whatever name the converted favorite had.
            SyvirelFavorite favorite = targetEntity.getAsFavorite();
            favorite.setName(proposedName);
            createFavoriteCallId = favoriteApi.create(favorite);
        }
    }

    @Override
    public void onClickDeleteHistoryItem(SyvirelWaypoint waypoint) {
        if (waypoint != null) {
            // Deletion is synchronous, so the list can be refreshed immediately.
            locationSearchHistory.removeFromRecentHistory(waypoint);
            refreshHistory();
        }
    }
}
