package com.tallatia.editorial

import android.os.Build
import android.text.Html

import com.quarelix.android.common.events.BaseEvent
import com.quarelix.android.common.models.CommentEntry

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Each subject is a PublishSubject, so subscribers receive only events sent after they subscribe.
 * Nothing is replayed.
 */
class GeneralAppEventAction {
    /**
     * Used for updating Appbar title and right part views
     */
    var appBarUpdateEventSubject: PublishSubject<AppBarUpdateEvent> = PublishSubject.create<AppBarUpdateEvent>()

    class AppBarUpdateEvent {
        var title: String? = null
        var shouldShowMainLogo = false
        var shouldShowTopRightIcon = true
    }

    fun setAppBarUpdateEvent(appBarUpdateEvent: AppBarUpdateEvent) {
        // The passed object is changed in place. A non-null title has its markup converted to
        // plain text, e.g. "A &amp; B" becomes "A & B". A null title is left as null.
        if (appBarUpdateEvent.title != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // FROM_HTML_MODE_LEGACY is the behaviour that was used for versions below android N
                // we are using this flag to give a consistent behaviour
                appBarUpdateEvent.title = Html.fromHtml(appBarUpdateEvent.title, Html.FROM_HTML_MODE_LEGACY).toString()
            } else {
                appBarUpdateEvent.title = Html.fromHtml(appBarUpdateEvent.title).toString()
            }
        }
        // The event is emitted even when the title is null.
        appBarUpdateEventSubject.onNext(appBarUpdateEvent)
    }

    /**
     * This is the same subject, exposed only as an Observable.
     */
    val appBarEventObservable: Observable<AppBarUpdateEvent>
        get() {
            return appBarUpdateEventSubject
        }

    /**
     * Used for communication between activities and fragments
     */
    var generalEventSubject: PublishSubject<Event> = PublishSubject.create<Event>()

    enum class Event {
        languageChanged,
        userLoggedOut,
        updateOnboardingString,
        startMainActivity,
        onboardingNextPage
    }

    fun setGeneralEvent(event: Event) {
        generalEventSubject.onNext(event)
    }

    val generalEventObservable: Observable<Event>
        get() = generalEventSubject

    var baseEventSubject: PublishSubject<BaseEvent> = PublishSubject.create<BaseEvent>()

    fun setBaseEvent(event: BaseEvent) {
        baseEventSubject.onNext(event)
    }

    val baseEventObservable: Observable<BaseEvent>
        get() = baseEventSubject

    /**
     * Used for updating comment count update
     */
    var commentCountCacheEventSubject: PublishSubject<UpdateCommentCountEvent> = PublishSubject.create<UpdateCommentCountEvent>()

    /**
     * As a data class, two events are equal when their commentEntry values are equal.
     */
    data class UpdateCommentCountEvent(
            var commentEntry: CommentEntry? = null)

    companion object {
        @JvmStatic
        var generalAppEventActionInstance: GeneralAppEventAction? = null

        // Creates the shared instance on the first call and returns that same instance afterwards.
        // Because the backing field is a public var, it can also be replaced from outside.
        @JvmStatic
        fun getInstance(): GeneralAppEventAction {
            if (generalAppEventActionInstance == null) {
                generalAppEventActionInstance = GeneralAppEventAction()
            }
            return generalAppEventActionInstance as GeneralAppEventAction
        }
    }

    var shouldReloadBookmark = true

    var bookmarkScreenViewUrl = ""
    var languageChanged = false

    var settingsParentScrollStateChanged = false
}
