/*
 * Holds an int array, the product of its entries and a float array sized to that product.
 */
package unnamed

class ProductBuffer(var values: IntArray) {
    /**
     * This is computed once at construction, so assigning values later leaves product and scratch
     * unchanged.
     */
    var product = product(values)
    var scratch = FloatArray(product)


    companion object {
        // Example: [2, 3, 4] gives 24 and [5] gives 5. An empty array throws, and overflow wraps
        // under Int arithmetic.
        fun product(values: IntArray): Int {
            if (values.isEmpty()) {
                throw UnsupportedOperationException("Empty array can't be reduced.")
            }
            var i = values[0]
            for (index in 1 until values.size) {
                val next = values[index]
                i *= next
            }
            return i
        }
    }
}
