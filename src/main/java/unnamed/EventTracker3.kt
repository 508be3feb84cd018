/*
 * Declares a contract for recording a named event with string key-value parameters.
 */
package unnamed

interface EventTracker3 {
    fun track(name: String, params: Map<String, String>)
}
