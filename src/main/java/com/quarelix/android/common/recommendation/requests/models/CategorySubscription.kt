package com.quarelix.android.common.recommendation.requests.models

/**
 * One category of a [SubscribeRequest] and whether the device follows it.
 */
class CategorySubscription {
    @JvmField
    var categoryId: String? = null
    @JvmField
    var subscribed: Boolean = false
}
