/*
 * Holds a sign-in token and the provider it came from, defaulting to an empty Google token; Gson
 * converts it through ServiceTokenTypeAdapter rather than by reflection.
 */
package com.quarelix.android.popbee.addon.requests.models

import com.quarelix.android.popbee.addon.requests.utils.ServiceTokenTypeAdapter
import com.google.gson.annotations.JsonAdapter
import java.io.Serializable

@JsonAdapter(ServiceTokenTypeAdapter::class)
data class ServiceToken(var serviceType: ServiceType = ServiceToken.ServiceType.GOOGLE, var token:String = "") : Serializable {

    companion object {
        private const val serialVersionUID: Long = -2418224603882799067L
    }

    enum class ServiceType {
        FACEBOOK, GOOGLE
    }

}
