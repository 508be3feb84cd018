/*
 * Works out a rectangle for the mapped cursor offset and passes it to bringIntoViewRequester.a,
 * using a fallback rectangle when there are no characters to measure.
 */
package unnamed

class BringCursorIntoViewCoroutine(
    val bringIntoViewRequester: at,
    val value: jc5,
    val state: ic5,
    val layoutResult: dd5,
    val offsetMapping: fc3
) {

    suspend fun run() {
        val layoutInput = state.a_8
        val textLayoutResult = layoutResult.a_5
        val cursorOffset = offsetMapping.b(jd5.f(value.a_6))

        // An offset inside the text takes its own rect. An end offset, such as 5 in a
        // five-character text, reuses the rect of offset 4. Offset 0 reaches the last branch only
        // when the text is empty.
        val cursorRect = if (cursorOffset < textLayoutResult.a.a.length) {
            textLayoutResult.b(cursorOffset)
        } else if (cursorOffset != 0) {
            textLayoutResult.b(cursorOffset - 1)
        } else {
            // Empty text: use a one pixel wide rect as tall as the default line
            val defaultSize = wa5.b(
                layoutInput.a_7,
                layoutInput.a_10,
                layoutInput.a_11,
                null,
                0,
                24
            )
            k34(0.0f, 0.0f, 1.0f, p52.b(defaultSize).toFloat())
        }

        bringIntoViewRequester.a(cursorRect)
    }
}
