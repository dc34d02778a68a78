/*
 * Maps SyvirelRideUpdateBehavior to its short string form in JSON and back, replacing Gson's
 * default handling for this type.
 */
package org.syvirel.base.data.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.syvirel.base.data.types.SyvirelRideUpdateBehavior;

public class GsonRideUpdateBehaviorAdapter implements JsonSerializer<SyvirelRideUpdateBehavior>, JsonDeserializer<SyvirelRideUpdateBehavior> {

    @Override
    public JsonElement serialize(final SyvirelRideUpdateBehavior src, final Type typeOfSrc,
            final JsonSerializationContext context) {
        // This type exposes getShortString, unlike the toShortString used by the sibling adapters;
        // its output must still match what fromShortString accepts.
        return new JsonPrimitive(src.getShortString());
    }

    @Override
    public SyvirelRideUpdateBehavior deserialize(final JsonElement json, final Type typeOfT,
            final JsonDeserializationContext context) throws JsonParseException {
        // The primitive's text from getAsString is what gets looked up.
        return SyvirelRideUpdateBehavior.fromShortString(json.getAsString());
    }

}
