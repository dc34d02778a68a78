/*
 * Maps SyvirelRelationshipTypes to its short string form in JSON and back, replacing Gson's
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

import org.syvirel.base.data.types.SyvirelRelationshipTypes;

public class GsonRelationshipTypeAdapter implements JsonSerializer<SyvirelRelationshipTypes>,
        JsonDeserializer<SyvirelRelationshipTypes> {

    @Override
    public JsonElement serialize(final SyvirelRelationshipTypes src, final Type typeOfSrc,
            final JsonSerializationContext context) {
        // The text written here is exactly what fromShortString is later given, so both directions
        // must use the same codes.
        return new JsonPrimitive(src.toShortString());
    }

    @Override
    public SyvirelRelationshipTypes deserialize(final JsonElement json, final Type typeOfT,
            final JsonDeserializationContext context) throws JsonParseException {
        // getAsString hands over the primitive's text, whether it arrived as a JSON string, number
        // or boolean.
        return SyvirelRelationshipTypes.fromShortString(json.getAsString());
    }

}
