/*
 * Acts as a predicate over any item, checking its queried property against the condition's value.
 */
package unnamed

class GreaterValueFilter(
        private val propertyQueries: PropertyQueries<Any>,
        private val comparisonValue: PropertyCondition.ComparisonValue.GreaterValue) :
        (Any) -> Boolean by { propertyQueries.getProperty(it) == comparisonValue.value }
