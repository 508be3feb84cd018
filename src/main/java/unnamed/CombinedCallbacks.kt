/*
 * Joins BaseCallbacks and AdditionalCallbacks into one type that adds no members.
 */
package unnamed

internal interface CombinedCallbacks : BaseCallbacks, AdditionalCallbacks
