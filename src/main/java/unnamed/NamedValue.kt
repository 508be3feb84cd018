/*
 * Pairs a name with an optional string value.
 */
package unnamed

class NamedValue(val name: String, val value: String?)
