/*
 * Writes SyvirelUserGender as its enum ordinal and reads it back from an integer through
 * SyvirelUserGender.create.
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

import org.syvirel.base.data.SyvirelUserGender;

public class GsonUserGenderAdapter implements JsonSerializer<SyvirelUserGender>, JsonDeserializer<SyvirelUserGender> {

    @Override
    public JsonElement serialize(final SyvirelUserGender src, final Type typeOfSrc, final JsonSerializationContext context) {
        // The number depends on declaration order, so reordering or inserting constants changes
        // what existing values are written as.
        return new JsonPrimitive(src.ordinal());
    }

    @Override
    public SyvirelUserGender deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
    throws JsonParseException {
        // getAsInt parses the primitive as a number, so non-numeric text such as "male" throws
        // instead of reaching create.
        return SyvirelUserGender.create(json.getAsInt());
    }

}
