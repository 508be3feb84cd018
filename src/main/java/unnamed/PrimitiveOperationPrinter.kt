/*
 * Builds a string from an optional prefix ("b" plus a_5 content for the a_2 and e cases, empty
 * otherwise), then OperationFormatter's text, then b() unless b() is 1.
 */
package unnamed

object PrimitiveOperationPrinter : Function1<PrimitiveOperation, String> {
    override fun invoke(operation: PrimitiveOperation): String =
        when (operation) {
            is PrimitiveOperation.a_2 -> operation.a_5?.let { "b${it.content()}" } ?: ""
            is PrimitiveOperation.e -> operation.a_5?.let { "b${it.content()}" } ?: ""
            else -> ""
        }.let {
            when (operation.b()) {
                1 -> "$it${OperationFormatter.format(operation)}"
                else -> "$it${OperationFormatter.format(operation)}${operation.b()}"
            }
        }
}
