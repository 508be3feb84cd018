/*
 * Builds a log tag through Logger2.tagWithPrefix once, when the object first loads.
 */
package unnamed

object BatteryNotLowTag {
    val tag: String = Logger2.tagWithPrefix("BatteryNotLowTracker")
}
