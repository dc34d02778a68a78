/*
 * Gathers profile, ride searches and ride offers as they arrive, then turns them into the ordered
 * list of dashboard rows. Callers feed data through the setters and mark each source loaded.
 * `build` returns nothing until all three are marked. Once they are, it returns either a lone
 * welcome row, or an optional profile reminder, a load-earlier row, rides grouped under day
 * headers (or an empty-state row), and a load-later row. The search window is a start date plus a
 * number of weeks.
 */
package org.syvirel.app.dashboard;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.syvirel.base.data.SyvirelRideOffer;
import org.syvirel.base.data.SyvirelRideSearch;
import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.base.data.SyvirelUserStatistics;
import org.syvirel.preferences.SelectedUserType;
import org.syvirel.util.Logger;
import org.syvirel.util.time.Clock;
import org.syvirel.util.time.DateFormatUtils;
import org.syvirel.util.time.DateUtils;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public class DashboardItemBuilder {
    private final Logger log = Logger.get(getClass());

    @Nullable private SyvirelUserProfile profile;
    /**
     * Holds searches and offers together; each setter replaces only its own kind.
     */
    private final List<DashboardItem.RideItem> rides = new ArrayList<>();

    /**
     * Defaults to today in UTC with a one-week window.
     */
    private LocalDate searchStart = LocalDate.now(DateTimeZone.UTC);
    private int searchWeeks = 1;
    private boolean searchesLoaded;
    private boolean offersLoaded;
    private boolean profileLoaded;

    /**
     * The same two instances are added on every build, so their ids and identity stay the same
     * between rebuilds.
     */
    private final DashboardItem.LoadEarlierItem loadEarlierItem = new DashboardItem.LoadEarlierItem();
    private final DashboardItem.LoadLaterItem loadLaterItem = new DashboardItem.LoadLaterItem();

    /**
     * The timing log in `finally` runs on every return path, including the early ones.
     */
    public List<DashboardItem> build() {
        long start = Clock.start();
        List<DashboardItem> items = new ArrayList<>();
        try {
            // Until profile, searches and offers have all been marked loaded, the result is an
            // empty list.
            if(!isFirstLoadComplete())
                return items;

            DashboardItem.WelcomeItem welcomeItem = buildWelcomeItem();
            // A welcome row replaces all other content, including the load controls.
            if(welcomeItem != null) {
                items.add(welcomeItem);
                return items;
            }

            addIncompleteProfileItem(items);

            items.add(loadEarlierItem);

            if(rides.isEmpty()) {
                items.add(buildNothingFoundItem());
            } else {
                addRidesAndHeaders(items);
            }

            items.add(loadLaterItem);

            return items;
        } finally {
            log.d("rebuild items took %s ms", Clock.end(start));
        }
    }

    private void addIncompleteProfileItem(List<DashboardItem> items) {
        DashboardItem.IncompleteProfileItem incompleteProfileItem = buildIncompleteProfileItem();
        if(incompleteProfileItem != null) {
            items.add(incompleteProfileItem);
        }
    }

    @Nullable
    private DashboardItem.WelcomeItem buildWelcomeItem() {
        if(profile == null)
            return null;

        SelectedUserType selectedUserType = profile.getSelectedUserType();
        if(!atLeastOneRideCreatedInThePast())
            return new DashboardItem.WelcomeItem(selectedUserType == SelectedUserType.driver);
        return null;
    }

    @Nullable
    private DashboardItem.IncompleteProfileItem buildIncompleteProfileItem() {
        if(profile == null)
            return null;

        boolean hasPicture = profile.hasCustomAvatar() || profile.isAvatarProcessing();
        // Checks run in a fixed priority: a missing phone first, then an empty or unconfirmed
        // email, then a missing picture. Only the first failing check is reported. A picture still
        // being processed counts as present.
        if(profile.getPhoneNumber() == null || profile.getPhoneNumber().length() <= 0)
            return new DashboardItem.IncompleteProfileItem(DashboardItem.IncompleteProfileItem.Type.NO_PHONE);
        if(profile.getEmail().isEmpty() || !profile.isConfirmed())
            return new DashboardItem.IncompleteProfileItem(DashboardItem.IncompleteProfileItem.Type.NON_VERIFIED_EMAIL);
        else if(!hasPicture)
            return new DashboardItem.IncompleteProfileItem(DashboardItem.IncompleteProfileItem.Type.NO_PIC);
        return null;
    }

    private void addRidesAndHeaders(List<DashboardItem> items) {
        DashboardItem.DayHeaderItem curHeader = null;
        // Sorts the shared list in place, so `rides` stays in departure order after a build.
        Collections.sort(rides);
        for(DashboardItem.RideItem rideItem : rides) {
            // Because the rides are sorted, a new header is needed only when the day changes. For
            // example, rides at 08:00 and 18:00 on one day and 09:00 the next give header, ride,
            // ride, header, ride.
            if(!headerMatches(curHeader, rideItem)) {
                curHeader = new DashboardItem.DayHeaderItem(DateUtils.getStartOfDay(rideItem.getRide().getDepartureDate()));
                items.add(curHeader);
            }
            items.add(rideItem);
        }
    }

    private static boolean headerMatches(@Nullable DashboardItem.DayHeaderItem header, DashboardItem.RideItem rideItem) {
        return header != null && DateFormatUtils.isSameDay(header.getDay(), rideItem.getRide().getDepartureDate());
    }

    private DashboardItem.NothingFoundItem buildNothingFoundItem() {
        // Without a profile the empty-state row is shown as not a driver.
        boolean isDriver = profile != null && profile.getSelectedUserType() == SelectedUserType.driver;
        return new DashboardItem.NothingFoundItem(isDriver, searchStart, getSearchEndDate());
    }

    private boolean atLeastOneRideCreatedInThePast() {
        SyvirelUserStatistics statistics = profile == null ? null : profile.getStatistics();
        return statistics != null && (statistics.getNumRideSearches() > 0 || statistics.getNumRideOffers() > 0);
    }

    public void setProfile(@Nullable SyvirelUserProfile profile) {
        this.profile = profile;
    }

    public void setSearchStart(LocalDate searchStart) {
        this.searchStart = searchStart;
    }

    public LocalDate getSearchStart() {
        return searchStart;
    }

    public int getSearchWeeks() {
        return searchWeeks;
    }

    public void setSearchWeeks(int searchWeeks) {
        this.searchWeeks = searchWeeks;
    }

    /**
     * The end is computed on demand from the current start and week count. With the defaults it is
     * seven days after today in UTC.
     */
    public LocalDate getSearchEndDate() {
        return searchStart.plusWeeks(searchWeeks);
    }

    public SyvirelUserProfile getProfile() {
        return profile;
    }

    /**
     * The flags are only ever set to true in this class, so once all three are set the first load
     * stays complete.
     */
    public boolean isFirstLoadComplete() {
        return searchesLoaded && offersLoaded && profileLoaded;
    }

    public void setSearchesLoaded() {
        this.searchesLoaded = true;
    }

    public void setOffersLoaded() {
        this.offersLoaded = true;
    }

    public void setProfileLoaded() {
        this.profileLoaded = true;
    }

    /**
     * Only existing search items are removed first, so previously set offers are kept.
     */
    public void setRideSearches(List<SyvirelRideSearch> searches) {
        removeAllRideSearches();
        for(SyvirelRideSearch search : searches) {
            this.rides.add(new DashboardItem.RideItem(search));
        }
    }

    public void setRideOffers(List<SyvirelRideOffer> offers) {
        removeAllRideOffers();
        for(SyvirelRideOffer offer : offers) {
            this.rides.add(new DashboardItem.RideItem(offer));
        }
    }

    /**
     * Removes through the iterator, which lets items be dropped while looping without a concurrent
     * modification error.
     */
    private void removeAllRideSearches() {
        Iterator<DashboardItem.RideItem> iterator = rides.iterator();
        while(iterator.hasNext()) {
            if(iterator.next().getRide() instanceof SyvirelRideSearch)
                iterator.remove();
        }
    }

    private void removeAllRideOffers() {
        Iterator<DashboardItem.RideItem> iterator = rides.iterator();
        while(iterator.hasNext()) {
            if(iterator.next().getRide() instanceof SyvirelRideOffer)
                iterator.remove();
        }
    }
}
