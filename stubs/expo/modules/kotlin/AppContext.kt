// Stand-in for expo-modules-core's expo.modules.kotlin.AppContext (expo-modules-core ships through npm,
// not a Maven registry). There is no JavaScript side here: the events that views send through their
// EventDispatchers are kept on it in order, as (event name, payload), readable back through sentEvents.
package expo.modules.kotlin

class AppContext {
    val sentEvents: MutableList<Pair<String, Map<String, Any?>>> = mutableListOf()
}
