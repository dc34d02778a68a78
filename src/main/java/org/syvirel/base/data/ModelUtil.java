package org.syvirel.base.data;

import android.support.annotation.NonNull;

import java.util.Collections;
import java.util.List;

/**
 * collection of data model related helper methods.
 */
public final class ModelUtil
{
    /**
     * Static helpers only; no instances.
     */
    private ModelUtil() {}


    /**
     * returns <code>false</code> if input value is <code>null</code>, otherwise given value is returned
     */
    public static boolean nonNull(Boolean value)
    {
        // Avoids the NullPointerException that unboxing a null Boolean would throw.
        return value == null ? false : value;
    }

    /**
     * returns <code>0</code> if input value is <code>null</code>, otherwise given value is returned
     */
    public static int nonNull(Integer value)
    {
        return value == null ? 0 : value;
    }

    /**
     * returns <code>0</code> if input value is <code>null</code>, otherwise given value is returned
     */
    public static long nonNull(Long value)
    {
        return value == null ? 0 : value;
    }

    /**
     * returns <code>0</code> if input value is <code>null</code>, otherwise given value is returned
     */
    public static double nonNull(Double value)
    {
        // Null yields 0.0.
        return value == null ? 0 : value;
    }

    /**
     * returns <code>0</code> if input value is <code>null</code>, otherwise given value is returned
     */
    public static float nonNull(Float value)
    {
        return value == null ? 0 : value;
    }

    /**
     * returns <code>{@link java.util.Collections#emptyList()}</code> if input value is <code>null</code>,
     * otherwise given value is returned
     */
    public static <T> List<T> nonNull(List<T> value)
    {
        // The empty list is immutable, so adding to the result of a null input throws
        // UnsupportedOperationException.
        return value == null ? Collections.<T>emptyList() : value;
    }

    /**
     * returns <code>""</code> if input value is <code>null</code>, otherwise given value is returned
     */
    @NonNull
    public static String nonNull(String value)
    {
        // Callers can check the result's length without a null check.
        return value == null ? "" : value;
    }
}
