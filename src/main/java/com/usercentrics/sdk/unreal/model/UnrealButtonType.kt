/*
 * Serializable set of the actions a button can stand for, used by UnrealButtonSettings.type.
 */
package com.usercentrics.sdk.unreal.model

import kotlinx.serialization.Serializable

@Serializable
public enum class UnrealButtonType {
    ACCEPT_ALL,
    DENY_ALL,
    MORE,
    SAVE,
}
