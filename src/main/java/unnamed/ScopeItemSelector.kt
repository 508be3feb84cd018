/*
 * Returns the value currently held in the scope's currentItem state.
 */
package unnamed

val ScopeItemSelector: (ItemScope) -> ScopeItem = { it.currentItem.value }
