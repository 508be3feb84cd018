/*
 * Serializable bundle of the active variant, the user location and the published apps.
 */
package com.usercentrics.sdk.unreal.data

import com.usercentrics.sdk.models.common.UsercentricsVariant
import com.usercentrics.sdk.v2.location.data.UsercentricsLocation
import com.usercentrics.sdk.v2.settings.data.PublishedApp
import kotlinx.serialization.Serializable

@Serializable
data class UnrealCmpData(
    val activeVariant: UsercentricsVariant,
    val publishedApps: List<PublishedApp>?,
    val userLocation: UsercentricsLocation
)
