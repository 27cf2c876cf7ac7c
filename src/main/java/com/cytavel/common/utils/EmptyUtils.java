/*
 * Null-or-empty checks for text and lists; null counts as empty, whitespace does not.
 */
package com.cytavel.common.utils;

import java.util.List;

public class EmptyUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }
}
