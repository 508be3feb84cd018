package com.quarelix.android.common.events

import android.os.Parcel

/**
 * Base of the events sent on GeneralAppEventAction's base-event subject; subscribers tell them apart
 * by eventType, which each subclass sets in its constructors (also when read back from a Parcel).
 */
open class BaseEvent {
    var eventType: EventType? = null

    constructor()

    constructor(parcel: Parcel?)

    /** The type comes from the subclass's constructor, so nothing is written. */
    open fun writeToParcel(dest: Parcel, flags: Int) {
    }
}
