/*
 * Serializable title styling: every field has a default, so each may be absent when decoded.
 */
package com.usercentrics.sdk.unreal.model

import kotlinx.serialization.Serializable

@Serializable
data class UnrealTitleSettings(
    val alignment: UnrealSectionAlignment = UnrealSectionAlignment.UNDEFINED,
    val textSize: Float? = null,
    val textColor: String? = null,

)
