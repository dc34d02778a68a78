/*
 * Pins three rules of the Gson from GsonModule: how dates are read, how genders are written and
 * read as numbers, and which fields the to-server variant leaves out.
 */
package org.syvirel.base.data.gson;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Date;

import org.junit.Test;
import org.syvirel.base.data.SyvirelUserGender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The wire rules of GsonModule that every request and response of the app goes through. */
public class GsonWireTest {

    private final GsonModule module = new GsonModule();
    private final Gson gson = module.provideGson(module.provideGsonBuilder());

    @Test
    public void readsBothServerDateFormsAndDropsUnparseableOnes() {
        // Both forms name the same instant: 12:00 at +0100 is 11:00 UTC, which is 1393671600000 ms
        // since the epoch.
        Date withOffset = gson.fromJson("\"2014-03-01T12:00:00+0100\"", Date.class);
        Date zulu = gson.fromJson("\"2014-03-01T11:00:00Z\"", Date.class);
        assertEquals(1393671600000L, withOffset.getTime());
        assertEquals(withOffset, zulu);
        // A date without a time part reads as null instead of throwing.
        assertNull(gson.fromJson("\"2014-03-01\"", Date.class));
    }

    @Test
    public void gendersTravelAsNumbersAndUnknownNumbersReadAsUnknown() {
        // Male is written as 2 and Female is read from 1. An unrecognized number such as 7 maps to
        // Unknown instead of failing.
        assertEquals("2", gson.toJson(SyvirelUserGender.Male));
        assertEquals(SyvirelUserGender.Female, gson.fromJson("1", SyvirelUserGender.class));
        assertEquals(SyvirelUserGender.Unknown, gson.fromJson("7", SyvirelUserGender.class));
    }

    @Test
    public void serverGsonLeavesOutReadOnlyFieldsButStillReadsThem() {
        // provideGsonToServer returns a wrapper, and gson() takes the Gson out of it.
        Gson toServer = module.provideGsonToServer(module.provideGsonBuilder()).gson();
        org.syvirel.base.data.SyvirelRideOffer offer = gson.fromJson("{\"active\":true,\"comment\":\"hi\"}",
                org.syvirel.base.data.SyvirelRideOffer.class);
        JsonObject written = toServer.toJsonTree(offer).getAsJsonObject();
        // active is dropped on the way to the server while comment is kept; the plain gson below
        // still writes active as true.
        assertFalse(written.has("active"));
        assertTrue(written.has("comment"));
        assertTrue(gson.toJsonTree(offer).getAsJsonObject().get("active").getAsBoolean());
    }
}
