/*
 * Parses an object's string form as a double. When the object is null or its text is not a number,
 * it returns the given default, which is 0 for parseDouble.
 */
package com.cytavel.evehicle.business.coverage;

public class NumberParser {
    public static double parseDouble(Object number) {
        return parseDoubleOrDefault(number, 0d);
    }

    public static Double parseDoubleOrDefault(Object number, Double def) {
        try {
            return Double.parseDouble(number.toString());
        } catch (Exception ignored) {
        }

        return def;
    }
}
