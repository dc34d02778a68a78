package org.syvirel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.syvirel.base.data.SyvirelRideMatch;
import org.syvirel.base.data.SyvirelRideOffer;
import org.syvirel.base.data.SyvirelRideSearch;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SyvirelIdsTest {

    @Test
    public void typedRideIdTakesKindFromRideAndSurvivesParcel() {
        final SyvirelRideOffer offer = new SyvirelRideOffer();
        offer.setFullIdent("o7");
        final SyvirelRideSearch search = new SyvirelRideSearch();
        search.setFullIdent("o7");

        final SyvirelTypedRideId offerId = SyvirelTypedRideId.from(offer);
        final SyvirelTypedRideId searchId = SyvirelTypedRideId.from(search);

        assertTrue(offerId.isOffer());
        assertFalse(searchId.isOffer());
        assertEquals(SyvirelTypedRideId.fromOfferId("o7"), offerId);
        assertEquals(SyvirelTypedRideId.fromSearchId("o7"), searchId);
        assertNotEquals(offerId, searchId);

        assertEquals(offerId, roundTrip(offerId));
        assertEquals(searchId, roundTrip(searchId));
    }

    @Test
    public void matchIdNamesRideSideAndSurvivesParcel() {
        final SyvirelRideSearch search = new SyvirelRideSearch();
        search.setFullIdent("s1");
        final SyvirelRideMatch match = new SyvirelRideMatch();
        match.setFullIdent("m9");

        final SyvirelMatchId matchId = SyvirelMatchId.from(search, match);

        assertTrue(matchId.isRideSearch());
        assertEquals("s1", matchId.getRideId());
        assertEquals("m9", matchId.getMatchId());
        assertEquals(SyvirelTypedRideId.fromSearchId("s1"), matchId.getTypedRideId());
        assertEquals(new SyvirelMatchId("s1", false, "m9"), matchId);
        assertEquals(new SyvirelMatchId("s1", false, "m9").hashCode(), matchId.hashCode());

        final SyvirelMatchId copy = roundTrip(matchId);
        assertEquals(matchId, copy);
        assertFalse(copy.isRideOffer());
    }

    @Test
    public void matchTagsDifferPerMatchAndSide() {
        final SyvirelMatchId a = new SyvirelMatchId("r1", true, "m1");

        assertEquals(a.getTag(), new SyvirelMatchId("r1", true, "m1").getTag());
        assertNotEquals(a.getTag(), new SyvirelMatchId("r1", false, "m1").getTag());
        assertNotEquals(a.getTag(), new SyvirelMatchId("r1", true, "m2").getTag());
        assertNotEquals(a.getTag(), new SyvirelMatchId("r2", true, "m1").getTag());
    }

    private static <T extends Parcelable> T roundTrip(T value) {
        final Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(value, 0);
            parcel.setDataPosition(0);
            return parcel.readParcelable(value.getClass().getClassLoader());
        } finally {
            parcel.recycle();
        }
    }
}
