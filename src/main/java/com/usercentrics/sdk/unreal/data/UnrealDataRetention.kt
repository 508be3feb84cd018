/*
 * Serializable record pairing the purpose and special-purpose retention periods, with an optional
 * standard-retention string that defaults to null.
 */
package com.usercentrics.sdk.unreal.data

import com.usercentrics.tcf.core.model.gvl.RetentionPeriod
import kotlinx.serialization.Serializable

@Serializable
data class UnrealDataRetention(
    val purposes: RetentionPeriod,
    val specialPurposes: RetentionPeriod,
    val _stdRetention: String? = null
)
