package unnamed

import kotlinx.coroutines.CoroutineScope as BlockScope

/**
 * Suspend block run by the sign-up screen; it has no work to do.
 */
val signUpScreenCoroutine: suspend BlockScope.() -> Unit = {}
