/*
 * Groups three untyped transform functions, one of which returns a throwable handler, with an
 * opaque state object.
 */
package unnamed

interface ContentTransformer {
    val initialTransform: (
        Any?,
        Any?,
        Any?
    ) -> Any?

    val exitTransform: (
        AnimatedContentScope<out Any?>,
        Any?,
        Any?
    ) -> (Throwable) -> Unit

    val sizeTransform: (
        Any?,
        AnimatedContentScope<out Any?>,
        Any?
    ) -> Unit

    val state: Any
}
