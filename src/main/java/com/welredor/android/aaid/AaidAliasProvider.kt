/*
 * Looks up the device advertising ID once, off the main thread, when the provider is constructed.
 * It stores the ID as the alias under the "aaid" tag, or clears the alias when limit-ad-tracking
 * is on. IO and Play Services unavailable or repairable failures are dropped silently, and other
 * errors are reported.
 */
package com.welredor.android.aaid

import android.content.Context
import androidx.annotation.Keep
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import unnamed.AliasHolder

@Keep
internal class AaidAliasProvider(private val context: Context) : AliasHolder(TAG) {

    init {
        // The lookup is asynchronous, so the alias stays unset until the IO-thread call completes.
        Single.fromCallable { AdvertisingIdClient.getAdvertisingIdInfo(context) }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = { advertisingIdInfo ->
                    when (advertisingIdInfo.isLimitAdTrackingEnabled) {
                        // With limit-ad-tracking enabled, any alias already held is removed rather
                        // than kept.
                        true -> clearAlias()
                        false -> setAlias(advertisingIdInfo.id)
                    }
                },
                onError = { t ->
                    when (t) {
                        is IOException,
                        is GooglePlayServicesNotAvailableException,
                        is GooglePlayServicesRepairableException -> {
                        }
                        else -> reportError(t)
                    }
                }
            )
    }

    private companion object {
        private const val TAG = "aaid"
    }
}
