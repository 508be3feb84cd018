/*
 * Declares a job type that exposes the CancellationException describing its cancellation.
 */
package unnamed

import java.util.concurrent.CancellationException

interface CancellableJob : e92 {
    val cancellationException: CancellationException
}
