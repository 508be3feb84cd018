/*
 * Serializable UI result holding an integer user-interaction code, a list of service consents and
 * a controller ID.
 */
package com.usercentrics.sdk.unreal.data

import kotlinx.serialization.Serializable

@Serializable
data class UnrealPredefinedUIResponse(
    val userInteraction: Int,
    val consents: List<UnrealServiceConsent>,
    val controllerId: String
)
