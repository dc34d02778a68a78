/*
 * Converts RawDate to and from a JSON string, writing toDateString and reading through the RawDate
 * string constructor.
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
import java.text.ParseException;

import org.syvirel.util.time.RawDate;

public class GsonRawDateAdapter implements JsonSerializer<RawDate>, JsonDeserializer<RawDate> {

    @Override
    public JsonElement serialize(final RawDate src, final Type typeOfSrc, final JsonSerializationContext context) {
        // This output has to be accepted by the RawDate constructor in deserialize for values to
        // survive a round trip.
        return new JsonPrimitive(src.toDateString());
    }

    @Override
    public RawDate deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
            throws JsonParseException {
        try {
            // The checked ParseException is wrapped in JsonParseException so Gson reports a bad
            // date like any other parse failure.
            return new RawDate(json.getAsString());
        }
        catch (final ParseException e) {
            throw new JsonParseException(e);
        }
    }

}
