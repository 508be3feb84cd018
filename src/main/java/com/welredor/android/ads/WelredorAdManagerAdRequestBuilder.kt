package com.welredor.android.ads

import android.location.Location
import android.os.Bundle
import androidx.annotation.Keep
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.mediation.MediationExtrasReceiver
import com.google.android.gms.ads.mediation.NetworkExtras
import com.google.android.gms.ads.mediation.customevent.CustomEvent
import unnamed.WelredorApi

/**
 * Wraps an AdManagerAdRequest.Builder so that every request built through it carries Welredor
 * targeting. Each setter forwards to the wrapped builder, and the .let { this } discards the inner
 * builder's return value. Chained calls therefore stay on this wrapper and end in its build(), not
 * the inner one. Setters may be called in any order, because targeting is added only when build()
 * runs.
 */
@Keep
class WelredorAdManagerAdRequestBuilder(
    private val welredor: WelredorApi
) {
    /**
     * Kept private so callers cannot call the inner build() directly and skip the targeting added
     * below.
     */
    private val builder: AdManagerAdRequest.Builder = AdManagerAdRequest.Builder()

    // ----- Proxied methods for builder -----

    /**
     * Adds a key word for targeting purposes.
     *
     * @param keyword The keyword for targeting purposes.
     * @return this builder.
     */
    fun addKeyword(keyword: String): WelredorAdManagerAdRequestBuilder =
        builder.addKeyword(keyword).let { this }

    /**
     * Sets an arbitrary location data to the AdRequest.
     *
     * @param location a non-null Location object
     * @return this builder.
     */
    fun setLocation(location: Location): WelredorAdManagerAdRequestBuilder =
        builder.setLocation(location).let { this }

    /**
     * Sets the request agent, indicating the library responsible for the ad request.
     *
     * @param requestAgent a string identifying the library responsible for the ad request.
     * @return this builder.
     */
    fun setRequestAgent(requestAgent: String): WelredorAdManagerAdRequestBuilder =
        builder.setRequestAgent(requestAgent).let { this }

    /**
     * Adds a category exclusion for targeting purposes.
     *
     * @param categoryExclusion The string representing the category exclusion.
     * @return this builder.
     */
    fun addCategoryExclusion(categoryExclusion: String): WelredorAdManagerAdRequestBuilder =
        builder.addCategoryExclusion(categoryExclusion).let { this }

    /**
     * Sets an identifier, unique to a user and a publisher.
     *
     * @param publisherProviderId The identifier, unique to a user and a publisher.
     * @return this builder.
     */
    fun setPublisherProvidedId(publisherProviderId: String): WelredorAdManagerAdRequestBuilder =
        builder.setPublisherProvidedId(publisherProviderId).let { this }

    /**
     * Adds a key-value pair for the targeting purposes specific to Ad Manager.
     *
     * @param key The key for the Ad Manager specific custom target.
     * @param value The value for the corresponding Ad Manager specific key.
     * @return this builder.
     */
    fun addCustomTargeting(key: String, value: String): WelredorAdManagerAdRequestBuilder =
        builder.addCustomTargeting(key, value).let { this }

    /**
     * Adds a list of values for the given key.
     *
     * @param key The key for the Ad Manager specific custom target.
     * @param values A list containing all the values for the key.
     * @return this builder.
     */
    fun addCustomTargeting(
        key: String,
        values: List<String>
    ): WelredorAdManagerAdRequestBuilder =
        builder.addCustomTargeting(key, values).let { this }

    /**
     * Sets the content page URL to be used for targeting purposes.
     *
     * @param contentUrl URL of the view where the app intends to place an ad.
     * @return this builder.
     */
    fun setContentUrl(contentUrl: String): WelredorAdManagerAdRequestBuilder =
        builder.setContentUrl(contentUrl).let { this }

    /**
     * Sets one or more URLs of HTML content to be used for targeting purposes.
     *
     * @param neighboringContentUrls The URLs to set.
     * @return this builder.
     */
    fun setNeighboringContentUrls(neighboringContentUrls: List<String>): WelredorAdManagerAdRequestBuilder =
        builder.setNeighboringContentUrls(neighboringContentUrls).let { this }

    /**
     * Adds network-specific extras.
     *
     * @return this builder.
     */
    fun addNetworkExtras(networkExtras: NetworkExtras): WelredorAdManagerAdRequestBuilder =
        builder.addNetworkExtras(networkExtras).let { this }

    /**
     * Adds extras to be sent for mediation with the given custom event.
     *
     * @param adapterClass the custom event class to target
     * @param customEventExtras extras to be sent for mediation with the given custom event
     * @return this builder.
     */
    fun addCustomEventExtrasBundle(
        adapterClass: Class<out CustomEvent>,
        customEventExtras: Bundle
    ): WelredorAdManagerAdRequestBuilder =
        builder.addCustomEventExtrasBundle(adapterClass, customEventExtras).let { this }

    /**
     * Adds extras to be sent for mediation with the given adapter.
     *
     * @param adapterClass the adapter class to target.
     * @param networkExtras extras to be sent for mediation with the given adapter
     * @return this builder.
     */
    fun addNetworkExtrasBundle(
        adapterClass: Class<out MediationExtrasReceiver>,
        networkExtras: Bundle
    ): WelredorAdManagerAdRequestBuilder =
        builder.addNetworkExtrasBundle(adapterClass, networkExtras).let { this }

    /**
     * Segments, user, workspace, view and session IDs and the timestamp are read here, at build
     * time, not when this wrapper is created. A builder reused later therefore picks up current
     * values. The targeting keys go onto the same wrapped builder as any custom targeting set
     * through the setters above.
     */
    fun build(): AdManagerAdRequest = builder.buildWithWelredorTargeting(
        welredor
    )

    /**
     * Set the timeout for http requests in milliseconds.
     *
     * @param httpTimeoutMillis Timeout in milliseconds.
     * @return this builder.
     */
    fun setHttpTimeoutMillis(httpTimeoutMillis: Int): WelredorAdManagerAdRequestBuilder =
        builder.setHttpTimeoutMillis(httpTimeoutMillis).let { this }
}
