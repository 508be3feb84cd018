package unnamed;

import java.util.Calendar;
import java.util.UUID;

/**
 * Converts a {@link Calendar} to its time in milliseconds or a {@link UUID} to its string form,
 * depending on the type.
 */
public class CalendarUuidConverter extends TypeConverter {
  public final int type;

  public CalendarUuidConverter(int type) {
    this.type = type;
  }

  @Override
  public Object convert(Object calendar) {
    // Type 0 expects a Calendar and returns its millis boxed as Long. Every other type expects a
    // UUID. A mismatched input throws ClassCastException.
    switch (this.type) {
      case 0:
        return ((Calendar) calendar).getTimeInMillis();

      default:
          return ((UUID) calendar).toString();
    }
  }
}
