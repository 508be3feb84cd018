/*
 * Holds the integration settings read through Gson, with each JSON key named by its SerializedName
 * annotation.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field has a default, so a missing key leaves false or null. Java serialization of an
 * instance succeeds only if the nested types it holds are Serializable too.
 */
data class IntegrationData(
        @SerializedName("liveMode")
        val liveMode: Boolean = false,
        @SerializedName("clientSecret")
        val clientSecret: String? = null,
        @SerializedName("paymentIntentId")
        val paymentIntentId: String? = null,
        @SerializedName("paymentIntentAmount")
        val paymentIntentAmount: PaymentIntentAmount? = null,
        @SerializedName("publishableKey")
        val publishableKey: String? = null,

        @SerializedName("paymentMethodTypes")
        val paymentMethodTypes: ArrayList<String>? = null,
        @SerializedName("supportedCurrencies")
        val supportedCurrencies: ArrayList<String>? = null,
        @SerializedName("ephemeralKey")
        val ephemeralKey: EphemeralKey? = null,
        @SerializedName("token")
        val token: String? = null,
        @SerializedName("clientId")
        val clientId: String? = null,
        @SerializedName("configuration")
        val configuration: Configuration? = null,
        @SerializedName("accessUrl")
        val accessUrl: String? = null
) : Serializable
