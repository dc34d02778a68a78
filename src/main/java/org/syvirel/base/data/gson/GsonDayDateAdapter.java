/*
 * Converts DayDate to and from a plain JSON string, writing toDateString and reading through the
 * DayDate string constructor.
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

import org.syvirel.util.time.DayDate;

public class GsonDayDateAdapter implements JsonSerializer<DayDate>, JsonDeserializer<DayDate> {

    @Override
    public JsonElement serialize(final DayDate src, final Type typeOfSrc, final JsonSerializationContext context) {
        // The text written here must be accepted by the constructor in deserialize, or values will
        // not survive a round trip.
        return new JsonPrimitive(src.toDateString());
    }

    @Override
    public DayDate deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
            throws JsonParseException {
        try {
            // The checked ParseException is wrapped in the unchecked JsonParseException, so a
            // malformed date surfaces as an ordinary Gson parse failure.
            return new DayDate(json.getAsString());
        }
        catch (final ParseException e) {
            throw new JsonParseException(e);
        }
    }

}
