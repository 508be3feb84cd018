/*
 * Serializable pairing of an additional consent string with its ad tech providers.
 */
package com.usercentrics.sdk.unreal.data

import com.usercentrics.sdk.AdTechProvider
import kotlinx.serialization.Serializable

@Serializable
data class UnrealAdditionalConsentModeData(val acString: String, val adTechProviders: List<AdTechProvider>)
