package org.syvirel.app.util;

import java.text.NumberFormat;
import java.util.Locale;

public final class CurrencyUtil {

    /**
     * Returns a new format on each call, using default-locale grouping and exactly two decimals.
     * For example, 3.5 gives "3.50" in English locales, with no currency symbol.
     */
    public static NumberFormat getCurrencyNumberFormat() {
        NumberFormat currencyNumberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
        currencyNumberFormat.setMinimumFractionDigits(2);
        currencyNumberFormat.setMaximumFractionDigits(2);

        return currencyNumberFormat;
    }

    /**
     * Converts a full currency code into a short currency symbol.
     *
     * @param currencyCode The full currency code.
     *
     * @return Short currency symbol or the original currencyCode.
     */
    public static String getShortCurrencyString(String currencyCode) {
        // Matching ignores case. Unknown codes, and null, are returned unchanged.
        if ("eur".equalsIgnoreCase(currencyCode)) {
            return "€";
        }
        else if ("usd".equalsIgnoreCase(currencyCode)) {
            return "$";
        }
        return currencyCode;
    }
}
