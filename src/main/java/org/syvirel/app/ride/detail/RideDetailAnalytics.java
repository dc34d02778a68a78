/*
 * Sends analytics for the ride detail list at most once until it is reset. Short-ride and
 * recurring-ride offer rows each send a page view, and each alternative sends a rendered event
 * carrying its type.
 */
package org.syvirel.app.ride.detail;

import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import org.syvirel.analytics.Analytics;
import org.syvirel.app.ride.detail.items.AlternativeItem;
import org.syvirel.app.ride.detail.items.OfferRecurringRideItem;
import org.syvirel.app.ride.detail.items.OfferShortRideItem;
import org.syvirel.app.ride.detail.items.RideDetailItem;

public class RideDetailAnalytics {

    @Inject
    Analytics analytics;
    /**
     * While true, trackOnce sends nothing; setAlreadyTracked lets the owner set or clear it.
     */
    private boolean alreadyTracked;

    @Inject
    public RideDetailAnalytics() {
    }

    public void setAlreadyTracked(boolean alreadyTracked) {
        this.alreadyTracked = alreadyTracked;
    }

    private static final String PATH_OFFER = "/virtual/rideshow-v1";
    private static final String PATH_SEARCH = "/virtual/rideshow-v2";
    private static final String EVENT_ALTERNATIVES = "Alternatives";
    private static final String ACTION_RENDERED_IN_LIST  = "RenderedInList";

    public void trackOnce(@Nonnull List<RideDetailItem> list) {
        if (!alreadyTracked) {
            // Each matching row sends its own hit, so two alternatives give two events; other item
            // types are ignored.
            for (RideDetailItem item : list) {
                if (item instanceof OfferShortRideItem) {
                    analytics.trackPageView(PATH_OFFER);
                } else if (item instanceof OfferRecurringRideItem) {
                    analytics.trackPageView(PATH_SEARCH);
                } else if (item instanceof AlternativeItem) {
                    AlternativeItem alternativeItem = ((AlternativeItem) item);
                    analytics.trackEvent(EVENT_ALTERNATIVES, ACTION_RENDERED_IN_LIST, alternativeItem.alternative.getType());
                }
            }
        }
        // Set even when the list was empty or tracking was skipped, so later calls stay silent
        // until setAlreadyTracked(false).
        alreadyTracked = true;
    }
}
