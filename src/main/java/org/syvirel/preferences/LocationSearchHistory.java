/*
 * Each change reads the whole stored list through getHistory, copies it into a mutable ArrayList,
 * edits the copy and writes the full list back as JSON through setHistory. Two entries count as
 * duplicates when their coordinates are equal, so re-adding a place moves it to the front instead
 * of listing it twice. Before a new entry is inserted, the last entry is dropped if the list is at
 * MAX_OVERALL_LIST. Favourites are never added.
 */
package org.syvirel.preferences;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.syvirel.base.data.SyvirelLocationWrapper;
import org.syvirel.base.data.SyvirelWaypoint;
import org.syvirel.location.GeoCoordinate;
import org.syvirel.util.Logger;

/**
 * Keeps a list of recently chosen waypoints, newest first, as JSON in SyvirelSharedPreferences.
 */
@Singleton
public class LocationSearchHistory {

    /**
     * Upper bound on stored entries. With 32 entries stored, adding a new place drops index 31 so
     * the size stays at 32.
     */
    private static final int MAX_OVERALL_LIST = 32;
    private final Logger log = Logger.get(LocationSearchHistory.class);

    @Inject
    Gson gson;

    @Inject Context context;

    @Inject SyvirelSharedPreferences preferences;


    @Inject
    public LocationSearchHistory() {
    }

    /**
     * Returns the first wantedAmount entries, or the whole list if it is shorter. For 10 entries
     * and wantedAmount 3 it returns indices 0 to 2. The result is a subList view backed by
     * fullHistory, so later changes to that list show through it.
     */
    public static @NonNull List<SyvirelWaypoint> retrieveMostRecentHistory(@NonNull List<SyvirelWaypoint> fullHistory, int wantedAmount) {
        int fullAmount = fullHistory.size();

        // An empty history, or a wantedAmount of zero or less, returns an immutable empty list.
        if (fullAmount < 1 || wantedAmount < 1) {
            return Collections.emptyList();
        }

        int reducedSize = fullAmount > wantedAmount ? wantedAmount : fullAmount;
        return fullHistory.subList(0, reducedSize);
    }

    public void addToRecentHistory(@NonNull SyvirelLocationWrapper entry) {
        if (entry.isFavorite()) {
            log.d("is a favorite and won't be added: %s", entry.getLocation());
            return;
        }

        // The copy is needed because getHistory can return Collections.emptyList(), which rejects
        // add and remove.
        List<SyvirelWaypoint> history = new ArrayList<>(getHistory());
        SyvirelWaypoint waypoint = entry.getAsWaypoint();

        // The duplicate must be removed before the size check. If one of 32 stored places is
        // re-added, its removal frees a slot, the size check then sees 31, and the last entry is
        // kept.
        removeIfAlreadyContained(waypoint, history);
        removeLastItemIfListIsFull(history);

        // Inserting at index 0 keeps the list ordered newest first.
        history.add(0, waypoint);

        setHistory(history);
    }

    /**
     * Removes the entry whose coordinate equals the given one. The list is written back even when
     * nothing matched.
     */
    public void removeFromRecentHistory(@NonNull SyvirelWaypoint entry) {
        List<SyvirelWaypoint> history = new ArrayList<>(getHistory());
        removeIfAlreadyContained(entry, history);
        setHistory(history);
    }

    /**
     * A JSON parse failure is logged and treated like an empty history. A null result from the
     * parser also yields an immutable empty list, so callers must copy the list before editing it.
     */
    public @NonNull List<SyvirelWaypoint> getHistory() {
        List<SyvirelWaypoint> fl;
        try {
            String json = preferences.getHistoryJson();
            fl = SyvirelWaypoint.CollectionParser.deserialize(gson, json);
            if (fl != null) return fl;
        } catch (JsonSyntaxException e) {
            log.w(e, "Error when trying to load all history");
        }

        return Collections.emptyList();
    }

    /**
     * A null serialization is stored as an empty string, because setHistoryJson expects a non-null
     * value.
     */
    private void setHistory(@NonNull List<SyvirelWaypoint> history) {
        String json = SyvirelWaypoint.CollectionParser.serialize(gson, history);
        if (json == null) {
            json = "";
        }

        preferences.setHistoryJson(json);
    }

    /**
     * Removes the last, oldest entry only when the list holds exactly MAX_OVERALL_LIST entries, so
     * the following insert brings it back to the cap. A longer list is left as it is.
     */
    private static void removeLastItemIfListIsFull(@NonNull List<SyvirelWaypoint> history) {
        int size = history.size();
        if (size == MAX_OVERALL_LIST) {
            history.remove(MAX_OVERALL_LIST - 1);
        }
    }

    private static void removeIfAlreadyContained(@NonNull SyvirelWaypoint entry, @NonNull List<SyvirelWaypoint> history) {
        int containedAt = getContainedPosition(history, entry);
        if (containedAt > -1) {
            history.remove(containedAt);
        }
    }

    /**
     * Linear search by coordinate equality. It returns -1 for an empty list or for an entry
     * without a coordinate, so a waypoint with no coordinate never counts as a duplicate.
     */
    private static int getContainedPosition(@NonNull List<SyvirelWaypoint> list, @NonNull SyvirelWaypoint entry) {
        int length = list.size();

        if (length <= 0) {
            return -1;
        }

        GeoCoordinate checkCoordinate = entry.getCoordinate();

        if (checkCoordinate == null) {
            return -1;
        }

        for (int i = 0; i < length; i++) {
            SyvirelWaypoint search = list.get(i);

            if (checkCoordinate.equals(search.getCoordinate())) {
                return i;
            }
        }

        return -1;
    }

}
