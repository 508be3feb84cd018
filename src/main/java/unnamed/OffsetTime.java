/*
 * Pairs a LocalTime with a ZoneOffset in final fields and supports field reads and writes, unit
 * arithmetic, queries and ordering. Time fields are delegated to the LocalTime and OFFSET_SECONDS
 * to the offset, while fields of other types are handed their own adjust, range or read methods.
 * Time and offset changes made here are built through F, which returns this when nothing changed.
 * Java serialization passes only through SerializationProxy.
 */
package unnamed;

import java.io.DataOutput;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

public final class OffsetTime extends TemporalAccessorBase implements SpanBuilder, ValueTransformer, Comparable, Serializable {

    public static final int c;

    private static final long serialVersionUID = 7264499704384272492L;

    private final LocalTime time;

    private final ZoneOffset offset;

    static {
        c = 0;
        new OffsetTime(LocalTime.a_5, ZoneOffset.c);
        new OffsetTime(LocalTime.b, ZoneOffset.b_4);
    }

    public OffsetTime(LocalTime localTime, ZoneOffset zoneOffset) {
        super(3);
        Objects2.requireNonNull(localTime, "time");
        this.time = localTime;
        Objects2.requireNonNull(zoneOffset, "offset");
        this.offset = zoneOffset;
    }

    /**
     * Direct stream deserialization is refused; instances are rebuilt only from the proxy that
     * writeReplace writes.
     */
    private Object readResolve() throws ObjectStreamException {
        throw new InvalidObjectException("Deserialization via serialization delegate");
    }

    private Object writeReplace() {
        return new SerializationProxy((byte) 66, this);
    }

    /**
     * ChronoUnit amounts move the local time and keep the offset; any other unit adds itself
     * through addTo.
     */
    @Override
    public final OffsetTime t(long j, Stepper stepper) {
        if (stepper instanceof ChronoUnit) {
            return F(this.time.t(j, stepper), this.offset);
        }
        return stepper.addTo(this, j);
    }

    // Nanosecond of day shifted by the offset, so that times with different offsets compare on one scale.
    public final long E() {
        return this.time.R() - (((long) this.offset.v()) * 1000000000L);
    }

    /**
     * The time is compared by reference but the offset by equals, so an equal but separate
     * LocalTime still yields a new object.
     */
    public final OffsetTime F(LocalTime localTime, ZoneOffset zoneOffset) {
        if (this.time == localTime && this.offset.equals(zoneOffset)) {
            return this;
        }
        return new OffsetTime(localTime, zoneOffset);
    }

    /**
     * Writes the time first and then the offset.
     */
    public void G(DataOutput dataOutput) throws IOException {
        this.time.W(dataOutput);
        this.offset.G(dataOutput);
    }

    @Override
    public final SpanBuilder a(SpanBuilder temporal) {
        return temporal.l(DateField.NANO_OF_DAY, this.time.R()).l(DateField.OFFSET_SECONDS, (long) this.offset.v());
    }

    /**
     * A LocalTime replaces the time, a ZoneOffset replaces the offset and an OffsetTime replaces
     * the whole value; any other transformer is applied through its a method and the result is
     * cast.
     */
    @Override
    public final SpanBuilder b(ValueTransformer valueTransformer) {
        if (valueTransformer instanceof LocalTime) {
            return F((LocalTime) valueTransformer, this.offset);
        }
        if (valueTransformer instanceof ZoneOffset) {
            return F(this.time, (ZoneOffset) valueTransformer);
        }
        return valueTransformer instanceof OffsetTime ? (OffsetTime) valueTransformer : (OffsetTime) valueTransformer.a(this);
    }

    /**
     * Equal offsets compare local times directly; otherwise E decides and local time breaks ties.
     * For example, 10:00+01:00 gives E = 36,000 s minus 3,600 s, 32,400 s in nanoseconds, the same
     * as 09:00+00:00, so the 09:00 value sorts first.
     */
    @Override
    public final int compareTo(Object obj) {
        OffsetTime that = (OffsetTime) obj;
        if (this.offset.equals(that.offset)) {
            return this.time.compareTo(that.time);
        }
        int h = Objects2.compare(E(), that.E());
        return h == 0 ? this.time.compareTo(that.time) : h;
    }

    /**
     * Supported DateFields are the time-based ones plus OFFSET_SECONDS; other field types decide
     * for themselves, and null is unsupported.
     */
    @Override
    public final boolean d(FieldKey fieldKey) {
        if (fieldKey instanceof DateField) {
            return fieldKey.isTimeBased() || fieldKey == DateField.OFFSET_SECONDS;
        }
        return fieldKey != null && fieldKey.isSupportedBy(this);
    }

    /**
     * Both parts must match, so two values at the same instant with different offsets are not
     * equal.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OffsetTime)) {
            return false;
        }
        OffsetTime that = (OffsetTime) obj;
        if (!this.time.equals(that.time) || !this.offset.equals(that.offset)) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        return this.time.hashCode() ^ this.offset.hashCode();
    }

    @Override
    public final SpanBuilder l(FieldKey fieldKey, long j) {
        if (!(fieldKey instanceof DateField)) {
            return fieldKey.adjustInto(this, j);
        }
        if (fieldKey == DateField.OFFSET_SECONDS) {
            DateField dateField = (DateField) fieldKey;
            // The new offset must pass checkValidIntValue before ZoneOffset.D builds it; the time
            // is kept.
            return F(this.time, ZoneOffset.D(dateField.checkValidIntValue(j)));
        }
        return F(this.time.l(fieldKey, j), this.offset);
    }

    @Override
    public final ValueRange m(FieldKey fieldKey) {
        if (fieldKey instanceof DateField) {
            return fieldKey == DateField.OFFSET_SECONDS ? fieldKey.range() : this.time.m(fieldKey);
        }
        return fieldKey.rangeRefinedBy(this);
    }

    /**
     * Answers query c with NANOS, e and d with the offset, g with the time, and b, f and a with
     * null; other queries go to the base class.
     */
    @Override
    public final <R> R p(ParsedSlot<R> parsedSlot) {
        if (parsedSlot == TemporalQueries.c) {
            return (R) ChronoUnit.NANOS;
        }
        if (parsedSlot == TemporalQueries.e || parsedSlot == TemporalQueries.d) {
            return (R) this.offset;
        }
        if (parsedSlot == TemporalQueries.g) {
            return (R) this.time;
        }
        if (parsedSlot == TemporalQueries.b || parsedSlot == TemporalQueries.f || parsedSlot == TemporalQueries.a) {
            return null;
        }
        return super.p(parsedSlot);
    }

    @Override
    public final long q(FieldKey fieldKey) {
        if (fieldKey instanceof DateField) {
            return fieldKey == DateField.OFFSET_SECONDS ? (long) this.offset.v() : this.time.q(fieldKey);
        }
        return fieldKey.getFrom(this);
    }

    @Override
    public final SpanBuilder r(long j, Stepper stepper) {
        // Negating Long.MIN_VALUE would overflow, so that case adds Long.MAX_VALUE and then 1,
        // which together move back by the same total.
        return j == Long.MIN_VALUE ? t(Long.MAX_VALUE, stepper).t(1L, stepper) : t(-j, stepper);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.time.toString());
        // The offset text follows the time with no separator.
        sb.append(this.offset.a_6);
        return sb.toString();
    }

    @Override
    public final int u(FieldKey fieldKey) {
        return super.u(fieldKey);
    }
}
