/*
 * Holds a date string with its timezone type and timezone name.
 */
package com.zensatix.sdk.api.model.hbeditorial

data class DateObject(
    val date: String,
    val timezoneType: Int,
    val timezone: String
)
