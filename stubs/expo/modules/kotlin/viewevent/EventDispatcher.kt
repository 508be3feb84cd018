// Stand-in for expo-modules-core's expo.modules.kotlin.viewevent.EventDispatcher (npm only): a view
// property delegate whose value, when called with a payload, sends the event named after the property
// to the view's AppContext (see AppContext.sentEvents).
package expo.modules.kotlin.viewevent

import expo.modules.kotlin.views.ExpoView
import kotlin.reflect.KProperty

class EventDispatcher {
    operator fun getValue(thisRef: ExpoView, property: KProperty<*>): ViewEventCallback =
        ViewEventCallback(property.name, thisRef)
}

class ViewEventCallback(private val name: String, private val view: ExpoView) {
    operator fun invoke(payload: Map<String, Any?>) {
        view.appContext.sentEvents.add(name to payload)
    }
}
