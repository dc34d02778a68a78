package org.syvirel.base.data.gson;

/**
 * Any field of this type is skipped by SyvirelGsonExclusion, both when reading and writing.
 */
public final class NonSerializedObject<T> {

    private final T mObject;

    public NonSerializedObject(final T object) {
        mObject = object;
    }

    public T getObject() {
        return mObject;
    }

}
