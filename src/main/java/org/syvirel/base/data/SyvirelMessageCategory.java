/*
 * Message categories with a lower-case short-string form, looked up in both directions through one
 * static map that the static block fills.
 */
package org.syvirel.base.data;

import java.util.HashMap;
import java.util.Map;

import org.syvirel.util.Logger;

public enum SyvirelMessageCategory
{
    Unknown, Default, Info, Warning, Success, Failure,;

    public static SyvirelMessageCategory fromShortString(String shortString)
    {
        for (Map.Entry<SyvirelMessageCategory, String> entry : shortStringMapping.entrySet())
        {
            // The match ignores case, so "INFO" and "Info" both map to Info; a null argument
            // matches no entry and falls through.
            if (entry.getValue().equalsIgnoreCase(shortString)) return entry.getKey();
        }

        // Unmatched text is logged and mapped to Unknown rather than failing.
        LOG.w("Unknown type " + shortString + " - defaulting to unknown.");

        return SyvirelMessageCategory.Unknown;
    }

    public static String toShortString(SyvirelMessageCategory type)
    {
        // Returns the constant name, such as "Warning", not the mapped short form "warning" that
        // the instance method gives; fromShortString still accepts it through its case-insensitive
        // match.
        return type.toString();
    }

    public String toShortString()
    {
        // Each of the six constants is put in the map below, so the fallback only runs for a
        // constant added without a mapping.
        if (shortStringMapping.containsKey(this)) return shortStringMapping.get(this);
        else
        {
            LOG.w("Unhandled type " + this + " - defaulting to unknown.");
            return sUnknown;
        }
    }


    // DATA

    private static final Logger LOG = Logger.get(SyvirelMessageCategory.class);
    private static Map<SyvirelMessageCategory, String> shortStringMapping = new HashMap<>();
    private static final String sUnknown = "$$unknown$$";
    private static final String sDefault = "default";
    private static final String sInfo = "info";
    private static final String sWarning = "warning";
    private static final String sSuccess = "success";
    private static final String sFailure = "failure";

    static
    {
        shortStringMapping.put(Unknown, sUnknown);
        shortStringMapping.put(Default, sDefault);
        shortStringMapping.put(Info, sInfo);
        shortStringMapping.put(Warning, sWarning);
        shortStringMapping.put(Success, sSuccess);
        shortStringMapping.put(Failure, sFailure);
    }
}
