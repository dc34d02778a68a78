/*
 * Runs SyvirelToken through the Gson that GsonModule builds. A server token response reads into a
 * valid token, writing and rereading it gives an equal token, and a JSON null reads as null. An
 * expires_in given as a numeric string is accepted. A missing lifetime gives an invalid token with
 * no refresh token, and a bare string in place of an object throws JsonParseException.
 */
package org.syvirel.base.data.gson;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.junit.Test;
import org.syvirel.base.data.SyvirelToken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The token as the server sends it and as the preferences store and reload it. */
public class GsonTokenAdapterTest {

    private final GsonModule module = new GsonModule();
    /**
     * Built the way the module provides it, so whatever the module registers for SyvirelToken is
     * what gets tested.
     */
    private final Gson gson = module.provideGson(module.provideGsonBuilder());

    @Test
    public void readsServerTokenAndReloadsWhatItStores() {
        SyvirelToken token = gson.fromJson("{\"access_token\":\"a1\",\"token_type\":\"bearer\","
                + "\"expires_in\":7200,\"refresh_token\":\"r1\"}", SyvirelToken.class);
        assertEquals("a1", token.getAccessToken());
        assertEquals("r1", token.getRefreshToken());
        assertTrue(token.isAccessTokenValid());
        // The written form must read back to an equal token.
        assertEquals(token, gson.fromJson(gson.toJson(token), SyvirelToken.class));
        assertNull(gson.fromJson(gson.toJson(null), SyvirelToken.class));
    }

    @Test
    public void acceptsNumericStringAndMissingLifetime() {
        // The constructor takes the lifetime first (60), then the access token, type and refresh
        // token; the quoted "60" has to read the same as the number.
        assertEquals(new SyvirelToken(60, "a", "bearer", "r"), gson.fromJson(
                "{\"access_token\":\"a\",\"token_type\":\"bearer\",\"expires_in\":\"60\",\"refresh_token\":\"r\"}",
                SyvirelToken.class));
        SyvirelToken withoutLifetime = gson.fromJson("{\"access_token\":\"a\"}", SyvirelToken.class);
        // Without expires_in the token does not count as valid.
        assertFalse(withoutLifetime.isAccessTokenValid());
        assertNull(withoutLifetime.getRefreshToken());
    }

    @Test(expected = JsonParseException.class)
    public void rejectsATokenThatIsNoObject() {
        gson.fromJson("\"a1\"", SyvirelToken.class);
    }
}
