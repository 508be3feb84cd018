/*
 * Collects events into one batch that EventLoggingClient.sendEvents posts as a JSON object holding
 * an "events" array. The list is kept across calls and grows until clearEvents empties it.
 */
package com.quarelix.android.common.eventLogging.requests.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

class EventSetRequest: Serializable {
    @SerializedName("events")
    var events : ArrayList<Event> = ArrayList()

    fun addEvent(event : Event) {
        events.add(event)
    }

    /**
     * Stamps the current time; it differs from addHbxProductViewEvent only in event type.
     */
    fun addHbxProductListViewEvent(regionCode : String, url : String) {
        val event = Event()
        event.regionCode = regionCode
        event.eventType = Event.EventType.HBX_VIEW_CATALOG
        event.eventTime = Date()
        event.url = url
        events.add(event)
    }

    fun addHbxProductViewEvent(regionCode : String, url : String) {
        val event = Event()
        event.regionCode = regionCode
        event.eventType = Event.EventType.HBX_VIEW_PRODUCT
        event.eventTime = Date()
        event.url = url
        events.add(event)
    }

    /**
     * Empties this same list in place; no copy is kept.
     */
    fun clearEvents() {
        events.clear()
    }

    companion object
}
