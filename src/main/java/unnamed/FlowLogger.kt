/*
 * Logs a header line, then each item's string form, one log call per item.
 */
package unnamed

class FlowLogger(
    private val logger: Logger,
    private val header: String
) {

    suspend operator fun invoke(items: List<*>) {
        logger.log { "$header:" }
        items.forEach { logger.log { it.toString() } }
    }

}
