package unnamed;

/**
 * Immutable moment tied to a chronology; changing zone yields another instance rather than
 * mutating this one.
 */
public final class ZonedMoment extends BaseZonedMoment {
  private static final long serialVersionUID = -5171125899451703815L;

  /**
   * Constructs an instance set to the current system millisecond time.
   */
  public ZonedMoment() {
    super(System.currentTimeMillis(), DefaultChronology.getInstance());
  }

  /**
   * Constructs an instance with the given milliseconds using the given chronology.
   *
   * @param instant the instant in milliseconds.
   * @param chronology the chronology to use.
   */
  public ZonedMoment(long instant, Chronology chronology) {
    super(instant, chronology);
  }

  // Zone management.

  /**
   * Returns a ZonedMoment with the specified time zone and the same instant,
   * or this instance when the chronology stays the same.
   *
   * @param zone the time zone to use.
   * @return the ZonedMoment in the given zone.
   */
  public ZonedMoment inZone(TimeZones zone) {
    // Compared by identity: when the registry hands back the same chronology object, this instance
    // is returned unchanged instead of a new copy.
    Chronology newChronology = ZoneRegistry.zoneMap(getChronology().withZone(zone));
    return (newChronology == getChronology() ? this :
        new ZonedMoment(getMillis(), newChronology));
  }
}
