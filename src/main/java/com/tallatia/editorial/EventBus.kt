/*
 * Process-wide hub of RxJava PublishSubjects. Callers push HTML text, app-level signals and user
 * events through the emit methods. Each subject hands a value only to observers subscribed at that
 * moment, with no replay. emitHtml changes the given HtmlText before emitting it.
 */
package com.tallatia.editorial

import android.os.Build
import android.text.Html
import io.reactivex.subjects.PublishSubject
import unnamed.ParcelableEvent

object EventBus {

    val htmlSubject: PublishSubject<HtmlText> = PublishSubject.create()
    val appEventSubject: PublishSubject<AppEvent> = PublishSubject.create()
    @JvmField
    val userEventSubject: PublishSubject<ParcelableEvent> = PublishSubject.create()
    var clickedArticlePosition = 0

    enum class AppEvent {
        languageChanged,
        userLoggedOut,
        updateOnboardingString,
        startMainActivity,
        updateFeatureBanner,
        navigationToDropTab
    }

    class HtmlText {
        var htmlText: String? = null
    }

    /**
     * Strips the markup in place, so the caller's object also holds the plain text afterwards.
     * Null text is emitted unchanged.
     */
    fun emitHtml(htmlText: HtmlText) {
        val text = htmlText.htmlText
        if (text != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                htmlText.htmlText = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString()
            } else {
                @Suppress("DEPRECATION")
                htmlText.htmlText = Html.fromHtml(text).toString()
            }
        }
        htmlSubject.onNext(htmlText)
    }

    fun emitUserEvent(parcelableEvent: ParcelableEvent) = userEventSubject.onNext(parcelableEvent)

    fun emitAppEvent(appEvent: AppEvent) = appEventSubject.onNext(appEvent)

}
