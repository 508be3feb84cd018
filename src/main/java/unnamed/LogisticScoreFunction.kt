/*
 * Scores an input by summing weights from a segment's literal matrix and passing the total through
 * the logistic function. The resulting probability is then mapped by the supplied transform.
 */
package unnamed

import kotlin.math.E
import kotlin.math.pow

class LogisticScoreFunction(
  val inputDescriptor: Monoid<Unit>,
  val outputDescriptor: NodeMonoid<Unit, Any?>,
  private val transform: (Double) -> Any?,
  private val context: EvaluationContext,
  private val segment: String
) : MonoidProvider {
    override fun measure(input: EvaluationInput, q: Unit): QueryResult<Unit> {
        val transform = transform
        val context = context
        val segment = segment
        val literals = input.literals()
        // An absent segment gives an empty matrix, so every weight and the constant are 0 and the
        // score becomes 0.5.
        val temporaryLiteralMatrix = input.literalMatrices().get(segment) ?: mapOf()
        // For each literal, sums the matrix weights of its values, and missing rows or entries
        // count as 0.0.
        val subexpressionsInProgress =
            literals.map { entry ->
                entry.value.sumOf {
                    temporaryLiteralMatrix[entry.key]?.get(it) ?: 0.0
                }
            }
        // The constant term is the starting value; the per-literal sums are added to it in order
        val arg =
            subexpressionsInProgress.fold(temporaryLiteralMatrix["1p"]?.get("const") ?: 0.0) { sum, value ->
                sum + value
            }
        // Logistic sigmoid of the weighted sum
        val result = 1.0 / (1.0 + E.pow(-arg))
        return QueryResults.of(transform(result))
    }

    override fun getNodeMonoid() = outputDescriptor
    override fun getMerger() = inputDescriptor
}
