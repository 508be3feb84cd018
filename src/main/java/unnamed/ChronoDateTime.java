/*
 * Abstract date-time made of a date part from getDate() and a time part from getTime(), with its
 * chronology taken from the date. Ordering compares date, then time, then chronology, and equals
 * reuses that ordering. Adjustments made through r and b pass the result back through the date's
 * chronology F().h so the returned value belongs to the same calendar system.
 */
package unnamed;

public abstract class ChronoDateTime<D extends b10> extends yl0 implements u95, Comparable<ChronoDateTime<?>> {
   @Override
   public int compareTo(ChronoDateTime<?> other) {
      // The time is compared only when the dates tie, and the chronology only when the times also
      // tie.
      int comparison = this.getDate().compareTo(other.getDate());
      int result = comparison;
      if (comparison == 0) {
         comparison = this.getTime().compareTo(other.getTime());
         result = comparison;
         if (comparison == 0) {
            result = this.getChronology().compareTo(other.getChronology());
         }
      }

      return result;
   }

   @Override
   public abstract ChronoDateTime<D> l(w95 field, long value);

   @Override
   public abstract ChronoDateTime<D> t(long amount, z95 unit);

   public h10 getChronology() {
      return this.getDate().F();
   }

   @Override
   public ChronoDateTime<D> r(long amount, z95 unit) {
      return (ChronoDateTime<D>)this.getDate().F().h(super.r(amount, unit));
   }

   public long toEpochSecond(i46 offset) {
      oc1.N(offset, "offset");
      // The date's J() is scaled by 86400 and the time's S() and the offset's v() are added and
      // subtracted as seconds, so J()=2, S()=60, v()=3600 gives 172800 + 60 - 3600 = 169260.
      return this.getDate().J() * 86400L + (long)this.getTime().S() - (long)offset.v();
   }

   @Override
   public ChronoDateTime<D> b(u95 adjuster) {
      return (ChronoDateTime<D>)this.getDate().F().h(adjuster.a(this));
   }

   @Override
   public s95 a(s95 temporal) {
      // The target is set in two steps, epoch day first and then nano-of-day, each step returning
      // the updated temporal.
      return temporal.l(a10.EPOCH_DAY, this.getDate().J()).l(a10.NANO_OF_DAY, this.getTime().R());
   }

   public abstract D getDate();

   public abstract pn2 getTime();

   public abstract f10<D> atZone(g46 zone);

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ChronoDateTime)) {
         return false;
      } else {
         // Two values are equal only when date, time and chronology all compare as 0.
         return this.compareTo((ChronoDateTime<?>)other) == 0;
      }
   }

   @Override
   public int hashCode() {
      // Chronology is left out of the hash, so values that differ only by chronology share a hash.
      return this.getDate().hashCode() ^ this.getTime().hashCode();
   }

   @Override
   public <R> R p(y95<R> query) {
      if (query == x95.b) {
         return (R)this.getChronology();
      } else if (query == x95.c) {
         return (R)e10.NANOS;
      } else if (query == x95.f) {
         return (R)ln2.a0(this.getDate().J());
      } else if (query == x95.g) {
         return (R)this.getTime();
      } else {
         // The d, a and e queries get null here, and any other query goes to the superclass.
         return query != x95.d && query != x95.a && query != x95.e ? super.p(query) : null;
      }
   }

   @Override
   public String toString() {
      return this.getDate().toString() + 'T' + this.getTime().toString();
   }
}
