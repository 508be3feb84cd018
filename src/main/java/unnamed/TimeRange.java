/*
 * Contract for a span given by start and end times in milliseconds.
 */
package unnamed;

public interface TimeRange {

  long getStartMillis();

  long getEndMillis();
}
