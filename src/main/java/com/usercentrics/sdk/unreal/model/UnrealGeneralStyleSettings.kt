/*
 * Carries general style options decoded with kotlinx.serialization; any missing key falls back to
 * null, or to UNDEFINED for links, and the three Android options read keys prefixed with android.
 */
package com.usercentrics.sdk.unreal.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding links needs a contextual serializer for UnrealLegalLinksSettings in the serializers
 * module.
 */
@Serializable
data class UnrealGeneralStyleSettings (
    @SerialName("androidDisableSystemBackButton")
    val disableSystemBackButton: Boolean? = null,
    @SerialName("androidStatusBarColor")
    val statusBarColor: String? = null,
    @SerialName("androidWindowFullscreen")
    val windowFullscreen: Boolean? = null,
    val textColor: String? = null,
    val layerBackgroundColor: String? = null,
    val layerBackgroundSecondaryColor: String? = null,
    val linkColor: String? = null,
    val tabColor: String? = null,
    val bordersColor: String? = null,
    val toggleStyleSettings: UnrealToggleStyleSettings? = null,
    val logoImageUrl: String? = null,
    @Contextual
    val links: UnrealLegalLinksSettings = UnrealLegalLinksSettings.UNDEFINED
)
