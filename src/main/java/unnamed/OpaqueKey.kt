/*
 * Wraps one string key; being a data class gives it value equality and hashing.
 */
package unnamed

data class OpaqueKey(val key: String)
