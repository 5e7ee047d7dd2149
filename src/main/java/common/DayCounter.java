/*
 * Sets both dates to local midnight and counts whole days between them, plus one.
 */
package common;

import java.util.Calendar;
import java.util.Date;

/**
 * Counts calendar days between two dates, both ends included: 2024-03-01 to 2024-03-03 is 3 days.
 */
public class DayCounter {

    public static int daysBetween(Date start, Date end) {
        if (start == null || end == null) {
            return 0;
        }
        long startDay = dayStart(start);
        long endDay = dayStart(end);
        // Rounding absorbs 23- or 25-hour days at daylight-saving changes; an end one day before
        // the start gives 0.
        return (int) Math.round((endDay - startDay) / (24d * 60 * 60 * 1000)) + 1;
    }

    private static long dayStart(Date date) {
        // Uses the default time zone, so day boundaries are local ones.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
