/*
 * Function reference that builds a PredicateChain over the PropertyIdentifier's path and the given
 * predicates. The receiver must be a non-null PropertyQueries, or the cast or check throws.
 */
package unnamed

import java.util.Objects
import kotlin.jvm.internal.FunctionReferenceImpl

class AllPredicatesReference(receiver: Any?) : FunctionReferenceImpl(2, receiver, PropertyQueries::class.java, "allPredicates",
    "allPredicates-1ah8FJ8(Ljava/util/List;Ljava/util/List;)Lkotlin/jvm/functions/Function1;", 0), (Any?, List<Any?>) -> Any {
    override fun invoke(identifier: Any?, predicates: List<Any?>): Any {
        val propertyIdentifier = identifier as PropertyIdentifier
        Objects.requireNonNull(receiver as PropertyQueries)
        return PredicateChain(propertyIdentifier.path, predicates)
    }

}
