/*
 * ISO-8601 calendar system held as one shared instance. readResolve returns INSTANCE, so
 * deserialization does not create a second copy. Eras map 0 to BCE and 1 to CE, and date and
 * date-time conversions are delegated to factory methods in other classes.
 */
package unnamed;

import java.io.Serializable;

import org.threeten.bp.DateTimeException;

public final class IsoChronology extends h10 implements Serializable {
    public static final IsoChronology INSTANCE = new IsoChronology();
    private static final long serialVersionUID = -1440403870442975015L;

    private Object readResolve() {
        return INSTANCE;
    }

    @Override
    public b10 b(ValueAccessor temporalAccessor) {
        return ln2.O(temporalAccessor);
    }

    @Override
    public Era l(int i) {
        if (i == 0) {
            return IsoEra.BCE;
        }
        if (i == 1) {
            return IsoEra.CE;
        }
        // Any other era value, such as 2 or -1, throws DateTimeException.
        throw new DateTimeException(StringUtils2.concat("Invalid era: ", i));
    }

    @Override
    public String p() {
        return "ISO";
    }

    @Override
    public String o() {
        return "iso8601";
    }

    @Override
    public ChronoDateTime q(ValueAccessor temporalAccessor) {
        return LocalDateTimeFactory.from(temporalAccessor);
    }

    public boolean isLeapYear(long year) {
        // year & 3 tests divisibility by 4, also for negative years. For example, 2024 is a leap
        // year, 1900 is not (divisible by 100 but not by 400), and 2000 is.
        return (year & 3) == 0 && (year % 100 != 0 || year % 400 == 0);
    }

    @Override
    public f10 s(a52 source, CalendarSystem calendarSystem) {
        return ZonedDateTimeFactory.of(source, calendarSystem);
    }
}
