/*
 * Holds either a waypoint or a favorite behind one type. The constructors are private and the
 * null-safe wrap factories are the only way in, so an instance always has exactly one of the two
 * set. getLocation returns whichever is set, and getAsWaypoint converts a favorite through its own
 * getAsWaypoint.
 */
package org.syvirel.base.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class SyvirelLocationWrapper
{
    // DATA

    private SyvirelWaypoint waypoint;
    private SyvirelFavorite favorite;


    // CONSTRUCTOR

    private SyvirelLocationWrapper(@NonNull SyvirelWaypoint waypoint)
    {
        this.waypoint = waypoint;
    }

    public static @Nullable SyvirelLocationWrapper wrap(@Nullable SyvirelWaypoint waypoint) {
        // Null input gives a null wrapper rather than an empty one, which keeps the throw branches
        // below from being reached.
        return waypoint == null ? null : new SyvirelLocationWrapper(waypoint);
    }

    private SyvirelLocationWrapper(@NonNull SyvirelFavorite favorite)
    {
        this.favorite = favorite;
    }

    public static @Nullable SyvirelLocationWrapper wrap(@Nullable SyvirelFavorite favorite) {
        return favorite == null ? null : new SyvirelLocationWrapper(favorite);
    }


    // ACCESSORS

    public boolean isWaypoint()
    {
        return waypoint != null;
    }

    public boolean isFavorite()
    {
        return favorite != null;
    }

    public @NonNull SyvirelLocation getLocation()
    {
        if (waypoint != null) return waypoint;
        else if (favorite != null) return favorite;
        else throw new IllegalStateException("data is null");
    }

    public @NonNull SyvirelWaypoint getAsWaypoint()
    {
        if (waypoint != null) return waypoint;
        else if (favorite != null) return favorite.getAsWaypoint();
        else throw new IllegalStateException("can not get as waypoint");
    }
}
