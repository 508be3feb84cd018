/*
 * Serializable wrapper holding one row of button settings, which defaults to an empty list.
 */
package com.usercentrics.sdk.unreal.model

import kotlinx.serialization.Serializable

@Serializable
public class UnrealButtonSettingsRow constructor(
    public val buttons: List<UnrealButtonSettings> = listOf()
) {
    /**
     * Equality and hashing delegate to the list, so two rows match only when they hold equal
     * buttons in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return  true
        if (other !is UnrealButtonSettingsRow) return false

        if (buttons != other.buttons) return false

        return true
    }

    override fun hashCode(): Int {
        return buttons.hashCode()
    }

    override fun toString(): String {
        return "UnrealButtonSettingsRow(buttons=$buttons)"
    }
}
