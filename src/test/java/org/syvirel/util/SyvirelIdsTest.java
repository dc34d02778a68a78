/*
 * Checks that ride and match ids come back equal after a Parcel round trip, and that a match's tag
 * changes when any one of its three parts changes.
 */
package org.syvirel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SyvirelIdsTest {

    /** Intents carry both ids across processes as parcels. */
    @Test
    public void idsSurviveAParcel() {
        // Both ids use the same ident "o7"; only the factory method sets them apart.
        final SyvirelTypedRideId offerId = SyvirelTypedRideId.fromOfferId("o7");
        final SyvirelTypedRideId searchId = SyvirelTypedRideId.fromSearchId("o7");
        final SyvirelMatchId matchId = new SyvirelMatchId("s1", false, "m9");

        assertEquals(offerId, roundTrip(offerId));
        assertEquals(searchId, roundTrip(searchId));
        assertEquals(matchId, roundTrip(matchId));
    }

    @Test
    public void matchTagsDifferPerMatchAndSide() {
        // Equal parts give equal tags, while changing only the side, only the match id or only the
        // ride id must each give a different tag.
        final SyvirelMatchId a = new SyvirelMatchId("r1", true, "m1");

        assertEquals(a.getTag(), new SyvirelMatchId("r1", true, "m1").getTag());
        assertNotEquals(a.getTag(), new SyvirelMatchId("r1", false, "m1").getTag());
        assertNotEquals(a.getTag(), new SyvirelMatchId("r1", true, "m2").getTag());
        assertNotEquals(a.getTag(), new SyvirelMatchId("r2", true, "m1").getTag());
    }

    /**
     * Writes the value, rewinds to position 0 so reading starts at the written data, and reads it
     * back with the value's own class loader; the parcel is recycled even when reading throws.
     */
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
