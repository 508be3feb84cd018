/*
 * A node that passes itself to its focus requester's registry: to c when Y0 runs, and to o when Z0
 * runs.
 */
package unnamed

/**
 * Node linked to a [FocusRequester].
 */
class FocusRequesterNode(
    focusRequester: FocusRequester
) : androidx.compose.ui.e.c(), FocusRequesterAware {
    var focusRequester = focusRequester

    override fun Y0() {
        focusRequester.registry.c(this)
    }

    override fun Z0() {
        focusRequester.registry.o(this)
    }
}
