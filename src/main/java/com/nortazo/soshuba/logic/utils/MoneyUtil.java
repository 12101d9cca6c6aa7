package com.nortazo.soshuba.logic.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formatting of money amounts and rates.
 */
public class MoneyUtil {

    /**
     * The value rounded half-up to exactly digits decimals, e.g. (2.45f, 1) gives "2.5" and
     * (3f, 1) gives "3.0". A value that is not finite (a division by a zero price) is returned as
     * Float.toString gives it.
     */
    public static String formatMoney(float value, int digits) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return String.valueOf(value);
        }
        // Float.toString gives the shortest decimal form, so 2.45f rounds as 2.45, not 2.4499...
        return new BigDecimal(Float.toString(value)).setScale(digits, RoundingMode.HALF_UP).toPlainString();
    }

}
