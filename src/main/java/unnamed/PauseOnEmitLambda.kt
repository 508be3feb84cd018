/*
 * Pauses the owner's pause controller on every call and ignores the item passed in.
 */
package unnamed

class PauseOnEmitLambda(
    val pauseOwner: PauseOwner
) : (ItemWrapper<*>) -> Unit {
    override operator fun invoke(it: ItemWrapper<*>) {
        pauseOwner.pauseController.pause()
    }

}
