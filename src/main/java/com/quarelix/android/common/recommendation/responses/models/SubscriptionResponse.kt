package com.quarelix.android.common.recommendation.responses.models

/**
 * The answer to a subscription change: the categories by language key, as they now stand.
 */
class SubscriptionResponse : AvailableCategoriesResponse()
