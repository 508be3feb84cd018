/*
 * Two PublishSubjects that relay pager navigation. emitNavigation pushes actions to current
 * subscribers, while stateSubject carries a position and state (defaults 0 and 1) and has no
 * emitter here.
 */
package com.tallatia.editorial

import io.reactivex.subjects.PublishSubject

object NavigationBus {


    val stateSubject: PublishSubject<IntState> = PublishSubject.create()


    enum class NavigationAction {
        nextArticle,
        previousArticle,
        updatePreview
    }

    class IntState {
        var position = 0
        var state = 1
    }

    val navigationSubject: PublishSubject<NavigationAction> = PublishSubject.create()

    fun emitNavigation(navigationAction: NavigationAction)
            = navigationSubject.onNext(navigationAction)
}
