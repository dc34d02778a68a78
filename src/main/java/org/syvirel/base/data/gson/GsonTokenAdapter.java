package org.syvirel.base.data.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.syvirel.base.data.SyvirelToken;

/**
 * Reads the OAuth token in the server's form: access_token, token_type, expires_in (a number, also
 * accepted as a numeric string) and refresh_token. Absent keys stay null. Writing uses the
 * SerializedName keys of SyvirelToken, which are the same.
 */
public class GsonTokenAdapter implements JsonDeserializer<SyvirelToken> {

    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_TOKEN_TYPE = "token_type";
    private static final String KEY_EXPIRES_IN = "expires_in";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";

    @Override
    public SyvirelToken deserialize(final JsonElement json, final Type typeOfT,
            final JsonDeserializationContext context) throws JsonParseException {
        if (!json.isJsonObject()) {
            throw new JsonParseException("token is not an object: " + json);
        }
        final JsonObject object = json.getAsJsonObject();
        final JsonElement expiresIn = object.get(KEY_EXPIRES_IN);
        return new SyvirelToken(
                expiresIn == null || expiresIn.isJsonNull() ? null : expiresIn.getAsInt(),
                getString(object, KEY_ACCESS_TOKEN),
                getString(object, KEY_TOKEN_TYPE),
                getString(object, KEY_REFRESH_TOKEN));
    }

    private static String getString(final JsonObject object, final String key) {
        final JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
