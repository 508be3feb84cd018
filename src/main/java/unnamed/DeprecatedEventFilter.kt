/*
 * Holds process-wide state read from the current session's config JSON: the names of whole events
 * marked deprecated, and events that only have deprecated parameters. loadDeprecatedEvents fills
 * this state. filterEvents then removes events with a deprecated name from a tracking list in
 * place, but only while enabled is true. Both methods return at once when ErrorReporter disables
 * this class.
 */
package unnamed

import org.json.JSONObject

object DeprecatedEventFilter {
    /**
     * Events that stay tracked but list deprecated parameter names; rebuilt on each load that
     * finds config JSON.
     */
    val deprecatedEvents = ArrayList<DeprecatedEvent>()
    /**
     * Names of events dropped whole by filterEvents.
     */
    val deprecatedEventNames = HashSet<String?>()
    /**
     * filterEvents leaves lists untouched while this is false. The feature toggle sets it true
     * before it loads the deprecated events.
     */
    @JvmField
    var enabled: Boolean

    init {
        this.enabled = false
    }

    @JvmStatic
    fun filterEvents(list: MutableList<TrackingEvent?>?) {
        if (ErrorReporter.isDisabled(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (this.enabled) {
                // A null list or null element throws here; the catch below sends that to
                // ErrorReporter instead of the caller.
                val it: MutableIterator<TrackingEvent?> = list!!.iterator()
                while (it.hasNext()) {
                    val ke: TrackingEvent? = it.next()
                    if (this.deprecatedEventNames.contains(ke!!.name)) {
                        // Removing through the iterator edits the caller's list in place without a
                        // concurrent-modification error.
                        it.remove()
                    }
                }
            }
        } catch (e: Throwable) {
            ErrorReporter.handleError(e, DeprecatedEventFilter::class.java)
        }
    }

    /**
     * Synchronized so two concurrent loads cannot interleave their updates to the shared
     * collections.
     */
    @Synchronized
    fun loadDeprecatedEvents() {
        if (ErrorReporter.isDisabled(this)) {
            return
        }
        try {
            val uc =
                ConfigStore.getConfig(SessionInfo.currentSessionId(), false)
            if (uc == null) {
                return
            }
            val deprecatedEventsJsonObject = uc.rawJson
            // A null or empty raw JSON leaves the previously loaded state as it was.
            if (deprecatedEventsJsonObject != null && deprecatedEventsJsonObject.length > 0) {
                val dejo: JSONObject = JSONObject(deprecatedEventsJsonObject)
                this.deprecatedEvents.clear()
                val ks = dejo.keys()
                while (ks.hasNext()) {
                    val eventName = ks.next()
                    val deo = dejo.getJSONObject(eventName)
                    if (deo != null) {
                        // optBoolean returns false when the key is missing, so such events go to
                        // the parameter branch. Example:
                        // {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}} adds
                        // "a" to the names and DeprecatedEvent("b", ["x"]) to the list.
                        val isDeprecatedEvent = deo.optBoolean("is_deprecated_event")
                        if (isDeprecatedEvent) {
                            this.deprecatedEventNames.add(eventName)
                        } else {
                            val paramsJsonArray = deo.optJSONArray("deprecated_param")
                            val deprecatedEvent =
                                DeprecatedEvent(eventName, ArrayList())
                            // Without a deprecated_param array the event is still recorded, with
                            // an empty parameter list.
                            if (paramsJsonArray != null) {
                                deprecatedEvent.params = paramsJsonArray.toStringList()
                            }
                            this.deprecatedEvents.add(deprecatedEvent)
                        }
                    }
                }
            }
        } catch (e: Exception) {
        } catch (e: Throwable) {
            // Only throwables that are not Exceptions reach the error reporter; the catch above
            // ends Exceptions here.
            ErrorReporter.handleError(e, this)
        }
    }

    /**
     * Pairs an event name with its deprecated parameter names; params can be replaced after
     * construction.
     */
    class DeprecatedEvent constructor(var eventName: String, params: List<String>) {
        var params: List<String> = params
    }
}
