/*
 * Checks phone numbers and e-mail addresses against regular expressions that must match the whole
 * string.
 */
package com.fenrebex.shenghuoshangjia.utils;

import java.util.regex.Pattern;

public class ToolClass {
    /**
     * "13800000001" matches; "12800000001" fails on its second digit, and ten or twelve digits
     * fail on length.
     */
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isMobileNO(String mobile) {
        return MOBILE.matcher(mobile).matches();
    }

    public static boolean isEmail(String email) {
        return EMAIL.matcher(email).matches();
    }
}
