/*
 * Serializable container of query definitions and their lookup tables. ahoCorasickLookup and
 * subexpressionsLookup default to null, so serialized input may omit them.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class QueryDefinitions(
    val queries: Map<String, PropertyCondition.Query>,
    val literalsLookup: List<String>,
    val eventsLookup: List<String>,
    val propertiesLookup: List<List<String>>,
    val ahoCorasickLookup: List<List<Map<String, Int>>>? = null,
    val eventSegments: Map<String, List<String>>,
    val stateSyncReplays: List<String>,
    val subexpressionsLookup: List<PropertyCondition>? = null,
)
