/*
 * Gson model reading the start_checkout key into a private checkoutUrl.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class WebCheckoutConfig(
    @field:SerializedName("start_checkout")
    private val checkoutUrl: String
) {

    constructor() : this("")
}
