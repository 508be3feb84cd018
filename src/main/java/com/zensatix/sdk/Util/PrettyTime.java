/*
 * Static helpers that turn a date into a relative phrase through ocpsoft PrettyTime, or into
 * dd.MM.yyyy text.
 */
package com.zensatix.sdk.Util;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class PrettyTime {
    /**
     * The phrase is measured from the current time, so the same date gives different text as time
     * passes.
     */
    public static String getMoment(String inputDataFormat, Date date) throws ParseException {
        org.ocpsoft.prettytime.PrettyTime prettyTimeFormatter = new org.ocpsoft.prettytime.PrettyTime();
        return prettyTimeFormatter.format(date);
    }

    /**
     * Parsing uses a US English locale, so month and day names in the pattern match English text
     * whatever the device locale; unparseable input throws ParseException.
     */
    public static String getMoment(String inputDataFormat, String sinceDate) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                inputDataFormat, new Locale("en", "US"));
        java.util.Date date = simpleDateFormat.parse(sinceDate);
        org.ocpsoft.prettytime.PrettyTime formatter = new org.ocpsoft.prettytime.PrettyTime();
        return formatter.format(date);
    }

    public static String getDDMMYYY(Date date) {
        String currentFormat = "dd.MM.yyyy";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(currentFormat);
        // Day and month are zero-padded to two digits, with dots as separators.
        return simpleDateFormat.format(date);
    }
}
