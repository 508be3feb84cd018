/*
 * Date-time field for the week of the week-based year. Reads come from the chronology; writes move
 * an instant to another week while keeping its day of week. add and addLong go through set. set
 * checks the target week, returns the instant unchanged when it is already in that week, and
 * otherwise jumps with withWeek, corrects by whole weeks and restores the weekday. The range unit
 * is years, there is no leap unit, and rounding goes to the start of the week.
 */
package unnamed;

public final class IsoWeekOfWeekyearField extends BaseDateTimeField {
    public final IsoChronology iChronology;

    public IsoWeekOfWeekyearField(IsoChronology chronology) {
        super(FormatFieldType.WEEK_OF_WEEKYEAR, chronology.getWeekDuration());
        iChronology = chronology;
    }

    @Override
    public int get(long instant) {
        return iChronology.getWeekOfWeekyear(instant);
    }

    @Override
    public long add(long instant, int weeks) {
        // Zero weeks returns the instant untouched. Otherwise the sum goes to set, so a sum
        // outside the week bounds fails validation instead of rolling into another weekyear.
        if (weeks == 0) {
            return instant;
        } else {
            int wValue = get(instant);
            return set(instant, wValue + weeks);
        }
    }

    @Override
    public long addLong(long instant, long weeks) {
        // The long week count is converted with ClampUtils.toInt before reaching add.
        return add(instant, ClampUtils.toInt(weeks));
    }

    @Override
    public long set(long instant, int wValue) {
        // Rejects wValue outside the range from the chronology's minimum week to its maximum week
        // of weekyear.
        ClampUtils.verifyValueBounds(this, wValue,
                iChronology.getMinimumWeek(),
                iChronology.getMaximumWeekOfWeekyear());

        int thisWeek = get(instant);

        if (thisWeek == wValue) {
            return instant;
        }

        // The weekday is saved now so the result can be put back on the same day of week at the
        // end.
        int thisDayOfWeek = iChronology.getDayOfWeek(instant);
        int maxWeekyear =
                iChronology.getWeeksInYear(iChronology.getWeekyear(instant));
        int minWeekyear =
                iChronology.getWeeksInYear(iChronology.getWeekyear(instant));

        if (minWeekyear < maxWeekyear) {
            maxWeekyear = minWeekyear;
        }

        int wowyear = iChronology.getWeekyear(instant);
        int maxOldWeekyear =
                iChronology.getWeekCount(instant, wowyear);

        if (maxOldWeekyear <= maxWeekyear) {
            maxWeekyear = maxOldWeekyear;
        }

        long instant2 = iChronology.withWeek(instant, wValue);
        int wowOfNewYear = get(instant2);

        // 604800000 ms is one week (7 × 24 × 3600 × 1000). If withWeek lands one week short or
        // long of wValue, one week is added or subtracted.
        if (wowOfNewYear < wValue) {
            instant2 += 604800000L;
        } else if (wowOfNewYear > wValue) {
            instant2 -= 604800000L;
        }

        // Moves by (maxWeekyear minus instant2's week offset) whole weeks. Example: maxWeekyear 52
        // and an offset of 50 move instant2 forward by 2 × 604800000 ms.
        long adjusted = (maxWeekyear - iChronology.getWeekOffset(instant2)) * 604800000L + instant2;

        // Puts the result back on the weekday saved from the original instant.
        return iChronology.dayOfWeekField.set(adjusted, thisDayOfWeek);
    }

    @Override
    public DurationField getRangeDurationField() {
        return iChronology.yearsField;
    }

    @Override
    public int getMinimumValue() {
        return iChronology.getMinimumWeek();
    }

    @Override
    public int getMaximumValue() {
        return iChronology.getMaximumWeekOfWeekyear();
    }

    @Override
    public DurationField getLeapDurationField() {
        return null;
    }

    @Override
    public boolean isLeap(long instant) {
        int woyear = iChronology.getWeekyear(instant);
        int wyear = iChronology.getWeeksInYear(woyear);
        // A weekyear with more than 52 weeks, that is 53 in ISO weeks, counts as leap.
        return wyear > 52;
    }

    @Override
    public long remainder(long instant) {
        // Time elapsed since the start of the instant's week, as found by roundFloor.
        return instant - roundFloor(instant);
    }

    @Override
    public long roundFloor(long instant) {
        // Floors to the start of the day, then moves back to the first day of that week.
        instant = iChronology.dayOfWeekField.roundFloor(instant);
        return iChronology.dayOfWeekField.set(instant,
                iChronology.dayOfWeekField.getMinimumValue());
    }

}
