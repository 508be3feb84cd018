/*
 * Adapts a DurationObserver into a function that takes a Duration and forwards its packedValue.
 */
package unnamed

class ValueObserver(val observer: DurationObserver) : (Duration) -> Unit {
    override fun invoke(value: Duration) {
        observer.observe(value.packedValue)
    }
}
