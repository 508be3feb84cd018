package unnamed

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every field is nullable with a default, so a no-arg constructor exists and absent keys stay
 * null.
 */
data class MissedLoyalty(

    @field:JsonName("code")
    var code: String? = null,

    @field:JsonName("description")
    var description: String? = null,

    @field:JsonName("loyaltyPoints")
    var loyaltyPoints: Int? = null,

    @field:JsonName("loyaltyCoins")
    var loyaltyCoins: Int? = null,

    @field:JsonName("loyaltyPointsMissed")
    var loyaltyPointsMissed: Int? = null,

    @field:JsonName("loyaltyCoinsMissed")
    var loyaltyCoinsMissed: Int? = null,

    @field:JsonName("backgroundDisplayType")
    var backgroundDisplayType: String? = null
) : SerializableBase2()
