/*
 * Configures a promo bar's colours, interval and items, which Gson reads from either snake_case or
 * camelCase keys. isValid tells callers whether at least one item can be shown.
 */
package com.zensatix.sdk.api.model.hypebeaststore.config

import java.io.Serializable

import com.google.gson.annotations.SerializedName

class PromoBar : Serializable {

    /**
     * alternate lets Gson accept bgColor as well as bg_color; the black default stays only when
     * neither key appears.
     */
    @SerializedName(value = "bg_color", alternate = ["bgColor"]) var bgColor: String = COLOR_BLACK_HEX

    @SerializedName(value = "text_color", alternate = ["textColor"]) var textColor: String? = COLOR_WHITE_HEX

    @SerializedName(value = "interval_duration", alternate = ["intervalDuration"]) var intervalDuration: Int? = INTERVAL_DURATION

    @SerializedName("items") var items: ArrayList<PromoBarItem> = arrayListOf()

    /**
     * Returns true at the first valid item, and false when the list is empty or holds no valid
     * item.
     */
    val isValid: Boolean
        get() {
            items?.forEach {
                if (it.isValid) {
                    return true
                }
            }
            return false
        }

    companion object {
        private const val INTERVAL_DURATION = 3
        private const val COLOR_BLACK_HEX = "#000000"
        private const val COLOR_WHITE_HEX = "#ffffff"
    }
}
