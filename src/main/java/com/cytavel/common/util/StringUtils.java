/*
 * True when text is null or has zero length; whitespace counts as content.
 */
package com.cytavel.common.util;

public class StringUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
