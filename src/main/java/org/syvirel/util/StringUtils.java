/*
 * Null-tolerant string checks, filtering and joining; listIfNotEmpty returns a List that join
 * accepts, so optional parts can be filtered and then joined.
 */
package org.syvirel.util;

import java.util.ArrayList;
import java.util.List;

public final class StringUtils {

    private StringUtils() {}

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * The given strings in order, leaving out null and empty ones.
     */
    public static List<String> listIfNotEmpty(String... strings) {
        // listIfNotEmpty("a", null, "", "b") gives [a, b] in a new list the caller may change.
        final List<String> result = new ArrayList<>(strings.length);
        for (String s : strings) {
            if (!isEmpty(s)) {
                result.add(s);
            }
        }
        return result;
    }

    public static String join(String separator, List<String> parts) {
        final StringBuilder sb = new StringBuilder();
        // The separator goes only between parts: [a, b] with ", " gives "a, b", and an empty list
        // gives "".
        for (int i = 0; i < parts.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(parts.get(i));
        }
        return sb.toString();
    }
}
