/*
 * Reads a JSON array into an ArrayList. The element type comes from the first type argument of the
 * requested Collection type, and each element is parsed with the Gson passed in at construction.
 */
package org.syvirel.base.data.gson;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

public class GsonCollectionDeserializer implements JsonDeserializer<Collection<?>> {

    /**
     * GsonModule builds this Gson before registering this deserializer, so element parsing does
     * not come back here.
     */
    private final Gson gson;

    public GsonCollectionDeserializer(final Gson gson) {
        this.gson = gson;
    }

    @Override
    public Collection<?> deserialize(final JsonElement json, final Type typeOfT,
            final JsonDeserializationContext context) throws JsonParseException {
        // For Collection<SyvirelVehicle>, argument 0 is SyvirelVehicle.class, and that becomes the
        // class each element is read as.
        final Type innerType = ((ParameterizedType) typeOfT).getActualTypeArguments()[0];
        return parseAsArrayList(json, innerType);
    }

    @SuppressWarnings("unchecked")
    public <T> ArrayList<T> parseAsArrayList(final JsonElement json, final T innerType) {
        final ArrayList<T> items = new ArrayList<T>();

        // Elements keep their array order, and an empty array gives an empty list.
        for (final JsonElement item : json.getAsJsonArray()) {
            items.add((T) gson.fromJson(item, (Class<?>) innerType));
        }

        return items;
    }

}
