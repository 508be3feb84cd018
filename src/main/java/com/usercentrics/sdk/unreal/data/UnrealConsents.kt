/*
 * Serializable wrapper that holds a list of service consents in one field.
 */
package com.usercentrics.sdk.unreal.data

import kotlinx.serialization.Serializable

@Serializable
data class UnrealConsents(val consents: List<UnrealServiceConsent>)
