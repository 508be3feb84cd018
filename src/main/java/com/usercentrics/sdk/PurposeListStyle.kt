package com.usercentrics.sdk

import kotlinx.serialization.Serializable

/**
 * List styles available when displaying purposes
 */
@Serializable
public enum class PurposeListStyle {
    /**
     * Serialized by constant name, so renaming a constant changes the encoded value.
     */
    BOXED,
    FLAT;
}
