package app.common;

import java.util.regex.Pattern;

/**
 * Checks a mainland China mobile number: 11 digits starting with 1.
 */
public class PhoneValidator {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isValidPhone(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
