package com.zensatix.sdk.api.model.hypebeaststore.common

import com.google.gson.annotations.SerializedName

/**
 * Model for the representation of a validation violation
 *
 * @property propertyPath [String] Path of the property (or attribute) that was validated
 * @property message [String] The message of validation constraint
 */
data class HbxViolation
    (
    @SerializedName(value = "propertyPath") var propertyPath: String,
    @SerializedName(value = "message") var message: String
)
