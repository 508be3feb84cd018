/*
 * Default duration-field and calendar-field accessors for a CalendarSystem subclass. Each duration
 * accessor returns DurationFields.of for its DurationType. Each date-time accessor pairs a
 * CalendarFieldType with its unit by calling the matching duration accessor, not a DurationType.
 * So a subclass that overrides one duration method, such as days(), changes every field built on
 * it. Nothing is cached, so each call goes back to the factories.
 */
package unnamed;

import java.io.Serializable;

// Default calendar fields, each built from its field type and the duration field of its unit.
public abstract class BaseCalendarFields extends CalendarSystem implements Serializable {
    /**
     * Fixed serial version, so serialization does not derive one from the class shape; the class
     * adds no instance fields of its own.
     */
    private static final long serialVersionUID = -7310865996721419676L;

    @Override
    public CalendarDateTimeField era() {
        // Built on eras(), so overriding eras() also changes the unit of this field.
        return CalendarFields.of(CalendarFieldType.ERA, eras());
    }

    @Override
    public DurationField eras() {
        return DurationFields.of(DurationType.ERAS);
    }

    @Override
    public CalendarDateTimeField halfdayOfDay() {
        // Unit comes from halfdays(), the same accessor any override of the half-day duration
        // replaces.
        return CalendarFields.of(CalendarFieldType.HALFDAY_OF_DAY, halfdays());
    }

    @Override
    public DurationField days() {
        return DurationFields.of(DurationType.DAYS);
    }

    @Override
    public DurationField centuries() {
        return DurationFields.of(DurationType.CENTURIES);
    }

    @Override
    public CalendarDateTimeField centuryOfEra() {
        return CalendarFields.of(CalendarFieldType.CENTURY_OF_ERA, centuries());
    }

    @Override
    public CalendarDateTimeField dayOfMonth() {
        // dayOfMonth, dayOfWeek and dayOfYear all share days() as their unit.
        return CalendarFields.of(CalendarFieldType.DAY_OF_MONTH, days());
    }

    @Override
    public CalendarDateTimeField minuteOfDay() {
        // Shares minutes() with minuteOfHour, although it spans a whole day.
        return CalendarFields.of(CalendarFieldType.MINUTE_OF_DAY, minutes());
    }

    @Override
    public CalendarDateTimeField secondOfDay() {
        // Shares seconds() with secondOfMinute.
        return CalendarFields.of(CalendarFieldType.SECOND_OF_DAY, seconds());
    }

    @Override
    public CalendarDateTimeField clockhourOfHalfday() {
        // hours() is the unit for all four hour fields: hourOfDay, clockhourOfDay, hourOfHalfday
        // and this one.
        return CalendarFields.of(CalendarFieldType.CLOCKHOUR_OF_HALFDAY, hours());
    }

    @Override
    public CalendarDateTimeField year() {
        return CalendarFields.of(CalendarFieldType.YEAR, years());
    }

    @Override
    public CalendarDateTimeField yearOfCentury() {
        // The unit is years(), not centuries(), like year and yearOfEra.
        return CalendarFields.of(CalendarFieldType.YEAR_OF_CENTURY, years());
    }

    @Override
    public CalendarDateTimeField yearOfEra() {
        return CalendarFields.of(CalendarFieldType.YEAR_OF_ERA, years());
    }

    @Override
    public CalendarDateTimeField dayOfWeek() {
        return CalendarFields.of(CalendarFieldType.DAY_OF_WEEK, days());
    }

    @Override
    public CalendarDateTimeField dayOfYear() {
        return CalendarFields.of(CalendarFieldType.DAY_OF_YEAR, days());
    }

    @Override
    public DurationField years() {
        return DurationFields.of(DurationType.YEARS);
    }

    @Override
    public CalendarDateTimeField hourOfDay() {
        return CalendarFields.of(CalendarFieldType.HOUR_OF_DAY, hours());
    }

    @Override
    public CalendarDateTimeField clockhourOfDay() {
        return CalendarFields.of(CalendarFieldType.CLOCKHOUR_OF_DAY, hours());
    }

    @Override
    public CalendarDateTimeField millisOfSecond() {
        // millisOfSecond and millisOfDay both use millis() as their unit.
        return CalendarFields.of(CalendarFieldType.MILLIS_OF_SECOND, millis());
    }

    @Override
    public CalendarDateTimeField minuteOfHour() {
        return CalendarFields.of(CalendarFieldType.MINUTE_OF_HOUR, minutes());
    }

    @Override
    public CalendarDateTimeField hourOfHalfday() {
        return CalendarFields.of(CalendarFieldType.HOUR_OF_HALFDAY, hours());
    }

    @Override
    public DurationField months() {
        return DurationFields.of(DurationType.MONTHS);
    }

    @Override
    public DurationField weekyears() {
        return DurationFields.of(DurationType.WEEKYEARS);
    }

    @Override
    public CalendarDateTimeField weekOfWeekyear() {
        // Unit is weeks(), while the week-year fields below use weekyears().
        return CalendarFields.of(CalendarFieldType.WEEK_OF_WEEKYEAR, weeks());
    }

    @Override
    public CalendarDateTimeField monthOfYear() {
        return CalendarFields.of(CalendarFieldType.MONTH_OF_YEAR, months());
    }

    @Override
    public DurationField weeks() {
        return DurationFields.of(DurationType.WEEKS);
    }

    @Override
    public CalendarDateTimeField weekyear() {
        return CalendarFields.of(CalendarFieldType.WEEKYEAR, weekyears());
    }

    @Override
    public CalendarDateTimeField weekyearOfCentury() {
        // Measured in weekyears(), matching weekyear rather than the plain year fields.
        return CalendarFields.of(CalendarFieldType.WEEKYEAR_OF_CENTURY, weekyears());
    }

    @Override
    public DurationField minutes() {
        return DurationFields.of(DurationType.MINUTES);
    }

    @Override
    public CalendarDateTimeField millisOfDay() {
        return CalendarFields.of(CalendarFieldType.MILLIS_OF_DAY, millis());
    }

    @Override
    public CalendarDateTimeField secondOfMinute() {
        return CalendarFields.of(CalendarFieldType.SECOND_OF_MINUTE, seconds());
    }

    @Override
    public DurationField seconds() {
        return DurationFields.of(DurationType.SECONDS);
    }

    @Override
    public DurationField halfdays() {
        return DurationFields.of(DurationType.HALFDAYS);
    }

    @Override
    public DurationField hours() {
        return DurationFields.of(DurationType.HOURS);
    }

    @Override
    public DurationField millis() {
        return DurationFields.of(DurationType.MILLIS);
    }
}
