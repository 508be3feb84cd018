package unnamed

/**
 * Represents a complex number with double precision.
 */
public data class ComplexDouble constructor(
    var real: Double,
    var imaginary: Double
) {
    /**
     * Replaces the data class default; field names print with a leading underscore.
     */
    override fun toString(): String = "ComplexDouble(_real=$real, _imaginary=$imaginary)"
}
