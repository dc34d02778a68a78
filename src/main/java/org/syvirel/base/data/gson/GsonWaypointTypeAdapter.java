/*
 * Maps SyvirelWaypointType to its short string form in JSON and back, replacing Gson's default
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

import org.syvirel.base.data.types.SyvirelWaypointType;

public class GsonWaypointTypeAdapter implements JsonSerializer<SyvirelWaypointType>,
        JsonDeserializer<SyvirelWaypointType> {

    @Override
    public JsonElement serialize(final SyvirelWaypointType src, final Type typeOfSrc,
            final JsonSerializationContext context) {
        // The text written here is what fromShortString receives when reading, so both must agree
        // on the codes.
        return new JsonPrimitive(src.toShortString());
    }

    @Override
    public SyvirelWaypointType deserialize(final JsonElement json, final Type typeOfT,
            final JsonDeserializationContext context) throws JsonParseException {
        // getAsString passes the primitive's text on, whether it came as a string, number or
        // boolean.
        return SyvirelWaypointType.fromShortString(json.getAsString());
    }

}
