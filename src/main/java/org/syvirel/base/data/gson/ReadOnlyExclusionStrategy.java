/*
 * Excludes any field annotated with ReadOnly and never excludes whole classes. GsonModule adds it
 * for serialization only, so such fields are still read.
 */
package org.syvirel.base.data.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class ReadOnlyExclusionStrategy implements ExclusionStrategy {

    @Override
    public boolean shouldSkipField(final FieldAttributes f) {
        return f.getAnnotation(ReadOnly.class) != null;
    }

    @Override
    public boolean shouldSkipClass(final Class<?> clazz) {
        return false;
    }

}
