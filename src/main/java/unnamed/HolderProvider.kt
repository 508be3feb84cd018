/*
 * Interface exposing a single accessor for a Store, which may be null.
 */
package unnamed

interface HolderProvider {
    fun getStore() : Store?
}
