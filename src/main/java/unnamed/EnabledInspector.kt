/*
 * When run with an InspectorInfo, records the enabled flag and the interaction source as named
 * properties under "enabled" and "interactionSource".
 */
package unnamed

import kotlin.jvm.internal.Lambda

class EnabledInspector(private val enabled: Boolean, private val interactionSource: b23) :
	Lambda<Unit>(1), (InspectorInfo) -> Unit {
	override fun invoke(inspectorInfo: InspectorInfo) = inspectorInfo.run {
		properties.set("enabled", enabled)
		properties.set("interactionSource", interactionSource)
	}
}
