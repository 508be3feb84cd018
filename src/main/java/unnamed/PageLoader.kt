/*
 * Contract for a paged loader: refresh, plus callback, page-loaded and load calls that pass page
 * snapshots.
 */
package unnamed

interface PageLoader<Key : Any, Value : Any> {
  fun setCallback(callback: PageSnapshot<Key, Value>)
  fun refresh()
  fun onPageLoaded(block: PageSnapshot<Key, Value>)
  fun loadPage(event: LoadKind, query: PageSnapshot<Key, Value>)
}
