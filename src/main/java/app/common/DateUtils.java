package app.common;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Text helpers shared by the screens. Despite the name it formats money, masks numbers and joins
 * id lists as well as formatting and parsing dates.
 */
public final class DateUtils {

    public static final String PATTERN_DATE = "yyyy-MM-dd";
    public static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private DateUtils() {
    }

    // ---- money ----

    /**
     * Two decimals, rounded half up, with no currency sign and no digit grouping; callers add
     * "¥" themselves. Example: 1234.5 gives "1234.50", 0.125 gives "0.13". NaN and infinities
     * give "0.00".
     */
    public static String formatAmount(double amount) {
        if (Double.isNaN(amount) || Double.isInfinite(amount)) {
            return "0.00";
        }
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * A price without needless zeros: 99.00 gives "99", 99.50 gives "99.5".
     */
    public static String formatPrice(double price) {
        String amount = formatAmount(price);
        return new BigDecimal(amount).stripTrailingZeros().toPlainString();
    }

    /** As {@link #formatPrice(double)}; a null price gives "". */
    public static String formatPrice(Double price) {
        return price == null ? "" : formatPrice(price.doubleValue());
    }

    public static String formatMoney(double amount) {
        return formatAmount(amount);
    }

    public static String format(double amount) {
        return formatAmount(amount);
    }

    // ---- dates ----

    /**
     * Formats date with pattern. A null date gives "", and a null or empty pattern means
     * PATTERN_DATE_TIME.
     */
    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        String p = pattern == null || pattern.isEmpty() ? PATTERN_DATE_TIME : pattern;
        return new SimpleDateFormat(p, Locale.CHINA).format(date);
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String format(Date date) {
        return format(date, PATTERN_DATE_TIME);
    }

    /** yyyy-MM-dd, the day only. */
    public static String formatDate(Date date) {
        return format(date, PATTERN_DATE);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String formatDateTime(Date date) {
        return format(date, PATTERN_DATE_TIME);
    }

    public static String formatPattern(Date date, String pattern) {
        return format(date, pattern);
    }

    public static String formatWithPattern(Date date, String pattern) {
        return format(date, pattern);
    }

    /**
     * Parses the start of text with pattern, strictly (no rolling of "2023-02-30"); anything after
     * the pattern is ignored. Null, empty or unparsable text gives null.
     */
    public static Date parse(String text, String pattern) {
        if (isEmpty(text)) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        try {
            return format.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parseDate(String text, String pattern) {
        return parse(text, pattern);
    }

    /** Reads "yyyy-MM-dd HH:mm:ss", or failing that "yyyy-MM-dd"; null if neither fits. */
    public static Date parseDate(String text) {
        Date date = parse(text, PATTERN_DATE_TIME);
        return date != null ? date : parse(text, PATTERN_DATE);
    }

    // ---- text ----

    /** True for null or "" (same rule as TextUtils.isEmpty). */
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * Keeps the first 3 and last 4 characters and stars the rest, one star per character:
     * "13812345678" gives "138****5678". Null gives ""; text of 7 characters or fewer is
     * returned as it is.
     */
    public static String mask(String text) {
        if (text == null) {
            return "";
        }
        int n = text.length();
        if (n <= 7) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.substring(0, 3));
        for (int i = 3; i < n - 4; i++) {
            sb.append('*');
        }
        return sb.append(text.substring(n - 4)).toString();
    }

    /** Mobile with its middle hidden, as {@link #mask(String)}: "138****5678". */
    public static String formatMobile(String mobile) {
        return mask(mobile);
    }

    /** Comma-joined, no spaces: [a, b] gives "a,b". A null list gives "". */
    public static String join(List<String> items) {
        if (items == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            sb.append(i == 0 ? "" : ",").append(items.get(i));
        }
        return sb.toString();
    }

    public static String joinCodes(List<String> codes) {
        return join(codes);
    }

    public static String joinItems(List<String> items) {
        return join(items);
    }
}
