package org.syvirel.util;

import com.google.gson.Gson;

public final class JsonHelper {

    private JsonHelper() {}

    /**
     * Deep copy through JSON: the source is written with its runtime type and read back as
     * targetClass. Only what the Gson instance writes is copied; a null source gives null.
     */
    public static <T> T clone(Gson gson, Object source, Class<T> targetClass) {
        if (source == null) {
            return null;
        }
        return gson.fromJson(gson.toJson(source), targetClass);
    }
}
