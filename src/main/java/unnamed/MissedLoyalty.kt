/*
 * Gson data model for a loyalty entry with earned and missed points and coins.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * SerializedName on the backing fields maps JSON keys; every property is nullable and defaults to
 * null, so absent keys stay null.
 */
data class MissedLoyalty(

    @field:SerializedName("code")
    var code: String? = null,

    @field:SerializedName("description")
    var description: String? = null,

    @field:SerializedName("loyaltyPoints")
    var loyaltyPoints: Int? = null,

    @field:SerializedName("loyaltyCoins")
    var loyaltyCoins: Int? = null,

    @field:SerializedName("loyaltyPointsMissed")
    var loyaltyPointsMissed: Int? = null,

    @field:SerializedName("loyaltyCoinsMissed")
    var loyaltyCoinsMissed: Int? = null,

    @field:SerializedName("backgroundDisplayType")
    var backgroundDisplayType: String? = null
) : SerializableBase2()
