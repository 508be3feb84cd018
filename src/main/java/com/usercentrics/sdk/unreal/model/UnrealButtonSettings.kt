/*
 * Serializable style model for a single button, in which every field is nullable and defaults to
 * null, with value-based equality, hashing and text output written by hand.
 */
package com.usercentrics.sdk.unreal.model

import kotlinx.serialization.Serializable

@Serializable
public class UnrealButtonSettings constructor(
    public val type: UnrealButtonType? = null,
    public val textSize: Float? = null,
    public val textColor: String? = null,
    public val backgroundColor: String? = null,
    public val cornerRadius: Float? = null,
    public val isAllCaps: Boolean? = null
) {
    /**
     * Compares all six properties in declaration order and stops at the first difference, so two
     * instances built with no arguments are equal because every field is null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return  true
        if (other !is UnrealButtonSettings) return false

        if (type != other.type) return false
        if (textSize != other.textSize) return false
        if (textColor != other.textColor) return false
        if (backgroundColor != other.backgroundColor) return false
        if (cornerRadius != other.cornerRadius) return false
        if (isAllCaps != other.isAllCaps) return false

        return true
    }

    /**
     * Folds each field into the result with a multiplier of 31 and uses 0 for a null field, which
     * keeps it consistent with equals; an all-null instance hashes to 0.
     */
    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (textSize?.hashCode() ?: 0)
        result = 31 * result + (textColor?.hashCode() ?: 0)
        result = 31 * result + (backgroundColor?.hashCode() ?: 0)
        result = 31 * result + (cornerRadius?.hashCode() ?: 0)
        result = 31 * result + (isAllCaps?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UnrealButtonSettings(type=$type, textSize=$textSize, textColor=$textColor, backgroundColor=$backgroundColor, cornerRadius=$cornerRadius, isAllCaps=$isAllCaps)"
    }
}
