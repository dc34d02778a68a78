/*
 * Maps SyvirelRideCategory to its short string form in JSON and back, replacing Gson's default
 * handling for this type.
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

import org.syvirel.base.data.types.SyvirelRideCategory;

public class GsonRideCategoryAdapter implements JsonSerializer<SyvirelRideCategory>,
        JsonDeserializer<SyvirelRideCategory> {

    @Override
    public JsonElement serialize(final SyvirelRideCategory src, final Type typeOfSrc,
            final JsonSerializationContext context) {
        // The value emitted here must be one that fromShortString accepts, or a written ride
        // category cannot be read back.
        return new JsonPrimitive(src.toShortString());
    }

    @Override
    public SyvirelRideCategory deserialize(final JsonElement json, final Type typeOfT,
            final JsonDeserializationContext context) throws JsonParseException {
        // The JSON primitive is read as text through getAsString before it is looked up.
        return SyvirelRideCategory.fromShortString(json.getAsString());
    }

}
