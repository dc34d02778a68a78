/*
 * Defines the rows of a dashboard list. Each row kind passes a layout resource to the shared base,
 * and `getViewType` returns it so it can be used as the view type. Each kind also builds a stable
 * id by hashing its simple class name plus a suffix. `RideItem` wraps one ride, compares rides by
 * departure time, and bases equality and hash on the ride's full ident.
 */
package org.syvirel.app.dashboard;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;

import java.util.Date;

import org.syvirel.app.R;
import org.syvirel.app.util.recycler.HasStableId;
import org.syvirel.base.data.SyvirelRideBase;
import org.syvirel.base.data.SyvirelRideOffer;
import org.syvirel.util.HashUtil;
import org.joda.time.LocalDate;

public abstract class DashboardItem implements HasStableId {
    /**
     * The layout resource passed in by the subclass, returned unchanged by `getViewType`.
     */
    @LayoutRes
    private final int viewType;

    protected DashboardItem(@LayoutRes int viewType) {
        this.viewType = viewType;
    }

    @LayoutRes
    public int getViewType() {
        return viewType;
    }

    /**
     * The class name and suffix are joined with a space before hashing. For example, a day header
     * for the instant 1000 ms hashes "DayHeaderItem 1000", so ids differ between kinds even for
     * equal suffixes.
     */
    private static long createItemId(Class<? extends DashboardItem> cls, String suffix) {
        return HashUtil.hash(cls.getSimpleName() + " " + suffix);
    }

    /**
     * The id uses an empty suffix, so every `WelcomeItem` gets the same id whatever the driver
     * flag.
     */
    public static class WelcomeItem extends DashboardItem {
        public boolean isDriver;

        public WelcomeItem(boolean isDriver) {
            super(R.layout.cell_welcome);
            this.isDriver = isDriver;
        }

        public boolean isDriver() {
            return isDriver;
        }

        public long getItemId() {
            return createItemId(getClass(), "");
        }
    }

    /**
     * The id ignores `type`, so all three kinds of reminder share one id.
     */
    public static class IncompleteProfileItem extends DashboardItem {
        public enum Type {
            NO_PIC,
            NO_PHONE,
            NON_VERIFIED_EMAIL
        }

        private Type type;

        public IncompleteProfileItem(Type type) {
            super(R.layout.cell_incomplete_profile);
            this.type = type;
        }

        public Type getType() {
            return type;
        }

        public long getItemId() {
            return createItemId(getClass(), "");
        }
    }

    /**
     * The start and end dates record the searched range the empty state refers to. The id is
     * constant, like the other single-instance rows.
     */
    public static class NothingFoundItem extends DashboardItem {
        public boolean isDriver;
        public LocalDate startDate;
        public LocalDate endDate;

        public NothingFoundItem(boolean isDriver, LocalDate startDate, LocalDate endDate) {
            super(R.layout.cell_calendar_empty);
            this.isDriver = isDriver;
            this.startDate = startDate;
            this.endDate = endDate;
        }

        @Override
        public long getItemId() {
            return createItemId(getClass(), "");
        }
    }

    /**
     * A fixed-id row with no data, used as the control for loading earlier entries.
     */
    public static class LoadEarlierItem extends DashboardItem {
        public LoadEarlierItem() {
            super(R.layout.cell_button_earlier);
        }

        @Override
        public long getItemId() {
            return createItemId(getClass(), "");
        }
    }

    /**
     * A fixed-id row with no data, used as the control for loading later entries.
     */
    public static class LoadLaterItem extends DashboardItem {
        public LoadLaterItem() {
            super(R.layout.cell_button_later);
        }

        @Override
        public long getItemId() {
            return createItemId(getClass(), "");
        }
    }

    /**
     * A header row for one day, whose id depends on the exact `day` instant.
     */
    public static class DayHeaderItem extends DashboardItem {
        public Date day;

        public DayHeaderItem(Date day) {
            super(R.layout.cell_ride_day_header);
            this.day = day;
        }

        public Date getDay() {
            return day;
        }

        @Override
        public long getItemId() {
            // The suffix is the epoch millisecond value, so two headers for the same start-of-day
            // instant get the same id.
            return createItemId(getClass(), Long.toString(day.getTime()));
        }
    }

    /**
     * Wraps one ride, either an offer or a search, and can be replaced in place through `setRide`.
     */
    public static class RideItem extends DashboardItem implements Comparable<RideItem> {
        public SyvirelRideBase ride;

        public RideItem(SyvirelRideBase ride) {
            super(R.layout.cell_ridedetails_card);
            this.ride = ride;
        }

        public SyvirelRideBase getRide() {
            return ride;
        }

        public void setRide(SyvirelRideBase ride) {
            this.ride = ride;
        }

        public boolean isOffer() {
            return ride instanceof SyvirelRideOffer;
        }

        @Override
        public boolean equals(Object o) {
            if(this == o)
                return true;
            if(o == null || getClass() != o.getClass())
                return false;

            RideItem that = (RideItem)o;
            // Two items are equal when they are the same class and their rides have equal full
            // idents; other ride fields are not compared.
            return ride.getFullIdent().equals(that.ride.getFullIdent());
        }

        @Override
        public int hashCode() {
            // The 64-bit item id is narrowed to an int. It comes from the class name and full
            // ident, so items that are equal also hash equal.
            return (int)getItemId();
        }

        @Override
        public long getItemId() {
            return createItemId(getClass(), ride.getFullIdent());
        }

        @Override
        public int compareTo(@NonNull RideItem another) {
            // Orders by departure date first. Only when two departures are equal does the
            // offer-versus-search rule decide.
            int cmp = getRide().getDepartureDate().compareTo(another.getRide().getDepartureDate());
            if(cmp == 0)
                return offerBeforeSearch(this, another);
            return cmp;
        }

        /**
         * Returns -1 when only `a` is an offer and 1 when only `b` is. For an offer and a search
         * leaving at the same instant, the offer sorts first; two offers or two searches tie at 0.
         */
        private static int offerBeforeSearch(RideItem a, RideItem b) {
            if(a.isOffer() == b.isOffer())
                return 0;
            return a.isOffer() ? -1 : 1;
        }
    }
}
