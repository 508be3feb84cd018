/*
 * Keeps process-wide RxJava PublishSubjects that act as an event bus between tradingPost screens.
 * Senders call onNext with one of the nested data classes. Subscribers only receive events emitted
 * after they subscribe, because a PublishSubject replays nothing.
 */
package com.tallatia.editorial.pages.tradingPost

import androidx.fragment.app.Fragment
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.Endpoint
import io.reactivex.subjects.PublishSubject

object TradingPostEvents {

    val positionSubject = PublishSubject.create<Event>()
    val alphabetSubject = PublishSubject.create<ShowAlphabetEvent>()
    val pushFragmentSubject = PublishSubject.create<PushFragmentEvent>()
    val pushFragmentSubject2 = PublishSubject.create<Any>()
    val chooseFeedSubject = PublishSubject.create<ChooseFeedEvent>()

    data class Event(val position: Int)
    data class ShowAlphabetEvent(val showAlphabet: Boolean, val alphabet: String)
    /**
     * Only fragmentClass is required. The text fields default to empty strings, and listName and
     * label default to null.
     */
    data class PushFragmentEvent(
        val fragmentClass: Class<out Fragment>,
        val highlightTitle: String? = "",
        val highlightDesc:String? = "",
        val toolbarTitle:String? = "",
        val url: String = "",
        val listName: String? = null,
        val label:String? = null
    )
    data class ChooseFeedEvent(
        val feedType: String,
        val endPoint: Endpoint,
        val selectedPosition: Int
    )
}
