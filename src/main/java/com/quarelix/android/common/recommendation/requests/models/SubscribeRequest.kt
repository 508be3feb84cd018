package com.quarelix.android.common.recommendation.requests.models

/**
 * Sets which categories a device follows: every listed category with its subscribed flag.
 */
class SubscribeRequest {
    @JvmField
    var subscribedCategories: List<CategorySubscription> = ArrayList()
}
