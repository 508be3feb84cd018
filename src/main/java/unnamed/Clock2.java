/*
 * Clock variant bound to a CalendarSystem; its equality, hash code and text form all come from
 * that zone alone.
 */
package unnamed;

import java.io.Serializable;

public abstract class Clock2 {

	public static final class SystemClock2 extends Clock2 implements Serializable {

		private static final long serialVersionUID = 6740630888130243051L;

		private final CalendarSystem zone;

		public SystemClock2(CalendarSystem zone) {
			this.zone = zone;
		}

		public CalendarSystem getZone() {
			return zone;
		}

		@Override
		public boolean equals(Object obj) {
			if (obj instanceof SystemClock2) {
				return zone.equals(((SystemClock2) obj).zone);
			}
			return false;
		}

		@Override
		public int hashCode() {
			// The hash is offset by 1 from the zone's own hash; a null zone makes equals and
			// hashCode throw.
			return zone.hashCode() + 1;
		}

		@Override
		public String toString() {
			return StringBuilders.create("SystemClock[")
				.append(zone).append("]")
				.toString();
		}
	}
}
