package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block run by the sign-up screen; it has no work to do.
 */
val signUpScreenCoroutine: suspend CoroutineScope.() -> Unit = {}
