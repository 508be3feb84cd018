/*
 * Holds optional first-layer styling for kotlinx serialization, where layout's serializer must be
 * supplied at runtime through the serializers module because it is marked contextual.
 */
package com.usercentrics.sdk.unreal.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Every property except overlayAlpha is nullable and defaults to null, while overlayAlpha defaults
 * to 1 when missing.
 */
@Serializable
data class UnrealFirstLayerStyleSettings (
    @Contextual
    val layout: UnrealUsercentricsLayout? = null,
    val headerImage: UnrealHeaderImageSettings? = null,
    val title: UnrealTitleSettings? = null,
    val message: UnrealMessageSettings? = null,
    val buttonLayout: UnrealButtonLayout? = null,
    val backgroundColor: String? = null,
    val cornerRadius: Float? = null,
    val overlayColor: String? = null,
    val overlayAlpha: Float = 1f
)
