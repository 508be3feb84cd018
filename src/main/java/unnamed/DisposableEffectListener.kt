/*
 * Serves as a DisposableEffect body: it ignores the scope and returns a ClearOnDisposeHandle tied
 * to owner.
 */
package unnamed

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

internal class DisposableEffectListener(private val owner: Entry) :
    (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return ClearOnDisposeHandle(owner)
    }
}
