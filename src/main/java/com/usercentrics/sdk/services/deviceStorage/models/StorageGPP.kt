/*
 * Serializable GPP record whose defaults describe an empty state; EMPTY is built from those
 * defaults.
 */
package com.usercentrics.sdk.services.deviceStorage.models

import kotlinx.serialization.Serializable

@Serializable
internal data class StorageGPP(
    val gppString: String = "",
    val sectionIds: List<Int> = emptyList(),
    val sectionStrings: Map<Int, String> = emptyMap(),
    val lastModified: Long? = null
) {

    /**
     * Checks only gppString, so sectionIds or sectionStrings may still hold entries when this is
     * true.
     */
    val isGppStringEmpty get() = gppString.isEmpty()

    companion object {
        val EMPTY = StorageGPP()
    }
}
