/*
 * Modifier element that is told through onChanged about a ModifierTarget.
 */
package unnamed

import androidx.compose.ui.Modifier

public interface ModifierObserver : Modifier.Element {
    fun onChanged(target: ModifierTarget)
}
