/*
 * Carries header image options decoded with kotlinx.serialization; absent keys give null or
 * UNDEFINED, and the two @Contextual fields need contextual serializers.
 */
package com.usercentrics.sdk.unreal.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class UnrealHeaderImageSettings (
    @Contextual
    val imageType: UnrealHeaderImageType = UnrealHeaderImageType.UNDEFINED,
    val imageUrl: String? = null,
    @Contextual
    val alignment: UnrealSectionAlignment = UnrealSectionAlignment.UNDEFINED,
    val height: Float? = null
)
