/*
 * Skips every value of type NonSerializedObject and any field named TAG, both when reading and
 * writing, because GsonModule registers it through setExclusionStrategies.
 */
package org.syvirel.base.data.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

class SyvirelGsonExclusion implements ExclusionStrategy {

    @Override
    public boolean shouldSkipClass(final Class<?> clazz) {
        return clazz == NonSerializedObject.class;
    }

    @Override
    public boolean shouldSkipField(final FieldAttributes f) {
        return f.getName().equals("TAG");
    }

}
