package com.quarelix.android.common.recommendation.responses.models

/**
 * The answer to a device registration; the subscription is initialized once the device follows
 * at least one category.
 */
class RegisterResponse {
    var isSubscriptionInitialized: Boolean = false
}
