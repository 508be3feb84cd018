/*
 * Serializable button layout: a type plus flat and row-grouped button lists, each with a default
 * when absent.
 */
package com.usercentrics.sdk.unreal.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class UnrealButtonLayout(
    @Contextual
    val type: UnrealButtonLayoutType = UnrealButtonLayoutType.UNDEFINED,
    val buttons: List<UnrealButtonSettings> = emptyList(),
    val gridButtons: List<UnrealButtonSettingsRow> = emptyList(),
)
