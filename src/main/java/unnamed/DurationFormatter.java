/*
 * Formats a millisecond duration as a signed string of day, hour, minute, second and millisecond
 * parts in a shared static char buffer. format splits the value, optionally measures the result
 * with unitWidth to left-pad it to fieldLength, then writes each part with appendUnit, each call
 * starting where the last one ended. printDuration holds one lock across format and the copy out
 * of buffer.
 */
package unnamed;

import java.io.PrintWriter;

public final class DurationFormatter {
   public static final Object lock = new Object();
   public static char[] buffer = new char[24];

   public static void printDuration(long duration, PrintWriter writer, int fieldLength) {
      synchronized(lock) {
         int length = format(duration, fieldLength);
         writer.print(new String(buffer, 0, length));
      }
   }

   // Writes the duration in milliseconds as "+1d2h3m4s5ms" into the buffer, left-padded to fieldLength; returns the length.
   public static int format(long duration, int fieldLength) {
      if (buffer.length < fieldLength) {
         buffer = new char[fieldLength];
      }

      char[] chars = buffer;
      // Zero yields "0" right-aligned in fieldLength, with no sign or unit; a fieldLength of 0
      // skips the padding loop.
      if (duration == 0L) {
         int padding = fieldLength - 1;
         int pos = 0;
         while (pos < padding) {
            chars[pos] = ' ';
            pos++;
         }

         chars[pos] = '0';
         return pos + 1;
      }

      char sign;
      if (duration > 0L) {
         sign = '+';
      } else {
         sign = '-';
         duration = -duration;
      }

      // Example: 3723004 ms gives millis 4 and 3723 seconds, split below into 1 hour, 2 minutes
      // and 3 seconds.
      int millis = (int)(duration % 1000L);
      int seconds = (int)Math.floor(duration / 1000L);
      int days;
      if (seconds >= 86400) {
         days = seconds / 86400;
         seconds -= 86400 * days;
      } else {
         days = 0;
      }

      int hours;
      if (seconds >= 3600) {
         hours = seconds / 3600;
         seconds -= hours * 3600;
      } else {
         hours = 0;
      }

      int minutes;
      if (seconds >= 60) {
         minutes = seconds / 60;
         seconds -= minutes * 60;
      } else {
         minutes = 0;
      }

      int pos;
      if (fieldLength != 0) {
         // A nonzero fieldLength zero-pads every unit after the first one shown, so the width is
         // measured with the same rules; the trailing +1 counts the sign. For 3723004 ms that is
         // 2+3+3+5+1 = 14.
         int length = unitWidth(days, 1, false, 0);
         length += unitWidth(hours, 1, length > 0, 2);
         length += unitWidth(minutes, 1, length > 0, 2);
         length += unitWidth(seconds, 1, length > 0, 2);
         length += unitWidth(millis, 2, true, length > 0 ? 3 : 0) + 1;
         pos = 0;

         for(; length < fieldLength; ++length) {
            chars[pos] = ' ';
            ++pos;
         }
      } else {
         pos = 0;
      }

      chars[pos] = sign;
      int start = pos + 1;
      boolean padded = fieldLength != 0;
      // Once any unit is written, later ones are forced, so zero middle units still show: 3723004
      // ms gives "+1h2m3s4ms" unpadded and "+1h02m03s004ms" padded.
      int dayEnd = appendUnit(chars, days, 'd', start, false, 0);
      int hourEnd = appendUnit(chars, hours, 'h', dayEnd, dayEnd != start, padded ? 2 : 0);
      int minuteEnd = appendUnit(chars, minutes, 'm', hourEnd, hourEnd != start, padded ? 2 : 0);
      int secondEnd = appendUnit(chars, seconds, 's', minuteEnd, minuteEnd != start, padded ? 2 : 0);
      int millisEnd = appendUnit(chars, millis, 'm', secondEnd, true, padded && secondEnd != start ? 3 : 0);
      // appendUnit wrote 'm' after the millisecond digits; this completes "ms".
      chars[millisEnd] = 's';
      return millisEnd + 1;
   }

   // Appends the value followed by its unit character at pos; returns the position after it.
   public static int appendUnit(char[] chars, int value, char unit, int pos, boolean always, int minDigits) {
      if (always || value > 0) {
         int next;
         if (always && minDigits >= 3 || value > 99) {
            int hundreds = value / 100;
            chars[pos] = (char)(hundreds + 48);
            next = pos + 1;
            value -= hundreds * 100;
         } else {
            next = pos;
         }

         // Once a hundreds digit is written (pos != next), a tens digit must follow even if zero,
         // so 105 prints as "105", not "15".
         if (always && minDigits >= 2 || value > 9 || pos != next) {
            int tens = value / 10;
            chars[next] = (char)(tens + 48);
            ++next;
            value -= tens * 10;
         }

         value += 48;
         chars[next] = (char)value;
         ++next;
         chars[next] = unit;
         pos = next + 1;
      }

      return pos;
   }

   // Number of characters appendUnit writes for the value and a unit suffix of the given length.
   public static int unitWidth(int value, int suffixLength, boolean always, int minDigits) {
      // Mirrors appendUnit's digit rules: 0 only for an optional zero unit, otherwise one to three
      // digits plus suffixLength.
      if (value <= 99 && (!always || minDigits < 3)) {
         if (value <= 9 && (!always || minDigits < 2)) {
            if (!always && value <= 0) {
               return 0;
            }

            return suffixLength + 1;
         } else {
            return suffixLength + 2;
         }
      } else {
         return suffixLength + 3;
      }
   }
}
