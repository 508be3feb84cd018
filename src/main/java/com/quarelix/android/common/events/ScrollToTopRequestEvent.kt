/*
 * Event that always marks itself as a scroll-to-top request. Both constructors set eventType after
 * the BaseEvent constructor has run, and CREATOR rebuilds the event from a Parcel through the
 * parcel constructor.
 */
package com.quarelix.android.common.events

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

class ScrollToTopRequestEvent : BaseEvent, Serializable, Parcelable {

    constructor() : super() {
        eventType = EventType.ScrollToTopRequest
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads through the superclass, then sets the type again, so an event rebuilt from a Parcel
     * always reports ScrollToTopRequest.
     */
    constructor(parcel: Parcel?) : super(parcel) {
        eventType = EventType.ScrollToTopRequest
    }


    companion object {
        // version
        private const val serialVersionUID = 8590012295128381339L

        @JvmField
        val CREATOR = object : Parcelable.Creator<ScrollToTopRequestEvent> {
            override fun createFromParcel(parcel: Parcel): ScrollToTopRequestEvent {
                return ScrollToTopRequestEvent(parcel)
            }

            override fun newArray(size: Int): Array<ScrollToTopRequestEvent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
