/*
 * Serializable snapshot of updated consents: a per-service list, a controller id and three
 * nullable consent strings.
 */
package com.usercentrics.sdk.unreal.data

import kotlinx.serialization.Serializable

@Serializable
data class UnrealUpdatedConsentPayload(
    val consents: List<UnrealServiceConsent>,
    val controllerId: String,
    val tcString: String?,
    val uspString: String?,
    val acString: String?,
)
