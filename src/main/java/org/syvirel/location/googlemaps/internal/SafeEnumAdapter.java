package org.syvirel.location.googlemaps.internal;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Locale;

/**
 * Reads Google's lower-case enum strings, e.g. "postal_code" as POSTAL_CODE. A value with no
 * matching constant gives the fallback instead of failing the whole response; JSON null gives null.
 */
public class SafeEnumAdapter<E extends Enum<E>> extends TypeAdapter<E> {

    private final E fallback;
    private final Class<E> enumClass;

    public SafeEnumAdapter(E fallback) {
        this.fallback = fallback;
        this.enumClass = fallback.getDeclaringClass();
    }

    @Override
    public E read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        final String value = reader.nextString().toUpperCase(Locale.US);
        for (E constant : enumClass.getEnumConstants()) {
            if (constant.name().equals(value)) {
                return constant;
            }
        }
        return fallback;
    }

    @Override
    public void write(JsonWriter writer, E value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            writer.value(value.name().toLowerCase(Locale.US));
        }
    }
}
