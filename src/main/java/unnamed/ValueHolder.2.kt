/*
 * Holds one HeldValue, exposed as a plain Java field.
 */
package unnamed

class ValueHolder5(@JvmField val value: HeldValue)
