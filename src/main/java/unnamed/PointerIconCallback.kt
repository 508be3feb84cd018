package unnamed

/**
 * Forwards each received pointer icon to [pointerIconService].
 *
 * @property pointerIconService The service that receives the icon.
 */
internal class PointerIconCallback(
    val pointerIconService: ResultListener
) :
    Function1<SharedInstances?, Unit> {

    /**
     * A null icon is passed on unchanged to setIcon.
     */
    override fun invoke(icon: SharedInstances?) {
        pointerIconService.setIcon(icon)
    }
}
