/*
 * Predicate that accepts every network type except NOT_CONNECTED.
 */
package unnamed

internal object NotConnectedFilter : Function1<NetworkType, Boolean> {
    override operator fun invoke(p1: NetworkType): Boolean {
        return p1 != NetworkType.NOT_CONNECTED
    }
}
