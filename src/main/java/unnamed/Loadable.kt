/*
 * Contract with two operations, load and refresh, for components that can be loaded.
 */
package unnamed

interface Loadable {
    fun load()
    fun refresh()
}
