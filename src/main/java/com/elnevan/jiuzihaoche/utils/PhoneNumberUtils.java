package com.elnevan.jiuzihaoche.utils;

import java.util.regex.Pattern;

/**
 * Mainland China mobile numbers: 11 digits, starting with 1 and then 3 to 9.
 */
public class PhoneNumberUtils {
    /**
     * Matches the whole string, so spaces, dashes or a country-code prefix make the check fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }
}
