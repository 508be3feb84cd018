/*
 * Serializable set of first-layer texts, including the title, description, labels and button
 * captions; each is a nullable String, so any entry may be absent.
 */
package com.usercentrics.sdk.unreal.data

import kotlinx.serialization.Serializable

@Serializable
data class UnrealFirstLayerSettings(
    val title: String?,
    val description: String?,
    val additionalInfo: String?,
    val resurfaceNote: String?,
    val vendorListLinkTitle: String?,
    val manageSettingsLinkTitle: String?,
    val purposesLabel: String?,
    val featuresLabel: String?,
    val acceptAllButton: String?,
    val denyAllButton: String?,
    val saveButton: String?
)
