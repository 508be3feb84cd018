/*
 * Drives one selection handle, chosen by startHandle, by changing shared xb5 state. A drag begins
 * in c, which sets the anchor a_16 from state.h(startHandle) and resets the accumulated offset
 * b_4. Each call to d folds its delta into b_4 with ac3.h, publishes the anchor combined with that
 * offset, and reselects the text. a_5.a_7 stays false during the drag, and onStop sets it back to
 * true after clearing the c and d markers.
 */
package unnamed

class TextSelectionController(val state: xb5, val startHandle: Boolean) : oa5 {

    override fun a() {
    }

    override fun d(dragAmount: Long) {
        state.b_4 = ac3.h(state.b_4, dragAmount)
        // Without a_5 or a layout result, nothing else changes beyond b_4 and the a_7 flag.
        state.a_5?.let { textFieldState ->
            textFieldState.c()?.a_5?.let { layoutResult ->
                val dragPosition = ac3.h(state.a_16, state.b_4)
                state.d.a(ac3(dragPosition))
                // Only the dragged end moves. That end comes from layoutResult.n, and the other is
                // kept from the current value through a_11.
                val start =
                    if (startHandle) layoutResult.n(state.g()!!.a_5)
                    else state.a_11.b(jd5.i(state.i().a_6))
                val end =
                    if (startHandle) state.a_11.b(jd5.d(state.i().a_6))
                    else layoutResult.n(state.g()!!.a_5)
                xb5.a(
                    state,
                    state.i(),
                    start,
                    end,
                    startHandle,
                    dk4.a_2.b
                )
            }
        }
        state.a_5?.a_7 = false
    }

    override fun b() {
        state.c.a(null)
        state.d.a(null)
    }

    override fun e(dragAmount: Long) {
        state.c.a(
            if (startHandle) it1.SelectionStart else it1.SelectionEnd
        )
        val position = lk4.a(state.h(startHandle))
        state.d.a(ac3(position))
    }

    override fun c(dragAmount: Long) {
        state.a_16 = lk4.a(state.h(startHandle))
        val dragPosition = ac3(state.a_16)
        state.d.a(dragPosition)
        state.b_4 = ac3.b
        state.c.a(
            if (startHandle) it1.SelectionStart else it1.SelectionEnd
        )
        state.a_5?.a_7 = false
    }

    override fun onStop() {
        state.c.a(null)
        state.d.a(null)
        state.a_5?.a_7 = true
        // state.l() runs only when a_7's c() returns 2. A null a_7 counts as 0, so l is skipped.
        if ((state.a_7?.c() ?: 0) == 2) {
            state.l()
        }
    }
}
