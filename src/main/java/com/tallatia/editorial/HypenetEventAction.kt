/*
 * Process-wide event bus built on two PublishSubjects, one relaying article navigation and preview
 * updates and one relaying slide progress commands. Since PublishSubject does not replay,
 * subscribers only receive events emitted after they subscribe.
 */
package com.tallatia.editorial

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object HypenetEventAction {
    var eventSubject : PublishSubject<Event> = PublishSubject.create()
    var progressEventSubject : PublishSubject<ProgressEvent> = PublishSubject.create()
    enum class Event {
        nextArticle,
        previousArticle,
        updatePreview
    }

    fun getObservable() : Observable<Event>{
        return eventSubject
    }

    fun setHypenetEvent(event: Event){
        eventSubject.onNext(event)
    }

    class ProgressEvent{
        /**
         * A new ProgressEvent carries noAction at slide 0 until the sender sets both fields.
         */
        var action: Action = Action.noAction
        var slidePosition:Int = 0

        enum class Action {
            noAction,
            restartProgress,
            startProgress,
            stopProgress,
            pauseProgress,
            resumeProgress,
            prepareProgress
        }
    }

    fun getProgressOvservable() : Observable<ProgressEvent>{
        return progressEventSubject
    }

    fun setProgressEvent(progressEvent: ProgressEvent){
        progressEventSubject.onNext(progressEvent)
    }
}
