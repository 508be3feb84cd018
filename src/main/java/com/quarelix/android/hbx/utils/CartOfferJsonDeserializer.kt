/*
 * Gson deserializer that chooses a concrete CartOffer type from the offer object's "code" string
 * and hands the same JSON back to the Gson context to be parsed as that type; a missing or
 * unrecognised code returns null.
 */
package com.quarelix.android.hbx.utils

import unnamed.FreeShippingOffer
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import unnamed.MissedLoyalty
import unnamed.CartVipFreeShippingOffer
import unnamed.CartOffer

import java.lang.reflect.Type

class CartOfferJsonDeserializer : JsonDeserializer<Any?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Any? {
        // Throws when the element is null or is not a JSON object.
        val jsonObject = json as JsonObject
        var offer: CartOffer? = null
        // For example "vip_pro_free_shipping" yields a CartVipFreeShippingOffer, and so does
        // "vip_free_shipping".
        when (jsonObject.get("code")?.asString) {
            "free_shipping", "promotion_free_shipping" -> {
                offer = context?.deserialize<FreeShippingOffer>(json, FreeShippingOffer::class.java)
            }
            "loyalty" -> {
                offer = context?.deserialize<MissedLoyalty>(json, MissedLoyalty::class.java)
            }
            "vip_free_shipping", "vip_pro_free_shipping" -> {
                offer = context?.deserialize<CartVipFreeShippingOffer>(json, CartVipFreeShippingOffer::class.java)
            }
        }
        return offer
    }
}
