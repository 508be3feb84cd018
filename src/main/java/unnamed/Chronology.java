/*
 * Abstract operations on one field of a long millisecond instant: reading, setting and adding to
 * it, rounding and taking the remainder, parsing text into it, and rendering its value as locale
 * text. Subclasses supply every method except setChecked.
 */
package unnamed;

import java.util.Locale;

public abstract class Chronology {
   public abstract long add(long instant, int value);

   /**
    * No range check happens here; any validation depends entirely on the subclass's set.
    */
   public long setChecked(long instant, int value) {
      return this.set(instant, value);
   }

   public abstract int get(long instant);

   public abstract String getAsShortText(int value, Locale locale);

   public abstract String getAsShortTextMillis(long instant, Locale locale);

   public abstract String getAsText(int value, Locale locale);

   public abstract String getAsTextMillis(long instant, Locale locale);

   public abstract FieldDuration getDurationField();

   public abstract FieldDuration getRangeDurationField();

   public abstract FormatFieldType getDateTimeUnit();

   public abstract int getMaximumShortTextLength(Locale locale);

   public abstract int getMaximumValue();

   public abstract int getMinimumValue();

   public abstract String getName();

   public abstract FieldDuration getLeapDurationField();

   public abstract boolean isLeap(long instant);

   public abstract boolean isLenient();

   public abstract long parse(long instant, String text, Locale locale);

   public abstract long remainder(long instant);

   public abstract long roundCeiling(long instant);

   public abstract long roundHalfCeiling(long instant);

   public abstract long roundHalfEven(long instant);

   public abstract long roundHalfFloor(long instant);

   public abstract long roundFloor(long instant);

   public abstract long set(long instant, int value);
}
