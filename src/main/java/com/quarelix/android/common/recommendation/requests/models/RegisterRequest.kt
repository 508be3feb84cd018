package com.quarelix.android.common.recommendation.requests.models

/**
 * Registers this device with the recommendation service for one system and region.
 */
class RegisterRequest {
    var systemName: String? = null
    var regionCode: String? = null
    var platform: String? = null
    var version: String? = null
    /** Whole hours of the device's raw time zone offset. */
    var timezone: Long = 0
}
