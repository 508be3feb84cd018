/*
 * Checks the prepend hint and the append hint each with no4.c0, against the viewport hint and that
 * hint's a, and only when the check passes hands the viewport hint to its a; the two checks are
 * independent.
 */
package unnamed

class PrependAppendHintHandler(
    private val viewportHint: oy5,
) : (hx1.a_2, hx1.a_2) -> Unit {

    override fun invoke(
        prependHint: hx1.a_2,
        appendHint: hx1.a_2,
    ) {
        if (
            no4.c0(
                viewportHint,
                prependHint.a,
                fn2.PREPEND)
        ) {
            prependHint.a(
                viewportHint)
        }
        if (
            no4.c0(
                viewportHint,
                appendHint.a,
                fn2.APPEND)
        ) {
            appendHint.a(
                viewportHint)
        }
    }
}
