/*
 * A date in the Thai Buddhist calendar, stored as a wrapped ISO date, so arithmetic, equality and
 * epoch-day conversion all delegate to that ISO date. Field reads and writes translate between the
 * calendars with the 543-year offset. Proleptic month, year of era, proleptic year and era are
 * handled here, and other date fields pass through to the ISO date. Every change goes through
 * withIsoDate, which returns this when the ISO date is unchanged, and serialization goes through a
 * SerializedForm tagged 7.
 */
package unnamed;

import org.threeten.bp.temporal.UnsupportedTemporalTypeException;

public final class ThaiBuddhistDate extends ChronoDateBase<ThaiBuddhistDate> {
    private static final long serialVersionUID = -8722293800195731463L;
    private final IsoDate isoDate;

    public ThaiBuddhistDate(IsoDate isoDate) {
        Objects2.requireNonNull(isoDate, "date");
        this.isoDate = isoDate;
    }

    public final long getProlepticMonth() {
        // Counts months from Buddhist year 0. For example, ISO March 2024 gives 2567*12 + 3 - 1 =
        // 30806.
        return (getBuddhistYear() * 12L) + this.isoDate.getMonthValue() + (-1);
    }

    // Buddhist years run 543 ahead of ISO years
    public final int getBuddhistYear() {
        return this.isoDate.getYear() + 543;
    }

    public final ThaiBuddhistDate withIsoDate(IsoDate date) {
        // Returns the same instance when nothing changes, so no-op adjustments allocate nothing.
        return date.equals(this.isoDate) ? this : new ThaiBuddhistDate(date);
    }

    private Object writeReplace() {
        // Serialization writes a SerializedForm carrying tag 7 in place of this object's own
        // fields.
        return new SerializedForm((byte) 7, this);
    }

    @Override
    public final ChronoDateTime<ThaiBuddhistDate> atTime(LocalTime localTime) {
        return new ChronoDateTimeImpl<>(this, localTime);
    }

    @Override
    public AbstractChronology getChronology() {
        return ThaiBuddhistChronology.INSTANCE;
    }

    @Override
    public Era getEra() {
        return (ThaiBuddhistEra) super.getEra();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ThaiBuddhistDate) {
            return this.isoDate.equals(((ThaiBuddhistDate) obj).isoDate);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 0x8b59791 ^ this.isoDate.hashCode();
    }

    @Override
    public ChronoDateBase plusYears(long years) {
        return withIsoDate(this.isoDate.plusYears(years));
    }

    @Override
    public ChronoDateBase plusMonths(long months) {
        return withIsoDate(this.isoDate.plusMonths(months));
    }

    @Override
    public ChronoDateBase plusDays(long days) {
        return withIsoDate(this.isoDate.plusDays(days));
    }

    @Override
    public ThaiBuddhistDate with(FieldKey fieldKey, long newValue) {
        if (fieldKey instanceof DateField) {
            DateField chronoField = (DateField) fieldKey;
            // Setting a field to its current value returns this without any range check.
            if (getLong(chronoField) == newValue) {
                return this;
            }
            // The ordinals match those read by getLong: 24 is proleptic month, 25 year of era, 26
            // proleptic year and 27 era. Any other date field is set directly on the ISO date.
            switch (chronoField.ordinal()) {
                case 24:
                    ThaiBuddhistChronology.INSTANCE.range(chronoField).checkValidValue(newValue, chronoField);
                    // Moves by the difference in months; going from proleptic month 30806 to 30808
                    // adds two ISO months.
                    return withIsoDate(this.isoDate.plusMonths(newValue - getProlepticMonth()));
                case 25:
                case 26:
                case 27:
                    // The value is checked against this chronology's range before it is converted
                    // to an ISO year.
                    int year = ThaiBuddhistChronology.INSTANCE.range(chronoField).checkValidIntValue(newValue, chronoField);
                    switch (chronoField.ordinal()) {
                        case 25:
                            // In era 0 the year of era counts backwards, so a year of era of 5
                            // becomes Buddhist year -4 before 543 is subtracted.
                            if (getBuddhistYear() < 1) {
                                year = 1 - year;
                            }
                            return withIsoDate(this.isoDate.withYear(year - 543));
                        case 26:
                            return withIsoDate(this.isoDate.withYear(year - 543));
                        case 27:
                            // An unchanged era has already returned above, so any other valid era
                            // mirrors the year to 1 minus itself; for example, 2567 becomes -2566.
                            return withIsoDate(this.isoDate.withYear(1 - getBuddhistYear() - 543));
                        default:
                            return withIsoDate(this.isoDate.with(fieldKey, newValue));
                    }
                default:
                    break;
            }
            return withIsoDate(this.isoDate.with(fieldKey, newValue));
        }
        // Keys that are not DateFields apply themselves to this date.
        return fieldKey.applyTo(this, newValue);
    }

