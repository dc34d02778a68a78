/*
 * Two user roles. getSafely maps a stored name to its constant and returns null for a null or
 * unknown name, where valueOf would throw.
 */
package org.syvirel.preferences;

import android.support.annotation.Nullable;

public enum SelectedUserType {
    driver, passenger;

    public static SelectedUserType getSafely(@Nullable String name) {
        for (SelectedUserType type : values()) {
            // Matching is exact and case-sensitive, so "Driver" gives null.
            if (type.name().equals(name)) return type;
        }

        return null;
    }
}
