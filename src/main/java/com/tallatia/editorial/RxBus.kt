package com.tallatia.editorial

import io.reactivex.subjects.PublishSubject

/**
 * App-wide event bus. Screens post ParcelableEvents (share requests, share payloads) to events and
 * the screen on top reacts to them.
 */
object RxBus {
    val events: PublishSubject<Any> = PublishSubject.create()
}
