/*
 * Converts between Date and the fixed 19-character GMT text YYYY-MM-DDThh:mm:ss, with no fraction
 * or zone suffix. format reads GMT calendar fields and zero-pads each one through padInt. parse
 * reads each field at a fixed offset with parseInt, checks the separators with checkOffset and
 * builds a non-lenient GMT calendar. Milliseconds are dropped, so a round trip truncates to the
 * second.
 */
package com.zensatix.sdk.api.gson;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class Iso8601DateFormat {

    private static final String GMT_ID = "GMT";
    private static final TimeZone TIMEZONE_GMT = TimeZone.getTimeZone(GMT_ID);

    /**
     * A character that differs throws, and so does an offset past the end, through charAt; parse
     * rethrows both as IllegalArgumentException.
     */
    private static void checkOffset(String value, int offset, char expected) throws IndexOutOfBoundsException {
        char found = value.charAt(offset);
        if (found != expected) {
            throw new IndexOutOfBoundsException("Expected '" + expected + "' character but found '" + found + "'");
        }
    }

    public static String format(Date date) {
        // Fields are read in GMT, so the output does not depend on the default time zone.
        Calendar calendar = new GregorianCalendar(TIMEZONE_GMT, Locale.US);
        calendar.setTime(date);

        // YYYY-MM-DDThh:mm:ss
        StringBuilder formatted = new StringBuilder(19);
        padInt(formatted, calendar.get(Calendar.YEAR), "YYYY".length());
        formatted.append('-');
        padInt(formatted, calendar.get(Calendar.MONTH) + 1, "MM".length());
        formatted.append('-');
        padInt(formatted, calendar.get(Calendar.DAY_OF_MONTH), "DD".length());
        formatted.append('T');
        padInt(formatted, calendar.get(Calendar.HOUR_OF_DAY), "hh".length());
        formatted.append(':');
        padInt(formatted, calendar.get(Calendar.MINUTE), "mm".length());
        formatted.append(':');
        padInt(formatted, calendar.get(Calendar.SECOND), "ss".length());
        return formatted.toString();
    }

    /**
     * Adds zeros up to length but never truncates: 7 with length 2 gives "07", and 12345 with
     * length 4 stays five digits.
     */
    private static void padInt(StringBuilder buffer, int value, int length) {
        String strValue = Integer.toString(value);
        for (int i = length - strValue.length(); i > 0; i--) {
            buffer.append('0');
        }
        buffer.append(strValue);
    }

    public static Date parse(String date) {
        try {
            int year = parseInt(date, 0, 4);
            checkOffset(date, 4, '-');
            int month = parseInt(date, 5, 7);
            checkOffset(date, 7, '-');
            int day = parseInt(date, 8, 10);
            checkOffset(date, 10, 'T');
            int hour = parseInt(date, 11, 13);
            checkOffset(date, 13, ':');
            int minute = parseInt(date, 14, 16);
            checkOffset(date, 16, ':');
            int seconds = parseInt(date, 17, 19);

            // Non-lenient, so month 13 or April 31 makes getTime throw IllegalArgumentException
            // instead of rolling over.
            Calendar calendar = new GregorianCalendar(TIMEZONE_GMT);
            calendar.setLenient(false);
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, seconds);
            // The calendar starts at the current time, so without this the milliseconds of that
            // moment would remain.
            calendar.set(Calendar.MILLISECOND, 0);

            return calendar.getTime();

        } catch (IndexOutOfBoundsException e) {
            throw new IllegalArgumentException("Failed to parse date " + date, e);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Failed to parse date " + date, e);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("Failed to parse date " + date, e);
        }
    }

    /**
     * Reads the digits in [beginIndex, endIndex) without a substring, building a negative total
     * and negating it at the end: "2024" gives -2, -20, -202, -2024, then 2024. A sign is
     * rejected, and an empty range returns 0.
     */
    private static int parseInt(String value, int beginIndex, int endIndex) throws NumberFormatException {
        if (beginIndex < 0 || endIndex > value.length() || beginIndex > endIndex) {
            throw new NumberFormatException(value);
        }
        int i = beginIndex;
        int result = 0;
        int digit;
        if (i < endIndex) {
            digit = Character.digit(value.charAt(i++), 10);
            if (digit < 0) {
                throw new NumberFormatException("Invalid number: " + value);
            }
            result = -digit;
        }
        while (i < endIndex) {
            digit = Character.digit(value.charAt(i++), 10);
            if (digit < 0) {
                throw new NumberFormatException("Invalid number: " + value);
            }
            result *= 10;
            result -= digit;
        }
        return -result;
    }
}