    @Override
    public ValueRange range(FieldKey fieldKey) {
        if (fieldKey instanceof DateField) {
            if (isSupported(fieldKey)) {
                DateField chronoField = (DateField) fieldKey;
                int ordinal = chronoField.ordinal();
                // Ordinals 18, 19 and 21 take their range from the wrapped ISO date; every other
                // ordinal except 25 uses the chronology's fixed range.
                if (ordinal == 18 || ordinal == 19 || ordinal == 21) {
                    return this.isoDate.range(fieldKey);
                }
                if (ordinal != 25) {
                    return ThaiBuddhistChronology.INSTANCE.range(chronoField);
                }
                ValueRange yearRange = DateField.YEAR.range();
                // The range of year of era depends on the era. In era 1 the maximum is the ISO
                // maximum year plus 543, and in era 0 it is 1 minus (the ISO minimum year plus
                // 543), so both eras count up from 1.
                return ValueRange.of(1L, getBuddhistYear() <= 0 ? (-(yearRange.getMinimum() + 543L)) + 1L : 543L + yearRange.getMaximum());
            }
            throw new UnsupportedTemporalTypeException(Texts.concat("Unsupported field: ", fieldKey));
        }
        return fieldKey.rangeOf(this);
    }

    @Override
    public long getLong(FieldKey fieldKey) {
        if (fieldKey instanceof DateField) {
            int ordinal = ((DateField) fieldKey).ordinal();
            if (ordinal != 24) {
                if (ordinal == 25) {
                    int buddhistYear = getBuddhistYear();
                    // In era 0, Buddhist year 0 reads as year of era 1 and -1 reads as 2.
                    if (buddhistYear < 1) {
                        buddhistYear = 1 - buddhistYear;
                    }
                    return buddhistYear;
                }
                if (ordinal != 26) {
                    // Era is 1 for Buddhist years from 1 upward and 0 otherwise; any other ordinal
                    // is read from the ISO date.
                    return ordinal != 27 ? this.isoDate.getLong(fieldKey) : getBuddhistYear() >= 1 ? 1 : 0;
                }
                return getBuddhistYear();
            }
            return getProlepticMonth();
        }
        return fieldKey.readFrom(this);
    }

    /**
     * This and the overrides below delegate to the base class or the chronology and only narrow
     * the result by casting it to ThaiBuddhistDate.
     */
    @Override
    public ChronoLocalDate minusDate(long amount, Stepper stepper) {
        return (ThaiBuddhistDate) super.minusDate(amount, stepper);
    }

    @Override
    public ChronoLocalDate plusDate(long amount, Stepper stepper) {
        return (ThaiBuddhistDate) super.plusUnit(amount, stepper);
    }

    @Override
    public long toEpochDay() {
        return this.isoDate.toEpochDay();
    }

    @Override
    public ChronoLocalDate with(ValueTransformer valueTransformer) {
        // The adjuster's result passes through ThaiBuddhistChronology.date before the cast, so it
        // is turned back into this calendar's date type.
        return (ThaiBuddhistDate) ThaiBuddhistChronology.INSTANCE.date(valueTransformer.transform(this));
    }

    @Override
    public ChronoDateBase plusUnit(long amount, Stepper stepper) {
        return (ThaiBuddhistDate) super.plusUnit(amount, stepper);
    }

    @Override
    public TemporalObject adjust(ValueTransformer valueTransformer) {
        return (ThaiBuddhistDate) ThaiBuddhistChronology.INSTANCE.date(valueTransformer.transform(this));
    }

    @Override
    public TemporalObject minus(long amount, Stepper stepper) {
        return (ThaiBuddhistDate) super.minusDate(amount, stepper);
    }

    @Override
    public TemporalObject plus(long amount, Stepper stepper) {
        return (ThaiBuddhistDate) super.plusUnit(amount, stepper);
    }
}
