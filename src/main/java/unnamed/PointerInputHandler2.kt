/*
 * Contract for handling pointer input in a suspending call within a given scope.
 */
package unnamed

interface PointerInputHandler2 {
    suspend fun handlePointerInput(
        pointerInputScope: qe2,
        block: Function0<k34>,
    )
}
