package com.cytavel.publicbundle.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ValidateUtils {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * The national ID number: 17 digits whose first six name a region and next eight a real past
     * birth date, then the check character (ISO 7064 MOD 11-2, 'X' for 10, either case).
     */
    public static boolean isIdCardNo(String idCardNo) {
        if (idCardNo == null || !idCardNo.matches("[1-9]\\d{16}[0-9Xx]")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            Date birth = format.parse(idCardNo.substring(6, 14));
            if (birth.after(new Date()) || Integer.parseInt(idCardNo.substring(6, 10)) < 1900) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCardNo.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(idCardNo.charAt(17)) == CHECK_CODES[sum % 11];
    }
}
