/*
 * Maps SyvirelRideMatchCategory to its short string form in JSON and back, replacing Gson's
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

import org.syvirel.base.data.types.SyvirelRideMatchCategory;

public class GsonRideMatchCategoryAdapter implements JsonSerializer<SyvirelRideMatchCategory>,
        JsonDeserializer<SyvirelRideMatchCategory> {

    @Override
    public JsonElement serialize(final SyvirelRideMatchCategory src, final Type typeOfSrc,
            final JsonSerializationContext context) {
        // Whatever toShortString produces is what deserialize later passes to fromShortString, so
        // their codes must match.
        return new JsonPrimitive(src.toShortString());
    }

    @Override
    public SyvirelRideMatchCategory deserialize(final JsonElement json, final Type typeOfT,
            final JsonDeserializationContext context) throws JsonParseException {
        // A JSON number or boolean is also read here, as getAsString returns its text form.
        return SyvirelRideMatchCategory.fromShortString(json.getAsString());
    }

}
