/*
 * Compose modifier element that exposes inspector info and owns one inner element.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.InspectorValueInfo

class InspectableModifier(inspectorInfo: InspectorInfo.() -> Unit) :
    InspectorValueInfo(inspectorInfo), Modifier.Element {

    val innerElement = InnerElement()

    /**
     * Declared inner, so each instance holds a reference to its outer modifier.
     */
    inner class InnerElement : Modifier.Element
}
