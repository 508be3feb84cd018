/*
 * A growable double buffer that starts with the given array's contents as its count and trims to
 * count on build.
 */
package unnamed

class DoubleArrayBuilder(bufferWithData: DoubleArray) : PrimitiveArrayBuilder<DoubleArray>() {
    internal var values = bufferWithData
    internal var count = values.size

    init {
        // Guarantees room for 10 values; e.g. a 3-element input grows to length 10 while count
        // stays 3.
        require(10)
    }

    override fun build(): DoubleArray {
        return values.copyOf(count)
    }

    override fun require(requiredCapacity: Int) {
        if (values.size < requiredCapacity) {
            // Grows to at least double the length, e.g. length 10 and a need of 12 give 20.
            values = values.copyOf(requiredCapacity.coerceAtLeast(values.size * 2))
        }
    }

    override fun capacity() = count
}
