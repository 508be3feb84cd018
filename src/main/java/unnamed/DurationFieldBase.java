package unnamed;

import java.io.Serializable;

public abstract class DurationFieldBase extends BaseDurationField implements Serializable {

    /** Serialization version. */
    private static final long serialVersionUID = -2554245107589433218L;

    /** The field type. */
    private final DurationFieldType iType;

    /**
     * @param iType  the field type this field represents
     * @throws IllegalArgumentException if type is null
     */
    public DurationFieldBase(DurationFieldType iType) {
        super();
        // Rejected up front so getType and toString never see a null type.
        if (iType == null) {
            throw new IllegalArgumentException("The type must not be null");
        }
        this.iType = iType;
    }

    /**
     * This field is precise.
     * 
     * @return {@code true}
     */
    @Override
    public final boolean isPrecise() {
        return true;
    }

    /**
     * Gets the field type associated with this duration field.
     *
     * @return the type of this field
     */
    @Override
    public final DurationFieldType getType() {
        return iType;
    }

    /**
     * Get a simple description of this field.
     *
     * @return a string in the format 'DurationField[hours]'
     */
    @Override
    public String toString() {
        return StringBuilders.create("DurationField[").append(iType.getName()).append(']').toString();
    }

    /**
     * Compares this duration field with another duration field.
     * Only the unit milliseconds are compared.
     *
     * @param durationField  the duration field to compare to
     * @return zero if equal, negative if this is shorter, positive if longer
     */
    @Override
    public int compareTo(Object durationField) {
        // Throws ClassCastException if the argument is not a BaseDurationField.
        long otherMillis = ((BaseDurationField) durationField).getUnitMillis();
        long thisMillis = getUnitMillis();
        // Compares explicitly rather than subtracting, which could overflow a long. For example,
        // unit millis 3600000 against 60000 returns 1.
        if (thisMillis == otherMillis) {
            return 0;
        }
        if (thisMillis < otherMillis) {
            return -1;
        } else {
            return 1;
        }
    }

}
