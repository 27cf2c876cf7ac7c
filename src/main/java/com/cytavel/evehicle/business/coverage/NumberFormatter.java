/*
 * Formats a double with no trailing zeros or exponent: for example, 2.50 gives "2.5" and 100.0
 * gives "100".
 */
package com.cytavel.evehicle.business.coverage;

import java.math.BigDecimal;

public class NumberFormatter {

    public static String formatPlain(double num) {
        BigDecimal big = new BigDecimal(Double.toString(num));
        return big.stripTrailingZeros().toPlainString();
    }
}
