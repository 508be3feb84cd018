/*
 * Rebuilds an Offset from the packed value that LayoutUtils.readPacked reads from the delegated
 * state.
 */
package unnamed

class SourceCenterOffsetProvider(private val sourceCenterInRootDelegate: ColorState<Offset>) :
    Function0<Offset> {
    override fun invoke(): Offset {
        return Offset(LayoutUtils.readPacked(sourceCenterInRootDelegate))
    }
}
